/*
 * Forwards item clicks from the mode list to SecondCoreActivity.handleModeClick, passing only the
 * position; the other callback arguments are dropped.
 */
package com.jalnonor.secondcore;

import android.view.View;
import android.widget.AdapterView;

final class ModeClickListener implements AdapterView.OnItemClickListener {
    final SecondCoreActivity activity;

    ModeClickListener(SecondCoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        activity.handleModeClick(position);
    }
}
