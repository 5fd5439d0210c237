/*
 * Wraps the private "settings" SharedPreferences file shared by the activities and ActionReceiver,
 * which use the keys hotplug_on, second_core_on and set_on_boot.
 */
package com.jalnonor.secondcore;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStore {
    SharedPreferences prefs;

    public SettingsStore(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
    
    /**
     * commit writes synchronously, so the value is stored before the call returns.
     */
    public final void setHotplugOn(boolean on) {
        SharedPreferences.Editor spe = prefs.edit();
        spe.putBoolean("hotplug_on", on);
        spe.commit();
    }
    
    /**
     * Defaults to false, so the boot receiver does nothing until the option is turned on.
     */
    public final boolean isSetOnBoot() {
        return prefs.getBoolean("set_on_boot", false);
    }
    
    public final void setSecondCoreOn(boolean on) {
        SharedPreferences.Editor spe = prefs.edit();
        spe.putBoolean("second_core_on", on);
        spe.commit();
    }
}
