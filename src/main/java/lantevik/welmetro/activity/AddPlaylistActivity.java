/*
 * Imports an M3U playlist into the database and saves it as an account. AddPlaylistClickListener
 * kinds switch between URL and file input, and a picked file arrives through onActivityResult into
 * selectedFile. addPlaylist reads the form on the UI thread, then opens and parses the source on a
 * worker thread. It stores the entries and the account only when at least one entry was found.
 * Back on the UI thread, it either opens the users list or shows a failure message.
 */
package lantevik.welmetro.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import base.ActivityWrapper;
import database.FavoritesDatabase;
import item.UserItem;
import lantevik.welmetro.R;
import welmetro.ui.handlers.AddPlaylistClickListener;
import welmetro.ui.handlers.AddPlaylistMessageRunnable;

/**
 * Adds an M3U playlist from a URL or a picked file: its channels and movies are stored
 * (tbl_playlist) and the playlist is saved as an account of login type "playlist".
 */
public class AddPlaylistActivity extends ActivityWrapper {

    /**
     * Matches the key="value" pairs of an #EXTINF line. Group 1 is the key, made of word
     * characters and dashes. Group 2 is the text between the quotes, which may be empty but cannot
     * contain a quote.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    /**
     * A Boolean object; addPlaylist compares it with Boolean.TRUE, so null counts as URL mode.
     */
    public Boolean isFileMode = false;
    public EditText etPlaylistName, etPlaylistUrl;
    public Uri selectedFile;
    public View fileIconView;
    public TextView fileNameView;
    public ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_playlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPlaylistName = findViewById(R.id.et_playlist_name);
        etPlaylistUrl = findViewById(R.id.et_playlist_url);
        fileIconView = findViewById(R.id.iv_file_icon);
        fileNameView = findViewById(R.id.tv_file_name);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        // One listener class serves all five controls, and the kind number picks the action.
        findViewById(R.id.tv_mode_file).setOnClickListener(new AddPlaylistClickListener(this, 0));
        findViewById(R.id.tv_mode_url).setOnClickListener(new AddPlaylistClickListener(this, 1));
        findViewById(R.id.btn_add_playlist).setOnClickListener(new AddPlaylistClickListener(this, 2));
        findViewById(R.id.iv_back).setOnClickListener(new AddPlaylistClickListener(this, 3));
        findViewById(R.id.btn_browse).setOnClickListener(new AddPlaylistClickListener(this, 4));
    }

    /** The file picked in the chooser (request code 1). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, any other request code or empty data leaves the previous file choice and its
        // icon in place.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            selectedFile = data.getData();
            fileNameView.setText(selectedFile.getLastPathSegment());
            fileIconView.setBackgroundResource(R.drawable.ic_file_ok);
        }
    }

    /** Reads and stores the playlist off the UI thread, then goes on to the saved users. */
    public void addPlaylist() {
        progressDialog.show();
        final boolean fromFile = Boolean.TRUE.equals(isFileMode);
        final String name = etPlaylistName.getText().toString();
        // Read on the UI thread before the worker starts. In file mode, the content URI's text
        // becomes the address stored for both the playlist and its account.
        final String address = fromFile ? selectedFile.toString() : etPlaylistUrl.getText().toString().trim();
        new Thread(() -> {
            boolean added = false;
            // try-with-resources closes the stream on every path, including a parse failure.
            try (InputStream in = fromFile ? getContentResolver().openInputStream(selectedFile) : new URL(address).openStream()) {
                ArrayList<String[]> entries = parse(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
                // An empty list means a missing header or no URL lines, so nothing is stored and
                // the failure path runs.
                if (!entries.isEmpty()) {
                    FavoritesDatabase db = new FavoritesDatabase(this);
                    // The same address keys both the stored entries and the new account, whose
                    // password is empty.
                    db.setPlaylist(address, entries);
                    db.addUser(new UserItem(address, name, "", "playlist"));
                    added = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The lambda below needs an effectively final capture, hence this copy of added.
            final boolean done = added;
            // Views may only be touched on the UI thread, so the dialog and the navigation run
            // there.
            runOnUiThread(() -> {
                progressDialog.dismiss();
                if (done) {
                    Intent intent = new Intent(this, UsersListActivity.class);
                    // CLEAR_TOP reuses a users list already in the task and closes the screens
                    // above it; this screen finishes as well.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    startActivity(intent);
                    finish();
                } else {
                    // Kind 1 is passed for a file source and 0 for a URL.
                    new AddPlaylistMessageRunnable(this, fromFile ? 1 : 0).run();
                }
            });
        }).start();
    }

    /**
     * The entries of an M3U playlist as {type, name, url, group title, logo}; type is "movie" for
     * a video-on-demand URL, else "live". Text not starting with #EXTM3U gives no entries.
     */
    public static ArrayList<String[]> parse(BufferedReader reader) throws java.io.IOException {
        ArrayList<String[]> entries = new ArrayList<>();
        String line;
        // Holds the name, group and logo of the last #EXTINF line while it waits for its URL line;
        // null when none is pending.
        String[] info = null;
        boolean header = false;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            // Blank lines are skipped before the header test, so leading blank lines are allowed.
            if (line.isEmpty()) {
                continue;
            }
            if (!header) {
                // The first non-empty line must begin with #EXTM3U; otherwise the empty list
                // returns at once.
                if (!line.startsWith("#EXTM3U")) {
                    return entries;
                }
                header = true;
            } else if (line.startsWith("#EXTINF")) {
                String name = "", group = "", logo = "";
                Matcher m = ATTRIBUTE.matcher(line);
                // Marks the end of the last attribute match; the display name is searched for
                // after it, so commas inside quoted values are skipped.
                int end = 0;
                while (m.find()) {
                    end = m.end();
                    if (m.group(1).equals("group-title")) group = m.group(2);
                    else if (m.group(1).equals("tvg-logo")) logo = m.group(2);
                    else if (m.group(1).equals("tvg-name")) name = m.group(2);
                }
                int comma = line.indexOf(',', end);
                // Text after the comma wins over tvg-name, and an empty tail keeps tvg-name. For
                // example, tvg-name="A" group-title="News",Channel One gives the name "Channel
                // One" and the group "News".
                if (comma >= 0 && !line.substring(comma + 1).trim().isEmpty()) {
                    name = line.substring(comma + 1).trim();
                }
                // An empty or missing group-title becomes "Uncategorized", and the logo stays
                // empty when tvg-logo is absent.
                info = new String[]{name, group.isEmpty() ? "Uncategorized" : group, logo};
            } else if (!line.startsWith("#") && info != null) {
                String path = line.toLowerCase(Locale.ROOT).split("\\?")[0];
                boolean movie = path.contains("/movie/") || path.endsWith(".mp4") || path.endsWith(".mkv")
                        || path.endsWith(".avi") || path.endsWith(".mov");
                entries.add(new String[]{movie ? "movie" : "live", info[0], line, info[1], info[2]});
                // Cleared so a second URL line cannot reuse the same name.
                info = null;
            }
        }
        return entries;
    }
}
