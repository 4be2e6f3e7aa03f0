/*
 * Plays one stream in a full-screen landscape player activity, using the title and URL passed in
 * its starting intent. onCreate configures the window, track selection, captions, audio and the
 * player view. It then builds an OkHttp data source that resolves hosts over DNS-over-HTTPS and
 * feeds a progressive media source. The ExoPlayer and its LoudnessEnhancer are static, so the
 * static helpers seekBy and setPlayerPlaying reach whichever player the latest instance created,
 * and onDestroy must release both and null the player. Key handling maps remote, gamepad and
 * keyboard keys to play, pause and seek, and past the stream's top volume it adds a software gain
 * boost.
 */
package lantevik.welmetro.activity.player;

import androidx.media3.ui.PlayerControlView;

import app.ui.util.TaggedHolder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;

import kotlin.collections.ArraysKt;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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

import androidx.core.content.ContextCompat;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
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
import androidx.media3.ui.CaptionStyleCompat;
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

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lantevik.welmetro.R;
import lantevik.welmetro.util.player.CustomPlayerView;

import listeners.ActionClickListener;
import app.player.listeners.BatteryReceiver;
import listeners.ControlClickListener;
import app.player.listeners.PlayerEventListener;

import base.ActivityWrapper;
import callback.CallbackListener;
import controls.BrightnessListener;
import controls.SubtitleStyleProvider;
import utils.NetworkUtils;

/**
 * Lifecycle callbacks pause and resume the shared player, and onKeyDown works on the player
 * directly rather than through the controller.
 */
public class PlayerDownloadActivity extends ActivityWrapper {

    public CustomPlayerView playerView;
    /**
     * Static, so it outlives an instance and is shared with every other instance. It is null
     * before the first onCreate and after onDestroy, which is why each static helper checks it
     * first.
     */
    public static ExoPlayer player;
    public BatteryReceiver batteryReceiver;
    /**
     * A single process-wide cookie store. The static block limits it to cookies set by the server
     * that a request went to.
     */
    public static final CookieManager cookieManager = new CookieManager();
    public ProgressBar progressBar;
    public MediaSession mediaSession;
    public PlayerEventListener playerListener;
    public TextView titleView;
    public ImageView closeButton;
    /**
     * Both are replaced by intent extras in onCreate, so either can become null if the starting
     * intent lacks the extra.
     */
    public String channelTitle = "", channelUrl = "";
    public Cipher cipher = null;
    /**
     * controlsLocked gates the navigation keys in onKeyDown. exitOnBack decides whether Back on a
     * TV only hides the controller while playing.
     */
    public static boolean controlsLocked, exitOnBack, isTv;
    public static LoudnessEnhancer loudnessEnhancer;
    public AudioManager audioManager;
    /**
     * Software boost level from 0 to 10 above the top system volume. Each step adds 200 mB of
     * LoudnessEnhancer gain, so 10 steps give 2000 mB, which is 20 dB.
     */
    public static int volumeStep;
    public SecretKeySpec secretKey;
    public final byte[] cipherKey = "YOUR_AES_KEY_16B".getBytes();
    public final byte[] cipherIv = "nstencryptiv1234".getBytes();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public final ActionClickListener
            closeClickListener = new ActionClickListener(this, 0),
            optionsClickListener = new ActionClickListener(this, 1),
            retryClickListener = new ActionClickListener(this, 2);

    @Override
    public final int getLayoutId() {
        return R.layout.sttore_activity_player;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is forced before the window helpers run, so the layout is set up for the final
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        NetworkUtils.setupWindow(this);
        NetworkUtils.setupDisplay(this);
        NetworkUtils.setupScreen(this);
        NetworkUtils.setupSystemBars(this);

        // The cached flag drives the noisy-audio setting, the battery icon and the orientation
        // button. onKeyDown queries the device type again instead of reading this flag.
        isTv = NetworkUtils.isTvBox(this);

        channelTitle = getIntent().getStringExtra("channel_title");
        channelUrl = getIntent().getStringExtra("channel_url");

        progressBar = findViewById(R.id.st_player_progress);
        titleView = findViewById(R.id.st_player_title);

        display.BrightnessController initializer = new display.BrightnessController(this);

        // The identity check avoids resetting the JVM-wide default handler each time the activity
        // is recreated.
        if (CookieHandler.getDefault() != cookieManager)
            CookieHandler.setDefault(cookieManager);

        if (cipher == null) {
            secretKey = new SecretKeySpec(cipherKey, "AES");
            try {
                cipher = Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(cipherIv));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        new IvParameterSpec(cipherIv);

        initializer.c();

        ExtractorsFactory allocator = NetworkUtils.createExtractors();
        DefaultRenderersFactory appConfig = NetworkUtils.createRenderersFactory(this);

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        CaptioningManager captioningManager = (CaptioningManager) getSystemService(CAPTIONING_SERVICE);
        // When system captions are off, media3 flag bit 1, the default-track flag, is ignored for
        // text, so subtitle tracks marked default are not picked automatically.
        if (!captioningManager.isEnabled()) {
            DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.buildUponParameters();
            parametersBuilder.setIgnoredTextSelectionFlags(1);
            trackSelector.setParameters(parametersBuilder.build());
        }
        // The language is handed over as an ISO 639-2 three-letter code, for example "eng" for an
        // English locale.
        Locale preferredLocale = captioningManager.getLocale();
        if (preferredLocale != null) {
            DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.buildUponParameters();
            parametersBuilder.setPreferredTextLanguage(preferredLocale.getISO3Language());
            trackSelector.setParameters(parametersBuilder.build());
        }

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        ExoPlayer.Builder builder = new ExoPlayer.Builder(this, appConfig);
        builder.setTrackSelector(trackSelector);
        // Extractors come from the shared helper for sources built by this factory. The stream
        // below is built separately with its own extractor factory.
        builder.setMediaSourceFactory(new DefaultMediaSourceFactory(this, allocator));

        player = builder.build();

        AudioAttributes audioAttributesConfig = new AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .setUsage(C.USAGE_MEDIA).build();
        // The true argument lets the player request and manage audio focus itself.
        player.setAudioAttributes(audioAttributesConfig, true);

        // Pausing when headphones unplug matters only on handheld devices, so it is off on TV.
        player.setHandleAudioBecomingNoisy(!isTv);

        // A session left from an earlier onCreate is released first, because media3 refuses to
        // build a second session with the same id.
        if (mediaSession != null) {
            mediaSession.release();
        }
        // If building the session fails, the error is logged and playback goes on without a media
        // session.
        try {
            mediaSession = new MediaSession.Builder(this, player).build();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        TaggedHolder taggedHolder = new TaggedHolder((Context) this);
        SharedPreferences prefs = this.getSharedPreferences("welmetro_sph", Context.MODE_PRIVATE);
        prefs.edit();

        playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);

        // Defaults to true, so the VR and subtitle buttons show unless the preference was
        // explicitly stored as false.
        playerView.setShowVrButton(prefs.getBoolean("ui_player_vr", true));
        playerView.setShowSubtitleButton(prefs.getBoolean("ui_player_subtitle", true));
        playerView.setShowFastForwardButton(true);
        playerView.setShowRewindButton(true);
        playerView.setShowNextButton(false);
        playerView.setShowPreviousButton(false);
        playerView.setShowShuffleButton(true);

        // The controller stays up when the screen is tapped and appears on its own when playback
        // needs it. Its visibility changes are reported through the CallbackListener.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessListener(this));
        playerView.setControllerVisibilityListener(new CallbackListener(3, this));

        // Replace the private track name provider of the player view's controller through reflection
        try {
            // The field name is private to media3. If it changes, NoSuchFieldException is caught
            // and the controller keeps its default track names.
            PlayerControlView controlView = playerView.findViewById(2131362042);
            Resources resources = getResources();
            SubtitleStyleProvider styleProvider = new SubtitleStyleProvider(resources);
            Field declaredField = PlayerControlView.class.getDeclaredField("trackNameProvider");
            declaredField.setAccessible(true);
            declaredField.set(controlView, styleProvider);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            int captionFringeColor = ContextCompat.getColor(this, R.color.transparent);
            // Foreground -1 has every ARGB bit set, which is opaque white. The background uses the
            // transparent resource colour and the window colour is 0, so no box is drawn behind
            // the text.
            CaptionStyleCompat captionStyle = new CaptionStyleCompat(-1, captionFringeColor, 0, 1, 0, null);
            if (playerView.getSubtitleView() != null) {
                SubtitleView subtitleView = playerView.getSubtitleView();
                // Styles and sizes embedded in the stream are ignored, so the fixed style above
                // always wins. The text sits 10% of the view height above the bottom.
                subtitleView.setApplyEmbeddedFontSizes(false);
                subtitleView.setApplyEmbeddedStyles(false);
                subtitleView.setBottomPaddingFraction(0.1f);
                subtitleView.setStyle(captionStyle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a network, nothing is loaded or prepared, but the listener, buttons and battery
        // icon are still set up below.
        if (NetworkUtils.isNetworkAvailable(this)) {
            titleView.setText(channelTitle);

            // Resolve hosts over DNS-over-HTTPS, bootstrapped with fixed addresses
            OkHttpClient dnsClient = new OkHttpClient();
            DnsOverHttps dnsResolver;
            try {
                HttpUrl config = HttpUrl.get("https://cloudflare-dns.com/dns-query");
                // The bootstrap entries are IP literals, so getByName parses them without a
                // lookup. The UnknownHostException branch is rethrown unchecked and would abort
                // onCreate.
                List bootstrapHosts = ArraysKt.asList(new InetAddress[]{
                        InetAddress.getByName("1.1.1.1"),
                        InetAddress.getByName("1.0.0.1")
                });
                OkHttpClient.Builder bootstrapBuilder = dnsClient.newBuilder();
                bootstrapBuilder.dns(new I1_2(bootstrapHosts, config.host()));
                dnsResolver = new DnsOverHttps.Builder().client(bootstrapBuilder.build()).url(config).build();
            } catch (UnknownHostException e) {
                throw new RuntimeException(e);
            }

            // The media client is derived from the same base client and only swaps its DNS for the
            // DoH resolver. Every host in the stream URL is therefore resolved through it.
            OkHttpClient.Builder clientBuilder = dnsClient.newBuilder();
            clientBuilder.dns(dnsResolver);
            // DefaultDataSource sends http and https URIs to the OkHttp factory and opens local
            // schemes such as file or content URIs itself.
            DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this, new OkHttpDataSource.Factory(clientBuilder.build()));

            // MediaItem.fromUri always fills localConfiguration, so reading its DRM configuration
            // below does not hit null.
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(channelUrl));
            // Passed in the extractor-factory slot of the progressive source in place of the
            // default factory it is given.
            CallbackListener extractorFactory = new CallbackListener(13, new DefaultExtractorsFactory());
            Object drmLock = new Object();
            // The argument sets the minimum retry count for failed loads to 4.
            DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy(4);

            MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
            DrmSessionManager drmSessionManager;
            // A plain URI carries no DRM configuration, so this branch is the usual one and
            // encrypted tracks are not supported there.
            if (drmConfiguration == null) {
                drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
            } else {
                synchronized (drmLock) {
                    DrmSessionManager sessionManager = null;
                    if (!drmConfiguration.equals(null)) {
                        sessionManager = new DefaultDrmSessionManagerProvider().get(mediaItem);
                    }
                    drmSessionManager = sessionManager;
                }
            }

            // The lambda returns the same manager for any item. Loading checks for continuation
            // every 1048576 bytes, which is 1 MiB.
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory,
                    item -> drmSessionManager, loadErrorPolicy, 1048576).createMediaSource(mediaItem);

            player.setMediaSource(mediaSource);

            // The enhancer is static and bound to an audio session id, so the previous one is
            // released before a new one is attached to this player's session. A failed
            // construction leaves it null, and the volume code then never boosts.
            if (loudnessEnhancer != null) loudnessEnhancer.release();
            try {
                loudnessEnhancer = new LoudnessEnhancer(player.getAudioSessionId());
            } catch (RuntimeException e) {
                loudnessEnhancer = null;
                e.printStackTrace();
            }

            // Broadcasting the open-session intent before prepare lets system or third-party
            // equalizers attach to this audio session from the start.
            sendAudioEffectSession(true);

            // Playback starts as soon as the first media is buffered.
            player.prepare();
            player.setPlayWhenReady(true);
        } else {
            Toast.makeText(this, getString(R.string.please_check_your_connection), Toast.LENGTH_SHORT).show();
        }

        // The listener is kept in a field so onDestroy can remove the same instance.
        playerListener = new PlayerEventListener(this, 0);
        player.addListener(playerListener);

        closeButton = findViewById(R.id.st_close_button);
        closeButton.setOnClickListener(closeClickListener);

        ImageView batteryIcon = findViewById(R.id.st_battery_icon);
        // The battery-changed broadcast is sticky, so the receiver gets the current level right
        // after registration. It is only registered on handheld devices, and onDestroy unregisters
        // it only when non-null.
        if (!isTv) {
            // check and register battery receiver
            batteryReceiver = new BatteryReceiver(batteryIcon, 0);
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, ifilter);
        } else {
            // hide battery icon for tv devices
            batteryIcon.setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.st_minimize_button).setOnClickListener(new ControlClickListener(this, 0));
        findViewById(R.id.st_orientation_button).setOnClickListener(new ControlClickListener(this, 1));

        // The orientation control is removed from the layout on TV, while the screen stays forced
        // to landscape.
        if (isTv) {
            findViewById(R.id.st_orientation_button).setVisibility(View.GONE);
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Teardown runs inside one try, so an exception in any step skips the rest and is only
            // logged.
            if (batteryReceiver != null)
                unregisterReceiver(batteryReceiver);

            if (player != null) {

                // The close broadcast must go out before release, because it reads the audio
                // session id from the player.
                sendAudioEffectSession(false);

                if (mediaSession != null) {
                    mediaSession.release();
                }
                player.removeListener(playerListener);
                player.release();
                if (player.isPlaying()) {
                    player.stop();
                }
                // The static enhancer and player are cleared so the static helpers and a later
                // instance see no stale objects.
                if (loudnessEnhancer != null) loudnessEnhancer.release();
                loudnessEnhancer = null;
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both broadcasts carry the same session id and package name. Only the open broadcast adds the
     * movie content type. A SecurityException from sendBroadcast is logged, not thrown.
     */
    public final void sendAudioEffectSession(boolean isOpened) {
        final Intent audioSessionIntent = new Intent(
                isOpened ?
                        AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION :
                        AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION
        );
        audioSessionIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
        audioSessionIntent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        if (isOpened) audioSessionIntent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
        try {
            sendBroadcast(audioSessionIntent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * The target is clamped to the range 0 to duration. At 5 s with -10000 it goes to 0, and at 55
     * s of a 60 s stream with +10000 it goes to 60 s. An unknown duration is C.TIME_UNSET, a large
     * negative number, so the result then clamps to 0.
     */
    public static void seekBy(long position) {
        try {
            if (player != null) {
                long seek = Math.max(0, Math.min(player.getCurrentPosition() + position, player.getDuration()));
                player.seekTo(seek);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pausing happens only when playWhenReady is currently set. Resuming always sets it, so
     * returning to the activity resumes playback even after the user paused.
     */
    public static void setPlayerPlaying(boolean isPlaying) {
        try {
            if (player != null) {
                if (isPlaying) {
                    player.setPlayWhenReady(true);
                    player.getPlaybackState();
                } else if (player.getPlayWhenReady()) {
                    player.setPlayWhenReady(false);
                    player.getPlaybackState();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with the activity explicitly because it is static. progressBar must already be bound,
     * which onCreate does near its start.
     */
    public static void setProgressVisibility(PlayerDownloadActivity activity, boolean visibility) {
        if (visibility) {
            activity.progressBar.setVisibility(ProgressBar.VISIBLE);
        }else {
            activity.progressBar.setVisibility(ProgressBar.GONE);
        }
    }

    /**
     * onPause and onStop both pause, and onResume and onRestart both resume, so the sequence stop,
     * restart, resume sets play twice with the same effect.
     */
    @Override
    public final void onPause() {
        super.onPause();
        setPlayerPlaying(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setPlayerPlaying(true);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        setPlayerPlaying(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        setPlayerPlaying(false);
    }

    /**
     * Returning true consumes a key. A break falls through to the default handling of the
     * activity.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_UNKNOWN:
                break;

            // On phones Back goes straight to the default handling. On TV, finish is called unless
            // exitOnBack is set and playback is running, in which case only the controller hides.
            case KeyEvent.KEYCODE_BACK:
                if (NetworkUtils.isTvBox(this)) {
                    if (exitOnBack && player != null && player.isPlaying()) {
                        playerView.hideController();
                        return true;
                    }
                    finish();
                }
                break;

            // play/pause toggle
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                // These toggle keys do nothing while controls are locked and then fall through to
                // the default handling.
                if (player != null && !controlsLocked) {
                    if (player.isPlaying()) player.setPlayWhenReady(false);
                    else player.setPlayWhenReady(true);
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                // While locked, the D-pad and trigger buttons are blocked, but the dedicated media
                // rewind and fast-forward keys still seek.
                if (controlsLocked && keyCode != KeyEvent.KEYCODE_MEDIA_REWIND) break;
                if (player != null) {
                    seekBy(-10000);
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_BUTTON_R2:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                if (controlsLocked && keyCode != KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) break;
                if (player != null) {
                    seekBy(10000);
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_BUTTON_SELECT:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:

                if (player == null) break;

                // Media play and pause keys act even while controls are locked. Select and
                // play/pause toggle between playing and paused.
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) player.setPlayWhenReady(false);
                else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) player.setPlayWhenReady(true);
                else {
                    if (player.isPlaying()) player.setPlayWhenReady(false);
                    else player.setPlayWhenReady(true);
                }
                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:

                final boolean increase = keyCode == KeyEvent.KEYCODE_VOLUME_UP;
                // Only the first event of a press can raise the boost, so holding volume-up adds
                // at most one step per press. Holding volume-down keeps lowering it.
                boolean shouldNotifyVolumeChanged = event.getRepeatCount() == 0;
                // The pending clear is cancelled so each press restarts the 800 ms display timer
                // posted at the end.
                playerView.removeCallbacks(playerView.clearMessageRunnable);

                int minimumVolume = NetworkUtils.getVolume(this, false, audioManager);
                int maximumVolume = NetworkUtils.getVolume(this, true, audioManager);
                // The reading taken with false is shown to the user and compared with the reading
                // taken with true. While they differ, the stream is not at its top, so any boost
                // is dropped.
                boolean iconVolume = minimumVolume != 0;
                if (minimumVolume != maximumVolume) volumeStep = 0;
                boolean highlight = shouldNotifyVolumeChanged && loudnessEnhancer != null;

                // Boost mode is used when the two readings match and either a boost is active or
                // the key is volume-up. Example: both readings are 15 and the step is 0. The first
                // volume-up press gives step 1, a gain of 200 mB and the message " 16".
                if (minimumVolume == maximumVolume && (volumeStep != 0 || increase)) {
                    if (highlight && increase && volumeStep < 10) volumeStep++;
                    else if (!increase && volumeStep > 0) volumeStep--;

                    if (loudnessEnhancer != null) {
                        try {
                            // LoudnessEnhancer gain is in millibels, so step 10 gives 2000 mB.
                            loudnessEnhancer.setTargetGain(volumeStep * 200);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                    // The leading space keeps this boost text apart from the plain system-volume
                    // text set below, which has a trailing space.
                    playerView.setCustomErrorMessage(" " + (maximumVolume + volumeStep));

                } else {
                    // The boost is switched off while the system volume itself is being changed.
                    // It is switched back on below only if a step remains.
                    if (loudnessEnhancer != null) loudnessEnhancer.setEnabled(false);
                    // Adjust the system volume without its sound and vibration.
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            increase ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
                            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                    // The volume is read again after adjusting, to see whether the raise had any
                    // effect.
                    int currentVolume = NetworkUtils.getVolume(this, false, audioManager);

                    // Count raises that no longer change the volume.
                    if (increase && (minimumVolume == currentVolume)) {
                        playerView.volumeUpCount++;
                    } else {
                        playerView.volumeUpCount = 0;
                    }
                    // After five raises in a row with no change, one raise is issued with the
                    // system volume UI shown. The fixed-volume check skips devices whose volume
                    // cannot be changed.
                    if (playerView.volumeUpCount > 4 && !NetworkUtils.isVolumeFixed(audioManager)) {
                        audioManager.adjustStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_RAISE,
                                AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                    } else {
                        // A volume of 0 shows no number and sets the icon flag to false.
                        iconVolume = currentVolume != 0;
                        playerView.setCustomErrorMessage(iconVolume ? currentVolume + " " : "");
                    }
                }
                // The icon, the enhancer state and the highlight all follow the final step, so
                // leaving boost mode clears all three together.
                playerView.setIconVolume(iconVolume);
                if (loudnessEnhancer != null) loudnessEnhancer.setEnabled(volumeStep > 0);
                playerView.setHighlight(volumeStep > 0);
                playerView.postDelayed(playerView.clearMessageRunnable, 800);
                return true;

            default:
                if (!controlsLocked) {
                    playerView.showController();
                    return true;
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // On release of a volume key, the clear is posted again so the message disappears 800 ms
        // after the key is let go. The key is consumed, so the system does not handle it a second
        // time.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            playerView.postDelayed(playerView.clearMessageRunnable, 800);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


}
