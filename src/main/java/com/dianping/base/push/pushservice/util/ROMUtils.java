/*
 * Tells the device's maker by comparing Build.MANUFACTURER with a fixed name, ignoring case; a
 * null manufacturer gives false.
 */
package com.dianping.base.push.pushservice.util;

import android.os.Build;

/** Which vendor ROM the device runs. */
public final class ROMUtils {

    private ROMUtils() {
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
