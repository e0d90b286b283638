/*
 * Converts between dp, sp and pixel units and reads the screen's pixel size, all from the
 * DisplayMetrics of the given Context's resources. Every method first asks PatchProxy.isSupport,
 * passing the shared static changeQuickRedirect, whether to hand the call off. When it says yes,
 * the method returns whatever PatchProxy.accessDispatch returns and skips its own body.
 */
package com.meituan.qcs.uicomponents.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 类描述：视图相关的工具类
 */

public final class DisplayUtils {

    /**
     * Static, so one value serves every method in this class; each method passes it to PatchProxy
     * before doing its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Widget and Activity screen width, height
    public static Pair<Integer, Integer> getScreenSize(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "79530fd8858a3b0c8f35e0631320e600", 4611686018427387904L)) {
            return (Pair<Integer, Integer>) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "79530fd8858a3b0c8f35e0631320e600");
        }
        // Both numbers come from the same DisplayMetrics object, so the pair holds width first and
        // height second, in pixels.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenWidth(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "41651ed572e1afedd165e52ce7ef53b7", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "41651ed572e1afedd165e52ce7ef53b7")).intValue();
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "a10e24c5cc2a828dd9a0c8eb15259359", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "a10e24c5cc2a828dd9a0c8eb15259359")).intValue();
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(dp)}, null, changeQuickRedirect, true, "6b4bbf5e6879090ee1e404667ef8b6af", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(dp)}, null, changeQuickRedirect, true, "6b4bbf5e6879090ee1e404667ef8b6af")).intValue();
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: at
        // density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, so 28 px. For negative input the cast
        // truncates toward zero, so -10 dp gives -27.5 + 0.5 = -27.
        return (int) (dp * scale + 0.5F);
    }

    public static int px2dp(Context context, float px) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(px)}, null, changeQuickRedirect, true, "96460d86f677530b171e32740f1379a5", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(px)}, null, changeQuickRedirect, true, "96460d86f677530b171e32740f1379a5")).intValue();
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dp2px with the same rounding: 28 px at density 2.75 is 10.18 + 0.5, truncated
        // to 10 dp.
        return (int) (px / scale + 0.5F);
    }

    public static int px2sp(Context context, float px) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(px)}, null, changeQuickRedirect, true, "37d770bbee32f477fe1fe75ce5d2e84c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(px)}, null, changeQuickRedirect, true, "37d770bbee32f477fe1fe75ce5d2e84c")).intValue();
        }
        // scaledDensity includes the user's font-size setting, so sp results can differ from dp
        // results on the same screen.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / fontScale + 0.5F);
    }

    public static int sp2px(Context context, float sp) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(sp)}, null, changeQuickRedirect, true, "29c98af64f8d0334013482a055a3833f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(sp)}, null, changeQuickRedirect, true, "29c98af64f8d0334013482a055a3833f")).intValue();
        }
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // At scaledDensity 3.3, 14 sp gives 46.2 + 0.5 = 46.7, truncated to 46 px.
        return (int) (sp * fontScale + 0.5F);
    }
}
