/*
 * Runs one of several screen-specific jobs off the main thread, picked by the task type fixed at
 * construction, then updates the screen that started it. onPreExecute shows progress dialogs or
 * hides views, doInBackground does the disk, media, database or network work, and onPostExecute
 * dismisses dialogs and fills views. Most types share state through the launching activity's own
 * list fields: the background step appends to them and the post step builds an adapter only when
 * they are non-empty. Types 4 and 9 post an encoded form request to the configured API and keep
 * the reply in static AppConfig fields or preferences.
 */
package app.listeners;

import adapter.DownloadAdapter;
import adapters.ItemAdapter;

import items.DownloadItem;
import items.StreamItem;
import items.VideoItem;

import dialogs.LoadingDialog;

import requests.ApiRequest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import callback.CallbackListener;

import lists.ListAdapter;

import base.ActivityWrapper;

import config.AppConfig;

import utils.NetworkUtils;

import database.FavoritesDatabase;

import app.dialog.LiveChannelDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import json.JsonBuilder;
import json.JsonPayload;
import json.JsonSerializer;

import files.FileUtils;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.AddSingleURLActivity;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.DialogActivity;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.QRCodeActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.activity.setting.SettingActivity;
import lantevik.welmetro.activity.ui.LocalStorageActivity;
import lantevik.welmetro.activity.ui.OneUIActivity;
import lantevik.welmetro.activity.ui.SingleStreamActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import welmetro.ui.handlers.AddSingleURLRunnable;
import welmetro.ui.handlers.CategoriesEpgCallback;

import events.ItemClickListener;

import callback.ActivityCallback;

@SuppressWarnings("all")
public final class BackgroundTask
  extends AsyncTask
{
  // Selects which background job this task runs
  public final int taskType;
  /**
   * The launching activity, kept as a plain Context; each branch casts it back to the one activity
   * type its task works on, so a mismatch throws ClassCastException.
   */
  public final Context context;
  
  /**
   * Each task type later casts the context to a specific activity, so the two must match: 0
   * settings, 1 local storage, 2 one-UI, 3 single stream, 5 add-URL, 6 categories, 7 downloads,
   * 9 the app config (the start screen or the notice), anything else the users list.
   */
  public BackgroundTask(ActivityWrapper adapter, int type)
  {
    super();
    taskType = type;
    context = adapter;
  }

  /**
   * Builds the form request for tasks 4 and 9. A JSON object naming the helper and this package is
   * Base64-encoded and sent as the single "data" field. DEFAULT encoding wraps lines, so a long
   * payload carries newlines inside the field.
   */
  public ApiRequest buildRequest() {
    JsonBuilder dashBoard = new JsonBuilder();
    dashBoard.configure();
    JsonSerializer sourceBuilder = dashBoard.create();
    JsonPayload payload = (JsonPayload) new JsonSerializer().toTree(sourceBuilder);
    // Type 9 asks for the app config helper and any other type for the interstitial one, which is
    // what type 4 reads.
    payload.addProperty("helper_name", taskType == 9 ? "get_app_config" : "get_interstitial");
    payload.addProperty("application_id", context.getPackageName());
    LiveChannelDialog apiRequest = new LiveChannelDialog(16);
    apiRequest.setType(ApiRequest.FORM);
    // getBytes with no charset uses the platform default, which is UTF-8 on Android.
    byte[] data = Base64.encode(payload.toString().getBytes(), Base64.DEFAULT);
    apiRequest.addField("data", new String(data));
    return apiRequest.build();
  }
  
  @Override
  public final Object doInBackground(Object[] params)
  {
    // Views are not touched here; that happens in onPreExecute and onPostExecute, which run on the
    // UI thread. Type 8 and any unlisted value take the default branch.
    switch (taskType)
    {
      case 0:
      {
        // Clear the internal and external cache directories
        SettingActivity settingActivity = (SettingActivity) context;
        File externalCacheDir;
        try
        {
          // Each cleanup step sits in its own try, so a failure on the internal cache does not
          // stop the external cache from being cleared.
          File cacheDir = settingActivity.getCacheDir();
          int flag = FileUtils.initFlag;
          if (cacheDir != null)
          {
            try
            {
              // File.delete removes a directory only once it is empty, so its contents are cleared
              // first.
              if (cacheDir.isDirectory()) {
                FileUtils.deleteContents(cacheDir);
              }
            }
            catch (Exception ignored) {}
            try
            {
              cacheDir.delete();
            }
            catch (Exception ignored) {}
          }
          externalCacheDir = settingActivity.getExternalCacheDir();
          // getExternalCacheDir is null when shared storage is unavailable; the task then stops
          // after the internal cache.
          if (externalCacheDir == null) {
            return null;
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return null;
        }
        try
        {
          if (externalCacheDir.isDirectory()) {
            FileUtils.deleteContents(externalCacheDir);
          }
        }
        catch (Exception ignored) {}
        try
        {
          externalCacheDir.delete();
        }
        catch (Exception ignored) {}
        // Type 0 always returns null; its onPostExecute only dismisses the dialog and refreshes
        // the size shown.
        return null;
      }
      case 1:
      {
        LocalStorageActivity activity2 = (LocalStorageActivity) context;
        try
        {
          // Asks MediaStore for MP4 and AVI videos, the two MIME types bound to the placeholders,
          // reading id, title and file path.
          Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
          String[] projection = { "_id", "title", "_data" };
          String[] arrayOfString = { "video/mp4", "video/x-msvideo" };
          Cursor cursor = activity2.getContentResolver().query(uri, projection, "mime_type=? OR mime_type=?", arrayOfString, null);
          if (cursor != null)
          {
            try
            {
            // Each row appends one VideoItem holding the title and path to the activity's
            // videoList, which onPostExecute turns into the adapter.
            while (cursor.moveToNext())
            {
              String[] idArgs = { cursor.getString(cursor.getColumnIndexOrThrow("_id")) };
              String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
              String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
              int flag = LocalStorageActivity.initFlag;
              Uri thumbnailUri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
              String[] thumbnailProjection = { "_data" };
              // A thumbnail lookup runs for every video, keyed by its id, and its cursor is closed
              // before the next row.
              Cursor thumbnailCursor = activity2.getContentResolver().query(thumbnailUri, thumbnailProjection, "video_id=?", idArgs, null);
              if (thumbnailCursor != null)
              {
                if (thumbnailCursor.moveToFirst()) {
                  thumbnailCursor.getString(thumbnailCursor.getColumnIndexOrThrow("_data"));
                }
                thumbnailCursor.close();
              }
              ArrayList list = activity2.videoList;
              VideoItem item = new VideoItem();
              item.title = title;
              item.url = path;
              list.add(item);
            }
            }
            finally
            {
              // getColumnIndexOrThrow throws on a missing column; the finally still closes the
              // main cursor, and items added before the failure stay in the list.
              cursor.close();
            }
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        return null;
      }
      case 2:
      {
        // Needs execute to be called with a String array whose first entry is the URL to fetch.
        String address = ((String[]) params)[0];
        HttpURLConnection connection = null;
        try
        {
          connection = (HttpURLConnection) new URL(address).openConnection();
          connection.setRequestMethod("GET");
          // Connecting and reading each give up after 5 seconds; a timeout lands in the catch and
          // the task returns null.
          connection.setConnectTimeout(5000);
          connection.setReadTimeout(5000);
          BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
          StringBuilder builder = new StringBuilder();
          for (;;)
          {
            String line = reader.readLine();
            if (line == null) {
              break;
            }
            // readLine strips line breaks, so a multi-line body is joined into one string, which
            // JSON parsing tolerates.
            builder.append(line);
          }
          reader.close();
          // A body that is not a JSON object throws here and also ends in null, which
          // onPostExecute treats as nothing to show.
          JSONObject response = new JSONObject(builder.toString().trim());
          Log.i("QRCODE", response.toString());
          return response;
        }
        catch (Exception e)
        {
          Log.e("QRCODE", "Erro na requisição HTTP", e);
        }
        finally
        {
          // Disconnecting also closes the response stream that a failed read left open.
          if (connection != null) {
            connection.disconnect();
          }
        }
        return null;
      }
      case 3:
      {
        try
        {
          SingleStreamActivity activity = (SingleStreamActivity) context;
          // onPostExecute chooses between the adapter and the empty view from this list.
          activity.streamList.addAll(activity.dbHelper.getSingleStreams());
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        return null;
      }
      case 4:
      {
        // Starts as "0" and becomes "1" only when the request, the parse and every entry's three
        // fields succeed.
        String result = "0";
        try
        {
          int flag = AppConfig.initFlag;
          String response = NetworkUtils.postRequest(AppConfig.apiUrl, buildRequest());
          // The reply must be an object holding an array under the app key; anything else throws
          // and leaves "0".
          JSONArray jsonArray = new JSONObject(response).getJSONArray("LANTEVIK_APP");
          // Every entry writes the same three static fields, so with two entries the second one's
          // values remain; an entry missing a key throws part-way, after the fields before it were
          // already set.
          for (int j = 0; j < jsonArray.length(); j++)
          {
            JSONObject jsonObject = jsonArray.getJSONObject(j);
            AppConfig.adsImage = jsonObject.getString("ads_image");
            AppConfig.adsRedirectType = jsonObject.getString("ads_redirect_type");
            AppConfig.adsRedirectUrl = jsonObject.getString("ads_redirect_url");
          }
          result = "1";
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        return result;
      }
      case 9:
      {
        // The notice's message ("" for none), or null when the config could not be had.
        String result = null;
        try
        {
          String response = NetworkUtils.postRequest(AppConfig.apiUrl, buildRequest());
          // Only the first array entry is used; an empty array throws here, so result stays null
          // and no settings are written.
          JSONObject config = new JSONObject(response).getJSONArray("LANTEVIK_APP").getJSONObject(0);
          // Each setting is stored under its own key, as the type it comes in.
          JSONObject settings = config.getJSONObject("settings");
          SharedPreferences.Editor editor = context.getSharedPreferences("welmetro_sph", Context.MODE_PRIVATE).edit();
          for (java.util.Iterator<String> keys = settings.keys(); keys.hasNext();)
          {
            String key = keys.next();
            Object value = settings.get(key);
            // Booleans and ints keep their type; anything else is stored as text, so for {"x":2.5}
            // the key x gets "2.5", and a number too large for an int is stored as a string as
            // well.
            if (value instanceof Boolean) {
              editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
              editor.putInt(key, (Integer) value);
            } else {
              editor.putString(key, String.valueOf(value));
            }
          }
          // apply updates the in-memory preferences at once and writes to disk in the background,
          // so the next screen already sees the new values.
          editor.apply();
          FavoritesDatabase database = new FavoritesDatabase(context);
          // optJSONArray gives null for a missing key or a non-array value, and that null is what
          // setDnsEntries receives.
          database.setDnsEntries("tbl_dns_xui", config.optJSONArray("dns_xui"));
          database.setDnsEntries("tbl_dns_stream", config.optJSONArray("dns_stream"));
          // optString gives "" for a missing key, so fields the server omits are cleared rather
          // than kept from an earlier run.
          AppConfig.popupImage = config.optString("popup_image");
          AppConfig.popupTitle = config.optString("popup_title");
          AppConfig.popupLink = config.optString("popup_link");
          AppConfig.linkMode = config.optString("link_mode");
          AppConfig.linkUrl = config.optString("link_url");
          AppConfig.linkTitle = config.optString("link_title");
          AppConfig.LINK_URL = config.optString("notice_link");
          // An absent notice_message also gives "", so only an exception earlier in the block
          // leaves null.
          result = config.optString("notice_message");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        return result;
      }
      case 5:
      {
        String result = "0";
        // The cast sits outside the try, so a wrong context fails the task instead of yielding
        // "0".
        AddSingleURLActivity activity = (AddSingleURLActivity) context;
        try
        {
          // onPreExecute has already switched these inputs off through setInputsEnabled before
          // their text is read here.
          activity.dbHelper.addSingleStream(new StreamItem("", activity.nameEdit.getText().toString(), activity.urlEdit.getText().toString()));
          // "1" is set only when the insert returned without throwing; onPostExecute checks for
          // exactly that string.
          result = "1";
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        return result;
      }
      case 6:
      {
        try
        {
          CategoriesActivity activity = (CategoriesActivity) context;
          // Fills categoryList from the database; onPostExecute shows the list or the empty view
          // from it.
          activity.categoryList.addAll(activity.dbHelper.getCategories());
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        return null;
      }
      case 7:
      {
        DownloadActivity activity1 = (DownloadActivity) context;
        try
        {
          ArrayList downloads = activity1.dbHelper.getDownloads();
          // Scans the temp folder under the app's external files directory; listFiles returns null
          // when the folder is missing, and then no downloads are listed.
          File[] tempFiles = new File(activity1.getExternalFilesDir("").getAbsolutePath() + File.separator + "temp").listFiles();
          if (tempFiles != null)
          {
            // Match each temp file to its download entry by name
            for (File file : tempFiles)
            {
              // A temp file matches the first stored download whose fileName occurs anywhere in
              // its name, e.g. file "clip1.mp4.tmp" matches entry "clip1.mp4"; the break stops at
              // that first match.
              for (int k = 0; k < downloads.size(); k++)
              {
                if (new File(file.getAbsolutePath()).getName().contains(((DownloadItem) downloads.get(k)).fileName))
                {
                  DownloadItem downloadItem = (DownloadItem) downloads.get(k);
                  // The entry takes the temp file's absolute path before joining downloadList, so
                  // the adapter gets the location found in this scan.
                  downloadItem.filePath = file.getAbsolutePath();
                  activity1.downloadList.add(downloadItem);
                  break;
                }
              }
            }
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        return null;
      }
      default:
      {
        UsersListActivity activity = (UsersListActivity) context;
        try
        {
          FavoritesDatabase database = new FavoritesDatabase(activity);
          // Fills the activity's users list from the favorites database; onPostExecute checks it
          // for null and emptiness.
          activity.users.addAll(database.getUsers());
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        return null;
      }
    }
  }
  
  @Override
  public final void onPostExecute(Object result)
  {
    // Runs on the UI thread with doInBackground's result: null or "0"/"1" for most types, a
    // JSONObject or null for type 2, and the notice or null for type 9.
    switch (taskType)
    {
      case 0:
      {
        String value = (String) result;
        SettingActivity settingActivity = (SettingActivity) context;
        // Dismissed first, so the dialog closes even if a later step throws.
        settingActivity.progressDialog.dismiss();
        settingActivity.cacheSize = "0 MB";
        settingActivity.refreshCacheSize();
        LoadingDialog loadingDialog = settingActivity.loadingDialog;
        if (loadingDialog != null) {
          loadingDialog.update();
        }
        super.onPostExecute(value);
        return;
      }
      case 1:
      {
        String value = (String) result;
        LocalStorageActivity storageActivity = (LocalStorageActivity) context;
        storageActivity.progressDialog.dismiss();
        // Views are touched only when the screen is not closing; the dialog is still dismissed
        // either way.
        if (!storageActivity.isFinishing())
        {
          // Only a non-empty list gets a new adapter; updateEmptyState runs in both branches.
          if (!storageActivity.videoList.isEmpty())
          {
            ItemAdapter itemAdapter = new ItemAdapter(storageActivity.videoList, new CallbackListener(8, storageActivity), 4);
            storageActivity.recyclerView.setAdapter(itemAdapter);
            storageActivity.updateEmptyState();
          }
          else
          {
            storageActivity.updateEmptyState();
          }
        }
        return;
      }
      case 2:
      {
        JSONObject response = (JSONObject) result;
        Context oneUiActivity = (OneUIActivity) context;
        // A null response means the request or the parse failed, and nothing happens.
        if (response != null)
        {
          try
          {
            // getBoolean throws if result is missing or neither a boolean nor "true"/"false"; the
            // catch only logs it.
            if (response.getBoolean("result"))
            {
              JSONObject data = response.getJSONObject("data");
              String qrCodeUrl = data.getString("qr");
              String urlLink = data.getString("link");
              String bgUrl = data.getString("bg");
              // All three data strings must be present, since getString throws on a missing one
              // before QRCodeActivity starts.
              Intent intent = new Intent(oneUiActivity, QRCodeActivity.class);
              intent.putExtra("qrCodeUrl", qrCodeUrl);
              intent.putExtra("urlLink", urlLink);
              intent.putExtra("bgUrl", bgUrl);
              oneUiActivity.startActivity(intent);
            }
            else
            {
              Log.i("QRCODE", "QR code não encontrado (result = false).");
            }
          }
          catch (Exception e)
          {
            Log.e("QRCODE", "Erro ao processar JSON", e);
          }
        }
        return;
      }
      case 3:
      {
        super.onPostExecute((String) result);
        SingleStreamActivity streamActivity = (SingleStreamActivity) context;
        if (!streamActivity.isFinishing())
        {
          if (!streamActivity.streamList.isEmpty())
          {
            ListAdapter listAdapter = new ListAdapter(streamActivity, streamActivity.streamList, new CallbackListener(11, streamActivity));
            streamActivity.recyclerView.setAdapter(listAdapter);
            // On a TV device the list also takes focus once it is filled.
            if (NetworkUtils.isTvDevice(streamActivity)) {
              streamActivity.recyclerView.requestFocus();
            }
            streamActivity.updateEmptyState();
          }
          else
          {
            streamActivity.updateEmptyState();
          }
        }
        return;
      }
      case 4:
        // Type 4 changes nothing on screen; its effect is the static ad fields set in the
        // background.
        super.onPostExecute((String) result);
        return;
      case 9:
      {
        String notice = (String) result;
        ActivityWrapper activity = (ActivityWrapper) context;
        // Without a notice, or when the config could not be had, the app goes on with what is stored.
        if (notice == null || notice.isEmpty())
        {
          activity.startActivity(new Intent(activity, SelectPlayerActivity.class));
          activity.finish();
        }
        else if (activity instanceof DialogActivity)
        {
          com.bumptech.glide.d_2.notice((DialogActivity) activity, notice);
        }
        else
        {
          activity.startActivity(new Intent(activity, DialogActivity.class).putExtra("message", notice));
          activity.finish();
        }
        return;
      }
      case 5:
      {
        String value = (String) result;
        AddSingleURLActivity addActivity = (AddSingleURLActivity) context;
        addActivity.progressDialog.dismiss();
        if (!addActivity.isFinishing())
        {
          // value is never null here, since type 5's background step returns only "0" or "1".
          if (value.equals("1"))
          {
            LiveChannelDialog channelDialog = addActivity.channelDialog;
            int flag = AppConfig.initFlag;
            // Mode is set to single_stream, then AddSingleURLRunnable runs after 500 ms; new
            // Handler() binds to this thread's looper, the UI thread, since onPostExecute runs
            // there.
            channelDialog.setMode("single_stream");
            new Handler().postDelayed(new AddSingleURLRunnable(addActivity, 0), 500L);
          }
          else
          {
            // Failure turns the inputs back on, since onPreExecute turned them off, and a toast
            // reports it.
            AddSingleURLActivity.setInputsEnabled(addActivity, true);
            Toast.makeText(addActivity, addActivity.getString(R.string.server_not_connected), Toast.LENGTH_SHORT).show();
          }
        }
        super.onPostExecute(value);
        return;
      }
      case 6:
      {
        super.onPostExecute((String) result);
        CategoriesActivity categoriesActivity = (CategoriesActivity) context;
        categoriesActivity.progressDialog.dismiss();
        if (!categoriesActivity.isFinishing())
        {
          if (!categoriesActivity.categoryList.isEmpty())
          {
            ItemAdapter itemAdapter = new ItemAdapter(categoriesActivity.categoryList, new CategoriesEpgCallback(categoriesActivity), 1);
            categoriesActivity.recyclerView.setAdapter(itemAdapter);
            categoriesActivity.updateEmptyState();
          }
          else
          {
            categoriesActivity.updateEmptyState();
          }
        }
        return;
      }
      case 7:
      {
        String value = (String) result;
        DownloadActivity downloadActivity = (DownloadActivity) context;
        downloadActivity.progressDialog.dismiss();
        if (!downloadActivity.isFinishing())
        {
          if (!downloadActivity.downloadList.isEmpty())
          {
            DownloadAdapter downloadAdapter = new DownloadAdapter(downloadActivity, downloadActivity.downloadList, new ItemClickListener(9, downloadActivity));
            downloadActivity.recyclerView.setAdapter(downloadAdapter);
            if (NetworkUtils.isTvDevice(downloadActivity)) {
              downloadActivity.recyclerView.requestFocus();
            }
            downloadActivity.updateEmptyState();
          }
          else
          {
            downloadActivity.updateEmptyState();
          }
        }
        return;
      }
      default:
      {
        super.onPostExecute((String) result);
        UsersListActivity usersActivity = (UsersListActivity) context;
        if (!usersActivity.isFinishing())
        {
          ArrayList list = usersActivity.users;
          // users is checked for null as well as emptiness; updateList runs whether or not an
          // adapter was set.
          if (list != null && !list.isEmpty())
          {
            ListAdapter listAdapter = new ListAdapter(usersActivity, usersActivity.users, new ActivityCallback(usersActivity));
            usersActivity.userList.setAdapter(listAdapter);
            if (NetworkUtils.isTvDevice(usersActivity)) {
              usersActivity.userList.requestFocus();
            }
            usersActivity.updateList();
          }
          else
          {
            usersActivity.updateList();
          }
        }
        return;
      }
    }
  }
  
  @Override
  public void onPreExecute()
  {
    // Runs on the UI thread before the background step; types 2, 3, 4, 8 and any unlisted value
    // only call the superclass.
    switch (taskType)
    {
    case 0: 
      ((SettingActivity)context).progressDialog.show();
      super.onPreExecute();
      return;
    case 1: 
    {
      LocalStorageActivity storageActivity = (LocalStorageActivity) context;
      storageActivity.recyclerView.setVisibility(View.GONE);
      storageActivity.progressDialog.show();
      super.onPreExecute();
      return;
    }
    case 3: 
      super.onPreExecute();
      return;
    case 4: 
    {
      int flag = AppConfig.initFlag;
      super.onPreExecute();
      return;
    }
    case 5: 
    {
      AddSingleURLActivity addActivity = (AddSingleURLActivity) context;
      // Inputs stay off while the insert runs; onPostExecute turns them back on only after a
      // failure.
      AddSingleURLActivity.setInputsEnabled(addActivity, false);
      addActivity.progressDialog.show();
      super.onPreExecute();
      return;
    }
    case 6: 
      ((CategoriesActivity)context).progressDialog.show();
      super.onPreExecute();
      return;
    case 7: 
    {
      DownloadActivity downloadActivity = (DownloadActivity) context;
      // Clearing first means a repeat run rebuilds the list instead of appending to the last
      // result; both views stay hidden until onPostExecute.
      downloadActivity.downloadList.clear();
      downloadActivity.emptyView.setVisibility(View.GONE);
      downloadActivity.recyclerView.setVisibility(View.GONE);
      downloadActivity.progressDialog.show();
      super.onPreExecute();
      return;
    }
    case 8: 
      super.onPreExecute();
      return;
    default: 
      super.onPreExecute();
      return;
    }
  }
  
  /**
   * Shorthand for type 4, the ad fetch; it accepts any Context because that type only uses the
   * package name.
   */
  public BackgroundTask(Context activity)
  {
    super();
    taskType = 4;
    context = activity;
  }
}
