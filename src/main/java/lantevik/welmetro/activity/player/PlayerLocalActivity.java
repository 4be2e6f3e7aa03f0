/*
 * Plays one stream, whose title and URL come from the launching intent, in a landscape full-screen
 * activity. onCreate builds an ExoPlayer with caption-aware track selection, wraps it in a media
 * session and styles the player view. When a network is available and both extras are non-empty,
 * it loads the URL through an OkHttp client that resolves host names over DNS-over-HTTPS. The
 * player, loudness enhancer, boost level and key-lock flag are static, so the static helpers
 * setPlayWhenReady and seekBy act on whichever player the latest onCreate built. Lifecycle
 * callbacks pause, stop, re-prepare and finally release the player, while onKeyDown maps remote,
 * keyboard and gamepad keys to playback, seeking and a volume boost past the stream maximum.
 */
package lantevik.welmetro.activity.player;

import callback.CallbackListener;

import display.BrightnessController;

import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.CaptionStyleCompat;

import base.ActivityWrapper;

import utils.NetworkUtils;

import controls.BrightnessListener;
import controls.SubtitleStyleProvider;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.session.MediaSession;
import androidx.media3.ui.SubtitleView;

import app.player.listeners.BatteryReceiver;
import app.player.listeners.PlayerEventListener;
import app.player.listeners.PlayerLocalClickListener;
import app.player.listeners.PlayerLocalResizeListener;

import app.ui.util.TaggedHolder;

import com.google.android.gms.internal.measurement.I1_2;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lantevik.welmetro.R;
import lantevik.welmetro.util.player.CustomPlayerView;

import kotlin.collections.ArraysKt;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;

public class PlayerLocalActivity extends ActivityWrapper {

    /**
     * Filled from the "channel_title" and "channel_url" extras in onCreate; either becomes null
     * when its extra is absent, which the TextUtils.isEmpty check later treats like an empty
     * string.
     */
    public String channelTitle = "";
    public String channelUrl = "";

    /**
     * Shared by every instance and by the static helpers, which check it for null; onDestroy sets
     * it back to null after releasing it.
     */
    public static ExoPlayer player;
    public MediaSession mediaSession;
    /**
     * Bound to the player's audio session; stays null when the device cannot create the effect,
     * and in that case onKeyDown never raises the boost level.
     */
    public static LoudnessEnhancer loudnessEnhancer = null;

    public CustomPlayerView playerView;
    public TextView titleView;
    public PlayerEventListener eventListener;
    public AudioManager audioManager;
    public ProgressBar loadingBar;
    public ImageView fullscreenButton;
    public BatteryReceiver batteryReceiver;

    /**
     * Cached from NetworkUtils.isTvBox in onCreate; it turns off noisy-audio pausing, the battery
     * receiver and the lock button.
     */
    public static boolean isTvDevice = false;
    /**
     * Boost step from 0 to 10; each step adds 200 millibels of target gain, so the top step asks
     * for 2000.
     */
    public static int volumeBoostLevel = 0;
    /**
     * While true, onKeyDown ignores the toggle keys, D-pad, L2 and R2 seeks, and the default
     * show-controller action; the dedicated media keys still work.
     */
    public static boolean keysLocked = false;
    /**
     * Read only on TV boxes: when true and playback is requested, Back hides the controller
     * instead of finishing.
     */
    public static boolean exitOnBack = false;
    public static final CookieManager cookieManager;

    /**
     * The three listeners share one class and differ only in the integer passed with the activity;
     * onCreate attaches onImageClick to the fullscreen button.
     */
    public final PlayerLocalResizeListener onImageClick = new PlayerLocalResizeListener(this, 0);
    public final PlayerLocalResizeListener controllerHider = new PlayerLocalResizeListener(this, 1);
    public final PlayerLocalResizeListener controllerListener = new PlayerLocalResizeListener(this, 2);

    static {
        // ACCEPT_ORIGINAL_SERVER rejects cookies whose domain does not match the host that sent
        // them.
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    public static void setLoadingVisible(PlayerLocalActivity activity, boolean visible) {
        if (visible) {
            activity.loadingBar.setVisibility(View.VISIBLE);
        } else {
            activity.loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_local;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        NetworkUtils.prepareWindow(this);
        NetworkUtils.applyWindowFlags(this);
        NetworkUtils.applyDisplayMode(this);
        NetworkUtils.applyImmersiveMode(this);

        // onKeyDown calls isTvBox again instead of reading this field.
        isTvDevice = NetworkUtils.isTvBox(this);

        Intent intent = getIntent();
        channelTitle = intent.getStringExtra("channel_title");
        channelUrl = intent.getStringExtra("channel_url");

        loadingBar = findViewById(R.id.progressBar);
        titleView = findViewById(R.id.title_full);

        new BrightnessController(this).apply();

        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(cookieManager);

        Map<String, String> extraHeaders = new HashMap<>();
        Util.getUserAgent(this, "ExoPlayerDemo");

        getApplicationContext();
        // Ensures the process-wide default handler ends up as the static manager, so one cookie
        // store outlives individual activity instances.
        if (CookieHandler.getDefault() != PlayerLocalActivity.cookieManager) {
            CookieHandler.setDefault(PlayerLocalActivity.cookieManager);
        }

        ExtractorsFactory extractorsFactory = NetworkUtils.createExtractorsFactory();
        DefaultRenderersFactory appConfig = NetworkUtils.getAppConfig(this);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);

        CaptioningManager captioningManager = (CaptioningManager) getSystemService(Context.CAPTIONING_SERVICE);
        // Text selection flags are ignored only when system captions are off; with captions on,
        // the selector keeps its defaults.
        if (!captioningManager.isEnabled()) {
            DefaultTrackSelector.Parameters.Builder builder = trackSelector.buildUponParameters();
            builder.setIgnoredTextSelectionFlags(1);
            trackSelector.setParameters(builder.build());
        }

        // getLocale returns null when the user picked no caption language. Otherwise the
        // three-letter code is used; for example, a German locale gives "deu".
        Locale preferredLocale = captioningManager.getLocale();
        if (preferredLocale != null) {
            DefaultTrackSelector.Parameters.Builder builder = trackSelector.buildUponParameters();
            builder.setPreferredTextLanguage(preferredLocale.getISO3Language());
            trackSelector.setParameters(builder.build());
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this, appConfig);
        // The track selector and media source factory must be set before build(), because the
        // builder cannot be changed afterwards.
        playerBuilder.setTrackSelector(trackSelector);

        playerBuilder.setMediaSourceFactory(new DefaultMediaSourceFactory(this, extractorsFactory));
        player = playerBuilder.build();

        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build();
        // Passing true lets the player request audio focus itself and pause or duck when another
        // app takes focus.
        player.setAudioAttributes(audioAttributes, true);
        // Pausing when headphones are unplugged matters only on handheld devices, so TV boxes skip
        // it.
        player.setHandleAudioBecomingNoisy(!isTvDevice);

        // Releases a session left from an earlier call before building a new one.
        // MediaSession.Builder throws IllegalStateException while a session with the same ID is
        // still alive; the exception is only logged, and playback continues without a new session.
        if (mediaSession != null) {
            mediaSession.release();
        }

        try {
            mediaSession = new MediaSession.Builder(this, player).build();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        new TaggedHolder((Context) this);
        SharedPreferences sharedPreferences = getSharedPreferences("welmetro_sph", MODE_PRIVATE);
        sharedPreferences.edit();

        playerView = findViewById(R.id.player_view_local);
        playerView.setPlayer(player);
        playerView.setShowVrButton(false);
        // Shows the subtitle button unless the stored preference turns it off; it defaults to
        // visible.
        playerView.setShowSubtitleButton(sharedPreferences.getBoolean("ui_player_subtitle", true));
        playerView.setShowFastForwardButton(true);
        playerView.setShowRewindButton(true);
        playerView.setShowNextButton(false);
        playerView.setShowPreviousButton(false);
        playerView.setShowShuffleButton(false);
        // Touches do not hide the controller, and auto-show brings it back whenever playback stops
        // or stalls.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessListener(this));
        playerView.setControllerVisibilityListener(new CallbackListener(4, this));

        // Swap the controller's private track name provider for the custom provider
        try {
            PlayerControlView exoPlayerView = playerView.findViewById(R.id.exo_controller);
            Resources resources = getResources();
            SubtitleStyleProvider provider = new SubtitleStyleProvider(resources);
            // The field is looked up by name. If it is absent or inaccessible, the exception is
            // logged and the controller keeps its own provider.
            Field field = PlayerControlView.class.getDeclaredField("trackNameProvider");
            field.setAccessible(true);
            field.set(exoPlayerView, provider);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            int color = ContextCompat.getColor(this, R.color.color_950);
            // White text on the app's color_950 background with transparent window and edge
            // colors; a null typeface keeps the default font.
            CaptionStyleCompat customCaptionStyle = new CaptionStyleCompat(Color.WHITE, color, Color.TRANSPARENT, 1, Color.TRANSPARENT, null);
            if (playerView.getSubtitleView() != null) {
                SubtitleView subtitleView = playerView.getSubtitleView();
                // With embedded sizes and styles turned off, the caption style set here wins over
                // styling carried in the stream, and the padding keeps captions 10% of the view
                // height above the bottom.
                subtitleView.setApplyEmbeddedFontSizes(false);
                subtitleView.setApplyEmbeddedStyles(false);
                subtitleView.setBottomPaddingFraction(0.1f);
                subtitleView.setStyle(customCaptionStyle);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // If either check fails, only a toast is shown, but the listeners and controls below are
        // still wired to a player that has no media.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!TextUtils.isEmpty(channelTitle) && !TextUtils.isEmpty(channelUrl)) {
                titleView.setText(channelTitle);

                // Initialize DNS client
                OkHttpClient dnsClient = new OkHttpClient();

                try {
                    // Create options and set the DNS-over-HTTPS URL
                    HttpUrl.Builder dnsOptions = new HttpUrl.Builder();
                    dnsOptions.scheme("https").host("cloudflare-dns.com").addPathSegment("dns-query");

                    // Create config
                    HttpUrl config = dnsOptions.build();

                    // Create bootstrap hosts from IPv4
                    InetAddress[] CloudflareIPv6 = {
                            InetAddress.getByName("1.1.1.1"),
                            InetAddress.getByName("1.0.0.1")
                    };

                    List<InetAddress> bootstrapHosts = ArraysKt.asList(CloudflareIPv6);

                    OkHttpClient.Builder dnsRequest1 = dnsClient.newBuilder();
                    I1_2 dnsOverHttpsResolver = new I1_2(bootstrapHosts, config.host());

                    dnsRequest1.dns(dnsOverHttpsResolver); // Set DNS

                    OkHttpClient bootstrapClient = dnsRequest1.build();

                    // bootstrapDnsHosts lets DnsOverHttps connect to the endpoint host without
                    // first resolving its name.
                    DnsOverHttps resolver = new DnsOverHttps.Builder().client(bootstrapClient).url(config).bootstrapDnsHosts(bootstrapHosts).build();

                    OkHttpClient.Builder dnsRequest2 = dnsClient.newBuilder();
                    dnsRequest2.dns(resolver); // Set DNS

                    // newBuilder shares the original client's connection pool and dispatcher, so
                    // only the DNS setting differs.
                    dnsClient = dnsRequest2.build();

                    // http and https URIs go through the OkHttp client and its DoH resolver, while
                    // file, asset and content URIs are read by DefaultDataSource itself.
                    DefaultDataSource.Factory mHttpsResolver = new DefaultDataSource.Factory(this, new OkHttpDataSource.Factory(dnsClient));

                    MediaItem mediaItem = MediaItem.fromUri(Uri.parse(channelUrl));
                    DefaultExtractorsFactory parserFactory = new DefaultExtractorsFactory();
                    CallbackListener mediaSourceFactory = new CallbackListener(13, parserFactory);
                    Object mPreviousTracksInfo = new Object();
                    // The constructor argument is the minimum number of retries for a failing load
                    // before the error reaches the player.
                    DefaultLoadErrorHandlingPolicy counterFactory = new DefaultLoadErrorHandlingPolicy(4);

                    // localConfiguration is non-null for an item built from a URI. Without a DRM
                    // configuration the source gets DRM_UNSUPPORTED, so encrypted content fails
                    // instead of opening a DRM session.
                    MediaItem.DrmConfiguration key = mediaItem.localConfiguration.drmConfiguration;

                    DrmSessionManager dataSourceFactory;
                    if (key == null) {
                        dataSourceFactory = DrmSessionManager.DRM_UNSUPPORTED;
                    } else {
                        synchronized (mPreviousTracksInfo) {
                            DrmSessionManager dataSource1 = !key.equals(null) ? new DefaultDrmSessionManagerProvider().get(mediaItem) : null;
                            dataSourceFactory = dataSource1;
                        }
                    }

                    // A progressive source treats the URL as a single media file and bypasses the
                    // DefaultMediaSourceFactory set on the builder. The final argument makes the
                    // loader check whether to keep loading after every 1048576 bytes (1 MiB).
                    MediaSource mediaSource = new ProgressiveMediaSource.Factory(mHttpsResolver, mediaSourceFactory, item -> dataSourceFactory, counterFactory, 1048576).createMediaSource(mediaItem);

                    player.setMediaSource(mediaSource);

                    // The enhancer is static, so one left by an earlier instance is released
                    // before a new one is bound to this player's session.
                    if (loudnessEnhancer != null)
                        loudnessEnhancer.release();

                    try {
                        int sessionId = player.getAudioSessionId();
                        // The constructor throws a RuntimeException when the effect is
                        // unavailable; leaving the field null then disables the volume boost.
                        loudnessEnhancer = new LoudnessEnhancer(sessionId);
                    } catch (RuntimeException e) {
                        loudnessEnhancer = null;
                        e.printStackTrace();
                    }

                    // Opening the effect session before prepare lets system equalizers attach to
                    // this audio session ID from the first sample.
                    setAudioEffectSession(true);
                    player.prepare();
                    player.setPlayWhenReady(true);
                } catch (UnknownHostException e) {
                    throw new RuntimeException(e);
                }
            } else {
                Toast.makeText(this, getString(R.string.player_url_not_found), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.err_no_internet_conn), Toast.LENGTH_SHORT).show();
        }

        // Setup player event listener
        eventListener = new PlayerEventListener(this, 3);
        player.addListener(eventListener);

        fullscreenButton = findViewById(R.id.fullscreen_icon);
        fullscreenButton.setOnClickListener(onImageClick);

        ImageView batteryIcon = findViewById(R.id.exo_status_battery);
        if (!isTvDevice) {
            // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state
            // at once; onDestroy unregisters the receiver only when it was created.
            batteryReceiver = new BatteryReceiver(batteryIcon, 3);
            IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, batteryFilter);
        } else {
            batteryIcon.setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.exo_controls).setOnClickListener(new PlayerLocalClickListener(this, 0));
        findViewById(R.id.btn_lock_player).setOnClickListener(new PlayerLocalClickListener(this, 1));

        if (isTvDevice) {
            // Key locking is not offered on TV boxes, so the lock button is hidden there.
            findViewById(R.id.btn_lock_player).setVisibility(View.GONE);
        }
    }

    /**
     * Open and close broadcasts carry the same session ID and package name so receivers can pair
     * them. The call reads player, so onDestroy runs it before clearing that field. A
     * SecurityException is only logged.
     */
    public final void setAudioEffectSession(boolean open) {
        Intent intent = new Intent(open ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION : AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, this.getPackageName());
        if (open)
            intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, 1);
        try {
            sendBroadcast(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) player.stop();
        try {
            if (batteryReceiver != null) {
                unregisterReceiver(batteryReceiver);
            }
            if (player != null) {
                setAudioEffectSession(false);
                if (mediaSession != null) {
                    mediaSession.release();
                }
                player.removeListener(eventListener);
                player.release();
                if (player.isPlaying()) {
                    player.stop();
                }
                if (loudnessEnhancer != null) loudnessEnhancer.release();
                loudnessEnhancer = null;
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        setPlayWhenReady(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        setPlayWhenReady(false);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // stop() drops the loaded media, so onRestart has to prepare again before playback can
        // resume.
        player.stop();
        setPlayWhenReady(false);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // onStop stopped the player; it loads the video again before playback resumes.
        player.prepare();
        setPlayWhenReady(true);
    }

    /**
     * true is always applied, but false takes effect only while isPlaying() reports true; during
     * buffering, playWhenReady keeps its value.
     */
    public static void setPlayWhenReady(boolean playWhenReady) {
        try {
            if (player != null) {
                if (playWhenReady) {
                    player.setPlayWhenReady(true);
                    player.getPlaybackState();
                } else if (player.isPlaying()) {
                    player.setPlayWhenReady(false);
                    player.getPlaybackState();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void seekBy(long offset) {
        try {
            if (player != null) {
                // Clamps the target to [0, duration]: at 5000 ms with offset -10000 the sum is
                // -5000, so it seeks to 0; at 95000 ms of 100000 with +10000 it seeks to 100000.
                long position = Math.max(0, Math.min(player.getCurrentPosition() + offset, player.getDuration()));
                player.seekTo(position);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_UNKNOWN:
                return super.onKeyDown(keyCode, event);

            // ── BACK ─────────────────────────────────────────────
            case KeyEvent.KEYCODE_BACK:
                // Only on TV boxes does Back get special handling; on other devices it goes
                // straight to the superclass.
                if (NetworkUtils.isTvBox(this)) {
                    if (exitOnBack) {
                        Player currentPlayer = player;
                        if (currentPlayer != null && currentPlayer.getPlayWhenReady()) {
                            playerView.hideController();
                            return true;
                        }
                    }
                    finish();
                }
                return super.onKeyDown(keyCode, event);

            // ── PLAY/PAUSE ───────────────────────────────────────
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_BUTTON_SELECT: {
                ExoPlayer p = player;
                if (p == null) {
                    return super.onKeyDown(keyCode, event);
                }
                // PAUSE and PLAY set the state outright, while PLAY_PAUSE and SELECT toggle it;
                // none of these check keysLocked.
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    p.setPlayWhenReady(false);
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                    p.setPlayWhenReady(true);
                } else if (p.getPlayWhenReady()) {
                    p.setPlayWhenReady(false);
                } else {
                    p.setPlayWhenReady(true);
                }
                return true;
            }

            // ── TOGGLE (ignored while keys are locked) ──────────
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // When keys are locked or there is no player, these keys fall through to the
                // superclass.
                if (player != null && !keysLocked) {
                    if (player.getPlayWhenReady()) {
                        player.setPlayWhenReady(false);
                    } else {
                        player.setPlayWhenReady(true);
                    }
                    return true;
                }
                return super.onKeyDown(keyCode, event);

            // ── VOLUME ───────────────────────────────────────────
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                boolean increase = (keyCode == KeyEvent.KEYCODE_VOLUME_UP);
                boolean initial = (event.getRepeatCount() == 0);

                // Cancel the pending hide while adjusting
                playerView.removeCallbacks(playerView.volumeHideRunnable);

                int currentVolume = NetworkUtils.getVolume(this, false, audioManager);
                int boostedMax = NetworkUtils.getVolume(this, true, audioManager);

                boolean showVolumeIcon = (currentVolume != 0);

                // Dropping below the top value resets the boost, so lowering the stream volume
                // also clears any extra gain.
                if (currentVolume != boostedMax) {
                    volumeBoostLevel = 0;
                }

                // Only the first event of a press raises the boost, so holding Volume Up adds just
                // one step.
                boolean canApplyBoost = loudnessEnhancer != null && initial;

                // Boost mode applies at the top value when boosting already or pressing up.
                // Example: at top 15 with level 0, a fresh up press sets level 1, gain 200 and
                // text " 16"; a down press at level 3 gives level 2 and gain 400.
                if (currentVolume == boostedMax && (volumeBoostLevel != 0 || increase)) {
                    if (canApplyBoost && increase && volumeBoostLevel < 10) {
                        volumeBoostLevel++;
                    } else if (!increase && volumeBoostLevel > 0) {
                        volumeBoostLevel--;
                    }

                    int boost = volumeBoostLevel * 200;
                    if (loudnessEnhancer != null) {
                        try {
                            loudnessEnhancer.setTargetGain(boost);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }

                    playerView.setCustomErrorMessage(" " + (boostedMax + volumeBoostLevel));
                } else {
                    if (loudnessEnhancer != null) {
                        // The enhancer is switched off before the stream volume changes; the lines
                        // after this branch turn it back on only if the level is above 0.
                        loudnessEnhancer.setEnabled(false);
                    }

                    int direction = increase ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER;
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

                    int newVolume = NetworkUtils.getVolume(this, false, audioManager);

                    // Counts up presses that left the volume unchanged; on the fifth, unless the
                    // volume is fixed, a raise with FLAG_SHOW_UI brings up the system volume
                    // slider.
                    if (increase && currentVolume == newVolume) {
                        playerView.volumeUpRepeats++;
                    } else {
                        playerView.volumeUpRepeats = 0;
                    }

                    // In this branch showVolumeIcon keeps the value computed from the volume
                    // before the press.
                    if (playerView.volumeUpRepeats > 4 && !NetworkUtils.isVolumeFixed(audioManager)) {
                        // Shows the volume slider UI
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE | AudioManager.FLAG_SHOW_UI);
                    } else {
                        showVolumeIcon = (newVolume != 0);
                        playerView.setCustomErrorMessage(showVolumeIcon ? newVolume + " " : "");
                    }
                }

                playerView.setIconVolume(showVolumeIcon);
                if (loudnessEnhancer != null) {
                    loudnessEnhancer.setEnabled(volumeBoostLevel > 0);
                }
                playerView.setHighlight(volumeBoostLevel > 0);

                // Schedule the hide after a short delay
                playerView.postDelayed(playerView.volumeHideRunnable, 800);

                return true;
            }

            // ── SEEK -10s ────────────────────────────────────────
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                // The dedicated rewind key seeks even while keys are locked; D-pad left and L2
                // seek only when unlocked, and all three move back 10000 ms.
                if (!keysLocked || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND)
                    if (player != null) {
                        seekBy(-10000);
                        return true;
                    }
                return super.onKeyDown(keyCode, event);
            }

            // ── SEEK +10s ────────────────────────────────────────
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_BUTTON_R2:
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                // Mirrors the rewind case: fast-forward always seeks 10000 ms ahead, while D-pad
                // right and R2 honor the lock.
                if (!keysLocked || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)
                    if (player != null) {
                        seekBy(10000);
                        return true;
                    }
                return super.onKeyDown(keyCode, event);
            }

            // ── ANY OTHER KEY ────────────────────────────────────
            default:
                // When unlocked, any other key is consumed and only shows the controller.
                if (!keysLocked) {
                    playerView.showController();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Releasing a volume key schedules the overlay hide again, 800 ms after release.
            playerView.postDelayed(playerView.volumeHideRunnable, 800);
            handled = true;
        } else {
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

}
