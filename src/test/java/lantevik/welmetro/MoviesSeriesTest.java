/*
 * Covers the Movies and Series grids, their detail and player screens, search and trailers. open()
 * pads the lists the app keeps as JSON in the SharedPreferences "welmetro_sph" before opening a
 * screen, so paging, sorting and category filters have enough items. shows() polls and then
 * asserts on the visible texts. The played counter is fed by ShadowAudioTrack listeners that
 * leftAt1500 registers, and compares the sound a resumed play writes with the sound of a full one.
 */
package lantevik.welmetro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import database.FavoritesDatabase;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.player.PlayerEpisodesActivity;
import lantevik.welmetro.activity.player.PlayerLiveActivity;
import lantevik.welmetro.activity.player.PlayerMovieActivity;
import lantevik.welmetro.activity.player.YouTubePlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class MoviesSeriesTest {

    /** Bytes of sound the players have written; a resumed item writes only its rest. */
    final int[] played = {0};

    /** Signs in, adds n made-up entries (rating 1) to a category of the loaded list, and opens the home entry. */
    static UserDriver open(String entry, String key, String id, String cat, int n) throws Exception {
        UserDriver app = new UserDriver().signIn("demo", "demo123");
        SharedPreferences sp = app.current.getSharedPreferences("welmetro_sph", 0);
        // A missing key yields an empty array, so the extras are appended to whatever list the app
        // already saved.
        JSONArray a = new JSONArray(sp.getString(key, "[]"));
        for (int i = 0; i < n; i++) {
            // Ids run "90", "91" and onward; commit() writes synchronously, so the screen opened
            // next reads the padded list.
            a.put(new JSONObject().put("name", "Extra " + i).put(id, "9" + i).put("category_id", cat).put("rating", "1"));
        }
        sp.edit().putString(key, a.toString()).commit();
        return app.click(entry);
    }

    /** Waits until the screen shows text at index at (any index when at is -1), then checks it. */
    static void shows(UserDriver app, int at, String text) {
        // A negative at means anywhere on screen; otherwise the size check keeps get(at) from
        // throwing while the list is still short.
        app.until(() -> at < 0 ? app.texts().contains(text) : app.texts().size() > at && app.texts().get(at).equals(text));
        assertTrue(app.texts().toString(), at < 0 ? app.texts().contains(text) : text.equals(app.texts().get(at)));
    }

    static void scrollToEnd(UserDriver app) {
        ((RecyclerView) app.view("rv")).scrollBy(0, 100000);
    }

    /** Keeps the resume point of an item as if it had been left at 1.5 s of its 2 s. */
    void leftAt1500(UserDriver app, String table, String id) {
        // Stores 1500 ms as the resume point for this id; the listener then counts every byte of
        // sound written from now on.
        new FavoritesDatabase(app.current).saveSeek(table, id, 1500L);
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played[0] += data.length);
    }

    @Test
    public void moviesGridPagesTopListAndOrder() throws Exception {
        UserDriver app = open("Movies", "json_movie", "stream_id", "10", 15);
        MovieActivity movies = (MovieActivity) app.current;
        shows(app, -1, "Extra 11");
        scrollToEnd(app);
        // Action: 18 movies, pages of 15 and 3, then an empty page ends the paging.
        app.until(() -> movies.isLastPage);
        assertTrue(movies.isLastPage && movies.items.size() == 18);
        app.click("Top 50");
        shows(app, 9, "Night Patrol");
        shows(app, 11, "Wedding Mix-Up");
        app.click("Sort");
        shows(app, -1, "Movie order");
        app.click("Reversed order");
        shows(app, 9, "Extra 0");
        app.click("Action");
        shows(app, 9, "Extra 14");
        app.click("Favourites");
        // Nothing was made a favourite in this run, so the list shows its empty text.
        shows(app, -1, "Nothing here");
    }

    @Test
    public void movieDetailsPlaysResumesAndIsRemembered() throws Exception {
        UserDriver app = open("Movies", "json_movie", "stream_id", "10", 0);
        shows(app, -1, "The Long Chase");
        // The rating line can be clicked and echoes its text as a toast.
        app.click("The Long Chase").click("Rating: 7.5");
        assertEquals("Rating: 7.5", ShadowToast.getTextOfLatestToast());
        // Saved before Play, so the first play starts at 1.5 s of the 2 s clip and writes only the
        // last quarter of its sound.
        leftAt1500(app, "movie_seek", "1001");
        app.click("Add to favourites").click("Play").until(() -> PlayerMovieActivity.player.getPlaybackState() == Player.STATE_ENDED);
        assertTrue(PlayerMovieActivity.player.getCurrentMediaItem().localConfiguration.uri.toString()
                .endsWith("/movie/demo/demo123/1001.mp4"));
        // rest is the sound from 1.5 s to 2 s.
        int rest = played[0];
        // Four taps end on the mode the first one set, so the player cycles FILL, ZOOM and FIT.
        for (int mode : new int[]{3, 4, 0, 3}) {
            app.clickId("iv_movie_resize");
            assertEquals(mode, ((PlayerMovieActivity) app.current).playerView.getResizeMode());
        }
        // Played through: the next time it starts from the beginning.
        app.clickId("iv_movie_close").click("Play").until(() -> PlayerMovieActivity.player.getPlaybackState() == Player.STATE_ENDED);
        // A full play writes about four times rest, so the total of about five times rest passes
        // the check. A second resumed play would bring it only to about twice rest.
        assertTrue(rest > 0 && played[0] > rest * 3);
        app.back().back().click("Favourites");
        shows(app, -1, "The Long Chase");
        app.click("Recently watched");
        shows(app, -1, "The Long Chase");
    }

    @Test
    public void seriesGridPagesSortLockAndSearch() throws Exception {
        // The test asserts 18 series below, so two of them come from the loaded list besides the
        // 16 extras.
        UserDriver app = open("Series", "json_series", "series_id", "20", 16);
        SeriesActivity series = (SeriesActivity) app.current;
        shows(app, -1, "Extra 11");
        scrollToEnd(app);
        app.until(() -> series.isLastPage);
        assertTrue(series.isLastPage && series.series.size() == 18);
        app.click("Sort").click("Reversed order");
        shows(app, 10, "Extra 15");
        // Stores "1234" as the adult code, encrypted through TaggedHolder.encryptString the way
        // the app reads it back.
        app.current.getSharedPreferences("welmetro_sph", 0).edit().putString("adult_password",
                new app.ui.util.TaggedHolder(app.current).encryptString("1234")).commit();
        // A closed lock leaves the category shown, also for a new sort.
        app.click("Adult").clickId("btn_lock_cancel").click("Sort").click("Default order");
        shows(app, 10, "Station Eleven Days");
        // A wrong code keeps Late Hours hidden; the 300 ms settle gives the check time to run
        // before the negative assert.
        app.click("Adult").type("et_lock_password", "9999").clickId("btn_lock_ok").settle(300);
        assertFalse(app.texts().contains("Late Hours"));
        app.type("et_lock_password", "1234").clickId("btn_lock_ok");
        shows(app, -1, "Late Hours");
        app.click("Favourites");
        shows(app, -1, "Nothing here");
        // A series found by search opens its own screen, listing its episodes.
        app.click("Search").type("et_search", "harbour").clickId("iv_search").click("Harbour Lights");
        shows(app, -1, "Harbour Lights - S01E02");
    }

    @Test
    public void seriesEpisodesPlayResumeAndAutoplay() throws Exception {
        UserDriver app = open("Series", "json_series", "series_id", "20", 0);
        shows(app, -1, "Station Eleven Days");
        app.click("Station Eleven Days");
        shows(app, -1, "Season 2");
        app.click("Season 2");
        shows(app, -1, "Station Eleven Days - S02E01");
        // The resume point is keyed by episode id 5011 in epi_seek, so the first play writes only
        // the rest.
        leftAt1500(app, "epi_seek", "5011");
        // Waits until sound starts and a little longer, so rest covers the resumed part.
        app.click("Season 1").click("Station Eleven Days - S01E01").until(() -> played[0] > 0).settle(300);
        int rest = played[0];
        // selectedIndex is the playing episode's position in the list: 0 for S01E01, and 1 after
        // S01E02 is picked from the episodes list.
        assertEquals(0, AppConfig.selectedIndex);
        app.clickId("iv_episodes_list").click("Station Eleven Days - S01E02").settle(300);
        assertEquals(1, AppConfig.selectedIndex);
        app.until(() -> PlayerEpisodesActivity.sharedPlayer.getPlaybackState() == Player.STATE_ENDED);
        // S01E02 plays from its start, adding about four times rest to the total.
        assertTrue(rest > 0 && played[0] > rest * 3);
        // is_autoplay_epg is set after the player closes, so it is read when the next episode
        // starts.
        app.clickId("iv_episode_close").current.getSharedPreferences("welmetro_sph", 0).edit()
                .putBoolean("is_autoplay_epg", true).commit();
        // With autoplay on, S01E01 runs to its end and moves on to S01E02, the last one, so the
        // index stops at 1.
        app.click("Station Eleven Days - S01E01").settle(1000);
        // The first goes on to the second, which is the last.
        assertEquals(1, AppConfig.selectedIndex);
        shows(app, -1, "Station Eleven Days - S01E02");
    }

    @Test
    public void searchOpensLiveMovieOrMessage() throws Exception {
        // An empty query sets an error on et_search instead of searching.
        UserDriver app = new UserDriver().signIn("demo", "demo123").click("Search").clickId("iv_search");
        assertEquals("Type a name to search", ((android.widget.EditText) app.view("et_search")).getError().toString());
        app.type("et_search", "zzz").clickId("iv_search").settle(300);
        assertEquals("No results found", ShadowToast.getTextOfLatestToast());
        app.type("et_search", "news").clickId("iv_search");
        shows(app, -1, "News Two");
        app.click("News Two");
        assertTrue(app.current instanceof PlayerLiveActivity);
        // News Two is the second result, so its position is 1.
        assertEquals(1, AppConfig.position);
        app.back().back().click("Movies");
        shows(app, -1, "Search");
        app.click("Search").type("et_search", "heist").clickId("iv_search");
        shows(app, -1, "Harbour Heist");
        app.click("Harbour Heist");
        // Opening a movie from search shows its details page, including the container format.
        shows(app, -1, "Format: mkv");
    }

    /**
     * Depth-first search for the first WebView; the loop stops descending once v itself is a
     * WebView, and the method returns null when none is found.
     */
    static WebView webView(View v) {
        for (int i = 0; v instanceof ViewGroup && !(v instanceof WebView) && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return v instanceof WebView ? (WebView) v : null;
    }

    @Test
    public void trailerHandsItsVideoIdToThePlayerAndPlayPauseToggles() throws Exception {
        UserDriver app = new UserDriver().signIn("demo", "demo123").click("Movies");
        shows(app, -1, "Harbour Heist");
        app.click("Harbour Heist");
        // This movie has no trailer, so no Trailer button is shown.
        assertFalse(app.texts().contains("Trailer"));
        app.back().click("The Long Chase").click("Trailer");
        WebView web = webView(((YouTubePlayerActivity) app.current).youTubePlayerView);
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        // Sends by hand the IFrame API ready and player ready signals the player page would raise,
        // so the view goes on to load the video.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        app.settle(100);
        // The loaded URL carries the trailer's video id, showing the activity passed it to the
        // player.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("Tr41l3rA001"));
        bridge.sendVideoId("Tr41l3rA001");
        // The button follows the last reported state: after PLAYING a click sends pauseVideo and
        // shows ic_app_play; after PAUSED a click sends playVideo and shows ic_app_pause.
        bridge.sendStateChange("PLAYING");
        shows(app, -1, "Tr41l3rA001");
        ImageView button = (ImageView) app.view("iv_youtube_play");
        app.clickId("iv_youtube_play");
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("pauseVideo"));
        assertEquals(R.drawable.ic_app_play, shadowOf(button.getDrawable()).getCreatedFromResId());
        bridge.sendStateChange("PAUSED");
        // The settle lets the PAUSED state reach the activity before the click.
        app.settle(50).clickId("iv_youtube_play");
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("playVideo"));
        assertEquals(R.drawable.ic_app_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
    }
}
