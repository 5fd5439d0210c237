/*
 * Groups device-related helpers built from a Context: display metrics captured once at
 * construction, an alert dialog builder preset with the warning icon, and a lookup of the app's
 * version name.
 */
package com.jalnonor.secondcore;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class DeviceHelper {
    Context context;
    DisplayMetrics metrics;
    protected AlertDialog.Builder dialogBuilder;

    public DeviceHelper(Context context) {
        this.context = context;
        // metrics is filled from the default display here and is not refreshed afterwards.
        metrics = new DisplayMetrics();
        ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(metrics);
        dialogBuilder = new AlertDialog.Builder(this.context).setIcon(
                android.R.drawable.ic_dialog_alert);
    }

    /**
     * Returns the versionName of this app's own package, or "unknown" when the package manager
     * cannot find it.
     */
    public final String getVersionName() {
        String version = "unknown";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // keep the default version name
        }
        return version;
    }
}
