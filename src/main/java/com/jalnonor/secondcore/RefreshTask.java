/*
 * Timer task that sends an empty message with what 0 to the activity's handler on each run, so the
 * CPU display is updated on the handler's thread rather than on the timer thread.
 */
package com.jalnonor.secondcore;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {
    final SecondCoreActivity activity;

    RefreshTask(SecondCoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
