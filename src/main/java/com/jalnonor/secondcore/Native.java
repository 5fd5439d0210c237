/*
 * Declares the JNI entry points of the secondcore native library for reading and switching hotplug
 * and second-core state and for loading settings.
 */
package com.jalnonor.secondcore;

public class Native {
    static {
        // Runs once, when the class is first initialized, so the library is loaded before any
        // native method can be called.
        System.loadLibrary("secondcore");
    }

    public static native boolean isHotplugOn();

    public static native void setHotplugOn(boolean hotplug);

    public static native boolean isSecondCoreOn();

    public static native void setSecondCoreOn(boolean secondCore);

    public static native String loadSettings(Object context);
}
