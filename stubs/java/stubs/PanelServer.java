// Stand-in for the IPTV panel the user signs in to (replaces the real Xtream-style server): a small
// HTTP server on 127.0.0.1 that answers player_api.php (account check, live/VOD/series categories
// and streams, series info, short EPG, simple data table) and the live, movie and episode stream
// URLs the players build, from the data file stubs/panel-data.json. It checks the account on every
// request and filters by the request's parameters; every stream is an 8 kHz mono 16-bit PCM WAV
// of 2 s, or of the "seconds" a live entry gives (the radio stations run long, as radio does); a
// live .m3u8 URL gets an HLS playlist of that one stream.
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
import java.util.Map;

public final class PanelServer {

    public final JSONObject data;
    /** "http://127.0.0.1:PORT/", the address the user types as the server. */
    public final String baseUrl;
    public final HttpServer server;

    public PanelServer(Path dataFile) throws IOException, JSONException {
        data = new JSONObject(Files.readString(dataFile, StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        // A player holding a long stream open must not keep the other requests waiting.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/player_api.php")) {
                api(exchange, HttpForms.params(exchange));
            } else {
                stream(exchange, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            HttpForms.send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The active account with this name and password, or null. */
    JSONObject account(String username, String password) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.getJSONObject(i);
            // Only the stored status is checked; exp_date is never compared with the clock, so an
            // account with a past date still signs in while its status is Active, whereas a panel
            // turns an expired account away.
            if (u.getString("username").equals(username) && u.getString("password").equals(password)
                    && u.getString("status").equals("Active")) {
                return u;
            }
        }
        return null;
    }

    void api(HttpExchange exchange, Map<String, String> p) throws IOException, JSONException {
        JSONObject user = account(p.getOrDefault("username", ""), p.getOrDefault("password", ""));
        if (user == null) {
            HttpForms.sendJson(exchange, new JSONObject().put("user_info", new JSONObject().put("auth", 0)));
            return;
        }
        String action = p.getOrDefault("action", "");
        switch (action) {
            case "":
                HttpForms.sendJson(exchange, accountInfo(user));
                return;
            case "get_live_categories":
                HttpForms.sendJson(exchange, data.getJSONArray("live_categories"));
                return;
            case "get_vod_categories":
                HttpForms.sendJson(exchange, data.getJSONArray("vod_categories"));
                return;
            case "get_series_categories":
                HttpForms.sendJson(exchange, data.getJSONArray("series_categories"));
                return;
            case "get_live_streams":
                HttpForms.sendJson(exchange, filter(data.getJSONArray("live_streams"), "category_id", p.get("category_id")));
                return;
            case "get_vod_streams":
                HttpForms.sendJson(exchange, filter(data.getJSONArray("vod_streams"), "category_id", p.get("category_id")));
                return;
            case "get_series":
                HttpForms.sendJson(exchange, filter(data.getJSONArray("series"), "category_id", p.get("category_id")));
                return;
            case "get_series_info":
                HttpForms.sendJson(exchange, seriesInfo(p.getOrDefault("series_id", "")));
                return;
            case "get_short_epg":
                HttpForms.sendJson(exchange, epg(p.getOrDefault("stream_id", ""), Integer.parseInt(p.getOrDefault("limit", "4")), false));
                return;
            case "get_simple_data_table":
                HttpForms.sendJson(exchange, epg(p.getOrDefault("stream_id", ""), Integer.MAX_VALUE, true));
                return;
            default:
                HttpForms.sendJson(exchange, new JSONArray());
        }
    }

    JSONObject accountInfo(JSONObject user) throws JSONException {
        long now = System.currentTimeMillis() / 1000;
        // is_trial, active_cons, created_at (always one day before now) and allowed_output_formats
        // are the same fixed values for every account, whereas a panel reports them from the
        // account's own record and its open connections.
        JSONObject userInfo = new JSONObject()
                .put("username", user.getString("username"))
                .put("password", user.getString("password"))
                .put("message", "")
                .put("auth", 1)
                .put("status", user.getString("status"))
                .put("exp_date", user.getString("exp_date"))
                .put("is_trial", "0")
                .put("active_cons", "0")
                .put("created_at", String.valueOf(now - 86400))
                .put("max_connections", user.optString("max_connections", "1"))
                .put("allowed_output_formats", new JSONArray().put("m3u8").put("ts"));
        JSONObject serverInfo = new JSONObject()
                .put("url", "127.0.0.1")
                .put("port", String.valueOf(server.getAddress().getPort()))
                .put("https_port", "")
                .put("server_protocol", "http")
                .put("rtmp_port", "")
                .put("timezone", "UTC")
                .put("timestamp_now", now)
                .put("time_now", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now * 1000)));
        return new JSONObject().put("user_info", userInfo).put("server_info", serverInfo);
    }

    static JSONArray filter(JSONArray all, String key, String value) throws JSONException {
        if (value == null || value.isEmpty()) {
            return all;
        }
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString(key).equals(value)) {
                out.put(all.getJSONObject(i));
            }
        }
        return out;
    }

    JSONObject seriesInfo(String seriesId) throws JSONException {
        JSONArray series = filter(data.getJSONArray("series"), "series_id", seriesId);
        if (series.length() == 0) {
            return new JSONObject().put("seasons", new JSONArray()).put("info", new JSONObject()).put("episodes", new JSONObject());
        }
        JSONObject show = series.getJSONObject(0);
        JSONObject episodes = data.getJSONObject("episodes").optJSONObject(seriesId);
        JSONArray seasons = new JSONArray();
        if (episodes != null) {
            for (java.util.Iterator<String> it = episodes.keys(); it.hasNext(); ) {
                String season = it.next();
                seasons.put(new JSONObject().put("season_number", Integer.parseInt(season))
                        .put("name", "Season " + season).put("episode_count", episodes.getJSONArray(season).length())
                        .put("cover", show.optString("cover")));
            }
        }
        return new JSONObject().put("seasons", seasons).put("info", show)
                .put("episodes", episodes == null ? new JSONObject() : episodes);
    }

    /** The channel's EPG entries placed around now; titles and descriptions Base64 as the protocol sends them. */
    JSONObject epg(String streamId, int limit, boolean table) throws JSONException {
        JSONArray listings = new JSONArray();
        JSONArray entries = data.getJSONObject("epg").optJSONArray(streamId);
        long now = System.currentTimeMillis() / 1000;
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        for (int i = 0; entries != null && i < entries.length() && listings.length() < limit; i++) {
            JSONObject e = entries.getJSONObject(i);
            long start = now - now % 60 + e.getLong("offset_min") * 60;
            long stop = start + e.getLong("duration_min") * 60;
            if (!table && stop < now) {
                continue;
            }
            JSONObject item = new JSONObject()
                    .put("id", streamId + "_" + i)
                    .put("epg_id", streamId)
                    .put("title", Base64.getEncoder().encodeToString(e.getString("title").getBytes(StandardCharsets.UTF_8)))
                    .put("lang", "en")
                    .put("start", format.format(new java.util.Date(start * 1000)))
                    .put("end", format.format(new java.util.Date(stop * 1000)))
                    .put("description", Base64.getEncoder().encodeToString(e.getString("description").getBytes(StandardCharsets.UTF_8)))
                    .put("channel_id", streamId)
                    .put("start_timestamp", String.valueOf(start))
                    .put("stop_timestamp", String.valueOf(stop));
            if (table) {
                item.put("now_playing", start <= now && now < stop ? 1 : 0).put("has_archive", 0);
            }
            listings.put(item);
        }
        return new JSONObject().put("epg_listings", listings);
    }

    /**
     * /live/U/P/ID.ext or /U/P/ID.ext (live), /movie/U/P/ID.ext, /series/U/P/ID.ext (episode): the
     * WAV (or, for live .m3u8, its playlist) when the account and the id are known.
     */
    void stream(HttpExchange exchange, String path) throws IOException, JSONException {
        String[] parts = path.substring(1).split("/");
        String kind = parts.length == 4 ? parts[0] : "live";
        int at = parts.length - 3;
        if (at < 0 || parts.length > 4) {
            HttpForms.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        if (account(parts[at], parts[at + 1]) == null) {
            HttpForms.send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        String id = parts[at + 2].contains(".") ? parts[at + 2].substring(0, parts[at + 2].indexOf('.')) : parts[at + 2];
        boolean known;
        int seconds = 2;
        switch (kind) {
            case "live":
                JSONArray live = filter(data.getJSONArray("live_streams"), "stream_id", id);
                known = live.length() > 0;
                seconds = known ? live.getJSONObject(0).optInt("seconds", 2) : 2;
                break;
            case "movie":
                known = filter(data.getJSONArray("vod_streams"), "stream_id", id).length() > 0;
                break;
            case "series":
                known = episodeKnown(id);
                break;
            default:
                known = false;
        }
        if (!known) {
            HttpForms.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        if (kind.equals("live") && parts[at + 2].endsWith(".m3u8")) {
            // HLS: a playlist whose one segment is the same stream as TS.
            String playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:" + seconds + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:"
                    + seconds + ",\n" + id + ".ts\n#EXT-X-ENDLIST\n";
            HttpForms.send(exchange, 200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
            return;
        }
        serveBytes(exchange, Wav.tone(seconds), "audio/wav");
    }

    boolean episodeKnown(String id) throws JSONException {
        JSONObject all = data.getJSONObject("episodes");
        for (java.util.Iterator<String> s = all.keys(); s.hasNext(); ) {
            JSONObject seasons = all.getJSONObject(s.next());
            for (java.util.Iterator<String> n = seasons.keys(); n.hasNext(); ) {
                if (filter(seasons.getJSONArray(n.next()), "id", id).length() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Sends the bytes, honouring a "bytes=N-" or "bytes=N-M" range. */
    static void serveBytes(HttpExchange exchange, byte[] body, String type) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range == null || !range.startsWith("bytes=")) {
            HttpForms.send(exchange, 200, type, body);
            return;
        }
        // Only a single N- or N-M range is read. A suffix range such as bytes=-500 or a list such
        // as bytes=0-1,5-9 makes parseInt throw, and handle answers that with 500, whereas HTTP
        // servers send the last bytes or the parts asked for.
        String[] bounds = range.substring(6).split("-", 2);
        int start = Integer.parseInt(bounds[0]);
        int end = bounds.length > 1 && !bounds[1].isEmpty() ? Math.min(Integer.parseInt(bounds[1]), body.length - 1) : body.length - 1;
        if (start >= body.length) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
            HttpForms.send(exchange, 416, type, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + body.length);
        HttpForms.send(exchange, 206, type, java.util.Arrays.copyOfRange(body, start, end + 1));
    }
}
