/*
 * Lists local video files through ListScreenActivity's list flow: onCreate calls showList with the
 * title, true and kind 1, and shownList gives the base class videoList.
 */
package lantevik.welmetro.activity.ui;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.ListScreenActivity;

/**
 * The device's mp4/avi videos, found by BackgroundTask type 1; a pick plays the file.
 */
public class LocalStorageActivity extends ListScreenActivity {

    /** Class-init marker read by the media scan. */
    public static int initFlag = 0;

    /** The videos found; items is the same list. */
    public ArrayList videoList = new ArrayList();
    /**
     * An alias of the same list object; reassigning either field breaks the link between them.
     */
    public ArrayList items = videoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(R.string.local_videos_title, true, 1);
    }

    @Override
    protected List<?> shownList() {
        return videoList;
    }
}
