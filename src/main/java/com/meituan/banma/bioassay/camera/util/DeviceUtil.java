/*
 * Answers device-identity questions from android.os.Build: two methods compare the lowercased
 * manufacturer with a fixed name, and one checks the device code name for a prefix. Each method
 * first lets a Robust patch registered in redirectTarget take over the call, and reads Build only
 * when none does. The class also carries a fixed 640 by 480 preview size as public constants.
 */
package com.meituan.banma.bioassay.camera.util;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DeviceUtil {
    /**
     * Robust patch hook shared by the static methods below; while it holds no patch for a method,
     * isSupport is false and the method body runs as written.
     */
    public static ChangeQuickRedirect redirectTarget;
    private static final String D2_DEVICE_PREFIX = "d2";
    public static final Integer PREVIEW_HEIGHT = 480;
    public static final Integer PREVIEW_WIDTH = 640;
    private static final String SAMSUNG_MANUFACTURER = "samsung";
    private static final String SONY_MANUFACTURER = "sony";

    public static boolean isSamsung() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f2535e190eff3234798d7f2cb08330a6", (long) 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f2535e190eff3234798d7f2cb08330a6")).booleanValue();
        }
        // Lowercasing first makes the match case-insensitive, so a manufacturer reported as
        // Samsung or SAMSUNG both give true.
        return SAMSUNG_MANUFACTURER.equals(Build.MANUFACTURER.toLowerCase());
    }

    public static boolean isD2Device() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8291a900cd3786eee2d2082f0de70924", (long) 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8291a900cd3786eee2d2082f0de70924")).booleanValue();
        }
        // The prefix test is case-sensitive: a device name such as d2xyz matches, but D2xyz does
        // not.
        return Build.DEVICE.startsWith("d2");
    }

    public static boolean isSony() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9e7bd74a5a2b05d3a002c3370969099f", (long) 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9e7bd74a5a2b05d3a002c3370969099f")).booleanValue();
        }
        return "sony".equals(Build.MANUFACTURER.toLowerCase());
    }
}
