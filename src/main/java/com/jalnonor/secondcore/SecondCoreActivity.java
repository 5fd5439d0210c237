/*
 * Main screen, showing live CPU status and a three-row list for choosing dynamic hotplug,
 * single-core or dual-core mode. While resumed, a Timer fires RefreshTask every second, and
 * RefreshTask hands the work to CpuInfoHandler so the sysfs reads and view updates run on the
 * activity's thread. A mode click calls the native setters, saves the same values through
 * SettingsStore for ActionReceiver to reapply at boot, and then rereads the native state to check
 * the matching row. The options menu opens SettingsActivity and AboutActivity, and the ad views
 * are configured and released as in the other screens.
 */
package com.jalnonor.secondcore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.ads.AdView;

import java.util.Timer;

import net.daum.mobilead.MobileAdView;

public class SecondCoreActivity extends Activity implements net.daum.mobilead.b {
    public final static String[] modeNames = {
        "Dynamic hotplug", "Single core", "Dual core",
    };

    private Timer refreshTimer;
    /**
     * Created along with the activity, on the thread that constructs it, so messages from the
     * timer thread are handled there; RefreshTask reaches it through this package-private field.
     */
    Handler handler = new CpuInfoHandler(this);

    private ListController listController;

    private ListItem hotplugItem;
    private ListItem singleCoreItem;
    private ListItem dualCoreItem;

    private DeviceHelper deviceHelper;
    private SettingsStore settings;

    private MobileAdView adamView = null;
    private AdView admobView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // Native settings are loaded before any other native call in this activity.
        Native.loadSettings(this);

        deviceHelper = new DeviceHelper(this);
        settings = new SettingsStore(this);

        // hide the second cpu on single-core devices
        if (SysUtil.getCpuCount() <= 1) {
            // getCpuCount falls back to 1 when the possible-CPU file lacks a first-second form, so
            // the CPU 1 panel is hidden in that case too.
            View cpu1 = findViewById(R.id.cpu1);
            cpu1.setVisibility(View.GONE);
        }

        ListView listView = (ListView) this.findViewById(R.id.mode);
        listView.setOnItemClickListener(new ModeClickListener(this));
        listController = new ListController(this, listView);

        // All three mode rows are made checkable before being added, so their views are inflated
        // with the checkbox layout.
        hotplugItem =
                new ListItem(this, getResources().getString(R.string.dynamic_hotplug_mode),
                        getResources().getString(R.string.dynamic_hotplug_mode_str));
        hotplugItem.setCheckable();
        listController.addItem(hotplugItem);

        singleCoreItem =
                new ListItem(this, getResources().getString(R.string.single_core_mode),
                        getResources().getString(R.string.single_core_mode_str));
        singleCoreItem.setCheckable();
        listController.addItem(singleCoreItem);

        dualCoreItem =
                new ListItem(this, getResources().getString(R.string.dual_core_mode),
                        getResources().getString(R.string.dual_core_mode_str));
        dualCoreItem.setCheckable();
        listController.addItem(dualCoreItem);

        net.daum.mobilead.a.a("YOUR_ADAM_CLIENT_ID");
        adamView = (MobileAdView) findViewById(R.id.adam_view);
        adamView.a(60);
        adamView.a(this);
        String lang = getResources().getString(R.string.language);
        if (!lang.equals("ko-KR")) {
            adamView.c();
        }

        admobView = (AdView) findViewById(R.id.admob_view);
        admobView.a(new com.google.ads.c());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item ids Menu.FIRST and Menu.FIRST + 1 must match the cases in onOptionsItemSelected.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Settings").setIcon(
                android.R.drawable.ic_menu_preferences);
        menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE, "About").setIcon(
                android.R.drawable.ic_menu_info_details);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adamView != null) {
            adamView.d();
            adamView = null;
        }
        if (admobView != null) {
            admobView.a();
            admobView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case Menu.FIRST:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case Menu.FIRST + 1:
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
        return false;
    }

    /**
     * Cancels the timer so no refresh runs while paused; the field is nulled and onResume builds a
     * fresh Timer, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    @Override
    protected void onPause() {
        super.onPause();
        refreshTimer.cancel();
        refreshTimer = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setup refresh timer
        refreshTimer = new Timer();
        RefreshTask task = new RefreshTask(this);
        // First run immediately, then every 1000 ms.
        refreshTimer.schedule(task, 0, 1000);

        // Makes the checked row reflect the current native state each time the screen returns.
        refreshModeState();
    }

    // only driver version 1 is supported
    private boolean isDriverSupported() {
        // readIntFile yields 0 when the file is missing or not a number, which falls through to
        // false.
        int driverVersion = SysUtil.readIntFile("/sys/devices/virtual/misc/second_core/version");
        switch (driverVersion) {
            case 1:
                return true;
        }

        return false;
    }

    /**
     * When the driver is unsupported, nothing is checked or redrawn and every row keeps its
     * earlier state. Otherwise hotplug takes priority: if it is on, only the hotplug row is
     * checked whatever the second-core flag says; if it is off, the second-core flag picks the
     * single or dual row.
     */
    private void refreshModeState() {
        if (isDriverSupported()) {
            if (Native.isHotplugOn()) {
                hotplugItem.setChecked(true);
                singleCoreItem.setChecked(false);
                dualCoreItem.setChecked(false);
            } else {
                if (!Native.isSecondCoreOn()) {
                    hotplugItem.setChecked(false);
                    singleCoreItem.setChecked(true);
                    dualCoreItem.setChecked(false);
                } else {
                    hotplugItem.setChecked(false);
                    singleCoreItem.setChecked(false);
                    dualCoreItem.setChecked(true);
                }
            }
            listController.notifyChanged();
        }
    }

    /**
     * Each branch writes the native state first and the saved preference second; choosing hotplug
     * leaves the second-core flag as it was in both places. Example: clicking single core turns
     * hotplug and the second core off, saves both as false, and refreshModeState then finds both
     * off and checks only the single-core row.
     */
    public final void handleModeClick(int position) {
        ListItem item = listController.getItemAt(position);

        if (item == hotplugItem) {
            Native.setHotplugOn(true);
            settings.setHotplugOn(true);
        } else if (item == singleCoreItem) {
            Native.setHotplugOn(false);
            Native.setSecondCoreOn(false);
            settings.setHotplugOn(false);
            settings.setSecondCoreOn(false);
        } else if (item == dualCoreItem) {
            Native.setHotplugOn(false);
            Native.setSecondCoreOn(true);
            settings.setHotplugOn(false);
            settings.setSecondCoreOn(true);
        }

        refreshModeState();
    }

    /**
     * Same handling as in AboutActivity: shows adamView in place of admobView if it is not
     * visible, then calls adamView.a(60).
     */
    @Override
    public final void a() {
        if (adamView.getVisibility() != View.VISIBLE) {
            admobView.b();
            admobView.setVisibility(View.GONE);
            adamView.setVisibility(View.VISIBLE);
        }
        adamView.a(60);
    }

    /**
     * a(12) is called on adamView only when its a() is false and its b() is not 12.
     */
    @Override
    public final void a(int errCode, String msg) {
        if (!adamView.a() && adamView.b() != 12) {
            adamView.a(12);
        }
    }
}
