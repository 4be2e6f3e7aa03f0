package lantevik.welmetro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import androidx.media3.common.Player;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;
import lantevik.welmetro.activity.QRCodeActivity;
import lantevik.welmetro.activity.WebActivity;
import lantevik.welmetro.activity.player.PlayerLiveActivity;
import lantevik.welmetro.activity.setting.SettingActivity;
import stubs.StandIns;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Mode 0 is Context.MODE_PRIVATE; the tests read the app's saved values straight from this
     * file.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("welmetro_sph", 0);
    }

    static UserDriver home() {
        return new UserDriver().signIn("demo", "demo123");
    }

    static String text(UserDriver app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /**
     * String.valueOf turns a missing error into the text "null", so a field with no error fails
     * the equality check instead of throwing.
     */
    static String error(UserDriver app, String id) {
        return String.valueOf(((TextView) app.view(id)).getError());
    }

    @After
    public void reset() throws Exception {
        UserDriver.shippedConfig();
        StandIns.maker.qrEnabled = false;
    }

    @Test
    public void clearCacheShowsTheNewSize() throws Exception {
        UserDriver app = home();
        File dir = new File(app.current.getCacheDir(), "img");
        dir.mkdirs();
        // Two files of 40000 bytes each, 80000 in all, one inside a subfolder, so the shown size
        // has to cover nested folders; the check reads only its leading digit.
        Files.write(new File(dir, "a.bin").toPath(), new byte[40000]);
        Files.write(new File(app.current.getCacheDir(), "b.bin").toPath(), new byte[40000]);
        app.click("Settings");
        assertTrue(text(app, "tv_cache_size"), text(app, "tv_cache_size").startsWith("8"));
        // 500 ms of looper time lets the clear and the size refresh post back before the label is
        // read.
        app.click("Clear cache").settle(500);
        assertEquals("0 B", text(app, "tv_cache_size"));
    }

    /** The saved format builds the live URL; the player reads an M3U8 playlist's segment. */
    @Test
    public void formatChoiceIsSavedAndThePlayerUsesIt() {
        // Picking Auto and leaving with the back icon, without saving, must write nothing.
        UserDriver app = home().click("Settings").click("Stream format").click("Auto").clickId("iv_back_format");
        assertFalse(prefs().contains("live_format"));
        app.click("Stream format").click("M3U8").click("Save");
        assertEquals(1, prefs().getInt("live_format", 0));
        // Save closes the format choice: after 600 ms the current screen is SettingActivity again.
        assertTrue(app.settle(600).current instanceof SettingActivity);
        app.back().click("Search").type("et_search", "news").clickId("iv_search").click("News One")
                .until(() -> PlayerLiveActivity.player.getPlaybackState() == Player.STATE_ENDED);
        assertEquals(StandIns.panel.baseUrl + "demo/demo123/101.m3u8",
                PlayerLiveActivity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(2000, PlayerLiveActivity.player.getCurrentPosition());
        // Finishing the player screen and settling lets follow() take it through pause, stop and
        // destroy before the test ends.
        app.current.finish();
        app.settle(10);
    }

    @Test
    public void generalOptionDialogsSaveTheirPick() {
        UserDriver app = home().click("Settings").click("General").click("Movie order").click("Reversed order");
        // The default passed is the opposite of the expected value, so the assert proves a stored
        // value rather than a fallback.
        assertTrue(prefs().getBoolean("movie_order", false));
        assertTrue(app.texts().contains("Reversed order"));
        app.click("EPG layout").click("EPG one");
        // Default 2 differs from the picked layout's 1, so only a written value passes.
        assertEquals(1, prefs().getInt("is_theme_epg", 2));
        app.click("Live TV order");
        // The back key dismisses the order dialog without a pick, and no order is saved.
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(prefs().contains("live_order"));
    }

    @Test
    public void multiScreenOptionIsSavedAndReset() {
        UserDriver app = home().click("Settings").click("Multi-screen").click("Multi-screen from the player").click("Save");
        assertTrue(prefs().getBoolean("is_screen", false));
        // Answering No to the reset question leaves the option checked.
        app.settle(600).click("Multi-screen").click("Reset").click("No");
        assertTrue(((CheckBox) app.view("cb_multi_screen")).isChecked());
        app.click("Reset").click("Yes");
        assertFalse(((CheckBox) app.view("cb_multi_screen")).isChecked());
        // With true as the default, false here can only be the written reset value.
        assertFalse(prefs().getBoolean("is_screen", true));
    }

    @Test
    public void uiSettingsAreSavedAndReadBack() {
        UserDriver app = home().click("Settings").click("Interface").click("Theme 1");
        // Tapping a theme alone writes nothing; only Save stores the page.
        assertFalse(prefs().contains("ui_theme_page"));
        app.click("Theme 3").click("Player VR button").click("Save");
        // Theme 3 is saved as 2 and the VR switch as off, while the untouched cast option is
        // stored as true along with the rest.
        assertEquals(2, prefs().getInt("ui_theme_page", 0));
        assertFalse(prefs().getBoolean("ui_player_vr", true));
        assertTrue(prefs().getBoolean("ui_cast", false));
        // Reopening Interface after the save must show the saved switches, so they are read back
        // from prefs.
        app.settle(600).click("Interface");
        assertFalse(((CheckBox) app.view("cb_player_vr")).isChecked());
        assertTrue(((CheckBox) app.view("cb_cast")).isChecked());
    }

    @Test
    public void parentalLockIsSetChangedAndUnlocksACategory() {
        UserDriver app = home().click("Settings").click("Parental lock");
        // The confirmation differs from the new PIN, so Save puts an error on the confirm field.
        app.type("et_password_new", "1234").type("et_password_confirm", "12345").click("Save");
        assertEquals("The passwords do not match", error(app, "et_password_confirm"));
        app.type("et_password_confirm", "1234").click("Save");
        String stored = prefs().getString("adult_password", "");
        // The stored PIN must not be empty, hold the typed digits or be the text "null", so it is
        // kept in a transformed form.
        assertFalse(stored, stored.isEmpty() || stored.contains("1234") || stored.equals("null"));
        // A wrong current PIN blocks the change even when both new fields match.
        app.click("Parental lock").type("et_password_old", "9999").type("et_password_new", "5678")
                .type("et_password_confirm", "5678").click("Save");
        assertEquals("The current password is wrong", error(app, "et_password_old"));
        // With the right current PIN the change saves; the Adult category under Series then asks
        // for a PIN.
        app.type("et_password_old", "1234").click("Save").back().click("Series").settle(500).click("Adult");
        app.type("et_lock_password", "1234").click("Unlock");
        // The old PIN no longer unlocks; the new one opens the category and shows its content.
        assertEquals("The current password is wrong", error(app, "et_lock_password"));
        app.type("et_lock_password", "5678").click("Unlock").settle(500);
        assertTrue(app.texts().toString(), app.texts().contains("Late Hours"));
    }

    @Test
    public void reportReachesTheStandIn() {
        UserDriver app = home().click("Settings").click("Report a problem").click("Send");
        assertEquals("Please write what went wrong", error(app, "et_report_reason"));
        app.type("et_report_reason", "Channel 7 freezes").click("Send").settle(1500);
        assertEquals("Channel 7 freezes", StandIns.maker.reports.get(StandIns.maker.reports.size() - 1).optString("report_reason"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The app config announces a popup (News) whose link opens in the given mode. */
    static UserDriver announced(String link, String mode) throws Exception {
        UserDriver.config().put("popup_image", StandIns.maker.baseUrl + "bg.png").put("popup_title", "News")
                .put("popup_link", link).put("link_url", link).put("link_title", "Page").put("link_mode", mode);
        return home();
    }

    @Test
    public void announcementShowsAndOpensItsLinkOutside() throws Exception {
        // With an empty link the popup shows no Open button, and 1500 ms later its progress bar is
        // gone.
        UserDriver app = announced("", "external");
        assertTrue(app.texts().contains("News"));
        assertFalse(app.texts().contains("Open"));
        assertEquals(View.GONE, app.settle(1500).view("pb_all").getVisibility());
        app.click("Close");
        assertFalse(app.texts().contains("News"));
        // An external link starts an intent with no component, so the driver keeps it in outside
        // rather than opening a screen.
        app = announced("https://example.com/news", "external").click("Open");
        assertEquals("https://example.com/news", app.outside.getDataString());
        assertFalse(app.texts().contains("News"));
    }

    @Test
    public void webPageShowsTheLinkAndBackWalksItsHistory() throws Exception {
        // The internal mode opens WebActivity, titled with link_title.
        UserDriver app = announced(StandIns.maker.baseUrl + "page", "internal").click("Open");
        assertTrue(app.texts().contains("Page"));
        WebActivity web = (WebActivity) app.current;
        assertEquals(AppConfig.linkUrl, shadowOf(web.webView).getLastLoadedUrl());
        // With two history entries, the first back steps the web view back and keeps WebActivity;
        // the second has no history left and leaves the screen.
        shadowOf(web.webView).pushEntryToHistory(AppConfig.linkUrl);
        shadowOf(web.webView).pushEntryToHistory(StandIns.maker.baseUrl + "next");
        assertSame(web, app.back().current);
        assertNotSame(web, app.back().current);
    }

    @Test
    public void qrCodeFromTheLookupOpensItsLink() {
        StandIns.start();
        StandIns.maker.qrEnabled = true;
        UserDriver app = home();
        assertTrue(app.current instanceof QRCodeActivity);
        // After 1500 ms the QR screen has its background and its code image set from the lookup.
        assertNotNull(app.settle(1500).view("ll_qr_root").getBackground());
        assertNotNull(((ImageView) app.view("iv_qr_code")).getDrawable());
        app.click("Open link");
        assertEquals("https://example.com/pair", app.outside.getDataString());
    }

    @Test
    public void adConfigIsAskedAndTheAppGoesOn() {
        UserDriver app = home();
        assertTrue(StandIns.maker.calls.contains("get_interstitial"));
        assertTrue(app.texts().contains("Settings"));
    }
}
