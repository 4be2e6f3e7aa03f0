/*
 * A multipurpose holder: the int kind, fixed by the constructor, tags the role, and value holds
 * the one object the methods act on, cast to whatever type each method expects. Constructors build
 * that payload, such as an AES key loaded or generated in a keystore, a popup dialog, a
 * content-info builder or wrapper, a gesture detector, or an accessibility node provider. The
 * interface methods then forward to it: stream events go to an ObserverBridge's downstream, and
 * the rest cover content-info getters and setters, profile-installer results, load callbacks and
 * image callbacks. A holder must only be used through the methods that match its payload, since
 * any other cast fails. Holders also create each other: build wraps a built ContentInfo in a kind
 * 18 holder, and the popup hands the image loader a kind 4 holder around its progress bar.
 */
package app.ui.util;

import content.ContentInfoHelper;

import policy.DelayPolicy;

import loader.EmptyDataSink;

import loader.LoadCallback;

import loader.LoadErrorAction;

import loader.LoadTask;

import playback.Lifecycle;

import playback.PlaybackController;

import views.ContentBuilder;

import views.ContentInfoWrapper;

import views.ContentSource;

import views.ViewSupport;

import analytics.AnalyticsSink;

import accessibility.NodeInfo;

import accessibility.NodeProviderApi26;

import accessibility.NodeProviderBase;

import accessibility.Receiver;

import click.ClickHandlers;

import app.listeners.ActionClickListener;

import base.ActivityWrapper;

import config.AppConfig;

import utils.NetworkUtils;

import app.dialog.LiveChannelDialog;

import components.ModuleProvider;

import kotlin.jvm.internal.Intrinsics;

import checks.StateChecks;

import ui.DialogUtils;

import com.squareup.picasso.Callback;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.RequestCreator;

import sources.Subscribable;

import datasource.DataListener;

import transforms.Transformer;

import observers.EventObserver;

import observers.ErrorObserver;

import operators.MapOperator;

import operators.ObserverBridge;

import functions.ArrayFunction;

import functions.IndexedFunction;

import disposables.Cancelable;

import disposal.DisposeHelper;

import emitters.EventEmitter;

import connectors.AnalyticsConnector;

import events.EventSource;

import security.AesCipher;

import security.CipherSettings;

import security.DeviceInfo;

import security.KeyStoreProvider;

import reporting.ErrorReporter;

import tasks.BackgroundRunner;

import inputcontent.InputContentImpl;

import inject.CachedProvider;

import providers.ValueProvider;

import factories.ComponentFactory;

import prepare.PreparationTask;

import loadstate.LoaderFlags;

import androidx.profileinstaller.ProfileInstallReceiver;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;
import android.view.ContentInfo;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ConcurrentModificationException;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import lantevik.welmetro.R;
import lantevik.welmetro.util.player.CustomPlayerView;

import holders.ComponentHolder;

import app.ui.listeners.ReportDialog;

public class TaggedHolder implements BinderCallHandler, EventObserver, Subscribable, Callback, DataListener, LoadCallback, Transformer, Receiver, Lifecycle, ContentBuilder, ContentSource, AnalyticsSink, ErrorObserver, app.callback.LoadCallback {

    /**
     * Set once by a constructor; the only branch on it in this class is toString, so the other
     * methods rely on the caller to pair the kind with the right payload.
     */
    public final int kind;
    /**
     * Not final because the marker constructor leaves it null and the caller fills it afterwards,
     * as subscribeAnalytics does.
     */
    public Object value;

    /**
     * Stores the payload as given with no check, so the caller must supply a value of the type the
     * intended methods cast to.
     */
    public TaggedHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public int getFlags2() {
        // Reads the flags of the wrapped platform ContentInfo, a class that exists only from API
        // 31, so this works only on a holder built from ContentInfo, such as kind 18.
        return ((ContentInfo) value).getFlags();
    }

    /**
     * Declines every binder transaction, whatever the code, caller pid or extras.
     */
    public boolean handleBinderCall(int code, int pid, Bundle extras) {
        return false;
    }

    /**
     * Passes each item straight to the wrapped ObserverBridge's downstream observer;
     * forwardComplete and onError(Throwable) take the same route, so together they relay a whole
     * stream.
     */
    @Override
    public void forwardNext(Object item) {
        ((EventObserver) ((ObserverBridge) this.value).downstream).forwardNext(item);
    }

    /**
     * Wraps the single input in a one-element array because the mapper is an ArrayFunction taking
     * Object[]; for example, input "x" reaches it as new Object[]{"x"}.
     */
    @Override
    public Object apply(Object input) {
        return ((ArrayFunction) ((MapOperator) this.value).mapper).apply(new Object[]{input});
    }

    @Override
    public void forwardComplete() {
        ((EventObserver) ((ObserverBridge) this.value).downstream).forwardComplete();
    }


    /**
     * Builds the platform ContentInfo from the held builder and returns it inside a new kind 18
     * holder, the holder type that getContentInfo and the flag and source getters serve.
     */
    @Override
    public ContentInfoWrapper build() {
        return new ContentInfoWrapper(new TaggedHolder(((ContentInfo.Builder) this.value).build()));
    }

    /**
     * Attaches the incoming subscription to the wrapped ObserverBridge through
     * DisposeHelper.setOnce; what a repeat call does is left to that helper.
     */
    @Override
    public void subscribeTo(Cancelable subscriber) {
        DisposeHelper.setOnce((ObserverBridge) this.value, subscriber);
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) value;
    }

    /**
     * Returns the clip of the wrapped ContentInfo, the items being inserted.
     */
    @Override
    public ClipData getClip2() {
        return ((ContentInfo) value).getClip();
    }

    /**
     * The pending id is checked before the tracker releases it, so an invalid id is rejected
     * before release runs, and released is set only after release returns.
     */
    @Override
    public void clearPending() {
        PlaybackController controller = (PlaybackController) this.value;
        StateChecks.checkValid(controller.pendingId);
        controller.tracker.release(controller.pendingId);
        controller.released = true;
    }

    /**
     * Returns false without moving the view when the behavior refuses to dismiss it; otherwise it
     * shifts the view by its full width, makes it transparent and returns true.
     */
    @Override
    public boolean swipeOut(View child) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.value;
        if (!behavior.canSwipeDismissView(child)) {
            return false;
        }
        WeakHashMap animatorMap = ViewSupport.animatorMap;
        boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // Example: width 300, direction 1 in a left-to-right layout gives an offset of -300;
        // direction 0 in a right-to-left layout also gives -300; every other combination gives
        // +300.
        int direction = behavior.swipeDirection;
        // Slide the view fully out of sight in the configured swipe direction
        child.offsetLeftAndRight(direction == 0 && isRtl || direction == 1 && !isRtl ? -child.getWidth() : child.getWidth());
        child.setAlpha(0.0F);
        return true;
    }

    /**
     * Turns the profile installer result code into its name for logging, then stores the code on
     * the ProfileInstallReceiver held in value.
     */
    @Override
    public void onResult(int resultCode, Serializable data) {
        String errorMessage;
        switch (resultCode) {
            case 1:
                errorMessage = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                errorMessage = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                errorMessage = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                errorMessage = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                errorMessage = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                errorMessage = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                errorMessage = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                errorMessage = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                errorMessage = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                errorMessage = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            // Codes not listed, such as 9 or anything above 11, log an empty message.
            default:
                errorMessage = "";
                break;
        }

        // Only codes 6, 7 and 8 log at error level, and only they cast data to Throwable, so for
        // these the caller must pass the exception or null.
        if (resultCode == 6 ||
                resultCode == 7 ||
                resultCode == 8) {
            Log.e("ProfileInstaller", errorMessage, (Throwable) data);  // error/exceptional cases
        } else {
            Log.d("ProfileInstaller", errorMessage);  // success/no-op cases
        }
        ((ProfileInstallReceiver) value).setResultCode(resultCode);  // store the result as the resultCode
    }

    @Override
    public void setExtras(Bundle extras) {
        // Delegates to ContentInfoHelper on the held ContentInfo.Builder; setLinkUri and setFlags
        // work the same way, all on a kind 17 holder before build is called.
        ContentInfoHelper.setExtras((ContentInfo.Builder) this.value, extras);
    }

    @Override
    public void logCompressedDiagnostic() {
        // Only writes a fixed debug line; no state changes.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * This overload relays a failure to the bridge's downstream observer, while onError(Exception)
     * further down hides a progress bar, so the payload decides which one a caller may use.
     */
    @Override
    public void onError(Throwable error) {
        ((EventObserver) ((ObserverBridge) this.value).downstream).onError(error);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) this.value, linkUri);
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) value).getSource();
    }

    /**
     * Creates a kind 27 holder through the marker constructor, which leaves value unset, and
     * stores the listener in it before subscribing, so the handler already holds the listener when
     * the source first sees it. The returned subscription overwrites any earlier one on the
     * connector.
     */
    @Override
    public void subscribeAnalytics(EventEmitter listener) {
        com.bumptech.glide.d_2.w("Subscribing to analytics events.");
        AnalyticsConnector connector = (AnalyticsConnector) this.value;
        EventSource source = connector.eventSource;
        TaggedHolder handler = new TaggedHolder(27, false);
        handler.value = listener;
        connector.subscription = source.subscribe(handler);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) this.value, flags);
    }

    /**
     * Both node lookups return null for every index.
     */
    public NodeInfo findFragment(int i) {
        return null;
    }

    public NodeInfo findFragmentAt(int i) {
        return null;
    }

    /**
     * The boolean is ignored and value stays null until the caller assigns it.
     */
    public TaggedHolder(int kind, boolean marker) {
        this.kind = kind;
    }

    // Loads the stored AES key, creating it on first use
    public TaggedHolder(Context context) {
        // The constructor finishes with value holding the key or null: each failure is reported
        // and becomes null instead of being thrown, so a kind 11 holder is still constructed.
        SecretKey secretKey;
        this.kind = 11;
        KeyStoreProvider keyStoreProvider = new KeyStoreProvider(context);
        boolean keyExists = false;
        try {
            // The lookup picks stores by API level: below 18 only the legacy store; 18 to 22 the
            // Android keystore first, then the legacy store if the alias is missing there; 23 and
            // up only the Android keystore.
            int sdkInt = DeviceInfo.sdkInt;
            if (sdkInt < 18) {
                KeyStore legacyStore = keyStoreProvider.legacyKeyStore();
                if (legacyStore != null && legacyStore.isKeyEntry("onlinenstencrypt")) {
                    keyExists = true;
                }
            } else if (!(sdkInt < 23) || sdkInt == 23) {
                KeyStore androidStore = keyStoreProvider.androidKeyStore();
                if (androidStore != null && androidStore.isKeyEntry("onlinenstencrypt")) {
                    keyExists = true;
                }
            } else {
                KeyStore androidStore = keyStoreProvider.androidKeyStore();
                if (androidStore != null && androidStore.isKeyEntry("onlinenstencrypt")) {
                    keyExists = true;
                } else {
                    KeyStore legacyStore = keyStoreProvider.legacyKeyStore();
                    if (legacyStore != null && legacyStore.isKeyEntry("onlinenstencrypt")) {
                        keyExists = true;
                    }
                }
            }
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
            // A store that cannot be read counts as having no key, so a new key is generated
            // below.
            ErrorReporter.log(e);
        }
        if (!keyExists) {
            // Generation splits only at API 23: below it a software AES-256 key is saved into the
            // legacy store file, and from 23 the key is created inside AndroidKeyStore.
            if (DeviceInfo.sdkInt < 23) {
                try {
                    KeyGenerator instance = KeyGenerator.getInstance("AES");
                    instance.init(256);
                    secretKey = instance.generateKey();
                    KeyStore.SecretKeyEntry secretKeyEntry = new KeyStore.SecretKeyEntry(secretKey);
                    KeyStore legacyStore = keyStoreProvider.legacyKeyStore();
                    // The entry is saved with null protection, then the whole store is written to
                    // the provider's file with its store password; without that store call the key
                    // would live only in memory.
                    legacyStore.setEntry("onlinenstencrypt", secretKeyEntry, new KeyStore.PasswordProtection((char[]) null));
                    legacyStore.store(new FileOutputStream(keyStoreProvider.storeFile), keyStoreProvider.storePassword);
                } catch (NoSuchAlgorithmException | CertificateException | KeyStoreException | IOException e) {
                    ErrorReporter.log(e);
                    secretKey = null;
                }
            } else {
                try {
                    // A key generated here stays inside AndroidKeyStore under the alias, limited
                    // to encryption and decryption with CBC and PKCS7 padding at 256 bits, so no
                    // separate store step is needed.
                    KeyGenerator instance = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                    instance.init(new KeyGenParameterSpec.Builder("onlinenstencrypt", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setKeySize(256).setBlockModes("CBC").setEncryptionPaddings("PKCS7Padding").build());
                    secretKey = instance.generateKey();
                } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
                    ErrorReporter.log(e);
                    secretKey = null;
                }
            }
        } else {
            if (DeviceInfo.sdkInt < 23) {
                try {
                    // The key is read back with a null password, matching the null protection it
                    // was saved with.
                    secretKey = (SecretKey) keyStoreProvider.legacyKeyStore().getKey("onlinenstencrypt", null);
                } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
                    ErrorReporter.log(e);
                    secretKey = null;
                }
            } else {
                try {
                    secretKey = (SecretKey) keyStoreProvider.androidKeyStore().getKey("onlinenstencrypt", null);
                } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
                    ErrorReporter.log(e);
                    secretKey = null;
                }
            }
        }
        this.value = secretKey;
    }

    public TaggedHolder(ActivityWrapper context) {
        this.kind = 5;
        // A popup is built and shown only when popupImage is non-empty; otherwise value stays null
        // and nothing appears.
        if (!AppConfig.popupImage.isEmpty()) {
            Dialog dialog = new Dialog(context);
            this.value = dialog;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ((Dialog) this.value).setContentView(R.layout.dialog_info);
            ((Dialog) this.value).findViewById(R.id.tv_no).setOnClickListener(new ClickHandlers(10, this));
            // With no popup link this button is hidden, though it still gets the click listener
            // below.
            if (AppConfig.popupLink.isEmpty()) {
                ((Dialog) this.value).findViewById(R.id.tv_later).setVisibility(View.GONE);
            }
            ((Dialog) this.value).findViewById(R.id.tv_later).setOnClickListener(new ActionClickListener(this, 14, context));
            TextView textView = ((Dialog) this.value).findViewById(R.id.tv_title);
            ImageView imageView = (ImageView) ((Dialog) this.value).findViewById(R.id.iv_all);
            ProgressBar progressBar = ((Dialog) this.value).findViewById(R.id.pb_all);
            // The progress bar starts visible and stays so until the image load reports success or
            // failure.
            progressBar.setVisibility(View.VISIBLE);
            try {
                textView.setText(AppConfig.popupTitle);
                RequestCreator request = Picasso.get().load(AppConfig.popupImage);
                request.placeholder(R.drawable.ic_banner_placeholder);
                // The kind 4 holder wraps the progress bar, so its onError and onSuccess hide
                // it.
                request.into(imageView, new TaggedHolder(4, progressBar));
            } catch (Exception e) {
                // An error from setting the title or starting the load is only printed; the dialog
                // is still styled and shown.
                e.printStackTrace();
            }
            DialogUtils.setBackground((Dialog)  this.value, android.R.color.transparent);
            ((Dialog)  this.value).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            ((Dialog)  this.value).show();
            Window window = ((Dialog)  this.value).getWindow();
            NetworkUtils.configureWindow(window);
            // The size is applied after show, on the window the dialog has at that point.
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Chooses a default payload by kind: a CopyOnWriteArrayList for 7, a node provider for 23, a
     * DelayPolicy in minutes for 25, null for 29, and IndexedFunction(22) for any other kind, 0
     * included.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.value = new CopyOnWriteArrayList();
                return;
            case 23:
                // kind is assigned before this switch, so the provider that receives this already
                // sees the final kind.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.value = new NodeProviderApi26(this);
                    return;
                } else {
                    this.value = new NodeProviderBase(this);
                    return;
                }
            case 25:
                TimeUnit unit = TimeUnit.MINUTES;
                Intrinsics.checkNotNullParameter(unit, "timeUnit");
                this.value = new DelayPolicy(BackgroundRunner.DEFAULT, unit);
                return;
            case 29:
                this.value = null;
                return;


            default:
                this.value = new IndexedFunction(22);
                return;
        }
    }
    public TaggedHolder(Context context, CustomPlayerView customPlayerView) {
        this.kind = 19;
        this.value = new GestureDetector(context, customPlayerView, null);
    }

    /**
     * From API 25 the payload is an InputContentImpl; earlier releases get a LiveChannelDialog
     * built from the same three values with tag 17.
     */
    public TaggedHolder(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 28;
        if (Build.VERSION.SDK_INT >= 25) {
            this.value = new InputContentImpl(uri, clipDescription, uri2);
        } else {
            this.value = new LiveChannelDialog(uri, clipDescription, uri2, 17);
        }
    }

    public TaggedHolder(ContentInfo contentInfo) {
        this.kind = 18;
        // getClass throws NullPointerException on null, so a kind 18 holder built here never
        // stores null.
        contentInfo.getClass();
        this.value = contentInfo;
    }

    /**
     * Kind 17 holds a ContentInfo.Builder for the clip and source, and setExtras, setLinkUri,
     * setFlags and build act on it.
     */
    public TaggedHolder(ClipData clip, int source) {
        this.kind = 17;
        this.value = ContentInfoHelper.newBuilder(clip, source);
    }

    /**
     * Encrypts with the held key through AesCipher; any exception is printed and the literal
     * string "null" is returned instead of Java null.
     */
    public String encryptString(String str) {
        String encryption;
        try {
            int version = CipherSettings.version;
            encryption = new AesCipher().encrypt(str, (SecretKey) this.value);
        } catch (Exception e) {
            e.printStackTrace();
            encryption = "null";
        }

        return encryption;
    }

    /**
     * Image-load callback for the kind 4 holder that wraps the popup's progress bar: failure here
     * and onSuccess below both hide the bar, so it stops showing when the load ends either way.
     */
    @Override
    public void onError(Exception e) {
        ((ProgressBar) this.value).setVisibility(View.GONE);
    }

    public ComponentHolder createComponent() {
        // value must be a non-null LiveChannelDialog; otherwise an IllegalStateException naming
        // that class is thrown.
        if (((LiveChannelDialog) value) == null) {
            throw new IllegalStateException(LiveChannelDialog.class.getCanonicalName() + " must be set");
        } else {
            // The app provider, client provider and config module are made first because each
            // ComponentFactory takes all three; the four factories differ only in their last tag
            // (2, 3, 0, 1), and all except configModule are wrapped in CachedProvider.of.
            ComponentHolder appComponent = new ComponentHolder();
            appComponent.appProvider = CachedProvider.of(new ModuleProvider((LiveChannelDialog) value, 0));
            appComponent.clientProvider = CachedProvider.of(new ModuleProvider((LiveChannelDialog) value, 2));
            appComponent.configModule = new ModuleProvider((LiveChannelDialog) value, 1);
            appComponent.repositoryProvider = CachedProvider.of(new ComponentFactory((ValueProvider) appComponent.appProvider, (ValueProvider) appComponent.clientProvider, (ModuleProvider) appComponent.configModule, 2));
            appComponent.storageProvider = CachedProvider.of(new ComponentFactory((ValueProvider) appComponent.appProvider, (ValueProvider) appComponent.clientProvider, (ModuleProvider) appComponent.configModule, 3));
            appComponent.displayProvider = CachedProvider.of(new ComponentFactory((ValueProvider) appComponent.appProvider, (ValueProvider) appComponent.clientProvider, (ModuleProvider) appComponent.configModule, 0));
            appComponent.metricsProvider = CachedProvider.of(new ComponentFactory((ValueProvider) appComponent.appProvider, (ValueProvider) appComponent.clientProvider, (ModuleProvider) appComponent.configModule, 1));
            return appComponent;
        }
    }

    public String decryptString(String str) {
        try {
            int version = CipherSettings.version;
            // The counterpart of encryptString, using the same held key.
            return new AesCipher().decrypt(str, (SecretKey) this.value);
        } catch (Exception e) {
            int version = CipherSettings.version;
            return new AesCipher().decrypt("null", (SecretKey) this.value);
        }
    }

    @Override
    public void resetState() {
        ((PlaybackController) this.value).updateState(0, 1);
    }

    @Override
    public void onLoadCompleted(LoadTask loadTask, long elapsedRealtimeMs, long loadDurationMs) {
        PreparationTask task = (PreparationTask) this.value;
        boolean initialized = false;
        // The flag is copied under LoaderFlags.lock so the read matches writes made under that
        // lock; the failure or completion call runs after the lock is released.
        synchronized (LoaderFlags.lock) {
            if (LoaderFlags.initialized) {
                initialized = true;
            }
        }

        // If initialization has not finished, the task fails with an IOException wrapping
        // ConcurrentModificationException; otherwise the task completes.
        if (!initialized) {
            IOException iOException = new IOException(new ConcurrentModificationException());
            task.listener.fail(iOException);
        } else {
            task.complete();
        }
    }

    /**
     * Cancellation is ignored: the task neither completes nor fails.
     */
    @Override
    public void onLoadCanceled(LoadTask loadTask, long elapsedRealtimeMs, long loadDurationMs, boolean released) {

    }

    /**
     * Every load error fails the task at once and returns EmptyDataSink.ERROR_ACTION, whatever
     * errorCount is.
     */
    @Override
    public LoadErrorAction onLoadError(LoadTask loadTask, long elapsedRealtimeMs, long loadDurationMs, IOException iOException, int errorCount) {
        ((PreparationTask) this.value).listener.fail(iOException);
        return EmptyDataSink.ERROR_ACTION;
    }

    /** Kind 3: nothing is shown while the report is sent. */
    @Override
    public void onLoadStart() {
    }

    /** Kind 3: a sent report closes its dialog; a failed one keeps it open to try again. */
    @Override
    public void onLoadComplete(String code, String message) {
        ReportDialog reportDialog = (ReportDialog) this.value;
        Activity activity = (Activity) reportDialog.activity;
        // Only the code "1" counts as sent; any other value, null included, shows the failure
        // toast and leaves the dialog open.
        if ("1".equals(code)) {
            Toast.makeText(activity, activity.getString(R.string.report_sent), Toast.LENGTH_SHORT).show();
            reportDialog.close();
        } else {
            Toast.makeText(activity, activity.getString(R.string.report_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess() {
        ((ProgressBar) this.value).setVisibility(View.GONE);
    }

    /**
     * Only kinds 0 and 18 add their payload to the text; for example, kind 18 prints
     * "ContentInfoCompat{" + the ContentInfo + "}", and kind 0 expects a HostFragment payload.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return super.toString() + "{fragment=" + ((HostFragment) this.value) + "}";
            case 18:
                return "ContentInfoCompat{" + ((ContentInfo) value) + "}";
            default:
                return super.toString();
        }
    }
}
