// Start API of the stand-in servers (not app code): starts the IPTV panel stand-in (PanelServer)
// and the maker's endpoints stand-in (MakerServer) once on 127.0.0.1 and points the app's
// settings for the maker's endpoints (AppConfig.apiUrl, AppConfig.qrUrl) at them. The tests and
// the start command call start().
package stubs;

import java.nio.file.Path;

import config.AppConfig;

public final class StandIns {

    public static PanelServer panel;
    public static MakerServer maker;

    /** Starts both servers (once) and returns the panel address; the data files are read from stubs/ (or -Dstandins.dir). */
    public static synchronized StandIns.Urls start() {
        try {
            if (panel == null) {
                Path dir = Path.of(System.getProperty("standins.dir", "stubs"));
                panel = new PanelServer(dir.resolve("panel-data.json"));
                maker = new MakerServer(dir.resolve("maker-data.json"), panel.baseUrl);
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers did not start", e);
        }
        AppConfig.apiUrl = maker.baseUrl + "api.php";
        AppConfig.qrUrl = maker.baseUrl + "qr.php";
        return new Urls(panel.baseUrl);
    }

    /** The panel address the user types as the server. */
    public static final class Urls {
        public final String panelUrl;

        Urls(String panelUrl) {
            this.panelUrl = panelUrl;
        }
    }
}
