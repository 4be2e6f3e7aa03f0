/*
 * Covers the Playlist, Single URL, Files Manager and Downloads paths from the launch screen. m3u()
 * and serve() build M3U text that points at the StandIns panel and publish it on a loopback HTTP
 * server. Media is a content provider over an in-memory SQLite table; this class and LiveTvTest
 * register it under "media" to list device videos. Each test ends by playing one entry and
 * checking that the static player of that screen reaches STATE_ENDED at 2000 ms.
 */
package lantevik.welmetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.media3.common.Player;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import database.FavoritesDatabase;
import lantevik.welmetro.activity.PlaylistMovieActivity;
import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.activity.player.PlayerDownloadActivity;
import lantevik.welmetro.activity.player.PlayerLocalActivity;
import lantevik.welmetro.activity.player.PlayerSingleURLActivity;
import lantevik.welmetro.activity.ui.SingleStreamActivity;
import stubs.Wav;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    /** A live channel, twelve films in Action and one in Drama, all served by the panel stand-in. */
    static String m3u() {
        String p = stubs.StandIns.start().panelUrl;
        // Each entry is an #EXTINF line with duration -1, a group-title that becomes the category
        // and the name after the comma, followed by the URL on its own line.
        String s = "#EXTM3U\n#EXTINF:-1 group-title=\"News\",News One\n" + p + "live/demo/demo123/101.ts\n";
        for (int i = 1; i <= 12; i++) {
            // All twelve films share one URL and differ only by name.
            s += "#EXTINF:-1 group-title=\"Action\",Film " + i + "\n" + p + "movie/demo/demo123/1001.mp4\n";
        }
        return s + "#EXTINF:-1 group-title=\"Drama\",Quiet Days\n" + p + "movie/demo/demo123/1002.mkv\n";
    }

    /** Serves the text at http://127.0.0.1:PORT/NAME. */
    static String serve(String name, String text) throws Exception {
        byte[] body = text.getBytes();
        // Port 0 lets the system choose a free port, which getAddress reads back; a backlog of 0
        // takes the system default.
        HttpServer web = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets the same body, so name only sets the file name in the returned URL;
        // sending the length up front lets the client read exactly body.length bytes.
        web.createContext("/", e -> {
            e.sendResponseHeaders(200, body.length);
            e.getResponseBody().write(body);
            e.close();
        });
        web.start();
        return "http://127.0.0.1:" + web.getAddress().getPort() + "/" + name;
    }

    @Test
    public void eachPlaylistAccountOpensItsOwnPlaylist() throws Exception {
        String p = stubs.StandIns.start().panelUrl;
        String one = serve("one.m3u", "#EXTM3U\n#EXTINF:-1 group-title=\"Morning\",Alpha Film\n" + p + "movie/demo/demo123/1001.mp4\n"
                + "#EXTINF:-1 group-title=\"News\",News One\n" + p + "live/demo/demo123/101.ts\n");
        String two = serve("two.m3u", "#EXTM3U\n#EXTINF:-1 group-title=\"Evening\",Gamma Film\n" + p + "movie/demo/demo123/1002.mkv\n"
                + "#EXTINF:-1 group-title=\"Late\",Delta Film\n" + p + "movie/demo/demo123/1001.mp4\n");
        UserDriver d = new UserDriver().launch().click("Playlist");
        d.type("et_playlist_url", one).click("Add");
        // Add without a name is blocked by an error on et_playlist_name.
        assertEquals("This field is required", String.valueOf(((EditText) d.view("et_playlist_name")).getError()));
        d.type("et_playlist_name", "One").click("Add").until(() -> d.current instanceof UsersListActivity);
        // The second account is added from a fresh launch; the list then shows each account as
        // "name - url".
        d.launch().click("Playlist").type("et_playlist_url", two).type("et_playlist_name", "Two")
                .click("Add").until(() -> d.texts().contains("Two - " + two));
        assertTrue(d.texts().toString(), d.texts().contains("One - " + one));

        // Opening Two lists only its own groups, Evening and Late, and never One's Morning.
        d.click("Two - " + two).until(() -> d.texts().contains("Gamma Film"));
        assertTrue(d.texts().toString(), d.texts().containsAll(List.of("Evening", "Late")));
        assertFalse(d.texts().contains("Morning"));
        d.launch().click("Saved Users").until(() -> d.texts().contains("One - " + one));
        d.click("One - " + one).until(() -> d.texts().contains("Alpha Film"));
        assertTrue(d.texts().toString(), d.texts().containsAll(List.of("Morning", "Alpha Film")));
        assertFalse(d.texts().toString(), d.texts().contains("Evening") || d.texts().contains("Gamma Film"));
        d.click("Alpha Film");
        Player player = PlayerSingleURLActivity.player;
        assertTrue(player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/1001.mp4"));
        d.until(() -> player.getPlaybackState() == Player.STATE_ENDED);
        // The clip plays to its end at 2000 ms.
        assertEquals(2000, player.getCurrentPosition());
    }

    @Test
    public void playlistByFileIsBrowsedInPagesAndPlays() throws Exception {
        File file = File.createTempFile("mine", ".m3u");
        Files.writeString(file.toPath(), m3u());
        // The file-pick flow below runs with READ_MEDIA_AUDIO already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        UserDriver d = new UserDriver().launch().click("Playlist");
        d.click("File").type("et_playlist_name", "Mine").click("Add");
        // With no file chosen, Add is refused with a toast.
        assertEquals("Please choose a valid playlist file", ShadowToast.getTextOfLatestToast());
        d.click("Browse");
        // Returns the temp file's URI as the result of the chooser that Browse started, as if the
        // user had picked it.
        shadowOf(d.current).receiveResult(new Intent(Intent.ACTION_CHOOSER), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // The account is listed as "Mine - " followed by the file URI.
        d.click("Add").until(() -> d.current instanceof UsersListActivity).settle(500).click("Mine - " + Uri.fromFile(file)).settle(1000);

        PlaylistMovieActivity browse = (PlaylistMovieActivity) d.current;
        List<String> shown = d.texts();
        assertTrue(shown.toString(), shown.containsAll(List.of("Action", "Drama", "Film 1", "Film 12")));
        // The News group's live entry does not appear on this screen.
        assertFalse(shown.contains("News One"));
        // All twelve Action films are held, and page reads 3 after the first load.
        assertEquals(12, browse.items.size());
        assertEquals(3, browse.page);
        ((EditText) d.type("et_playlist_search", "quiet").view("et_playlist_search")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        d.settle(100).click("Quiet Days");
        Player p = PlayerSingleURLActivity.player;
        assertTrue(p.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/1002.mkv"));
        d.until(() -> p.getPlaybackState() == Player.STATE_ENDED);
        assertEquals(2000, p.getCurrentPosition());
    }

    @Test
    public void singleUrlsAreSavedListedAndPlay() {
        String p = stubs.StandIns.start().panelUrl;
        UserDriver d = new UserDriver().launch().click("Single URL").settle(500);
        d.type("et_single_title", "Morning").click("Save");
        // Save without a URL is blocked by an error on et_single_url.
        assertEquals("This field is required", String.valueOf(((EditText) d.view("et_single_url")).getError()));
        d.type("et_single_url", p + "live/demo/demo123/101.ts").click("Save").until(() -> d.current instanceof SingleStreamActivity);
        d.launch().click("Single URL").settle(500).type("et_single_title", "Evening")
                .type("et_single_url", p + "live/demo/demo123/102.ts").click("Save").until(() -> d.current instanceof SingleStreamActivity);
        assertTrue(d.texts().toString(), d.texts().containsAll(List.of("Morning", "Evening")));
        d.click("Evening");
        Player player = PlayerSingleURLActivity.player;
        assertTrue(player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/102.ts"));
        // Each iv_close click here advances the resize mode: 3, 4, 0 and back to 3.
        for (int mode : new int[]{3, 4, 0, 3}) {
            assertEquals(mode, ((PlayerSingleURLActivity) d.clickId("iv_close").current).playerView.getResizeMode());
        }
        d.until(() -> player.getPlaybackState() == Player.STATE_ENDED);
        assertEquals(2000, player.getCurrentPosition());
        // Pausing and rewinding from the end brings the position back to 0.
        d.key(KeyEvent.KEYCODE_MEDIA_PAUSE).key(KeyEvent.KEYCODE_MEDIA_REWIND);
        assertEquals(0, player.getCurrentPosition());
        // Home after PLAY clears playWhenReady; coming back resumes playback to the end.
        d.key(KeyEvent.KEYCODE_MEDIA_PLAY).home();
        assertFalse(player.getPlayWhenReady());
        d.comeBack().until(() -> player.getPlaybackState() == Player.STATE_ENDED);
        assertEquals(Player.STATE_ENDED, player.getPlaybackState());
    }

    /** The device's media store as the media scanner fills it. */
    public static class Media extends ContentProvider {
        /**
         * A null path makes the database in-memory; it is static so tests can insert rows after
         * the provider is registered.
         */
        static SQLiteDatabase db;

        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The columns have no types, so SQLite stores any value the tests insert.
            db.execSQL("CREATE TABLE v (_id, title, _data, mime_type)");
            return true;
        }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // Thumbnail queries get null; any other URI queries table v with the caller's
            // projection, selection, args and order.
            return u.getPath().contains("thumb") ? null : db.query("v", p, s, a, null, null, o);
        }

        public String getType(Uri u) {
            return null;
        }

        public Uri insert(Uri u, ContentValues v) {
            return null;
        }

        public int delete(Uri u, String s, String[] a) {
            return 0;
        }

        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void localMp4AndAviVideosAreListedAndPlay() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        int id = 0;
        // Each file holds the tone bytes; id runs 0 to 2 and pairs each name with its MIME type in
        // t.
        for (String name : List.of("beach.mp4", "party.avi", "hike.mkv")) {
            File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
            Files.write(f.toPath(), Wav.tone());
            String[] t = {"video/mp4", "video/x-msvideo", "video/x-matroska"};
            Media.db.execSQL("INSERT INTO v VALUES (?, ?, ?, ?)", new Object[]{id, name, f.getPath(), t[id++]});
        }
        UserDriver d = new UserDriver().launch().click("Files Manager").settle(500);
        assertTrue(d.texts().toString(), d.texts().containsAll(List.of("beach.mp4", "party.avi")));
        // hike.mkv, typed video/x-matroska, is not listed, while the mp4 and avi files are.
        assertFalse(d.texts().contains("hike.mkv"));
        d.click("party.avi");
        Player player = PlayerLocalActivity.player;
        d.until(() -> player.getPlaybackState() == Player.STATE_ENDED);
        assertEquals(2000, player.getCurrentPosition());
    }

    @Test
    public void downloadsWithTheirFileAreListedAndPlay() throws Exception {
        // Each download's file is looked for as file_name plus ".mp4" in a temp folder under the
        // external files dir.
        File temp = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "temp");
        temp.mkdirs();
        for (String name : List.of("sea", "sky", "gone")) {
            new FavoritesDatabase(RuntimeEnvironment.getApplication()).db.execSQL(
                    "INSERT INTO tbl_download (title, url, file_name) VALUES (?, '', ?)", new Object[]{name.toUpperCase(), name});
            if (!name.equals("gone")) {
                Files.write(new File(temp, name + ".mp4").toPath(), Wav.tone());
            }
        }
        UserDriver d = new UserDriver().launch().click("Downloads").settle(500);
        assertTrue(d.texts().toString(), d.texts().containsAll(List.of("SEA", "SKY")));
        // GONE has a database row but no file, so it is not listed.
        assertFalse(d.texts().contains("GONE"));
        d.click("SKY");
        Player player = PlayerDownloadActivity.player;
        d.until(() -> player.getPlaybackState() == Player.STATE_ENDED);
        assertEquals(2000, player.getCurrentPosition());
    }
}
