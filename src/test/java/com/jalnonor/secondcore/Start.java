/*
 * Runs the app without a device from a main method. Main runs this class's single test through
 * JUnit, and the test starts the launcher activity, waits for the refresh timer to fill in the
 * online count, and prints the main screen. The printout covers each mode row with its check box,
 * the CPU panels and the online count, after which the activity is torn down.
 */
package com.jalnonor.secondcore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start, not a test: runs the app under Robolectric from its launcher activity, as Android
 * would, lets the refresh timer tick once and prints the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        // The exit inside the loop means at most one failure trace is printed before the process
        // exits with status 1.
        for (Failure failure : JUnitCore.runClasses(Start.class).getFailures()) {
            System.err.println(failure.getTrace());
            System.exit(1);
        }
        System.exit(0);
    }

    private static String text(View view, int id) {
        // Newlines become spaces so each multi-line panel prints on one line, for example "CPU 0
        // 1200MHz Online".
        return ((TextView) view.findViewById(id)).getText().toString().replace('\n', ' ');
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        Activity activity = controller.setup().get();
        View screen = activity.getWindow().getDecorView();
        // Waits up to 50 rounds of a 100 ms sleep plus a looper idle, stopping as soon as the
        // online count has text; the screen is printed either way.
        for (int i = 0; i < 50 && text(screen, R.id.online).isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ListView modes = activity.findViewById(R.id.mode);
        for (int i = 0; i < modes.getCount(); i++) {
            View row = ((ListItem) modes.getItemAtPosition(i)).getView();
            System.out.println((((CheckBox) row.findViewById(R.id.check)).isChecked() ? "[x] " : "[ ] ")
                    + text(row, R.id.title) + ": " + text(row, R.id.content));
        }
        System.out.println(text(screen, R.id.cpu0_info));
        // The second CPU panel is hidden on a device with only core 0 possible, as the launch test
        // shows, so it is printed only when visible.
        if (screen.findViewById(R.id.cpu1).getVisibility() == View.VISIBLE) {
            System.out.println(text(screen, R.id.cpu1_info));
        }
        System.out.println("Online: " + text(screen, R.id.online));
        controller.pause().stop().destroy();
    }
}
