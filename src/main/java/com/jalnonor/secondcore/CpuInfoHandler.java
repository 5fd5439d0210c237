/*
 * Redraws the CPU status panel of SecondCoreActivity whenever it receives a message, reading the
 * current frequency and online state from sysfs. It is created on the thread that constructs the
 * activity, so messages sent from RefreshTask on the timer thread are handled there, and the
 * TextView updates run on that thread.
 */
package com.jalnonor.secondcore;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

final class CpuInfoHandler extends Handler {
    final SecondCoreActivity activity;

    CpuInfoHandler(SecondCoreActivity activity) {
        this.activity = activity;
    }

    /**
     * scaling_cur_freq holds kHz, so dividing by 1000 gives MHz, e.g. 1200000 becomes 1200; an
     * unreadable file parses as 0 and shows 0MHz.
     */
    @Override
    public final void handleMessage(Message msg) {
        // CPU 0
        int cpu0Freq =
                SysUtil.parseIntOrZero(SysUtil
                        .readFileLine("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq")) / 1000;
        TextView cpu0 = (TextView)(activity.findViewById(R.id.cpu0_info));
        cpu0.setText("CPU 0" + "\n" + cpu0Freq + "MHz" + "\nOnline");

        // CPU 1
        TextView cpu1 = (TextView)(activity.findViewById(R.id.cpu1_info));

        // online becomes 1 only when the online list splits into exactly two parts with the first
        // at most 1 and the second above 0; "0-1" gives 0 and 1, so CPU 1 counts as online, while
        // a lone "0" splits into one part and leaves it offline.
        int online = 0;
        String cpu1online = SysUtil.readFileLine("/sys/devices/system/cpu/online");
        String[] pts = cpu1online.split("-");
        if (pts.length == 2) {
            int first = SysUtil.parseIntOrZero(pts[0]);
            int second = SysUtil.parseIntOrZero(pts[1]);
            if ((1 >= first) && (second > 0)) {
                online = 1;
            }
        }

        if (online != 0) {
            cpu1.setTextColor(Color.WHITE);
            cpu1.setText("CPU 1" + "\n" + cpu0Freq + "MHz" + "\nOnline");
        } else {
            cpu1.setTextColor(Color.rgb(0xFE, 0x42, 0x45));
            cpu1.setText("CPU 1" + "\n" + "-MHz" + "\nOffline");
        }
        // Adds CPU 0, which is always shown as online, so on a device whose possible range is 0-1,
        // "0-1" displays "2/2" and a lone "0" displays "1/2".
        online += 1;

        TextView onlineTextView = (TextView)(activity.findViewById(R.id.online));
        onlineTextView.setText(online + "/" + SysUtil.getCpuCount());
    }
}
