/*
 * Handles every button on the add-playlist screen, with the constructor's mode picking the action.
 * Modes 0 and 1 switch between the file and URL input panels by setting the activity's isFileMode
 * flag and swapping two views' visibility. Mode 2 validates the form and calls addPlaylist, and
 * mode 3 returns to UsersListActivity. Any other mode checks the storage permission that fits the
 * SDK level and then opens a system audio picker. The mode 2 check reads the isFileMode flag that
 * modes 0 and 1 write, so which fields are validated depends on the last panel chosen.
 */
package welmetro.ui.handlers;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import lantevik.welmetro.activity.AddPlaylistActivity;
import lantevik.welmetro.activity.UsersListActivity;
import utils.NetworkUtils;

public final class AddPlaylistClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; every value above 3 falls into the permission and file-picker branch.
     */
    public final int mode;
    public final AddPlaylistActivity activity;

    public AddPlaylistClickListener(AddPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> {
                // The visibility pair here is the mirror of mode 1, so keep both in step if a
                // panel view changes.
                activity.isFileMode = true;
                activity.findViewById(2131362264).setVisibility(View.VISIBLE);
                activity.findViewById(2131362300).setVisibility(View.GONE);
            }
            case 1 -> {
                activity.isFileMode = false;
                activity.findViewById(2131362264).setVisibility(View.GONE);
                activity.findViewById(2131362300).setVisibility(View.VISIBLE);
            }
            case 2 -> {
                boolean cancel;
                View focusView = null;
                // Clearing the old error first means a resubmit that now passes leaves no stale
                // error on the field.
                activity.etPlaylistName.setError(null);
                String playlistName = activity.etPlaylistName.getText().toString();
                if (TextUtils.isEmpty(playlistName)) {
                    activity.etPlaylistName.setError(NetworkUtils.formatError(activity.getString(2131886204)));
                    focusView = activity.etPlaylistName;
                    cancel = true;
                } else {
                    cancel = false;
                }
                // File mode only needs a chosen file, while URL mode needs a non-empty URL field
                // instead.
                if (Boolean.TRUE.equals(activity.isFileMode)) {
                    if (activity.selectedFile == null) {
                        // A missing file gets a toast but no focus target, so with a filled name,
                        // focusView stays null.
                        Toast.makeText(activity, activity.getString(2131886207), Toast.LENGTH_SHORT).show();
                        cancel = true;
                    }
                } else {
                    activity.etPlaylistUrl.setError(null);
                    String playlistUrl = activity.etPlaylistUrl.getText().toString();
                    if (TextUtils.isEmpty(playlistUrl)) {
                        activity.etPlaylistUrl.setError(NetworkUtils.formatError(activity.getString(2131886204)));
                        // When both name and URL are empty, this later assignment wins and focus
                        // goes to the URL field.
                        focusView = activity.etPlaylistUrl;
                        cancel = true;
                    }
                }
                if (cancel) {
                    // focusView is still null when the only problem is a missing file, hence the
                    // guard.
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                } else {
                    // Only the URL path checks connectivity, so a local file is added even when
                    // offline.
                    if (Boolean.TRUE.equals(activity.isFileMode)) {
                        activity.addPlaylist();
                    } else if (NetworkUtils.isConnected(activity)) {
                        activity.addPlaylist();
                    } else {
                        Toast.makeText(activity, activity.getString(2131886208), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            case 3 -> {
                Intent intent = new Intent(activity, UsersListActivity.class);
                // CLEAR_TOP plus finish returns to an existing UsersListActivity instead of
                // stacking a new one above this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
            }
            default -> {
                // The storage permission to ask for depends on the SDK level
                boolean isGranted;
                if (Build.VERSION.SDK_INT >= 33) {
                    isGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED;
                    if (!isGranted) {
                        // Request code 102 identifies this request in the activity's permission
                        // result callback. When the permission is missing, this click only asks
                        // for it and does not open the picker.
                        activity.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_AUDIO}, 102);
                    }
                } else if (Build.VERSION.SDK_INT >= 29) {
                    isGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    if (!isGranted) {
                        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
                    }
                } else {
                    isGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    if (!isGranted) {
                        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                    }
                }
                if (isGranted) {
                    // The file icon and name views are reset before a new pick is made.
                    activity.fileIconView.setBackgroundResource(2131231061);
                    activity.fileNameView.setText("");

                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("audio/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, NetworkUtils.mimeTypes);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    try {
                        // Request code 1 is how the activity's result handler recognises the
                        // chosen file. The chooser lets the user pick among the installed apps
                        // that handle GET_CONTENT.
                        activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(2131886505)), 1);
                    } catch (ActivityNotFoundException ex) {
                        // startActivityForResult throws ActivityNotFoundException when no app can
                        // handle the intent, and the user is then told to install one.
                        Toast.makeText(activity, "Please install a File Manager or a File Explorer app.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
