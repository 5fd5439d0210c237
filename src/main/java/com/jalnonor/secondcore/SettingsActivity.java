/*
 * Settings screen with one checkable option, which decides whether the saved core mode is
 * reapplied at boot. It reuses the about layout for its list and ad views, builds a separator and
 * the set-on-boot row, and refreshes the checkbox from SettingsStore on every resume. A click
 * flips the stored flag and then redraws from the store, so the preference rather than the
 * checkbox holds the state; ActionReceiver reads the same set_on_boot key.
 */
package com.jalnonor.secondcore;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.ads.AdView;

import net.daum.mobilead.MobileAdView;

public class SettingsActivity extends Activity implements net.daum.mobilead.b {
    private DeviceHelper deviceHelper;
    private SettingsStore settings;

    private ListController listController;

    private ListItem setOnBootItem;    

    private MobileAdView adamView = null;
    private AdView admobView = null;

    /**
     * Copies the stored flag into the checkbox, which only works because the row was made
     * checkable in onCreate, then redraws the list.
     */
    private void refreshState() {
        setOnBootItem.setChecked(settings.isSetOnBoot());
        listController.notifyChanged();
    }

    /**
     * Shows adamView in place of admobView when it is not visible, then calls adamView.a(60), as
     * the other screens do.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the about layout, which supplies R.id.list and both ad views.
        setContentView(R.layout.about);

        // setup deviceHelper
        deviceHelper = new DeviceHelper(this);
        settings = new SettingsStore(this);

        // create list
        ListView listView = (ListView) this.findViewById(R.id.list);
        listView.setOnItemClickListener(new SettingsClickListener(this));
        listController = new ListController(this, listView);

        ListItem item;

        item = new ListItem(this, "Basic");
        listController.addItem(item);

        setOnBootItem = 
                new ListItem(this, getResources().getString(R.string.set_on_boot),
                        getResources().getString(R.string.set_on_boot_str));
        setOnBootItem.setCheckable();
        listController.addItem(setOnBootItem);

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

    /**
     * Runs after onCreate and each time the screen returns, so the checkbox matches the stored
     * flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshState();
    }

    public final void handleItemClick(int position) {
        ListItem item = listController.getItemAt(position);

        if (item == setOnBootItem) {
            // The new value is the inverse of what the checkbox shows, and commit writes it before
            // refreshState reads it back; e.g. an unchecked box stores true and then shows as
            // checked.
            boolean setOnBoot = !setOnBootItem.isChecked();
            SharedPreferences.Editor spe = settings.prefs.edit();
            spe.putBoolean("set_on_boot", setOnBoot);
            spe.commit();
            refreshState();
        }
    }

    @Override
    public final void a(int errCode, String msg) {
        if (!adamView.a() && adamView.b() != 12) {
            adamView.a(12);
        }
    }
}
