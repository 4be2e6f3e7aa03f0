/*
 * Exercises the live, multi-screen and local players end to end. Each test signs in or launches
 * through UserDriver and usually reaches a channel through the Search screen. It then checks the
 * static player fields the activities expose, the toasts they raise and the rows they write to the
 * favourites database. The app field is shared with the @After hook, which finishes whatever
 * activity is current, so every test must assign it first. playing and rows read the loaded stream
 * URI and a table's stream_id column in insertion order.
 */
package lantevik.welmetro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.Player;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import lantevik.welmetro.activity.MultipleScreenActivity;
import lantevik.welmetro.activity.player.PlayerLiveActivity;
import lantevik.welmetro.activity.player.PlayerLocalActivity;
import stubs.StandIns;

@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

    /**
     * leave() calls finish on this driver's current activity, so every test assigns it before
     * doing anything else.
     */
    UserDriver app;

    /** A player left open would keep its media session. */
    @After
    public void leave() throws Exception {
        // Settling lets the finished activity tear down before shippedConfig runs, after tests
        // such as switchesChannels have edited config().
        app.current.finish();
        app.settle(10);
        UserDriver.shippedConfig();
    }

    UserDriver search(String query) {
        // Types the query into et_search and presses iv_search, leaving the driver on the results
        // list.
        return app.click("Search").type("et_search", query).clickId("iv_search");
    }

    static String playing() {
        return playing(PlayerLiveActivity.player);
    }

    static String playing(Player player) {
        // Reads the URI of the item loaded into the given player; with nothing loaded,
        // getCurrentMediaItem returns null and this throws.
        return player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    List<String> rows(String table) {
        List<String> out = new ArrayList<>();
        // Ordering by id gives rows in insertion order, so an expected list such as ["202", "102"]
        // also states which row was written first.
        Cursor c = new database.FavoritesDatabase(app.current).db.rawQuery("SELECT stream_id FROM " + table + " ORDER BY id", null);
        while (c.moveToNext()) {
            out.add(c.getString(0));
        }
        return out;
    }

    /** Job 1: a dead stream is retried to the code's limit and reported; the retry button then plays it from the panel. */
    @Test
    public void playsALiveSearchResult() throws Exception {
        app = new UserDriver().signIn("demo", "demo123");
        // Changes the first live stream in StandIns.panel's data so the player asks for stream id
        // "off"; the finally block puts 101 back for the later steps and tests.
        JSONObject newsOne = StandIns.panel.data.getJSONArray("live_streams").getJSONObject(0);
        newsOne.put("stream_id", "off");
        try {
            // The wait ends when info_button turns visible, which this test takes as the point
            // where retries have given up.
            search("news").click("News One").until(() -> app.view("info_button").getVisibility() == View.VISIBLE);
        } finally {
            newsOne.put("stream_id", 101);
        }
        // The toast counts attempts as "5/5", so the limit under test is five tries; the latest
        // toast carries the ExoPlayer error code name.
        assertTrue(ShadowToast.showedToast("Playback error - 5/5 Source error"));
        assertEquals("Failed : ERROR_CODE_IO_BAD_HTTP_STATUS", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, app.view("player_loader").getVisibility());
        // The id is 101 again, so the retry from info_button now loads and the short clip plays to
        // STATE_ENDED.
        app.clickId("info_button").until(() -> PlayerLiveActivity.player.getPlaybackState() == Player.STATE_ENDED);
        assertEquals(StandIns.panel.baseUrl + "demo/demo123/101.ts", playing());
        assertEquals(View.GONE, app.view("player_loader").getVisibility());
        assertEquals(View.GONE, app.view("info_button").getVisibility());
        assertTrue(app.texts().containsAll(List.of("News One", "Morning Briefing")));
        // A single row shows that the failed tries and the replay did not add duplicate recents.
        assertEquals(List.of("101"), rows("recent_live"));
    }

    /** Job 2: media keys and CH+/CH- wrap round the results, the list dialog picks; title, EPG and recents follow. */
    @Test
    public void switchesChannels() throws Exception {
        // Changed before signIn so the app reads it when it starts; leave() calls shippedConfig
        // afterwards.
        UserDriver.config().getJSONObject("settings").put("live_limit", 2);
        app = new UserDriver().signIn("demo", "demo123");
        // Sports Extra is the last result, so MEDIA_NEXT wraps to News One, the first, whose guide
        // lists Morning Briefing.
        search("s").click("Sports Extra").key(KeyEvent.KEYCODE_MEDIA_NEXT).until(() -> app.texts().contains("Morning Briefing"));
        assertTrue(app.texts().contains("News One"));
        // MEDIA_PREVIOUS wraps back to Sports Extra; waiting for Morning Briefing to vanish
        // confirms the guide followed.
        app.key(KeyEvent.KEYCODE_MEDIA_PREVIOUS).until(() -> !app.texts().contains("Morning Briefing"));
        assertTrue(app.texts().contains("Sports Extra"));
        // CH- steps from Sports Extra to Sports Live, whose guide holds Match Day.
        app.click("CH-").until(() -> app.texts().contains("Match Day"));
        assertTrue(app.texts().contains("Sports Live"));
        app.click("CH+").click("Channels");
        // texts() equals exactly this list, so the dialog shows the four results in search order
        // and nothing else.
        assertEquals(List.of("News One", "News Two", "Sports Live", "Sports Extra"), app.texts());
        app.click("News Two").until(() -> app.texts().contains("Local News"));
        assertTrue(app.texts().containsAll(List.of("News Two", "Channels")));
        // Clicking Channels reopens the dialog and back closes it with no pick, so the channel
        // stays News Two.
        app.click("Channels").back();
        assertTrue(app.texts().contains("Channels"));
        assertEquals(StandIns.panel.baseUrl + "demo/demo123/102.ts", playing());
        // Four channels were played, yet only two rows remain: the last two opened, in play order,
        // with live_limit set to 2 above.
        assertEquals(List.of("202", "102"), rows("recent_live"));
        ConnectivityManager cm = app.current.getSystemService(ConnectivityManager.class);
        // Empty capabilities make the active network count as offline, so CH+ is refused with a
        // toast and News Two keeps playing.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        app.click("CH+");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(app.texts().contains("News Two"));
    }

    /** Job 3: capture (refused: no picture), play/pause, favourite, resize, controller, volume boost, battery, Home and back. */
    @Test
    public void playerControlsAct() {
        app = new UserDriver().signIn("demo", "demo123");
        // Kept as PlayerLiveActivity to read its playButton and playerView fields directly.
        PlayerLiveActivity a = (PlayerLiveActivity) search("news").click("News One").current;
        app.click("Capture");
        assertEquals("Unable to capture the picture", ShadowToast.getTextOfLatestToast());
        // exo_play toggles: the first press pauses and shows ic_play, the second resumes and shows
        // ic_pause.
        app.clickId("exo_play");
        assertFalse(PlayerLiveActivity.player.getPlayWhenReady());
        assertEquals(R.drawable.ic_play, shadowOf(a.playButton.getDrawable()).getCreatedFromResId());
        app.clickId("exo_play");
        assertEquals(R.drawable.ic_pause, shadowOf(a.playButton.getDrawable()).getCreatedFromResId());
        // btn_favorite also toggles: the first press writes 101 to fav_live and the second removes
        // it, leaving the table empty.
        app.clickId("btn_favorite");
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("101"), rows("fav_live"));
        app.clickId("btn_favorite");
        assertEquals(List.of(), rows("fav_live"));
        androidx.media3.ui.AspectRatioFrameLayout frame = a.playerView.findViewById(R.id.exo_content_frame);
        // Each tap on container advances the resize mode to 3, 4 and then 0, which are
        // AspectRatioFrameLayout's FILL, ZOOM and FIT.
        for (int mode : new int[]{3, 4, 0}) {
            app.clickId("container");
            assertEquals(mode, frame.getResizeMode());
        }
        // isLocked follows controller visibility: true while it is shown, false once it is hidden.
        a.playerView.showController();
        assertTrue(PlayerLiveActivity.isLocked);
        a.playerView.hideController();
        assertFalse(PlayerLiveActivity.isLocked);
        AudioManager audio = a.getSystemService(AudioManager.class);
        // Starting at 14, two VOLUME_UP presses pass the stream maximum. The system volume stops
        // at 15 while the label reads " 16" in red, so the second press is a boost beyond it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 14, 0);
        TextView message = (TextView) app.key(KeyEvent.KEYCODE_VOLUME_UP).key(KeyEvent.KEYCODE_VOLUME_UP).view("exo_error_message");
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(" 16", message.getText().toString());
        assertEquals(0xFFFF0000, message.getCurrentTextColor());
        // One VOLUME_DOWN takes the label back to " 15"; after 900 ms with no key, the label is
        // hidden.
        app.key(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(" 15", message.getText().toString());
        assertEquals(View.GONE, app.settle(900).view("exo_error_message").getVisibility());
        // Level 15 on a scale of 100 is 15 percent, which the battery icon shows as
        // ic_battery_low.
        a.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 15).putExtra("scale", 100));
        ImageView battery = (ImageView) app.settle(10).view("battery_status");
        assertEquals(R.drawable.ic_battery_low, shadowOf(battery.getDrawable()).getCreatedFromResId());
        // Leaving by Home and coming back resumes playback, which runs to STATE_ENDED.
        app.home().comeBack().until(() -> PlayerLiveActivity.player.getPlaybackState() == Player.STATE_ENDED);
        assertEquals(Player.STATE_ENDED, PlayerLiveActivity.player.getPlaybackState());
    }

    /** Job 4: multi-screen goes on with the playing channel; a screen picked by remote plays the chosen one with sound. */
    @Test
    public void multiScreenPlaysPickedChannels() {
        app = new UserDriver().signIn("demo", "demo123");
        // Opening Multi-screen from the player releases the live player, so
        // PlayerLiveActivity.player is null.
        MultipleScreenActivity screens = (MultipleScreenActivity) search("news").click("News One").click("Multi-screen").current;
        assertNull(PlayerLiveActivity.player);
        // Focusing the second view and pressing DPAD_CENTER opens the channel picker for that
        // screen, and News Two is chosen.
        app.view("player_view_2").requestFocus();
        app.key(KeyEvent.KEYCODE_DPAD_CENTER).click("News Two").until(() -> screens.players[1].getPlaybackState() == Player.STATE_ENDED);
        // Screen 0 carries on with the channel that was playing (101); screen 1 plays the picked
        // one (102).
        assertEquals(StandIns.panel.baseUrl + "demo/demo123/101.ts", playing(screens.players[0]));
        assertEquals(StandIns.panel.baseUrl + "demo/demo123/102.ts", playing(screens.players[1]));
        assertEquals(Player.STATE_ENDED, screens.players[0].getPlaybackState());
        // Only the screen picked last has sound: volume 0 for screen 0 and 1 for screen 1.
        assertEquals(List.of(0f, 1f), List.of(screens.players[0].getVolume(), screens.players[1].getVolume()));
        app.home();
        // Home clears playWhenReady on screen 0; coming back and pressing back leaves the
        // activity, and screen 1 drops to STATE_IDLE.
        assertFalse(screens.players[0].getPlayWhenReady());
        app.comeBack().back();
        assertEquals(Player.STATE_IDLE, screens.players[1].getPlaybackState());
    }

    /** The Stream sign-in (is_xui off) plays from the panel's live/ path. */
    @Test
    public void streamLoginPlaysFromLivePath() {
        // Starts the panel server and keeps its URL to type into the login form.
        String panel = StandIns.start().panelUrl;
        app = new UserDriver().launch().click("Stream");
        app.type("login_server", panel).type("login_email", "demo").type("login_password", "demo123");
        app.clickId("login_button").until(() -> app.current instanceof lantevik.welmetro.activity.ui.OneUIActivity);
        search("sports").click("Sports Live").until(() -> PlayerLiveActivity.player.getPlaybackState() == Player.STATE_ENDED);
        // With this sign-in the stream path gains a live/ segment before the credentials, unlike
        // the URLs the demo sign-in plays in the other tests.
        assertEquals(panel + "live/demo/demo123/201.ts", playing());
    }

    /** Issue 6 job 4's player: a vanished file is reported; a device video plays, rewinds by key, and goes on after Home. */
    @Test
    public void localPlayerPlaysDeviceVideos() throws Exception {
        // Registers PlaylistTest.Media under the "media" authority, so Files Manager lists the
        // rows of its table v.
        Robolectric.setupContentProvider(PlaylistTest.Media.class, "media");
        File clip = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "beach.mp4");
        Files.write(clip.toPath(), stubs.Wav.tone());
        // Row 2 points at a path with no file behind it, so opening Gone fails with
        // FILE_NOT_FOUND.
        PlaylistTest.Media.db.execSQL("INSERT INTO v VALUES (1, 'Beach', ?, 'video/mp4'), (2, 'Gone', ?, 'video/mp4')",
                new Object[]{clip.getPath(), clip.getPath() + ".old"});
        app = new UserDriver().launch().click("Files Manager");
        app.until(() -> app.texts().contains("Gone")).click("Gone").until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Failed : ERROR_CODE_IO_FILE_NOT_FOUND", ShadowToast.getTextOfLatestToast());
        app.click("Close").click("Beach").until(() -> PlayerLocalActivity.player.getPlaybackState() == Player.STATE_ENDED);
        assertTrue(app.texts().contains("Beach"));
        // Pausing and then rewinding from the end brings the position from 2000 to 0.
        app.key(KeyEvent.KEYCODE_MEDIA_PAUSE).key(KeyEvent.KEYCODE_MEDIA_REWIND);
        assertEquals(0, PlayerLocalActivity.player.getCurrentPosition());
        app.home().comeBack().until(() -> PlayerLocalActivity.player.getPlaybackState() == Player.STATE_ENDED);
        // Playback resumed after Home and ran again to the end at 2000 ms.
        assertEquals(2000, PlayerLocalActivity.player.getCurrentPosition());
    }
}
