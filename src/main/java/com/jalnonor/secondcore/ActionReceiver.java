/*
 * Reapplies the saved core mode after the device finishes booting, but only when the set_on_boot
 * preference is true.
 */
package com.jalnonor.secondcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast action is ignored.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            SettingsStore settings = new SettingsStore(context);
            if (settings.isSetOnBoot()) {
                // Native settings are loaded before the two setters, as SecondCoreActivity also
                // does at creation; missing preferences default to true, so hotplug and the second
                // core are both switched on unless other values were saved.
                Native.loadSettings(context);
                Native.setHotplugOn(settings.prefs.getBoolean("hotplug_on", true));
                Native.setSecondCoreOn(settings.prefs.getBoolean("second_core_on", true));
            }
        }
    }
}
