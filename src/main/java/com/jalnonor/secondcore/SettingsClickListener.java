/*
 * Forwards item clicks from the settings list to SettingsActivity.handleItemClick, passing only
 * the position; the other callback arguments are dropped.
 */
package com.jalnonor.secondcore;

import android.view.View;
import android.widget.AdapterView;

final class SettingsClickListener implements AdapterView.OnItemClickListener {
    final SettingsActivity activity;

    SettingsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        activity.handleItemClick(position);
    }
}
