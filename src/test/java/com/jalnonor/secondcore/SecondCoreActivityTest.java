/*
 * Tests the main screen against real files written under the driver and CPU sysfs paths. The
 * device method seeds a two-core device with driver version 1 in dual-core mode, and launch builds
 * the activity from the package's launcher intent. The close method tears down whatever launch
 * built, both after each test and before each relaunch. Helpers read the mode rows' checks and
 * view text; tests then change the files and resume the activity or idle the looper to see the
 * screen follow.
 */
package com.jalnonor.secondcore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.daum.mobilead.MobileAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/** The main screen, on the device stand-in's sysfs files (stubs/device/run). */
@RunWith(RobolectricTestRunner.class)
public class SecondCoreActivityTest {
    /**
     * Shared with the About and Settings tests, which import it statically and write here to seed
     * their own screens.
     */
    static final String DRIVER = "/sys/devices/virtual/misc/second_core/";
    static final String CPU = "/sys/devices/system/cpu/";

    private ActivityController<SecondCoreActivity> controller;

    /**
     * Appends a newline so the file ends like a one-line sysfs value; read returns only the first
     * line, so a written "1" reads back as "1".
     */
    static void write(String path, String value) throws IOException {
        Files.write(Paths.get(path), (value + "\n").getBytes());
    }

    /**
     * An empty file makes get(0) throw, since there is no first line to return.
     */
    static String read(String path) throws IOException {
        return Files.readAllLines(Paths.get(path)).get(0);
    }

    /**
     * Runs before each test, so every test starts from driver version 1, hotplug off, second core
     * on, and cores 0-1 possible and online, which checks the dual-core row.
     */
    @Before
    public void device() throws IOException {
        write(DRIVER + "version", "1");
        write(DRIVER + "hotplug_on", "0");
        write(DRIVER + "second_core_on", "1");
        write(CPU + "possible", "0-1");
        write(CPU + "online", "0-1");
    }

    @After
    public void close() {
        // The null guard lets close run both as the @After step and at the start of launch before
        // anything was built; clearing the field prevents a second teardown.
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    private SecondCoreActivity launch() {
        close();
        Context context = RuntimeEnvironment.getApplication();
        // Asserting that the launcher intent names SecondCoreActivity checks the manifest's
        // launcher entry, not just that the class exists.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SecondCoreActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(SecondCoreActivity.class, intent).setup();
        return controller.get();
    }

    private static ListItem row(Activity activity, int position) {
        return (ListItem) ((ListView) activity.findViewById(R.id.mode)).getItemAtPosition(position);
    }

    /**
     * The order is hotplug, first core only, then dual core, matching the titles asserted in the
     * first test.
     */
    private static boolean[] checks(Activity activity) {
        return new boolean[] {
            row(activity, 0).isChecked(), row(activity, 1).isChecked(), row(activity, 2).isChecked()
        };
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensModeRowsAndCpuPanels() throws IOException {
        SecondCoreActivity activity = launch();
        assertEquals(3, ((ListView) activity.findViewById(R.id.mode)).getCount());
        assertEquals("Dynamic hotplug", text(row(activity, 0).getView(), R.id.title));
        assertEquals("Only the first core runs", text(row(activity, 1).getView(), R.id.content));
        assertEquals("Dual core", text(row(activity, 2).getView(), R.id.title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cpu1).getVisibility());

        // With only core 0 possible, the relaunched screen must hide the second CPU panel.
        write(CPU + "possible", "0");
        assertEquals(View.GONE, launch().findViewById(R.id.cpu1).getVisibility());
    }

    @Test
    public void driverVersionOneChecksTheDriversMode() throws IOException {
        SecondCoreActivity activity = launch();
        assertArrayEquals(new boolean[] {false, false, true}, checks(activity));

        write(DRIVER + "second_core_on", "0");
        // Pausing and resuming is what makes the screen reread the driver files; without it the
        // checks would keep their launch-time state.
        controller.pause().resume();
        assertArrayEquals(new boolean[] {false, true, false}, checks(activity));

        // When both files are 1, hotplug wins and only the first row is checked.
        write(DRIVER + "hotplug_on", "1");
        write(DRIVER + "second_core_on", "1");
        controller.pause().resume();
        assertArrayEquals(new boolean[] {true, false, false}, checks(activity));
    }

    @Test
    public void otherDriverVersionsLeaveTheRowsAlone() throws IOException {
        // Any version other than 1 leaves every row unchecked, even though the mode files still
        // say dual core.
        write(DRIVER + "version", "2");
        assertArrayEquals(new boolean[] {false, false, false}, checks(launch()));
    }

    @Test
    public void choosingAModeWritesDriverAndSettings() throws IOException {
        SecondCoreActivity activity = launch();
        ListView list = activity.findViewById(R.id.mode);
        // A separate store on the same context reads the preferences the activity writes. Each
        // getBoolean default is the opposite of the expected value, so a key that was never
        // written fails its assertion.
        SettingsStore settings = new SettingsStore(activity);

        // Row 1, first core only, writes 0 to both driver files and stores second_core_on as
        // false.
        list.performItemClick(null, 1, 1);
        assertEquals("0", read(DRIVER + "hotplug_on"));
        assertEquals("0", read(DRIVER + "second_core_on"));
        assertFalse(settings.prefs.getBoolean("second_core_on", true));
        assertArrayEquals(new boolean[] {false, true, false}, checks(activity));

        list.performItemClick(null, 2, 2);
        assertEquals("1", read(DRIVER + "second_core_on"));
        assertEquals(true, settings.prefs.getBoolean("second_core_on", false));
        assertArrayEquals(new boolean[] {false, false, true}, checks(activity));

        // Choosing the hotplug row writes 1 to both files, so hotplug on is stored together with
        // the second core on.
        list.performItemClick(null, 0, 0);
        assertEquals("1", read(DRIVER + "hotplug_on"));
        assertEquals("1", read(DRIVER + "second_core_on"));
        assertEquals(true, settings.prefs.getBoolean("hotplug_on", false));
        assertArrayEquals(new boolean[] {true, false, false}, checks(activity));
    }

    /** Idles the main looper until the refresh timer has put text in the view. */
    private static TextView ticked(Activity activity, int id, String previous) throws InterruptedException {
        TextView view = activity.findViewById(id);
        // Stops once the text differs from previous, or after 50 rounds of about 100 ms each,
        // roughly five seconds. The sleep gives the timer time to post, and idling runs what it
        // posted. The view is returned even on timeout, leaving the caller's assertions to fail.
        for (int i = 0; i < 50 && view.getText().toString().equals(previous); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    @Test
    public void refreshTimerShowsTheCpus() throws Exception {
        // Only cpu0's frequency file is written before launch, yet both online panels are expected
        // to read 1200MHz.
        write(CPU + "cpu0/cpufreq/scaling_cur_freq", "1200000");
        SecondCoreActivity activity = launch();
        View screen = activity.getWindow().getDecorView();
        TextView cpu1 = ticked(activity, R.id.cpu1_info, "");
        assertEquals("CPU 0\n1200MHz\nOnline", text(screen, R.id.cpu0_info));
        assertEquals("CPU 1\n1200MHz\nOnline", cpu1.getText().toString());
        assertEquals(Color.WHITE, cpu1.getCurrentTextColor());
        assertEquals("2/2", text(screen, R.id.online));

        // Dropping core 1 from online means the next tick must show it as "-MHz" and Offline in
        // red, with the count falling from 2/2 to 1/2.
        write(CPU + "online", "0");
        ticked(activity, R.id.cpu1_info, cpu1.getText().toString());
        assertEquals("CPU 1\n-MHz\nOffline", cpu1.getText().toString());
        assertEquals(Color.rgb(0xFE, 0x42, 0x45), cpu1.getCurrentTextColor());
        assertEquals("1/2", text(screen, R.id.online));
    }

    @Test
    public void menuOpensSettingsAndAbout() {
        SecondCoreActivity activity = launch();
        // RoboMenu lets the test build the options menu without a real window. The items are read
        // by index, with Settings first.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("Settings", menu.getItem(0).getTitle());
        assertEquals("About", menu.getItem(1).getTitle());

        activity.onOptionsItemSelected(menu.getItem(0));
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(menu.getItem(1));
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyScreenSwitchesRetriesAndReleasesItsAds() {
        // Runs the same ad checks on all three screens, so each screen must wire both ad views the
        // same way.
        for (Class<? extends Activity> screen :
                new Class[] {SecondCoreActivity.class, SettingsActivity.class, AboutActivity.class}) {
            ActivityController<? extends Activity> shown = Robolectric.buildActivity(screen).setup();
            // The cast only succeeds if the screen itself implements the Ad@m listener interface
            // b.
            net.daum.mobilead.b listener = (net.daum.mobilead.b) shown.get();
            MobileAdView adam = shown.get().findViewById(R.id.adam_view);
            AdView admob = shown.get().findViewById(R.id.admob_view);
            assertEquals(View.GONE, adam.getVisibility());

            // After a failure callback the Ad@m interval reads 12. After an ad arrives, the AdMob
            // view is hidden, the Ad@m view is shown, and the interval becomes 60.
            listener.a(-1, "no ad");
            assertEquals(12, adam.b());
            listener.a();
            assertEquals(View.GONE, admob.getVisibility());
            assertEquals(View.VISIBLE, adam.getVisibility());
            assertEquals(60, adam.b());
            shown.pause().stop().destroy();

            // A fresh instance checks what destroy releases: an interval of 0 is what
            // MobileAdView.d sets and GONE is what AdView.a sets, so destroy must call both.
            ActivityController<? extends Activity> released = Robolectric.buildActivity(screen).setup();
            adam = released.get().findViewById(R.id.adam_view);
            admob = released.get().findViewById(R.id.admob_view);
            released.pause().stop().destroy();
            assertEquals(0, adam.b());
            assertEquals(View.GONE, admob.getVisibility());
        }
    }
}
