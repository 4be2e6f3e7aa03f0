/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance stores a case
 * number and two untyped objects, and onClick switches on that number and casts both objects to
 * the types that case expects. Most list cases read the clicked row position from a view holder.
 * They then either forward that position to the adapter's listener, or reach the owning activity
 * through that listener to set fields, start another activity or move a selection. The other cases
 * save settings and post a delayed task, close dialogs, drive a web player, toggle a password
 * field or open URLs. A caseId that does not match the runtime types of target and extra compiles
 * and constructs fine, but throws ClassCastException on the first click.
 */
package app.listeners;

import adapter.ChoiceViewHolder;
import adapter.DownloadAdapter;
import adapter.DownloadViewHolder;
import adapter.EntryViewHolder;
import adapter.OnEntryClickListener;
import adapter.OnTileClickListener;
import adapter.OptionViewHolder;
import adapter.RadioViewHolder;
import adapter.RowAdapter;
import adapter.RowViewHolder;
import adapter.SeasonViewHolder;
import adapter.ChannelListAdapter;
import adapter.SeriesItemAdapter;
import adapter.SeriesItemViewHolder;
import adapters.ItemAdapter;
import adapter.TileAdapter;
import adapter.TileViewHolder;
import adapter.TitleViewHolder;
import adapter.VideoViewHolder;

import base.ActivityWrapper;

import callback.ActivityCallback;
import callback.PlayerSelectListener;

import app.ui.util.TaggedHolder;

import config.AppConfig;

import guide.GuideViewHolder;

import helper.ActivityHelper;
import app.ui.listeners.DialogDismisser;

import item.ChannelItem;
import item.ChoiceItem;
import items.DownloadItem;
import item.EntryItem;
import item.LocalVideoItem;
import item.OptionItem;
import item.SeasonItem;
import item.SeriesInfo;
import item.SeriesItem;
import item.TileItem;
import item.TitleItem;

import player.PlayerControls;

import prefs.SharedPref;

import radio.RadioAdapter;

import recycler.BaseViewHolder;

import callback.CallbackListener;

import series.SeriesCallback;

import tasks.DelayedTask;

import web.WebVideoPlayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.AddPlaylistActivity;
import lantevik.welmetro.activity.AddSingleURLActivity;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.QRCodeActivity;
import lantevik.welmetro.activity.RadioActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.SignInActivity;
import lantevik.welmetro.activity.SignInDeviceActivity;
import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.activity.WebActivity;
import lantevik.welmetro.activity.epg.EPGOneActivity;
import lantevik.welmetro.activity.epg.EPGTwoActivity;
import lantevik.welmetro.activity.player.PlayerDownloadActivity;
import lantevik.welmetro.activity.player.PlayerLocalActivity;
import lantevik.welmetro.activity.setting.SettingFormatActivity;
import lantevik.welmetro.activity.setting.SettingMultiScreenActivity;
import lantevik.welmetro.activity.ui.LocalStorageActivity;

/**
 * Click listener shared by several screens; {@code caseId} picks the action and
 * {@code target} / {@code extra} carry the objects that action works on.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Values 0 through 18 each have their own case, and any other
     * value falls to the default branch, which toggles password visibility.
     */
    public final int caseId;
    /**
     * Main object of the action: an adapter, activity, dialog, holder or player control, depending
     * on caseId.
     */
    public final Object target;
    /**
     * Second object, most often the clicked row's view holder; for other cases it is a preference
     * wrapper, checkbox, image view, activity, series info or URL string.
     */
    public final Object extra;

    /**
     * Takes target first and caseId second, and stores all three unchecked; nothing is cast until
     * onClick runs.
     */
    public ActionClickListener(Object target, int caseId, Object extra) {
        this.caseId = caseId;
        this.target = target;
        this.extra = extra;
    }

    /** Creates the listener for case 12 (local video item click). */
    public ActionClickListener(ItemAdapter target, LocalVideoItem unused, VideoViewHolder extra) {
        // The LocalVideoItem argument is not kept; case 12 rereads the video from the activity's
        // items list using the holder's position.
        this.caseId = 12;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        // Every numbered case returns right after its work, so no case falls through into the
        // next.
        switch (caseId) {
            case 0:
                // Stores the activity's selectedFormat through the SharedPref passed as extra,
                // then hides the navigation layout and shows the loader. It posts DelayedTask case
                // 5 to run 500 ms later on a Handler bound to the current thread's looper.
                SettingFormatActivity formatActivity = (SettingFormatActivity) target;
                ((SharedPref) extra).setSelectedFormat(formatActivity.selectedFormat);
                formatActivity.findViewById(R.id.layout_nav).setVisibility(View.GONE);
                formatActivity.findViewById(R.id.layout_loader).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new DelayedTask(5, formatActivity), 500L);
                return;
            case 1:
                SettingMultiScreenActivity multiScreenActivity = (SettingMultiScreenActivity) target;
                // Writes the checkbox state under is_screen, using apply(), which updates the
                // preferences in memory at once and writes to disk in the background. It then
                // swaps to the loader and posts DelayedTask case 7 after 500 ms.
                boolean screenChecked = ((CheckBox) extra).isChecked();
                SharedPreferences.Editor screenEditor = (SharedPreferences.Editor) multiScreenActivity.sharedPref.editor;
                screenEditor.putBoolean("is_screen", screenChecked);
                screenEditor.apply();
                multiScreenActivity.findViewById(R.id.layout_nav).setVisibility(View.GONE);
                multiScreenActivity.findViewById(R.id.layout_loader).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new DelayedTask(7, multiScreenActivity), 500L);
                return;
            case 2:
                ItemAdapter adapter_fav = (ItemAdapter) target;
                BaseViewHolder holder_fav = (TitleViewHolder) extra;
                final TitleItem item_fav = (TitleItem) adapter_fav.items.get(holder_fav.getItemPosition());
                // The toast text is read from the listener's own items list, not the adapter's, at
                // the holder's position. For example, clicking row 3 shows the title of element 3
                // of callback_fav.items.
                int position_fav = holder_fav.getItemPosition();
                PlayerSelectListener callback_fav = (PlayerSelectListener) adapter_fav.listener;
                DetailsMovieActivity movieActivity = (DetailsMovieActivity) callback_fav.activity;
                Toast.makeText(movieActivity, ((TitleItem) ((ArrayList<?>) callback_fav.items).get(position_fav)).title,
                        Toast.LENGTH_SHORT).show();
                return;
            case 3:
                ChannelListAdapter adapter_cat_fav = (ChannelListAdapter) target;
                ChoiceViewHolder holder_cat_fav = (ChoiceViewHolder) extra;
                final ChoiceItem item_cat_fav = (ChoiceItem) adapter_cat_fav.items.get(holder_cat_fav.getItemPosition());
                int position_cat_fav = holder_cat_fav.getItemPosition();
                // The SignInActivity is reached through the adapter's ActivityCallback. Hiding the
                // form comes before the DNS list is updated.
                SignInActivity signIn = (SignInActivity) ((ActivityCallback) adapter_cat_fav.clickListener).activity;
                signIn.formLayout.setVisibility(View.GONE);
                ChannelListAdapter signInAdapter = signIn.dnsAdapter;
                // Enables selection on dnsAdapter, marks the clicked row as selected and calls
                // refresh() so the list is redrawn with the new selection.
                signInAdapter.selectionEnabled = Boolean.TRUE;
                signInAdapter.selectedPosition = position_cat_fav;
                signInAdapter.refresh();
                return;
            case 4:
                DownloadAdapter adapter_download = (DownloadAdapter) target;
                DownloadViewHolder holder_download = (DownloadViewHolder) extra;
                final DownloadItem item_download = (DownloadItem) adapter_download.items.get(holder_download.getItemPosition());
                int position_download = holder_download.getItemPosition();
                // Opens PlayerDownloadActivity with the title and filePath of the download at the
                // clicked position. Both values are read from the activity's items list, not the
                // adapter's, and passed as the channel_title and channel_url extras.
                DownloadActivity downloadActivity = (DownloadActivity) adapter_download.listener.activity;
                Intent downloadIntent = new Intent(downloadActivity, PlayerDownloadActivity.class);
                downloadIntent.putExtra("channel_title", ((DownloadItem) downloadActivity.items.get(position_download)).title);
                downloadIntent.putExtra("channel_url", ((DownloadItem) downloadActivity.items.get(position_download)).filePath);
                downloadActivity.startActivity(downloadIntent);
                return;
            case 5:
                SeriesItemAdapter adapter_fav_ch = (SeriesItemAdapter) target;
                SeriesItemViewHolder holder_fav_ch = (SeriesItemViewHolder) extra;
                final SeriesItem item_fav_ch = (SeriesItem) adapter_fav_ch.items.get(holder_fav_ch.getItemPosition());
                ((SeriesCallback) adapter_fav_ch.listener).activity.itemSelector.select(holder_fav_ch.getItemPosition());
                return;
            case 6:
                RowAdapter adapter_dl = (RowAdapter) target;
                RowViewHolder holder_dl = (RowViewHolder) extra;
                final ChannelItem item_dl = (ChannelItem) adapter_dl.items.get(holder_dl.getItemPosition());
                // Passes the clicked position straight to the adapter's listener; cases 7 and 11
                // do the same through their own listener types.
                adapter_dl.listener.onItemClick(holder_dl.getItemPosition());
                return;
            case 7:
                TileAdapter adapter_series = (TileAdapter) target;
                TileViewHolder holder_series = (TileViewHolder) extra;
                final TileItem item_series = (TileItem) adapter_series.items.get(holder_series.getItemPosition());
                ((OnTileClickListener) adapter_series.listener).onItemClick(holder_series.getItemPosition());
                return;
            case 8:
                RadioAdapter adapter_home_ch = (RadioAdapter) target;
                RadioViewHolder holder_home_ch = (RadioViewHolder) extra;
                final ChannelItem item_home_ch = (ChannelItem) ((ArrayList<?>) adapter_home_ch.items).get(holder_home_ch.getItemPosition());
                int position_home_ch = holder_home_ch.getItemPosition();
                // The RadioActivity is reached through the adapter's ActivityCallback so that its
                // full item list can be copied into the shared playback state.
                ActivityCallback radioCallback = (ActivityCallback) adapter_home_ch.listener;
                RadioActivity radioActivity = (RadioActivity) radioCallback.activity;
                // Hand the radio list to the shared playback state before starting playback
                AppConfig.playPosition = position_home_ch;
                // Clearing first makes the shared list equal to this screen's items. Without it,
                // entries from an earlier screen would stay in front: an old list of 3 plus a new
                // list of 5 with playPosition 2 would point at the old third entry.
                if (!AppConfig.playList.isEmpty()) {
                    AppConfig.playList.clear();
                }
                AppConfig.playList.addAll(radioActivity.items);
                // Playback starts only after playPosition and playList are both set.
                radioActivity.startPlayback();
                return;
            case 9:
                ChannelListAdapter adapter_season = (ChannelListAdapter) target;
                SeasonViewHolder holder_season = (SeasonViewHolder) extra;
                final SeasonItem item_season = (SeasonItem) adapter_season.items.get(holder_season.getItemPosition());
                // A season whose id is "0" is ignored; any other click loads that season and moves
                // the selection.
                if (!item_season.id.equals("0")) {
                    final SeasonItem item_season2 = (SeasonItem) adapter_season.items.get(holder_season.getItemPosition());
                    SeriesCallback seriesCallback = (SeriesCallback) adapter_season.selectListener;
                    DetailsSeriesActivity detailsSeriesActivity = seriesCallback.activity;
                    // The new seasonId comes from the activity's seasonList at the clicked
                    // position and is set before loadSeason() runs. For example, clicking row 2
                    // copies seasonList[2].id.
                    detailsSeriesActivity.seasonId = ((SeasonItem) detailsSeriesActivity.seasonList.get(holder_season.getItemPosition())).id;
                    detailsSeriesActivity.loadSeason();
                    // The highlight moves only after loading has started, and refresh() redraws
                    // the list with the new selectedPosition.
                    adapter_season.selectedPosition = holder_season.getItemPosition();
                    adapter_season.refresh();
                }
                return;
            case 10:
                ItemAdapter adapter_step = (ItemAdapter) target;
                OptionViewHolder holder_step = (OptionViewHolder) extra;
                final OptionItem item_step = (OptionItem) adapter_step.items.get(holder_step.getItemPosition());
                int position_step = holder_step.getItemPosition();
                PlayerSelectListener stepCallback = (PlayerSelectListener) adapter_step.listener;
                SelectPlayerActivity playerActivity = (SelectPlayerActivity) stepCallback.activity;
                // The title of the clicked option, taken from the listener's items, is matched
                // against string resources of the activity in order, and the first equal one
                // chooses the screen. A title that matches none of them does nothing.
                String selected = ((OptionItem) ((ArrayList<?>) stepCallback.items).get(position_step)).title;
                // The first two branches both open SignInActivity and differ only in the from
                // extra, xtream or stream. Every branch except the download one sets
                // FLAG_ACTIVITY_CLEAR_TOP and a from extra and finishes this selector.
                if (selected.equals(playerActivity.getString(2131886345))) {
                    Intent intent = new Intent(playerActivity, SignInActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "xtream");
                    playerActivity.startActivity(intent);
                    playerActivity.finish();
                } else if (selected.equals(playerActivity.getString(2131886080))) {
                    Intent intent = new Intent(playerActivity, SignInActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "stream");
                    playerActivity.startActivity(intent);
                    playerActivity.finish();
                } else if (selected.equals(playerActivity.getString(2131886365))) {
                    Intent intent = new Intent(playerActivity, AddPlaylistActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    playerActivity.startActivity(intent);
                    playerActivity.finish();
                } else if (selected.equals(playerActivity.getString(2131886344))) {
                    Intent intent = new Intent(playerActivity, SignInDeviceActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    playerActivity.startActivity(intent);
                    playerActivity.finish();
                } else if (selected.equals(playerActivity.getString(2131886482))) {
                    Intent intent = new Intent(playerActivity, AddSingleURLActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    playerActivity.startActivity(intent);
                    playerActivity.finish();
                } else if (selected.equals(playerActivity.getString(2131886335))) {
                    Intent intent = new Intent(playerActivity, UsersListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    playerActivity.startActivity(intent);
                    playerActivity.finish();
                } else if (selected.equals(playerActivity.getString(2131886081))) {
                    // The download screen is started on top without finishing the selector, so
                    // going back returns to the list of options.
                    playerActivity.startActivity(new Intent(playerActivity, DownloadActivity.class));
                } else if (selected.equals(playerActivity.getString(2131886082))) {
                    new TaggedHolder((Context) playerActivity);
                    // Records login_type as videos in the welmetro_sph preferences, opened with
                    // mode 0 (MODE_PRIVATE), before LocalStorageActivity is opened.
                    SharedPreferences.Editor editor = playerActivity.getSharedPreferences("welmetro_sph", 0).edit();
                    editor.putString("login_type", "videos");
                    editor.apply();
                    Intent intent = new Intent(playerActivity, LocalStorageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    playerActivity.startActivity(intent);
                    playerActivity.finish();
                }
                return;
            case 11:
                TileAdapter adapter_theme = (TileAdapter) target;
                EntryViewHolder holder_theme = (EntryViewHolder) extra;
                final EntryItem item_theme = (EntryItem) adapter_theme.items.get(holder_theme.getItemPosition());
                ((OnEntryClickListener) adapter_theme.listener).onItemClick(holder_theme.getItemPosition());
                return;
            case 12:
                ItemAdapter videoAdapter = (ItemAdapter) target;
                VideoViewHolder holder_video = (VideoViewHolder) extra;
                int position_video = holder_video.getItemPosition();
                // The LocalStorageActivity is reached through the adapter's CallbackListener. The
                // title and url extras come from its items list at the clicked position, under the
                // same channel_title and channel_url keys that case 4 uses.
                LocalStorageActivity localActivity = (LocalStorageActivity) ((CallbackListener) videoAdapter.listener).activity;
                Intent localIntent = new Intent(localActivity, PlayerLocalActivity.class);
                localIntent.putExtra("channel_title", ((LocalVideoItem) localActivity.items.get(position_video)).title);
                localIntent.putExtra("channel_url", ((LocalVideoItem) localActivity.items.get(position_video)).url);
                localActivity.startActivity(localIntent);
                return;
            case 13:
                ChannelListAdapter adapter_epg = (ChannelListAdapter) target;
                GuideViewHolder holder_epg = (GuideViewHolder) extra;
                final ChannelItem item_epg = (ChannelItem) adapter_epg.items.get(holder_epg.getItemPosition());
                int position_epg = holder_epg.getItemPosition();
                CallbackListener epgCallback = (CallbackListener) adapter_epg.selectListener;
                // Branches on the callback's own caseId: 0 means the host is an EPGOneActivity,
                // and any other value means an EPGTwoActivity.
                switch (epgCallback.caseId) {
                    case 0:
                        EPGOneActivity epgOne = (EPGOneActivity) epgCallback.activity;
                        // Both branches store the clicked row in the activity, move the adapter's
                        // selection, refresh, and only then load the guide. EPGOne's load reads no
                        // argument, while EPGTwo gets the position passed in.
                        epgOne.currentIndex = position_epg;
                        ChannelListAdapter epgOneAdapter = epgOne.rowAdapter;
                        epgOneAdapter.selectedPosition = position_epg;
                        epgOneAdapter.refresh();
                        epgOne.loadEpgTable();
                        break;
                    default:
                        EPGTwoActivity epgTwo = (EPGTwoActivity) epgCallback.activity;
                        epgTwo.selectedPosition = position_epg;
                        ChannelListAdapter epgTwoAdapter = epgTwo.adapter;
                        epgTwoAdapter.selectedPosition = position_epg;
                        epgTwoAdapter.refresh();
                        epgTwo.loadEpg(position_epg);
                }
                return;
            case 14:
                TaggedHolder common = (TaggedHolder) target;
                // The dialog in the TaggedHolder may be null or already closed; it is dismissed
                // only when it is present and showing.
                Dialog dialog = (Dialog) common.value;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // With linkMode external, linkUrl goes to an ACTION_VIEW intent for the system to
                // resolve. With any other mode, it opens WebActivity with linkUrl and linkTitle as
                // the web_url and page_title extras.
                boolean external = AppConfig.linkMode.equals("external");
                ActivityWrapper a = (ActivityWrapper) extra;
                if (external) {
                    Uri uri = Uri.parse(AppConfig.linkUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    a.startActivity(intent);
                } else {
                    Intent intent = new Intent(a, WebActivity.class);
                    intent.putExtra("web_url", AppConfig.linkUrl);
                    intent.putExtra("page_title", AppConfig.linkTitle);
                    a.startActivity(intent, null);
                }
                return;
            case 15:
                Dialog dialog15 = (Dialog) target;
                // A hidden dialog is left alone. A showing one is handed to a DialogDismisser run
                // on the activity's UI thread together with the activity and the value 1.
                if (dialog15.isShowing()) {
                    Activity activity = (Activity) extra;
                    activity.runOnUiThread(new DialogDismisser(dialog15, activity, 1));
                }
                return;
            case 16:
                PlayerControls playerCommon = (PlayerControls) target;
                ImageView playPause = (ImageView) extra;
                // When the player state equals 4, the button gets the play icon and pauseVideo is
                // invoked on the web player. In any other state it gets the pause icon and
                // playVideo is invoked; both calls pass no arguments.
                if (playerCommon.playerState.state == 4) {
                    playPause.setImageResource(R.drawable.ic_app_play);
                    WebVideoPlayer pausePlayer = (WebVideoPlayer) playerCommon.player;
                    pausePlayer.invoke(pausePlayer.target, "pauseVideo", new Object[0]);
                } else {
                    playPause.setImageResource(R.drawable.ic_app_pause);
                    WebVideoPlayer playPlayer = (WebVideoPlayer) playerCommon.player;
                    playPlayer.invoke(playPlayer.target, "playVideo", new Object[0]);
                }
                return;
            case 17:
                DetailsSeriesActivity detailsSeriesActivity = (DetailsSeriesActivity) target;
                SeriesInfo seriesInfo = (SeriesInfo) extra;
                // The message is built as "Series - " plus the series name; a series named Alpha
                // gives "Series - Alpha".
                new ActivityHelper(detailsSeriesActivity).show("Series - " + seriesInfo.name);
                return;
            case 18:
                QRCodeActivity qrCodeActivity = (QRCodeActivity) target;
                String url_qr = (String) extra;
                // The URL string passed as extra is parsed as is and opened with an ACTION_VIEW
                // intent from the QR code screen.
                Uri uri_qr = Uri.parse(url_qr);
                qrCodeActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri_qr));
                return;
            default: // toggles password visibility
                // Any caseId outside 0 to 18 lands here, so such a listener needs a SignInActivity
                // target and an ImageView extra.
                SignInActivity signInActivity = (SignInActivity) target;
                // Flips the flag first; the icon and the field's transformation both follow the
                // new value. When shown, the field gets ic_security_on and
                // HideReturnsTransformationMethod (plain text); when hidden, it gets
                // ic_security_off and PasswordTransformationMethod (masked).
                signInActivity.showPassword = !signInActivity.showPassword;
                int res = (Boolean.TRUE.equals(signInActivity.showPassword)) ? R.drawable.ic_security_on : R.drawable.ic_security_off;
                ((ImageView) extra).setImageResource(res);
                signInActivity.passwordField.setTransformationMethod(Boolean.TRUE.equals(signInActivity.showPassword) ?
                        HideReturnsTransformationMethod.getInstance() :
                        PasswordTransformationMethod.getInstance());
        }
    }
}
