/*
 * Plays live channels full screen in landscape. onCreate builds an ExoPlayer with a caption-aware
 * track selector, wraps it in a media session, wires the on-screen buttons to numbered click
 * listeners and starts the channel at AppConfig.position. playChannel turns that position into a
 * URL, builds the source with liveSource, attaches a fresh LoudnessEnhancer to the player's audio
 * session and starts playback. The static player, loudnessEnhancer, loudnessLevel, isTv and
 * isLocked are public, so other classes can reach them. onPause and onStop halt playback,
 * onRestart prepares again and onDestroy releases everything. Key handling maps remote and volume
 * keys onto playback, channel changes and a loudness boost above the system maximum.
 */
package lantevik.welmetro.activity.player;

import app.player.listeners.PlayerEventListener;
import app.player.listeners.PlayerLiveClickListener;
import app.player.listeners.PlayerLiveResizeListener;
import app.player.listeners.PlayerLiveFocusListener;
import app.player.listeners.BatteryReceiver;

import base.ActivityWrapper;
import base.LoadRequestTask;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import model.ChannelItem;

import database.FavoritesDatabase;

import androidx.media3.extractor.DefaultExtractorsFactory;

import app.dialog.LiveChannelDialog;

import requests.ApiRequest;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import okhttp3.dnsoverhttps.DnsOverHttps;

import kotlin.collections.ArraysKt;

import callback.CallbackListener;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import display.BrightnessController;

import brightness.BrightnessListener;

import androidx.media3.ui.CaptionStyleCompat;

import androidx.core.content.ContextCompat;

import utils.NetworkUtils;

import config.AppConfig;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.SubtitleView;

import com.google.android.gms.internal.measurement.I1_2;

import epg.EpgCallback;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import androidx.media3.common.util.Util;

import hls.PlaylistDataSource;
import lantevik.welmetro.R;
import lantevik.welmetro.util.player.CustomPlayerView;

import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import androidx.media3.session.MediaSession;

public class PlayerLiveActivity extends ActivityWrapper {

    /**
     * isTv is set in onCreate and decides the noisy-audio handling, the play button's focus, the
     * battery icon and the back button. isLocked is only read here: while it is true, play and
     * pause keys and the show-controller default key pass through to the superclass.
     */
    public static boolean isTv, isLocked;
    /**
     * A single shared manager that accepts cookies only from the server that set them. onCreate
     * installs it as the process-wide default handler.
     */
    public static final CookieManager cookieManager = new CookieManager();
    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
    /**
     * Static, so one live player exists at a time. onDestroy sets it to null, and updatePlayback
     * and onDestroy check for null before using it.
     */
    public static ExoPlayer player;

    public ImageView playButton, favoriteButton, infoButton;
    public LinearLayout container;
    public TextView channelNameView, titleView, subtitleView;
    public ProgressBar progressBar;
    public RelativeLayout detailsLayout;
    public CustomPlayerView playerView;
    public BatteryReceiver batteryReceiver;
    public AudioManager audioManager;
    public LiveChannelDialog settings, dialog;
    public PlayerEventListener playerListener;
    /**
     * Number of boost steps above the system maximum volume, from 0 to 10. Each step adds 200
     * millibels of target gain, so step 3 asks for 600.
     */
    public static int loudnessLevel;
    /**
     * Read only by the TV back-key branch of onKeyDown. Nothing in this class sets it.
     */
    public static boolean pausePlaybackOnBack;
    @Nullable
    public MediaSession mediaSession;
    /**
     * Recreated by playChannel for the player's audio session after each channel change. It stays
     * null when the platform refuses to create one, and every use checks for null first.
     */
    public static LoudnessEnhancer loudnessEnhancer;
    public FavoritesDatabase favoritesDb;
    public I1_2 apiService;
    public int retryCount = 0;

    /**
     * Three resize listeners in modes 0, 1 and 2. resizeListener0 is the one this class attaches,
     * to the container.
     */
    public final PlayerLiveResizeListener resizeListener0 = new PlayerLiveResizeListener(this, 0);
    public final PlayerLiveResizeListener resizeListener1 = new PlayerLiveResizeListener(this, 1);
    public final PlayerLiveResizeListener resizeListener2 = new PlayerLiveResizeListener(this, 2);

    @Override
    public final int getLayoutId(){
        return R.layout.app_player_activity;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is requested before any view is set up, and the window helpers then hide the
        // system bars, extend into the cutout and keep the screen on.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        NetworkUtils.applyFullScreen(this);
        NetworkUtils.hideNavigationBar(this);
        NetworkUtils.applyScreenCutout(this);
        NetworkUtils.keepScreenOn(this);

        isTv = NetworkUtils.isTvBox(this);
        apiService = new I1_2(this, 7);
        settings = new LiveChannelDialog(this);
        favoritesDb = new FavoritesDatabase(this);
        // onBackPressed checks this dialog's currentDialog and dismisses it before letting the
        // activity go back.
        dialog = new LiveChannelDialog(this, new PlayerLiveFocusListener(this), 11);

        channelNameView = findViewById(R.id.channel_name_text);
        progressBar = findViewById(R.id.player_loader);
        infoButton = findViewById(R.id.info_button);
        playButton = findViewById(R.id.exo_play);
        favoriteButton = findViewById(R.id.btn_favorite);
        detailsLayout = findViewById(R.id.current_program_layout);
        titleView = findViewById(R.id.text_title);
        subtitleView = findViewById(R.id.text_subtitle);

        new BrightnessController(this).apply();
        CookieManager manager = new CookieManager();
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(manager);

        new HashMap<>();
        if (settings.getUserAgent().isEmpty()) {
            Util.getUserAgent(this, "ExoPlayerDemo");
        } else {
            settings.getUserAgent();
        }

        // Cookie manager for the cookie policies
        getApplicationContext();
        // After this step the default handler is the shared static cookieManager, whatever
        // onCreate installed a few lines earlier, so cookie-aware networking code uses that one.
        final CookieHandler currentManager = CookieHandler.getDefault();
        if (currentManager != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);

        CaptioningManager captioningManager = (CaptioningManager) getSystemService(Context.CAPTIONING_SERVICE);
        // When system captions are off, text tracks carrying the ignored selection flag are not
        // chosen just because of that flag, so subtitles do not switch on by themselves.
        if (!captioningManager.isEnabled()) {
            DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.buildUponParameters();
            parametersBuilder.setIgnoredTextSelectionFlags(1);
            trackSelector.setParameters(parametersBuilder.build());
        }
        // The captioning locale sets the preferred subtitle language as a three-letter ISO code,
        // for example "en" becomes "eng".
        Locale locale = captioningManager.getLocale();
        if (locale != null) {
            DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.buildUponParameters();
            parametersBuilder.setPreferredTextLanguage(locale.getISO3Language());
            trackSelector.setParameters(parametersBuilder.build());
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // newPlayer is the same builder the multi-screen uses, so both get the same extractors,
        // renderers and track selection.
        player = newPlayer(this, trackSelector);

        AudioAttributes audioAttributesConfig = new AudioAttributes.Builder().setContentType(3).setFlags(0).setUsage(1).setAllowedCapturePolicy(1).setSpatializationBehavior(0).build();
        // Passing true makes the player request audio focus and react when another app takes it.
        player.setAudioAttributes(audioAttributesConfig, true);
        // On phones, unplugging headphones pauses playback. TV boxes keep playing.
        player.setHandleAudioBecomingNoisy(!isTv);

        // Any earlier session is released before a new one is built for this player. If the
        // builder throws IllegalStateException, mediaSession stays unset and playback carries on
        // without a session.
        if (mediaSession != null) {
            mediaSession.release();
        }
        try {
            mediaSession = new MediaSession.Builder(this, player).build();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);
        playerView.setUseController(true);
        playerView.requestFocus();
        // The controller stays up when the screen is touched, and it appears by itself when
        // playback state changes.
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        playerView.setBrightnessControl(new BrightnessListener(this));
        playerView.setControllerVisibilityListener(new PlayerLiveFocusListener(this));
        try {
            // Captions use white text on a background color taken from a resource, with no window
            // or edge color and the default typeface. Embedded sizes and styles are ignored so
            // every stream looks alike, and the text is raised a tenth of the view height from the
            // bottom. Any failure only loses the styling.
            CaptionStyleCompat captionStyle = new CaptionStyleCompat(Color.WHITE, ContextCompat.getColor(this, 2131099687), Color.TRANSPARENT, 1 ,Color.TRANSPARENT, null);
            if (playerView.getSubtitleView() != null){
                SubtitleView subtitleView = playerView.getSubtitleView();
                subtitleView.setApplyEmbeddedFontSizes(false);
                subtitleView.setApplyEmbeddedStyles(false);
                subtitleView.setBottomPaddingFraction(0.10f);
                subtitleView.setStyle(captionStyle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The first channel starts here. An UnknownHostException from liveSource's fixed
            // resolver addresses is rethrown unchecked.
            playChannel();
        } catch (UnknownHostException e) {
            throw new RuntimeException(e);
        }
        playerListener = new PlayerEventListener(this, 2);
        player.addListener(playerListener);

        // Each button gets its own PlayerLiveClickListener mode number. Mode 0 is attached later
        // by playChannel.
        infoButton.setOnClickListener(new PlayerLiveClickListener(this, 1));

        container = findViewById(R.id.container);
        container.setOnClickListener(resizeListener0);

        playButton.setOnClickListener(new PlayerLiveClickListener(this, 2));
        if (isTv) playButton.requestFocus();

        favoriteButton.setOnClickListener(new PlayerLiveClickListener(this, 3));

        findViewById(R.id.btn_capture).setOnClickListener(new PlayerLiveClickListener(this, 4));
        // Playlist logins keep no favorites, so the button is hidden. INVISIBLE keeps its space in
        // the layout.
        if (settings.getLoginType().equals("playlist")) {
            favoriteButton.setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.btn_multi_screen).setOnClickListener(new PlayerLiveClickListener(this, 5));

        findViewById(R.id.channel_down_button).setOnClickListener(new PlayerLiveClickListener(this, 6));
        findViewById(R.id.channel_up_button).setOnClickListener(new PlayerLiveClickListener(this, 7));

        ImageView batteryStatus = findViewById(R.id.battery_status);
        if (!isTv) {
            // Battery changes are a sticky broadcast, so registering delivers the current level at
            // once. onDestroy unregisters the receiver only when it was created here.
            batteryReceiver = new BatteryReceiver(batteryStatus, 2);
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, filter);
        } else {
            batteryStatus.setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.btn_back).setOnClickListener(new PlayerLiveClickListener(this, 8));
        // On TV the remote's back key takes the place of the on-screen back button.
        if (isTv)
            findViewById(R.id.btn_back).setVisibility(View.GONE);
    }

    /**
     * A player as the live player builds it, choosing tracks with trackSelector; the multi-screen
     * builds its screens' players so.
     */
    public static ExoPlayer newPlayer(Context context, DefaultTrackSelector trackSelector) {
        // Both factories come from NetworkUtils. The extractors factory feeds the default media
        // source factory, and the track selector passed in is the one that chooses tracks.
        DefaultExtractorsFactory cache = NetworkUtils.createAllocator();
        DefaultRenderersFactory rendererProvider = NetworkUtils.createRenderers(context);

        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(/* context= */ context, rendererProvider);
        playerBuilder.setTrackSelector(trackSelector);
        DefaultMediaSourceFactory sourceFactory = new DefaultMediaSourceFactory(context, cache);
        playerBuilder.setMediaSourceFactory(sourceFactory);
        return playerBuilder.build();
    }

    /**
     * true sets playWhenReady. false clears it only when it is set. Without a player nothing
     * happens, and any exception is only printed.
     */
    public static void updatePlayback(boolean b) {
        try {
            if (player != null) {
                if (b) {
                    player.setPlayWhenReady(true);
                    player.getPlaybackState();
                } else {
                    if (player.getPlayWhenReady()) {
                        player.setPlayWhenReady(false);
                        player.getPlaybackState();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the foreground pauses playback without dropping the loaded media.
        updatePlayback(false);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // onStop stopped the player; it loads the channel again before playback resumes.
        player.prepare();
        updatePlayback(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        updatePlayback(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // stop drops the loaded media, which is why onRestart must call prepare before playback
        // can resume.
        player.stop();
        updatePlayback(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onDestroy stops the player first, then unregisters the battery receiver, closes the
        // audio effect session while the player can still give its session id, releases the media
        // session and the player, and frees the enhancer. Static player and loudnessEnhancer are
        // nulled so later static calls see no player. An exception at any step skips the later
        // steps and is only printed.
        if (player != null) player.stop();
        try {
            if (batteryReceiver != null)
                unregisterReceiver(batteryReceiver);
            if (player != null) {
                sendAudioEffectBroadcast(false);
                if (mediaSession != null) {
                    mediaSession.release();
                }
                player.removeListener(playerListener);
                player.release();
                if (player.isPlaying()) player.stop();
                if (loudnessEnhancer != null) loudnessEnhancer.release();
                loudnessEnhancer = null;
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_UNKNOWN:
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                // Channel keys wrap around the list through playPreviousChannel and
                // playNextChannel, and the key still goes on to the superclass.
                playPreviousChannel();
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_MEDIA_NEXT:
                playNextChannel();
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                // onOrOff is true for volume up. hideMessageRunnable is cancelled first, so
                // repeated presses keep the volume message on screen, and it is posted again after
                // 800 ms at the end.
                boolean onOrOff = keyCode == KeyEvent.KEYCODE_VOLUME_UP,
                        loudnessActive = false, enhancerEnabled = loudnessEnhancer != null;
                boolean firstKeyDown = event.getRepeatCount() == 0;
                playerView.removeCallbacks(playerView.hideMessageRunnable);
                int currentVolume = NetworkUtils.getVolume(this, false, audioManager);
                int maxVolume = NetworkUtils.getVolume(this, true, audioManager);
                boolean isVolumeActive = currentVolume != 0;
                // Any press below the maximum clears the boost. With a maximum of 15 and volume at
                // 15, up moves level 0 to 1, shows " 16" and asks for 200 mB of gain. Down then
                // returns to level 0 and shows " 15". Another down, with level 0, takes the else
                // branch and lowers the system volume.
                if (currentVolume != maxVolume) {
                    loudnessLevel = 0;
                }
                // At the system maximum, further steps go to the loudness enhancer
                if (currentVolume == maxVolume && (loudnessLevel != 0 || onOrOff)) {
                    // Only the first press of a held key adds a step, so auto-repeat cannot climb
                    // the boost. Steps are added only when an enhancer exists.
                    if (firstKeyDown && enhancerEnabled && onOrOff && loudnessLevel < 10) {
                        loudnessLevel++;
                    } else if (!onOrOff && loudnessLevel > 0) {
                        loudnessLevel--;
                    }
                    if (enhancerEnabled) {
                        try {
                            loudnessEnhancer.setTargetGain(loudnessLevel * 200);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                    loudnessActive = loudnessLevel > 0;
                    playerView.setCustomErrorMessage(" " + (maxVolume + loudnessLevel));
                } else {
                    if (enhancerEnabled) {
                        loudnessEnhancer.setEnabled(false);
                    }
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, onOrOff ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                    int newVolume = NetworkUtils.getVolume(this, false, audioManager);
                    // An up press that leaves the volume unchanged counts as a stall. On the fifth
                    // stall in a row, unless NetworkUtils.isVolumeFixed reports true, the raise is
                    // sent again with FLAG_SHOW_UI so the system volume panel appears, and the
                    // on-screen message is left as it was.
                    if (onOrOff && currentVolume == newVolume) {
                        playerView.volumeUpsInRow++;
                    } else {
                        playerView.volumeUpsInRow = 0;
                    }
                    if (playerView.volumeUpsInRow > 4 && !NetworkUtils.isVolumeFixed(audioManager)) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                    } else {
                        isVolumeActive = newVolume != 0;
                        playerView.setCustomErrorMessage(isVolumeActive ? newVolume + " " : "");
                    }
                }
                playerView.setIconVolume(isVolumeActive);
                if (enhancerEnabled)
                    loudnessEnhancer.setEnabled(loudnessActive);
                playerView.setHighlight(loudnessActive);
                playerView.postDelayed(playerView.hideMessageRunnable, 800);
                return true;

            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_SPACE:
                // Confirm keys toggle playback unless controls are locked. When there is no player
                // or controls are locked, the key goes on to the superclass.
                if (player != null && !isLocked) {
                    if (player.isPlaying()) {
                        player.setPlayWhenReady(false);
                    } else {
                        player.setPlayWhenReady(true);
                    }
                    return true;
                }
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_BUTTON_SELECT:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (player == null) {
                    return super.onKeyDown(keyCode, event);
                }
                // PAUSE and PLAY force a state. SELECT and PLAY_PAUSE toggle it based on
                // isPlaying.
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    player.setPlayWhenReady(false);
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                    player.setPlayWhenReady(true);
                } else if (player.isPlaying()) {
                    player.setPlayWhenReady(false);
                } else {
                    player.setPlayWhenReady(true);
                }
                return true;

            case KeyEvent.KEYCODE_BACK:
                // On a TV box with pausePlaybackOnBack set, back while playing only hides the
                // controller and consumes the key. Otherwise the activity finishes. On other
                // devices back goes to the superclass and so to onBackPressed.
                if (NetworkUtils.isTvBox(this)) {
                    if (pausePlaybackOnBack) {
                        if (player != null && player.isPlaying()) {
                            playerView.hideController();
                            return true;
                        }
                    }
                    finish();
                }
                return super.onKeyDown(keyCode, event);

            default:
                // Any other key, such as D-pad movement, brings up the controller and is consumed
                // unless controls are locked.
                if (!isLocked) {
                    playerView.showController();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Releasing a volume key restarts the 800 ms timer that hides the volume message.
                playerView.postDelayed(playerView.hideMessageRunnable, 800);
                return true;

            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public final void onBackPressed() {
        // While the dialog's current Dialog is showing, back only dismisses it. Otherwise the
        // activity goes back as usual.
        Dialog videoDialog = (Dialog) dialog.currentDialog;
        if (videoDialog != null && videoDialog.isShowing()) {
            if (((Dialog)dialog.currentDialog) != null && ((Dialog)dialog.currentDialog).isShowing()){
                ((Dialog)dialog.currentDialog).dismiss();
            }
        } else {
            super.onBackPressed();
        }
    }

    public final void playNextChannel() {
        List<ChannelItem> channelList = AppConfig.channels;
        if (channelList.isEmpty()) return;
        // The network is checked before position moves, so going offline leaves the channel
        // unchanged. With 5 channels, position 4 wraps to 0.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (AppConfig.position < channelList.size() - 1) {
                AppConfig.position++;
            } else {
                AppConfig.position = 0;
            }
            try {
                playChannel();
            } catch (UnknownHostException e) {
                throw new RuntimeException(e);
            }
        } else {
            Toast.makeText(this, getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
    }

    public final void playPreviousChannel() {
        List<ChannelItem> channelList = AppConfig.channels;
        if (channelList.isEmpty()) return;
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Going back from position 0 wraps to the last channel, for example 4 in a list of 5.
            if (AppConfig.position > 0) {
                AppConfig.position--;
            } else {
                AppConfig.position = channelList.size() - 1;
            }
            try {
                playChannel();
            } catch (UnknownHostException e) {
                throw new RuntimeException(e);
            }
        } else {
            Toast.makeText(this, getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
    }

    public final void playChannel() throws UnknownHostException {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
            return;
        }
        List<ChannelItem> channelList = AppConfig.channels;
        // Nothing is played without a channel, and non-playlist logins also need an active login.
        // Playlist logins skip the login check.
        if (channelList.isEmpty() || !settings.isLoggedIn() && !settings.getLoginType().equals("playlist"))
            return;
        // A view looked up by a raw resource id gets click mode 0 each time a channel starts.
        findViewById(2131362271).setOnClickListener(new PlayerLiveClickListener(this, 0));
        if (infoButton.getVisibility() == View.VISIBLE) {
            infoButton.setVisibility(View.GONE);
        }

        // Set channel name
        channelNameView.setText(channelList.get(AppConfig.position).name);

        // Set "favorite" icon
        if (settings.getLoginType().equals("one_ui") || settings.getLoginType().equals("stream")) {
            // Only one_ui and stream logins show the favorite state. The icon reflects whether
            // this channel's streamId is stored under "fav_live".
            favoriteButton.setImageResource(Boolean.TRUE.equals(favoritesDb.isFavorite("fav_live", channelList.get(AppConfig.position).streamId)) ?
                    R.drawable.ic_favorite_remove : R.drawable.ic_favorite_add);
        }

        // Choose URL
        String url;
        if (settings.getLoginType().equals("playlist")) {
            // Playlist entries carry the full stream URL in streamId. Playlist logins have no
            // program guide, so the details row is hidden.
            url = channelList.get(AppConfig.position).streamId;
            detailsLayout.setVisibility(View.GONE);
        } else {
            url = liveUrl(settings, channelList.get(AppConfig.position).streamId);
            if (NetworkUtils.isNetworkAvailable(this)) {
                // For panel logins the short program guide for this stream is fetched in the
                // background. EpgCallback fills in the details when it arrives.
                EpgCallback callback = new EpgCallback(8, this);
                ApiRequest request = I1_2.I("get_short_epg", "stream_id", channelList.get(AppConfig.position).streamId,
                        settings.getUserName(), settings.getPassword());
                new LoadRequestTask(this, callback, request).execute(new String[0]);
            }
        }

        ProgressiveMediaSource source = liveSource(url);
        player.setMediaSource(source);
        // The old enhancer is released and a new one is built on the player's current audio
        // session, all before prepare. If creation fails, loudnessEnhancer is null, and the volume
        // keys then skip the boost steps.
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
        }
        try {
            loudnessEnhancer = new LoudnessEnhancer(player.getAudioSessionId());
        } catch (RuntimeException e) {
            loudnessEnhancer = null;
            e.printStackTrace();
        }
        sendAudioEffectBroadcast(true);
        player.prepare();
        player.setPlayWhenReady(true);
        // The play button is reset to its play icon and shown for each new channel.
        playButton.setImageResource(R.drawable.ic_play);
        playButton.setVisibility(View.VISIBLE);

        if (settings.getLoginType().equals("one_ui") || settings.getLoginType().equals("stream")) {
            try {
                // The channel is added to the "recent_live" list, capped by the live_limit
                // preference, which defaults to 20. A failure here only prints and does not stop
                // playback.
                favoritesDb.addToRecent("recent_live", channelList.get(AppConfig.position),
                        ((SharedPreferences) settings.sharedPreferences).getInt("live_limit", 20));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The signed-in panel's live URL of streamId in the chosen stream format; the multi-screen plays it too. */
    public static String liveUrl(LiveChannelDialog settings, String streamId) {
        int chosenLiveURLFormat = ((SharedPreferences) settings.sharedPreferences).getInt("live_format", 0);
        // The stream format setting: 0 TS, 1 M3U8 (HLS), 2 Auto (no extension: the server's own output).
        String extension = chosenLiveURLFormat == 0 ? ".ts" : chosenLiveURLFormat == 1 ? ".m3u8" : "";
        // is_xui defaults to true. With user u, password p, stream 42 and TS, the path after the
        // server URL is u/p/42.ts, or live/u/p/42.ts when is_xui is false.
        if (Boolean.TRUE.equals(((SharedPreferences) settings.sharedPreferences).getBoolean("is_xui", true))) {
            // The path is appended straight after getServerUrl with no separator, so the server
            // URL needs its own trailing slash.
            return settings.getServerUrl() + settings.getUserName() + "/" + settings.getPassword() + "/" + streamId + extension;
        } else {
            return settings.getServerUrl() + "live/" + settings.getUserName() + "/" + settings.getPassword() + "/" + streamId + extension;
        }
    }

    /** The live player's source for url, read through OkHttp over DNS over HTTPS; the multi-screen plays it too. */
    public static ProgressiveMediaSource liveSource(String url) throws UnknownHostException {
        // Resolve hosts over DNS over HTTPS, bootstrapped with fixed resolver addresses
        OkHttpClient dnsClient1 = new OkHttpClient();

        HttpUrl dnsConfig = HttpUrl.get("https://cloudflare-dns.com/dns-query");
        // The bootstrap resolver addresses are IP literals, so getByName only parses them and does
        // no lookup.
        List<InetAddress> inetAddresses = ArraysKt.asList(new InetAddress[]{
                InetAddress.getByName("1.1.1.1"),
                InetAddress.getByName("1.0.0.1")
        });
        OkHttpClient.Builder doHClientBuilder = dnsClient1.newBuilder();
        // The bootstrap client uses an I1_2 built from those fixed addresses and the DoH host name
        // as its Dns.
        doHClientBuilder.dns(new I1_2(inetAddresses, dnsConfig.host()));
        OkHttpClient bootstrapClient = doHClientBuilder.build();
        DnsOverHttps dohResolver = new DnsOverHttps.Builder().client(bootstrapClient).url(dnsConfig).systemDns(bootstrapClient.dns()).build();
        // The media client is built from the same base client, but with the DoH resolver, so each
        // stream host lookup goes through the DoH endpoint.
        OkHttpClient.Builder dohBuilder = dnsClient1.newBuilder();
        dohBuilder.dns(dohResolver);
        OkHttpClient dnsClient = dohBuilder.build();

        OkHttpDataSource.Factory dnsEdns = new OkHttpDataSource.Factory(dnsClient);

        MediaItem mediaItemBuilder = MediaItem.fromUri(Uri.parse(url));
        DefaultExtractorsFactory dnsOverHttpsCache = new DefaultExtractorsFactory();
        CallbackListener dns1 = new CallbackListener(13, dnsOverHttpsCache);

        Object object = new Object();
        // Failed loads use a minimum loadable retry count of 4 before an error reaches the player.
        DefaultLoadErrorHandlingPolicy counterFactory = new DefaultLoadErrorHandlingPolicy(4);
        MediaItem.DrmConfiguration cacheKey = mediaItemBuilder.localConfiguration.drmConfiguration;
        // Without a cache key the empty data sink is used
        DrmSessionManager dataSink;
        // A MediaItem built from a bare URI carries no DRM configuration, so plain stream URLs
        // take the DRM_UNSUPPORTED path.
        if (cacheKey == null) {
            dataSink = DrmSessionManager.DRM_UNSUPPORTED;
        } else {
            synchronized (object) {
                DrmSessionManager dataSink2 = null;
                if (!cacheKey.equals(null)) {
                    dataSink2 = new DefaultDrmSessionManagerProvider().get(mediaItemBuilder);
                }
                dataSink = dataSink2;
            }
        }

        // 1_048_576 is 2^20, that is 1 MiB.
        // An HLS playlist is read segment after segment as one stream.
        return new ProgressiveMediaSource.Factory(new PlaylistDataSource.Factory(dnsEdns), dns1, item -> dataSink,
                counterFactory, 1_048_576).createMediaSource(mediaItemBuilder);
    }

    /**
     * The broadcast opens or closes an audio effect control session for the player's audio
     * session, so that equalizer apps can attach to it. player must not be null. Only open tags
     * the content as movie, and a SecurityException from sending is only printed.
     */
    public final void sendAudioEffectBroadcast(boolean open) {
        Intent intent = new Intent(open ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION : AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player.getAudioSessionId());
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        if (open) {
            intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
        }
        try {
            sendBroadcast(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public final void setProgressVisible(boolean visible) {
        // GONE removes the loader from layout while it is hidden, not only from sight.
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

}
