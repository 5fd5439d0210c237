/*
 * Static helpers that read one-line sysfs files and turn them into numbers, falling back to an
 * empty string or zero instead of throwing.
 */
package com.jalnonor.secondcore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public final class SysUtil {
    /**
     * Reads the possible-CPU range and returns second minus first plus one, e.g. "0-1" gives 2; a
     * single value such as "0" or an unreadable file gives 1, and any unparsable part counts as 0.
     */
    public static int getCpuCount() {
        String cpuInfo = SysUtil.readFileLine("/sys/devices/system/cpu/possible");

        String[] pts = cpuInfo.split("-");
        if (pts.length == 2) {
            int first = SysUtil.parseIntOrZero(pts[0]);
            int second = SysUtil.parseIntOrZero(pts[1]);
            return second - first + 1;
        }

        return 1;
    }

    public static int parseIntOrZero(String str) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A missing file, which reads as "", and non-numeric text both give 0; so does an empty file,
     * because Integer.parseInt rejects null with a NumberFormatException.
     */
    public static int readIntFile(String fileName) {
        try {
            return Integer.parseInt(SysUtil.readFileLine(fileName));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Returns the first line without its terminator, null if the file is empty, or "" after
     * printing the stack trace when the file cannot be opened or read.
     */
    public static String readFileLine(String fileName) {
        File file = new File(fileName);
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line = br.readLine();
            br.close();
            return line;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
