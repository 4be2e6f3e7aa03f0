/*
 * Walks the EPG screens through UserDriver. A category opens EPGTwoActivity, and picking another
 * channel replaces the listings shown. After the General setting is switched from "EPG two" to
 * "EPG one", the same path opens EPGOneActivity instead.
 */
package lantevik.welmetro;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lantevik.welmetro.activity.epg.EPGOneActivity;
import lantevik.welmetro.activity.epg.EPGTwoActivity;

@RunWith(RobolectricTestRunner.class)
public class EpgTest {

    /** Waits until some text on the screen contains part, then checks it. */
    static void shows(UserDriver app, String part) {
        // Polls first because the listings load asynchronously; the assert repeats the check with
        // the whole screen text as its failure message.
        app.until(() -> app.texts().toString().contains(part));
        assertTrue(app.texts().toString(), app.texts().toString().contains(part));
    }

    @Test
    public void guideOfACategoryInEitherLayout() {
        UserDriver app = new UserDriver().signIn("demo", "demo123").click("EPG");
        shows(app, "News");
        app.click("News");
        assertTrue(app.current instanceof EPGTwoActivity);
        shows(app, "Morning Briefing");
        app.click("News Two");
        shows(app, "Local News");
        // News One's listing is gone, so the pick replaced it rather than adding to it.
        assertFalse(app.texts().toString().contains("Morning Briefing"));
        app.back().back().click("Settings").click("General").click("EPG two").click("EPG one").back().back();
        app.click("EPG");
        shows(app, "Sports");
        app.click("Sports");
        assertTrue(app.current instanceof EPGOneActivity);
        shows(app, "Match Day");
        // Each pick adds the channel's guide; one without listings gets the no-data line.
        app.click("Sports Extra");
        shows(app, "No Data Found");
    }
}
