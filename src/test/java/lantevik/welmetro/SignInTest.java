package lantevik.welmetro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import database.FavoritesDatabase;
import item.UserItem;
import lantevik.welmetro.activity.*;
import lantevik.welmetro.activity.setting.SettingActivity;
import lantevik.welmetro.activity.ui.LocalStorageActivity;
import lantevik.welmetro.activity.ui.OneUIActivity;
import stubs.StandIns;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Order matters: homeOpensEachScreen pairs each label by index with the screen class it
     * expects.
     */
    static final List<String> HOME = List.of("Movies", "Series", "Search", "EPG", "Radio", "Downloads", "Settings");

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("welmetro_sph", 0);
    }

    /**
     * Sets the ID the app reads through Settings.Secure; it must be set before the screen that
     * reads it starts.
     */
    static void androidId(String id) {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** Clicks the view and waits for the toast it brings; returns the toast's text. */
    static String toast(UserDriver app, String id) {
        // Counting toasts before the click keeps an earlier toast from ending the wait; until
        // gives up without failing, so if none comes the returned text is an older toast's or
        // null.
        int shown = ShadowToast.shownToastCount();
        app.clickId(id).until(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    static void home(UserDriver app, String user) {
        // Waits first, then asserts the exact class, so a timeout reports the texts of whatever
        // screen is current.
        app.until(() -> app.current instanceof OneUIActivity);
        assertEquals(app.texts().toString(), OneUIActivity.class, app.current.getClass());
        assertTrue(app.texts().containsAll(HOME));
        assertEquals(user, prefs().getString("user_name", ""));
    }

    @Test
    public void menuEntriesOpenTheirScreensAndBackAsksBeforeExit() {
        androidId("0123456789abcdef");
        Map<String, Class<?>> screens = Map.of("Xtream API", SignInActivity.class, "Stream", SignInActivity.class,
                "Playlist", AddPlaylistActivity.class, "Device ID", SignInDeviceActivity.class,
                "Single URL", AddSingleURLActivity.class, "Saved Users", UsersListActivity.class,
                "Downloads", DownloadActivity.class, "Files Manager", LocalStorageActivity.class);
        // Each entry gets a fresh driver launched from the start screen, so one entry's screen
        // never stacks on another's.
        screens.forEach((entry, screen) -> assertEquals(entry, screen,
                new UserDriver().launch().click(entry).current.getClass()));
        assertEquals(SignInActivity.class,
                new UserDriver().launch().clickId("menu_xui_api").current.getClass());
        // Back on the start screen asks first: No keeps the app open, Yes finishes it.
        UserDriver app = new UserDriver().launch().back().click("No");
        assertFalse(app.current.isFinishing());
        assertTrue(app.back().click("Yes").current.isFinishing());
    }

    @Test
    public void signInKeepsTheFormOnAnEmptyFieldOrARefusedAccountThenLoadsTheContent() throws Exception {
        // The driver stops waiting once the form shows again, and the empty password leaves an
        // error on its field.
        UserDriver app = new UserDriver().signIn("demo", "");
        assertNotNull(((EditText) app.view("login_password")).getError());
        app.type("login_password", "wrong");
        // A wrong password gets a refusal toast and keeps the form card visible.
        assertEquals("Sign-in refused: check the user name and password", toast(app, "login_button"));
        assertEquals(View.VISIBLE, app.view("sign_in_card_view").getVisibility());
        app.type("login_password", "demo123").clickId("login_button");
        home(app, "demo");
        // A successful sign-in stores the live, movie and series lists and their categories as
        // JSON strings.
        for (String key : List.of("json_live", "json_live_cat", "json_movie", "json_movie_cat", "json_series", "json_series_cat")) {
            assertNotNull(key, prefs().getString(key, null));
        }
        assertEquals(StandIns.panel.data.getJSONArray("live_streams").length(), prefs().getInt("live_size_all", 0));
        assertTrue(prefs().getBoolean("is_xui", false));
        assertEquals("demo", new FavoritesDatabase(app()).getUsers().get(0).username);
    }

    @Test
    public void checkServerAndPasswordEye() {
        String panel = StandIns.start().panelUrl;
        UserDriver app = new UserDriver().launch().click("Xtream API");
        // With an empty server field the check puts an error on it and shows no toast.
        app.clickId("check_web_status").settle(500);
        assertNotNull(((EditText) app.view("login_server")).getError());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("The server answers", toast(app.type("login_server", panel), "check_web_status"));
        // The unreachable local address makes the check report that the server does not answer.
        assertEquals("The server does not answer", toast(app.type("login_server", "127.0.0.1:9"), "check_web_status"));
        EditText password = (EditText) app.view("login_password");
        // Each click on the eye switches between showing the password and masking it.
        app.clickId("hide_show_login_password");
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        app.clickId("hide_show_login_password");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void savedUsersListPickAndManage() {
        String panel = StandIns.start().panelUrl;
        UserDriver app = new UserDriver().launch().click("Saved Users");
        app.until(() -> app.view("empty_container").getVisibility() == View.VISIBLE);
        assertTrue(app.texts().contains("No saved users yet"));
        // With no users, the manage icon leads to SelectPlayerActivity.
        assertEquals(SelectPlayerActivity.class, app.clickId("iv_manage").current.getClass());
        FavoritesDatabase db = new FavoritesDatabase(app());
        // Users go straight into FavoritesDatabase; reopening Saved Users lists them as "name -
        // server".
        db.addUser(new UserItem(panel, "demo", "demo123", "one_ui"));
        db.addUser(new UserItem(panel, "expired", "old123", "one_ui"));
        db.addUser(new UserItem(panel, "family", "family123", "stream"));
        app.click("Saved Users").until(() -> app.texts().contains("demo - " + panel));
        int shown = ShadowToast.shownToastCount();
        // The panel refuses the expired account, so the list stays open with a refusal toast.
        app.click("expired - " + panel).until(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(UsersListActivity.class, app.current.getClass());
        assertEquals("Sign-in refused: check the user name and password", ShadowToast.getTextOfLatestToast());
        // The family account uses the stream login type and still reaches home.
        home(app.click("family - " + panel), "family");
    }

    @Test
    public void deviceIdListsItsAccountsAndShowsEmptyAndOfflineStates() {
        String panel = StandIns.start().panelUrl;
        androidId("0123456789abcdef");
        UserDriver app = new UserDriver().launch().click("Device ID");
        // For this ID the screen shows its last eight characters, upper-cased, in pairs joined by
        // colons.
        assertEquals("89:AB:CD:EF", ((TextView) app.view("device_id")).getText().toString());
        home(app.until(() -> app.texts().contains("demo - " + panel)).click("family - " + panel), "family");

        // An ID with no accounts gives the empty state, with the progress bar hidden.
        androidId("ffff00000000");
        UserDriver none = new UserDriver().start(SignInDeviceActivity.class);
        none.until(() -> none.view("empty_container").getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.view("progress_bar").getVisibility());

        // The driver is built before the network loses its internet capability, because its
        // constructor marks the device online again.
        UserDriver off = new UserDriver();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        off.start(SignInDeviceActivity.class);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, off.view("empty_container").getVisibility());
        // Offline, the screen shows a toast and the empty state, and its back icon returns to
        // SelectPlayerActivity.
        assertEquals(SelectPlayerActivity.class, off.clickId("iv_back_device").current.getClass());
    }

    @Test
    public void homeOpensEachScreen() {
        UserDriver app = new UserDriver().signIn("demo", "demo123");
        List<Class<?>> screens = List.of(MovieActivity.class, SeriesActivity.class, SearchActivity.class,
                CategoriesActivity.class, RadioActivity.class, DownloadActivity.class, SettingActivity.class);
        for (int i = 0; i < HOME.size(); i++) {
            assertEquals(HOME.get(i), screens.get(i), app.click(HOME.get(i)).current.getClass());
            // Finishing the opened screen and settling lets the driver pop it, so the next label
            // is clicked on home again.
            app.current.finish();
            app.settle(50);
        }
    }
}
