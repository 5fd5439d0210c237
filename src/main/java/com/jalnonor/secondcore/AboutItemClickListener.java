/*
 * Forwards item clicks from the about list to AboutActivity.handleItemClick, passing only the
 * position; the parent view, clicked view and row id are dropped.
 */
package com.jalnonor.secondcore;

import android.view.View;
import android.widget.AdapterView;

final class AboutItemClickListener implements AdapterView.OnItemClickListener {
    final AboutActivity activity;

    AboutItemClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        activity.handleItemClick(position);
    }
}
