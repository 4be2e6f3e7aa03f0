// Stand-in for the app maker's own endpoints (replaces the maker's service the code posts to):
// one small HTTP server on 127.0.0.1. POST /api.php takes the form field "data" (Base64 JSON with
// helper_name) and answers get_interstitial (the ad config: it serves no ad), get_app_config (the
// app's start-up config from "config" in stubs/maker-data.json), get_device_user (the
// panel accounts linked to a device id, from stubs/maker-data.json, pointing at the panel stand-in)
// and post_report (recorded in reports); GET /qr.php is the QR lookup (result false unless
// qrEnabled), and /qr.png and /bg.png are its images.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MakerServer {

    public final JSONObject data;
    public final String panelUrl;
    /** "http://127.0.0.1:PORT/". */
    public final String baseUrl;
    /** The JSON of each post_report received. */
    public final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    /** The helper_name of each API call received. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /** When set, the QR lookup answers with a QR code to show. */
    public volatile boolean qrEnabled;

    public MakerServer(Path dataFile, String panelUrl) throws IOException, JSONException {
        data = new JSONObject(Files.readString(dataFile, StandardCharsets.UTF_8));
        this.panelUrl = panelUrl;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            switch (exchange.getRequestURI().getPath()) {
                case "/api.php":
                    api(exchange, HttpForms.params(exchange));
                    return;
                case "/qr.php":
                    HttpForms.sendJson(exchange, qrEnabled
                            ? new JSONObject().put("result", true).put("data", new JSONObject()
                                    .put("qr", baseUrl + "qr.png").put("link", data.getString("qr_link")).put("bg", baseUrl + "bg.png"))
                            : new JSONObject().put("result", false));
                    return;
                case "/qr.png":
                    // Served as the QR image, this solid black square encodes nothing, so scanning
                    // it gives no link, whatever qr_link holds.
                    PanelServer.serveBytes(exchange, Png.solid(64, 64, 0x000000), "image/png");
                    return;
                case "/bg.png":
                    PanelServer.serveBytes(exchange, Png.solid(64, 36, 0x203040), "image/png");
                    return;
                default:
                    HttpForms.send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            HttpForms.send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    void api(HttpExchange exchange, Map<String, String> params) throws IOException, JSONException {
        String encoded = params.getOrDefault("data", "").replaceAll("\\s", "");
        JSONObject request = new JSONObject(new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8));
        JSONArray answer = new JSONArray();
        calls.add(request.optString("helper_name"));
        switch (request.optString("helper_name")) {
            case "get_interstitial":
                break;
            case "get_app_config":
                // The operator's settings, with PANEL standing for the panel stand-in's address.
                answer.put(new JSONObject(data.getJSONObject("config").toString().replace("PANEL", panelUrl)));
                break;
            case "get_device_user": {
                JSONObject devices = data.getJSONObject("devices");
                String id = request.optString("device_id");
                JSONArray accounts = devices.has(id) ? devices.getJSONArray(id) : devices.getJSONArray("*");
                for (int i = 0; i < accounts.length(); i++) {
                    answer.put(new JSONObject(accounts.getJSONObject(i).toString()).put("server_url", panelUrl));
                }
                break;
            }
            case "post_report":
                reports.add(request);
                answer.put(new JSONObject().put("success", "1").put("msg", "Report received"));
                break;
            default:
                HttpForms.send(exchange, 400, "text/plain", "unknown helper_name".getBytes(StandardCharsets.UTF_8));
                return;
        }
        HttpForms.sendJson(exchange, new JSONObject().put("LANTEVIK_APP", answer));
    }
}
