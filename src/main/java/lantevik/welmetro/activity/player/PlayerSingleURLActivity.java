/*
 * Full-screen landscape player for one stream URL passed in the launching intent as channel_url,
 * with channel_title shown above the video. onCreate builds a media3 ExoPlayer with a
 * caption-aware track selector, wraps it in a MediaSession, styles the player view and subtitles,
 * and then calls preparePlayer. preparePlayer resolves hosts through DNS-over-HTTPS, builds a
 * progressive media source and attaches a loudness enhancer to the player's audio session. The
 * player and the enhancer are static, so the static helpers setPlayWhenReady and seekBy act on
 * whichever player the latest activity built, and the lifecycle callbacks pause, stop, re-prepare
 * and finally release it. Key handling maps remote, gamepad and keyboard keys to play/pause,
 * 10-second seeks and a volume boost of up to ten steps past the system maximum, with keyLocked
 * blocking most of these keys.
 */
package lantevik.welmetro.activity.player;

import base.ActivityWrapper;

import display.BrightnessController;

import callback.CallbackListener;

import kotlin.collections.ArraysKt;

import androidx.core.content.ContextCompat;

import androidx.media3.common.util.Util;

import okhttp3.dnsoverhttps.DnsOverHttps;

import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;

import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.ExtractorsFactory;

import app.ui.util.TaggedHolder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import app.player.listeners.BatteryReceiver;
import app.player.listeners.PlayerEventListener;
import app.player.listeners.PlayerSingleURLClickListener;
import app.player.listeners.PlayerSingleURLResizeListener;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;

import controls.BrightnessListener;
import controls.SubtitleStyleProvider;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import androidx.media3.session.MediaSession;

import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.PlayerControlView;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import utils.NetworkUtils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.ui.SubtitleView;

import com.google.android.gms.internal.measurement.I1_2;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import lantevik.welmetro.R;
import lantevik.welmetro.util.player.CustomPlayerView;

public class PlayerSingleURLActivity extends ActivityWrapper {

    /**
     * JVM-wide cookie store. ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the
     * server that sent them. onCreate makes this instance the default CookieHandler.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Static so that setPlayWhenReady and seekBy can reach it without an activity reference. Both
     * helpers check for null, because onDestroy sets it back to null.
     */
    public static ExoPlayer player;
    public CustomPlayerView playerView;
    public MediaSession mediaSession;
    public ProgressBar progressBar;
    /**
     * When true on a TV device, Back while playing only hides the controller instead of finishing
     * the activity.
     */
    public static boolean pauseOnBack = false;
    /**
     * Boost steps above the system maximum volume, from 0 to 10. Each step adds 200 mB of
     * loudness-enhancer gain, and the value is reset to 0 whenever the stream volume is below its
     * maximum.
     */
    public static int volumeLevel = 0;
    /**
     * While true, D-pad and gamepad seeks, the select/enter play toggle and showing the controller
     * on other keys are ignored, but the dedicated media rewind and fast-forward keys still seek.
     */
    public static boolean keyLocked = false;
    public PlayerEventListener playerEventListener;
    public AudioManager audioManager;
    /**
     * On TV devices the control button and battery indicator are hidden, and the player does not
     * pause on noisy-audio events.
     */
    public static boolean isTvDevice = false;
    public String channelTitle = "", channelUrl = "";
    public int retryCount = 0;
    public ImageView closeButton;
    public TextView titleView;
    public BatteryReceiver batteryReceiver;
    /**
     * Static so that it outlives one preparePlayer call, which releases the previous enhancer
     * before it creates one on the player's audio session. Null means volume boosting is off in
     * onKeyDown.
     */
    public static LoudnessEnhancer loudnessEnhancer;
    public final PlayerSingleURLResizeListener closeClickListener = new PlayerSingleURLResizeListener(this, 0);
    public final PlayerSingleURLResizeListener controlClickListener = new PlayerSingleURLResizeListener(this, 1);
    public final PlayerSingleURLResizeListener lockClickListener = new PlayerSingleURLResizeListener(this, 2);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_single_url;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        NetworkUtils.applyTheme(this);
        NetworkUtils.applyLocale(this);
        NetworkUtils.applyOrientation(PlayerSingleURLActivity.this);

        NetworkUtils.hideSystemUi(this);
        isTvDevice = NetworkUtils.isTvDevice(this);

        // getStringExtra returns null when an extra is absent, and that null replaces the empty
        // defaults. channelUrl is parsed later in preparePlayer.
        channelTitle = getIntent().getStringExtra("channel_title");
        channelUrl = getIntent().getStringExtra("channel_url");

        progressBar = findViewById(R.id.pb_buffering);
        titleView = findViewById(R.id.tv_title);

        new BrightnessController(PlayerSingleURLActivity.this).start();

        // This installs app's cookie handler.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(cookieManager);

        Util.getUserAgent(this,"ExoPlayerDemo");

        // Whatever handler was installed just above, the static manager ends up as the default
        // handler, so java.net cookie handling shares one store across activity instances.
        if (CookieHandler.getDefault() != PlayerSingleURLActivity.cookieManager) {
            CookieHandler.setDefault(PlayerSingleURLActivity.cookieManager);
        }

        ExtractorsFactory allocator = NetworkUtils.createAllocator();
        // The renderers factory is passed to the player builder. The extractors factory goes to
        // the default media source factory, although preparePlayer later sets its own progressive
        // source directly.
        DefaultRenderersFactory cachingMediaSourceFactory = NetworkUtils.getAppConfig(this);

        // setup track selector
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(/* context= */ PlayerSingleURLActivity.this);

        CaptioningManager captioningManager = (CaptioningManager) getSystemService(Context.CAPTIONING_SERVICE);
            // When the user has not turned on system captions, the track selector ignores the
            // given text selection flags when it picks text tracks, so flagged subtitle tracks are
            // not chosen just because of that flag.
            if (!captioningManager.isEnabled()) {
                DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.buildUponParameters();
                parametersBuilder.setIgnoredTextSelectionFlags(1);
                trackSelector.setParameters(parametersBuilder.build());
            }

        // Get the locale from the CaptioningManager
        Locale locale = captioningManager.getLocale();

        // Check if the locale is not null and set the preferred text language
        if (locale != null) {
            // getISO3Language gives a three-letter code, for example "eng" for an English locale.
            // buildUponParameters starts from the current parameters, so the ignored-flags setting
            // above is kept.
            DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.buildUponParameters();
            // Set the preferred text language to the subtitle language
            parametersBuilder.setPreferredTextLanguage(locale.getISO3Language());
            trackSelector.setParameters(parametersBuilder.build());
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // create a player instance.
        ExoPlayer.Builder exoplayerBuilder =  new ExoPlayer.Builder(/* context= */ this, cachingMediaSourceFactory);

        // Each setter may only be called before build(). Calling build() marks the
        // builder as used, so a later assignment fails the check.
        exoplayerBuilder.setTrackSelector(trackSelector);
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this, allocator);
        exoplayerBuilder.setMediaSourceFactory(mediaSourceFactory);

        player = exoplayerBuilder.build();

        // The second argument, true, lets the player manage audio focus, pausing and resuming as
        // other apps take focus and give it back.
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build();
        player.setAudioAttributes(audioAttributes, true);

        // Handle audio becoming noisy except on TV devices.
        player.setHandleAudioBecomingNoisy(!isTvDevice);

        if (mediaSession != null) {
            mediaSession.release();
        }

        // MediaSession building throws IllegalStateException when a session with the same id
        // already exists. The exception is caught, so the screen still plays without a session.
        if (player != null) {
            try {
                mediaSession = new MediaSession.Builder(this, player).build();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        new TaggedHolder((Context) this);

        SharedPreferences preferences = getSharedPreferences("welmetro_sph", MODE_PRIVATE);
        preferences.edit();

        // set player to player view.
        playerView = findViewById(R.id.playerView);
        playerView.setPlayer(player);
        // The VR and subtitle buttons default to shown when the welmetro_sph preferences lack
        // their keys.
        playerView.setShowVrButton(preferences.getBoolean("ui_player_vr", true));
        playerView.setShowSubtitleButton(preferences.getBoolean("ui_player_subtitle", true));
        playerView.setShowFastForwardButton(true);
        playerView.setShowRewindButton(true);
        playerView.setShowNextButton(false);
        playerView.setShowPreviousButton(false);
        playerView.setShowShuffleButton(true);
        // Touch does not hide the controller. Auto-show brings it up when playback starts, pauses,
        // ends or fails.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessListener(PlayerSingleURLActivity.this));
        playerView.setControllerVisibilityListener(new CallbackListener(6, this));
        try {
            PlayerControlView styledSubtitleView = (PlayerControlView) playerView.findViewById(R.id.exo_controller);
            SubtitleStyleProvider subtitleStyleProvider = new SubtitleStyleProvider(getResources());
            // Reflection swaps the control view's private trackNameProvider for a
            // SubtitleStyleProvider, so the track names listed in the controller come from that
            // provider. If the field is missing or inaccessible, the stack trace is printed and
            // the default names remain.
            Field subtitleViewField = PlayerControlView.class.getDeclaredField("trackNameProvider");
            subtitleViewField.setAccessible(true);
            subtitleViewField.set(styledSubtitleView, subtitleStyleProvider);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        // Create a CaptionStyle object with the subtitle styling
        int foregroundColor = Color.WHITE; // Set the foreground color
        int edgeType = 1; // Set the edge type
        int edgeColor = Color.TRANSPARENT; // Set the edge color
        Typeface typeface = null;

        try {
            // The background comes from a color resource, while the window and edge colors are
            // transparent, so only the text box behind each cue is drawn.
            int backgroundColor = ContextCompat.getColor(this, R.color.black_85); // Set the background color
            CaptionStyleCompat captionStyle = new CaptionStyleCompat(foregroundColor, backgroundColor, Color.TRANSPARENT, edgeType, edgeColor, typeface);

            if (playerView.getSubtitleView() != null) {
                SubtitleView subtitleView = playerView.getSubtitleView();
                // Ignoring embedded font sizes and styles makes this caption style apply to every
                // cue. The bottom padding is 10% of the view's height.
                subtitleView.setApplyEmbeddedFontSizes(false);
                subtitleView.setApplyEmbeddedStyles(false);
                subtitleView.setBottomPaddingFraction(0.1f);
                subtitleView.setStyle(captionStyle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Needs the player, titleView and playerView assigned above, because it sets the title
        // text and attaches the source to the player.
        preparePlayer();

        playerEventListener = new PlayerEventListener(this, 5);
        player.addListener(playerEventListener);

        // initialize the views.
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(closeClickListener);
        findViewById(R.id.iv_control).setOnClickListener(new PlayerSingleURLClickListener(this, 1));
        findViewById(R.id.iv_lock).setOnClickListener(new PlayerSingleURLClickListener(this, 0));

        // for tv devices
        if (isTvDevice) {
            findViewById(R.id.iv_control).setVisibility(View.GONE);
        }

        // for tv devices
        ImageView batteryIndicator = findViewById(R.id.iv_battery_indicator);
        // The battery receiver is registered only on non-TV devices, and onDestroy unregisters it
        // only when it is non-null. ACTION_BATTERY_CHANGED is sticky, so the receiver gets the
        // current state as soon as it registers.
        if (!isTvDevice) {
            batteryReceiver = new BatteryReceiver(batteryIndicator, 5);
            IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, batteryFilter);
        } else {
            // INVISIBLE keeps the indicator's space in the layout, unlike GONE used for the
            // control button.
            batteryIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Static helper that takes the activity explicitly. It shows the buffering spinner while
     * loading and removes it from the layout (GONE) otherwise.
     */
    public static void setProgressVisibility(PlayerSingleURLActivity playerActivity, boolean isLoading) {
        if (isLoading) {
            playerActivity.progressBar.setVisibility(View.VISIBLE);
        } else {
            playerActivity.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Plays when hasFocus is true. Otherwise it clears playWhenReady only if it is set. onPause
     * and onStop pass false, and onResume and onRestart pass true. Any exception is printed and
     * swallowed.
     */
    public static void setPlayWhenReady(boolean hasFocus) {
        try {
            if (player != null) {
                if (hasFocus) {
                    player.setPlayWhenReady(true);
                    player.play();
                } else {
                    if (player.getPlayWhenReady()) {
                        player.setPlayWhenReady(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relative seek clamped to the range 0 to duration. At 5 s with ms = -10000 the target -5000
     * becomes 0, and at 55 s of a 60 s stream with +10000 it becomes 60000. The key handler passes
     * ±10000.
     */
    public static void seekBy(long ms) {
        try {
            if (player != null) {
                long duration = player.getDuration();
                long pos = player.getCurrentPosition();
                pos += ms;
                if (pos > duration) pos = duration;
                if (pos < 0) pos = 0;
                player.seekTo(pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Announces this player's audio session to equalizer apps so they can attach to it (open) or
     * detach from it (close). Only the open intent carries the movie content type. preparePlayer
     * sends open and onDestroy sends close, and a SecurityException from the send is printed.
     */
    public final void sendAudioSessionBroadcast(boolean open) {
        int sessionId = player.getAudioSessionId();
        Intent audioEffectIntent = new Intent(open
                ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION
                : AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        audioEffectIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId);
        audioEffectIntent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        if (open) {
            audioEffectIntent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
        }
        try {
            sendBroadcast(audioEffectIntent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public final void preparePlayer() {
        // Without a network only a toast is shown, no media source is set, and the player stays
        // idle until another prepare.
        if (NetworkUtils.isNetworkAvailable(PlayerSingleURLActivity.this)) {
            titleView.setText(channelTitle);

            // Create Cloudflare DoH client (main client)
            OkHttpClient baseClient = new OkHttpClient();
            DnsOverHttps dnsResolver;
            try {
                HttpUrl dohUrl = HttpUrl.get("https://cloudflare-dns.com/dns-query");
                // The DoH server's own host name cannot be looked up through DoH itself. The
                // bootstrap client therefore gets an I1_2 DNS built from two literal addresses and
                // that host name. getByName on a literal address only parses it and does not do a
                // lookup.
                List<InetAddress> bootstrapHosts = ArraysKt.asList(new InetAddress[]{
                        InetAddress.getByName("1.1.1.1"),
                        InetAddress.getByName("1.0.0.1")
                });
                OkHttpClient.Builder bootstrapBuilder = baseClient.newBuilder();
                bootstrapBuilder.dns(new I1_2(bootstrapHosts, dohUrl.host()));
                dnsResolver = new DnsOverHttps.Builder().client(bootstrapBuilder.build()).url(dohUrl).build();
            } catch (UnknownHostException e) {
                // Rethrown unchecked, so the failure propagates out of preparePlayer.
                throw new RuntimeException(e);
            }
            // newBuilder shares baseClient's connection pool and settings. The media client
            // resolves every stream host through the DoH resolver.
            OkHttpClient.Builder clientBuilder = baseClient.newBuilder();
            clientBuilder.dns(dnsResolver);
            OkHttpClient client = clientBuilder.build();

            // Use DNS-over-HTTPS for media streams
            OkHttpDataSource.Factory dataSourceFactory = new OkHttpDataSource.Factory(client);

            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(channelUrl));
            CallbackListener extractorFactory = new CallbackListener(13, new DefaultExtractorsFactory());
            Object drmLock = new Object();
            // The argument 4 is the minimum number of retries for a failed load before the error
            // is reported.
            DefaultLoadErrorHandlingPolicy retryPolicy = new DefaultLoadErrorHandlingPolicy(4);

            // Pick the DRM manager for the item's DRM configuration, if it has one
            MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
            DrmSessionManager drmManager;
            if (drmConfiguration == null) {
                drmManager = DrmSessionManager.DRM_UNSUPPORTED;
            } else {
                synchronized (drmLock) {
                    DrmSessionManager configuredManager = null;
                    if (!drmConfiguration.equals(null)) {
                        // The default provider builds a manager for this item. requireNonNull
                        // ensures that a non-null manager is captured by the lambda below.
                        configuredManager = new DefaultDrmSessionManagerProvider().get(mediaItem);
                    }
                    Objects.requireNonNull(configuredManager);
                    drmManager = configuredManager;
                }
            }

            // The lambda returns the same manager for every item. ProgressiveMediaSource reads the
            // URL as one container stream through extractors, not as an adaptive manifest. The
            // last argument, 0x100000 = 1,048,576, is the number of bytes loaded between checks on
            // whether loading should continue.
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(
                    dataSourceFactory,
                    extractorFactory,
                    item -> drmManager,
                    retryPolicy,
                    0x100000
            ).createMediaSource(mediaItem);

            // Replaces any source set earlier, so calling preparePlayer again swaps the stream.
            player.setMediaSource(mediaSource);

            // The earlier enhancer is released first, so only one effect stays bound to an audio
            // session.
            if (loudnessEnhancer != null) {
                loudnessEnhancer.release();
            }
            try {
                // If the platform refuses the effect, the RuntimeException leaves loudnessEnhancer
                // null, which turns off boost handling in onKeyDown.
                int audioSessionId = player.getAudioSessionId();
                loudnessEnhancer = new LoudnessEnhancer(audioSessionId);
            } catch (RuntimeException e) {
                loudnessEnhancer = null;
                e.printStackTrace();
            }

            // Sent before prepare, so equalizer apps learn the session id up front.
            sendAudioSessionBroadcast(true);

            player.prepare();
            player.setPlayWhenReady(true); // play automatically when ready.
        } else {
            Toast.makeText(this, getString(R.string.connection_not_available_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // stop() drops the loaded media and moves the player to idle, which is why onRestart must
        // prepare again.
        player.stop();
        setPlayWhenReady(false);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // onStop stopped the player; it loads the stream again before playback resumes.
        player.prepare();
        setPlayWhenReady(true);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Pauses while another window covers the activity. onResume restarts playback.
        setPlayWhenReady(false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        setPlayWhenReady(true);

    }

    @Override
    public final void onDestroy() {
        // Tears down the battery receiver, the audio-effect session, the media session, the
        // listener, the player and the enhancer. It then clears the statics so the static helpers
        // see no player. Any exception is printed, and the remaining steps in the try block are
        // skipped.
        super.onDestroy();
        if (player != null) player.release();
        try {
            if (batteryReceiver != null) {
                unregisterReceiver(batteryReceiver);
            }
            if (player != null) {
                sendAudioSessionBroadcast(false);
                if (mediaSession != null) {
                    mediaSession.release();
                }
                player.removeListener(playerEventListener);
                player.stop();
                if (player.getPlaybackState() != Player.STATE_IDLE) {
                    player.release();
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
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_UNKNOWN:
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:

                boolean increase = keyCode == KeyEvent.KEYCODE_VOLUME_UP;
                // True only for the initial press, not for auto-repeats while the key is held, so
                // holding Volume Up adds at most one boost step per press.
                boolean firstEvent = event.getRepeatCount() == 0;

                // Cancels the pending volume message so that the 800 ms delay posted below
                // restarts on each press.
                playerView.removeCallbacks(playerView.volumeMessageRunnable);
                // Get the current volume and maximum volume level.
                int volume = NetworkUtils.getVolume(PlayerSingleURLActivity.this, false, audioManager);
                int maxVolume = NetworkUtils.getVolume(PlayerSingleURLActivity.this,true,audioManager);
                boolean iconVolume = volume != 0;
                // Any stream volume below maximum cancels the boost.
                if (volume != maxVolume) {
                    volumeLevel = 0;
                }
                boolean handleBoost = loudnessEnhancer != null;

                // This boost branch runs at maximum volume when Volume Up is pressed or a boost is
                // active. For example, with max 15 and level 2, Volume Down lowers the level to 1
                // instead of the stream volume. At level 0, Volume Down goes to the else branch
                // and lowers the system volume.
                if (volume == maxVolume && (volumeLevel != 0 || increase)) {
                    // Increase or decrease the volume level; boosting needs a loudness enhancer.
                    if (firstEvent && handleBoost && increase && volumeLevel < 10) {
                        ++volumeLevel;
                    } else if (!increase && volumeLevel > 0) {
                        --volumeLevel;
                    }

                    // Adjust the loudness enhancer for increased volume.
                    if (handleBoost) {
                        try {
                            // The target gain is in millibels: level 3 gives 600 mB (6 dB), and
                            // level 10 gives 2000 mB.
                            loudnessEnhancer.setTargetGain(volumeLevel * 200);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }

                    // Set the custom error message.
                    playerView.setCustomErrorMessage(" " + (maxVolume + volumeLevel));
                } else {
                    // In this branch volumeLevel is always 0, either reset above or already 0 with
                    // Volume Down, so the enhancer is switched off before the stream volume
                    // changes.
                    if (handleBoost) {
                        loudnessEnhancer.setEnabled(false);
                    }

                    // Adjust the volume using the audio manager.
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            increase ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
                            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

                    // Read the volume level after the adjustment.
                    int newVolume = NetworkUtils.getVolume(this, false, audioManager);

                    // Check if the volume level has not increased.
                    if (increase && volume == newVolume) {
                        ++playerView.volumeUpRepeatCount;
                    } else {
                        playerView.volumeUpRepeatCount = 0;
                    }

                    // Check if the repeat count exceeds the threshold and sound is not muted.
                    if (playerView.volumeUpRepeatCount > 4 && !NetworkUtils.isMuted(audioManager)) {
                        // Raise the stream volume again and show the system volume UI.
                        audioManager.adjustStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_RAISE,
                                AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
                        );
                    } else {
                        // The new level is shown with a trailing space, and the text is empty at
                        // zero.
                        iconVolume = newVolume != 0;

                        // Set the custom error message with the iconVolume value.
                        playerView.setCustomErrorMessage(iconVolume ? newVolume + " " : "");
                    }
                }

                // Set the volume icon based on the volume level.
                playerView.setIconVolume(iconVolume);

                if (loudnessEnhancer != null) {
                    // The enhancer stays enabled only while a boost step is active.
                    loudnessEnhancer.setEnabled(volumeLevel > 0);
                }

                playerView.setHighlight(volumeLevel > 0);

                // Post the volume message callback after a delay.
                playerView.postDelayed(playerView.volumeMessageRunnable, 800L);
                return true;

            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                // Toggles by isPlaying, not by playWhenReady. While buffering with playWhenReady
                // already true, isPlaying is false, so a press sets it true again instead of
                // pausing.
                if (player != null && !keyLocked) {
                    if (player.isPlaying()) {
                        player.setPlayWhenReady(false);
                    } else {
                        player.setPlayWhenReady(true);
                    }
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_BACK:
                // Back is handled only on TV; on other devices it goes straight to the superclass.
                // After finish() the switch breaks, so the superclass also gets the key.
                if (NetworkUtils.isTvDevice(PlayerSingleURLActivity.this)) {
                    if (pauseOnBack && player != null && player.isPlaying()) {
                        playerView.hideController();
                        return true;
                    }
                    finish();
                }
                break;

            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // keyLocked blocks D-pad left and L2 but never the media rewind key. Each accepted
                // press seeks back 10 s.
                if ((!keyLocked || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) && player != null) {
                    seekBy(-10000);
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_BUTTON_R2:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Same rule as rewind: the dedicated fast-forward key works even when locked. Each
                // accepted press seeks forward 10 s.
                if ((!keyLocked || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) && player != null) {
                    seekBy(10000);
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (player == null) {
                    break;
                }
                // Pause and Play set the state directly. Play/pause and Select toggle by
                // isPlaying. None of these keys checks keyLocked.
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    player.setPlayWhenReady(false);
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                    player.setPlayWhenReady(true);
                } else {
                    if (player.isPlaying()) {
                        player.setPlayWhenReady(false);
                    } else {
                        player.setPlayWhenReady(true);
                    }
                }
                return true;

            default:
                // Any other key shows the controller and is consumed, unless keys are locked.
                if (!keyLocked) {
                    playerView.showController();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                playerView.postDelayed(playerView.volumeMessageRunnable, 800L);
                handled = true;
                break;
            default:
                handled = super.onKeyUp(keyCode, event);
                break;
        }
        return handled;
    }
}
