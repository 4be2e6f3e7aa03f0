/*
 * Process-wide mutable statics that screens write and read to pass play queues, indexes, links,
 * popup and ad data between activities. Nothing here synchronizes access or persists values, so
 * they last only as long as the process and return to these defaults after a restart.
 */
package config;

import java.util.ArrayList;

import model.ChannelItem;

/**
 * The app's static state shared between screens.
 */
public final class AppConfig {

    /** Screen mode; read by the screens, no screen acts on it. */
    public static int mode = 0;
    /** Class-init marker read by the background tasks. */
    public static int initFlag = 0;

    /** Link opened by the dialog activity. */
    public static String LINK_URL = "";

    /** Interstitial ad data from the ad config. */
    public static String adsImage = "";
    public static String adsRedirectType = "";
    public static String adsRedirectUrl = "";

    /** Live play queue and the playing channel's index in it. */
    public static ArrayList<ChannelItem> channels = new ArrayList<>();
    /**
     * Index into channels; it is not adjusted when channels changes, so writers set both together.
     */
    public static int position = 0;

    /** Episode play queue and the playing episode's index in it. */
    public static ArrayList episodeList = new ArrayList<>();
    public static int selectedIndex = 0;

    /** Radio play queue and the playing station's index in it. */
    public static ArrayList playList = new ArrayList<>();
    public static int playPosition = 0;

    /** Announcement link: "external" opens it outside the app, anything else in WebActivity. */
    public static String linkMode = "";
    public static String linkUrl = "";
    public static String linkTitle = "";

    /** Start-up popup; shown when popupImage is not empty. */
    public static String popupImage = "";
    public static String popupLink = "";
    public static String popupTitle = "";

    /**
     * Boxed Boolean starting at FALSE; compare it by value, not identity.
     */
    public static Boolean isSettingsChanged = Boolean.FALSE;

    /** The maker's API (ad config, device users, reports) and QR lookup; runs point them at the stand-in. */
    public static String apiUrl = "https://service.example/api.php";
    public static String qrUrl = "https://service.example/qr.php";

    /** Requested screen orientation; read by the EPG screen, which does not act on it. */
    public static int orientation = 0;
}
