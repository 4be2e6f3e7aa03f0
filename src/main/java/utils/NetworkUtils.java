/*
 * Static helpers that screens call directly; none of them keep state except one lazily built
 * OkHttp client. postRequest uses that client, and fetch uses it through postRequest. Many public
 * methods only forward to one prepare, configure or create method, so a change there reaches every
 * name at once. The window and view methods must run on the activity's UI thread. postRequest and
 * fetch block until the reply arrives, so they belong on a background thread.
 */
package utils;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.ui.PlayerView;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import lantevik.welmetro.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Static helpers of the app: device kind, network state, window and system-bar setup, player
 * factories, volume and the HTTP calls to the panel.
 */
public final class NetworkUtils {

    /** Types offered by the playlist file chooser. */
    public static String[] mimeTypes = {"audio/x-mpegurl", "audio/mpegurl", "application/x-mpegurl",
            "application/vnd.apple.mpegurl", "audio/*", "application/octet-stream", "text/plain"};

    /**
     * client() builds this on first use, and every request then shares it, so all calls reuse one
     * connection pool and the same timeouts.
     */
    private static OkHttpClient client;

    /**
     * The LAYOUT_ flags lay content out as if the bars were gone, so hiding or showing the bars
     * never resizes the screen. HIDE_NAVIGATION and FULLSCREEN hide the bars, and IMMERSIVE_STICKY
     * lets a swipe bring them back briefly before they hide again.
     */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    // ---- device kind -------------------------------------------------------------------------

    public static boolean isTvBox(Context context) {
        // A television UI mode returns true at once. Otherwise the leanback or television feature
        // flag decides, which also covers devices that report another mode.
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                || pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION);
    }

    public static boolean isTvDevice(Context context) {
        return isTvBox(context);
    }

    /** The back icon is hidden on a TV box, where the remote's Back key is used. */
    public static boolean isBackButtonHidden(Context context) {
        return isTvBox(context);
    }

    // ---- network -----------------------------------------------------------------------------

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service the answer is false, not an exception.
        if (cm == null) {
            return false;
        }
        // On API 23 and later the active network must report the INTERNET capability. That
        // capability is what the network declares, not a tested connection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
            return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        // Older devices fall back to the deprecated NetworkInfo connected state.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * isConnected and isOnline both forward here, so they can never disagree.
     */
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * The method is synchronized, so two threads making their first request at once still build
     * only one client. A connect waits up to 20 s and each read up to 60 s.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** POSTs the body to the URL and returns the response text. */
    public static String postRequest(String url, RequestBody body) throws IOException {
        Request request = new Request.Builder().url(url).post(body).build();
        // execute blocks until the reply arrives. try-with-resources closes the response even when
        // the status check throws.
        try (Response response = client().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // A 404 reply, for example, becomes IOException "HTTP 404", and its body is not
                // read.
                throw new IOException("HTTP " + response.code());
            }
            // string() reads the whole body into memory as text.
            return response.body().string();
        }
    }

    /** Sends a player-API request to the panel at serverUrl and returns the response text. */
    public static String fetch(String serverUrl, RequestBody body) throws IOException {
        String url = serverUrl;
        // A URL that already ends in .php is used as is. ".../panel" and ".../panel/" both become
        // ".../panel/player_api.php".
        if (!url.endsWith(".php")) {
            url = (url.endsWith("/") ? url : url + "/") + "player_api.php";
        }
        return postRequest(url, body);
    }

    // ---- screens -----------------------------------------------------------------------------

    /** Keeps the screen on and lets the content lay out under the system bars. */
    public static void prepareWindow(Activity activity) {
        Window window = activity.getWindow();
        // FLAG_KEEP_SCREEN_ON holds only while this window is visible, so nothing needs clearing
        // when the screen leaves.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /** Lets the content use the display cutout area. */
    public static void prepareDisplay(Activity activity) {
        // Cutout modes exist from API 28; older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // SHORT_EDGES lets content extend into a cutout on the short edges, in both
            // orientations.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /** Hides the status and navigation bars (immersive, sticky). */
    public static void prepareSystemBars(Activity activity) {
        configureWindow(activity.getWindow());
    }

    /** Keeps the soft keyboard hidden until a field is tapped and resizes the form above it. */
    public static void prepareInput(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** Puts a (dialog) window into full-screen immersive mode. */
    public static void configureWindow(Window window) {
        // FLAG_FULLSCREEN hides the status bar at the window level, and the decor view's flags
        // also hide the navigation bar. A dialog has its own window, so each dialog needs this
        // call.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
    }

    public static void setupWindow(Window window) {
        configureWindow(window);
    }

    public static void setFullScreen(Window window) {
        configureWindow(window);
    }

    /**
     * This overload takes an Activity and keeps the screen on, while setupWindow(Window) hides the
     * bars.
     */
    public static void setupWindow(Activity activity) {
        prepareWindow(activity);
    }

    public static void setupDisplay(Activity activity) {
        prepareDisplay(activity);
    }

    public static void setupScreen(Activity activity) {
        prepareSystemBars(activity);
    }

    public static void setupSystemBars(Activity activity) {
        prepareSystemBars(activity);
    }

    // The players' window set-up, under the names each player calls.

    public static void applyFullScreen(Activity activity) {
        // Only the status bar hides here and the navigation bar stays, whereas hideNavigationBar
        // applies the full immersive flags.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void hideNavigationBar(Activity activity) {
        prepareSystemBars(activity);
    }

    public static void applyScreenCutout(Activity activity) {
        prepareDisplay(activity);
    }

    /**
     * Unlike prepareWindow, this does not add FLAG_LAYOUT_NO_LIMITS.
     */
    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void applyWindowFlags(Activity activity) {
        prepareWindow(activity);
    }

    public static void applyDisplayMode(Activity activity) {
        prepareDisplay(activity);
    }

    public static void applyImmersiveMode(Activity activity) {
        prepareSystemBars(activity);
    }

    public static void applyTheme(Activity activity) {
        prepareWindow(activity);
    }

    public static void applyLocale(Activity activity) {
        prepareDisplay(activity);
    }

    public static void applyOrientation(Activity activity) {
        applyFullScreen(activity);
    }

    public static void hideSystemUi(Activity activity) {
        prepareSystemBars(activity);
    }

    /** Shows the system bars while the player's controller shows, hides them otherwise. */
    public static void updateSystemUi(Activity activity, PlayerView playerView, boolean visible) {
        View decor = activity.getWindow().getDecorView();
        if (visible) {
            // While the controller shows, the bars come back but the LAYOUT_ flags stay, so the
            // video does not shift as the bars appear. Hiding restores IMMERSIVE_FLAGS.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decor.setSystemUiVisibility(IMMERSIVE_FLAGS);
        }
    }

    public static void toggleSystemUi(Activity activity, PlayerView playerView, boolean visible) {
        updateSystemUi(activity, playerView, visible);
    }

    /** Shows a short text in the middle of the player for a moment. */
    public static void showPlayerText(PlayerView playerView, String text) {
        // The tag finds a text view made by an earlier call, so each player reuses one overlay
        // instead of adding a new one each time.
        TextView osd = playerView.findViewWithTag("osd_text");
        if (osd == null) {
            osd = new TextView(playerView.getContext());
            osd.setTag("osd_text");
            osd.setTextColor(Color.WHITE);
            osd.setTextSize(24f);
            osd.setShadowLayer(4f, 1f, 1f, Color.BLACK);
            // PlayerView is a FrameLayout, so CENTER gravity puts the text in the middle of the
            // video.
            playerView.addView(osd, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        final TextView shown = osd;
        shown.setText(text);
        shown.setVisibility(View.VISIBLE);
        // The previous text's hide runnable is cancelled first. Take texts shown at 0 ms and 800
        // ms: without this, the first timer would hide the second text at 1200 ms, after only 400
        // ms; with it, the second hides at 2000 ms.
        shown.removeCallbacks((Runnable) shown.getTag(R.id.osd_hide));
        Runnable hide = () -> shown.setVisibility(View.GONE);
        // The runnable is stored under R.id.osd_hide so the next call can find and cancel it.
        shown.setTag(R.id.osd_hide, hide);
        shown.postDelayed(hide, 1200L);
    }

    public static void showMessage(PlayerView playerView, String text) {
        showPlayerText(playerView, text);
    }

    /** A field error text in the app's error colour. */
    public static CharSequence formatError(String message) {
        SpannableString text = new SpannableString(message);
        // The span covers the whole message; EXCLUSIVE_EXCLUSIVE leaves text added later at either
        // end uncoloured.
        text.setSpan(new ForegroundColorSpan(Color.RED), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** The background drawable of the app's screens. */
    public static int getBackgroundResource(Context context) {
        // The context is not read; every screen gets the same drawable.
        return R.drawable.bg_app;
    }

    public static int getBackgroundRes(Context context) {
        return getBackgroundResource(context);
    }

    /** Leaves the app to the launcher's home screen. */
    public static void goHome(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK starts the launcher in its own task. The app's activities are not finished;
        // they stay in the background.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** A category flag is set when it is true, non-zero or the text "1"/"true". */
    public static boolean isFlagSet(Object flag) {
        // Examples: Boolean.TRUE, 2 and " TRUE " give true. 0.5 gives false, because intValue
        // truncates it to 0. "yes", "0" and null give false.
        if (flag instanceof Boolean) {
            return (Boolean) flag;
        }
        if (flag instanceof Number) {
            return ((Number) flag).intValue() != 0;
        }
        if (flag instanceof String) {
            String s = ((String) flag).trim();
            return s.equals("1") || s.equalsIgnoreCase("true");
        }
        return false;
    }

    // ---- player factories --------------------------------------------------------------------

    /** Extractors for progressive streams, with constant-bitrate seeking for TS/MP3/ADTS. */
    public static DefaultExtractorsFactory createAllocator() {
        DefaultExtractorsFactory allocator = new DefaultExtractorsFactory();
        // Constant-bitrate seeking lets a stream without a seek index be seeked by estimating a
        // byte offset from its bitrate. The second setter keeps this on even when the stream's
        // length is unknown.
        allocator.setConstantBitrateSeekingEnabled(true)
                .setConstantBitrateSeekingAlwaysEnabled(true);
        return allocator;
    }

    public static ExtractorsFactory createExtractorsFactory() {
        return createAllocator();
    }

    public static ExtractorsFactory createExtractors() {
        return createAllocator();
    }

    /** Renderers preferring the device's decoders and falling back when one fails. */
    public static DefaultRenderersFactory createRenderers(Context context) {
        DefaultRenderersFactory renderers = new DefaultRenderersFactory(context);
        // EXTENSION_RENDERER_MODE_ON uses extension renderers only when their modules are in the
        // app, and ranks them after the device's own decoders.
        renderers.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                .setEnableDecoderFallback(true);
        return renderers;
    }

    public static DefaultRenderersFactory getAppConfig(Context context) {
        return createRenderers(context);
    }

    public static DefaultRenderersFactory createRenderersFactory(Context context) {
        return createRenderers(context);
    }

    // ---- volume ------------------------------------------------------------------------------

    /** The music stream's maximum volume when max is true, else its current volume. */
    public static int getVolume(Context context, boolean max, AudioManager audioManager) {
        // Both values come from STREAM_MUSIC, the stream that media playback uses; the current
        // volume lies between 0 and the maximum.
        return max ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static boolean isVolumeFixed(AudioManager audioManager) {
        // This is true on devices where apps cannot change the volume, such as some with
        // fixed-level outputs.
        return audioManager.isVolumeFixed();
    }

    public static boolean isMuted(AudioManager audioManager) {
        return isVolumeFixed(audioManager);
    }
}
