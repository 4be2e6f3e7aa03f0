package lantevik.welmetro.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import lantevik.welmetro.UserDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectPlayerActivityTest {

    @Test
    public void launcherShowsTheEntriesThatTheFlagsChoose() {
        RuntimeEnvironment.getApplication().getSharedPreferences("welmetro_sph", Context.MODE_PRIVATE)
                .edit().putBoolean("select_stream", false).putBoolean("is_local_storage", false).commit();

        List<String> shown = new UserDriver().start(SelectPlayerActivity.class).texts();

        assertTrue(shown.toString(), shown.containsAll(List.of("Xtream API", "Playlist", "Device ID", "Single URL",
                "Saved Users", "Downloads")));
        assertFalse(shown.contains("Stream"));
        assertFalse(shown.contains("Files Manager"));
    }
}
