/*
 * Checks the settings screen's set-on-boot row and the boot receiver. The row test clicks row 1
 * and reads the stored flag through a store on the same context. The boot test seeds the driver
 * files and the stored mode with opposite values, broadcasts ACTION_BOOT_COMPLETED and idles the
 * main looper so the receiver runs before the files are read back.
 */
package com.jalnonor.secondcore;

import static com.jalnonor.secondcore.SecondCoreActivityTest.DRIVER;
import static com.jalnonor.secondcore.SecondCoreActivityTest.read;
import static com.jalnonor.secondcore.SecondCoreActivityTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The set-on-boot setting and the boot receiver that honours it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void setOnBootRowFlipsTheStoreAndFollowsIt() {
        ActivityController<SettingsActivity> controller =
                Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.list);
        // The same row object is checked after every click, so its isChecked must follow the store
        // without the list being rebuilt.
        ListItem row = (ListItem) list.getItemAtPosition(1);
        SettingsStore settings = new SettingsStore(activity);
        assertFalse(row.isChecked());

        list.performItemClick(null, 1, 1);
        assertTrue(settings.isSetOnBoot());
        assertTrue(row.isChecked());
        list.performItemClick(null, 1, 1);
        assertFalse(settings.isSetOnBoot());
        assertFalse(row.isChecked());

        // Writing the preference directly and then resuming shows the row reloads from the store
        // on resume, not only when clicked.
        settings.prefs.edit().putBoolean("set_on_boot", true).commit();
        controller.pause().resume();
        assertTrue(row.isChecked());
    }

    private static void boot(boolean setOnBoot) throws IOException {
        // The files are set to 1 while the stored mode is false, so a file that ends at 0 proves
        // the receiver wrote it.
        write(DRIVER + "hotplug_on", "1");
        write(DRIVER + "second_core_on", "1");
        Context context = RuntimeEnvironment.getApplication();
        new SettingsStore(context).prefs.edit().putBoolean("set_on_boot", setOnBoot)
                .putBoolean("hotplug_on", false).putBoolean("second_core_on", false).commit();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper lets the queued broadcast reach the receiver before the caller
        // reads the files.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootReplaysTheStoredModeOnlyWhenSetOnBoot() throws IOException {
        // With set_on_boot false both files keep their 1. With it true, the stored false values
        // are written out as 0.
        boot(false);
        assertEquals("1", read(DRIVER + "hotplug_on"));
        assertEquals("1", read(DRIVER + "second_core_on"));

        boot(true);
        assertEquals("0", read(DRIVER + "hotplug_on"));
        assertEquals("0", read(DRIVER + "second_core_on"));
    }
}
