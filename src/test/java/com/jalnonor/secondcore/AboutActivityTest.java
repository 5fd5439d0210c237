/*
 * Drives the About screen under Robolectric and checks its list rows. The open method seeds the
 * driver's version and author files, builds the activity and keeps its list. Each test then reads
 * a row's text through content, or clicks a row through click and inspects the intent the activity
 * started. Row positions are fixed by the tests: 0 and 3 start nothing, 1 and 2 show versions, 4
 * sends mail, and 5 and 6 open web pages.
 */
package com.jalnonor.secondcore;

import static com.jalnonor.secondcore.SecondCoreActivityTest.DRIVER;
import static com.jalnonor.secondcore.SecondCoreActivityTest.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The About screen: versions, and the contact rows that leave the app. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private AboutActivity activity;
    private ListView list;

    @Before
    public void open() throws IOException {
        // Both files are written before the activity is built, because row 2 is expected to read
        // "1 (written by someone)", which combines these two values.
        write(DRIVER + "version", "1");
        write(DRIVER + "author", "someone");
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        list = activity.findViewById(R.id.list);
    }

    private String content(int position) {
        ListItem item = (ListItem) list.getItemAtPosition(position);
        return ((TextView) item.getView().findViewById(R.id.content)).getText().toString();
    }

    /**
     * The position doubles as the row id. getNextStartedActivity returns null when the click
     * started nothing, and it consumes the intent, so each call sees only what its own click
     * started.
     */
    private Intent click(int position) {
        list.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsAppAndDriverVersionsAndHeadersDoNothing() {
        assertEquals("1.0", content(1));
        assertEquals("1 (written by someone)", content(2));
        assertNull(click(0));
        assertNull(click(3));
    }

    @Test
    public void emailOpensAChooserOrToastsWithoutAMailApp() {
        Intent chooser = click(4);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"secondcore@example.com"},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("SecondCore feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Model number: " + Build.MODEL));

        // With checkActivities on, startActivity fails when no activity resolves the intent, so
        // the second click on row 4 must fall back to the toast instead of returning a chooser.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(click(4));
        assertEquals("Failed to find an email sender..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twitterAndBlogOpenTheirUrls() {
        Intent twitter = click(5);
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        assertEquals("https://twitter.example.com/secondcore", twitter.getDataString());
        assertEquals("https://blog.example.com/secondcore", click(6).getDataString());
    }
}
