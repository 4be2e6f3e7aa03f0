package lantevik.welmetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lantevik.welmetro.activity.DialogActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.ui.OneUIActivity;
import stubs.StandIns;

/** The start screen asks the maker's service for the app config, which sets the menu, the quick-pick, the popup and the notice. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void reset() throws Exception {
        UserDriver.shippedConfig();
    }

    @Test
    public void configSetsTheMenuTheQuickPickAndThePopup() throws Exception {
        String panel = StandIns.start().panelUrl;
        JSONObject config = UserDriver.config().put("popup_image", StandIns.maker.baseUrl + "bg.png").put("popup_title", "News")
                .put("dns_stream", new JSONArray().put(new JSONObject().put("title", "Dead").put("url", "http://127.0.0.1:9/"))
                        .put(new JSONObject().put("title", "Panel").put("url", panel)));
        // select_playlist off hides the Playlist entry, and is_xui_dns off keeps the Xtream form's
        // server list hidden.
        config.getJSONObject("settings").put("select_playlist", false).put("is_xui_dns", false);
        UserDriver app = new UserDriver().launch();
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Xtream API", "Stream", "Device ID", "Files Manager")));
        assertFalse(app.texts().contains("Playlist"));

        app.click("Stream");
        assertTrue(app.texts().containsAll(List.of("Dead", "Panel")));
        app.click("Panel");
        // After a listed server is picked, this view stays hidden.
        assertEquals(View.GONE, app.view("login_to_t_sql").getVisibility());
        app.type("login_email", "family").type("login_password", "family123").clickId("login_button")
                .until(() -> app.current instanceof OneUIActivity);
        // The sign-in keeps the picked server URL and the stream login type in prefs.
        assertEquals(panel, SignInTest.prefs().getString("server_url", ""));
        assertEquals("stream", SignInTest.prefs().getString("login_type", ""));
        // The popup announced in the config shows on the signed-in home.
        assertTrue(app.texts().toString(), app.texts().contains("News"));
        app.click("Close");

        // A failed answer leaves what is stored.
        config.remove("settings");
        UserDriver next = new UserDriver().launch();
        assertFalse(next.texts().contains("Playlist"));
        // Without settings in the answer, the earlier values still apply: Playlist stays off and
        // the server list stays hidden.
        assertEquals(View.GONE, next.click("Xtream API").view("dns_list").getVisibility());
    }

    @Test
    public void noticeShowsItsMessageAndTryAgainGoesOnOnceItIsGone() throws Exception {
        UserDriver.config().put("notice_message", "Service paused").put("notice_link", "https://example.com/status");
        UserDriver app = new UserDriver().launch();
        assertTrue(app.texts().contains("Service paused"));
        // Open hands the notice link to an outside app; Close on a fresh launch finishes the
        // notice screen.
        assertEquals("https://example.com/status", app.click("Open").outside.getDataString());
        assertTrue(new UserDriver().launch().click("Close").current.isFinishing());

        // Retry asks again, and while the message is set the notice screen comes back.
        UserDriver again = new UserDriver().launch().click("Retry");
        again.until(() -> again.texts().contains("Service paused"));
        assertTrue(again.current instanceof DialogActivity);
        // An empty message counts as no notice, so the next Retry goes on to the server choice.
        UserDriver.config().put("notice_message", "");
        again.click("Retry").until(() -> again.current instanceof SelectPlayerActivity);
        assertTrue(again.texts().contains("Xtream API"));
    }
}
