/*
 * Converts between dp and pixels, reads screen size and density from the Context's DisplayMetrics,
 * and reports the device model string and status bar height. Each method first asks Robust's
 * PatchProxy.isSupport, through the shared changeQuickRedirect field, whether a patch handles the
 * call, and if so returns PatchProxy.accessDispatch's result instead of running its own body.
 * scaleToScreen chains getScreenWidthDp into dpToPx. EnvironmentUtils.isDeviceWhitelisted compares
 * the device model string against a config list.
 */
package com.sankuai.ehcore.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * desc: 展示相关的 util
 */
public final class DisplayUtils {
    /**
     * Robust patch hook shared by every method here; each call copies it into a local and passes
     * it to PatchProxy, and when isSupport reports no patch the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static float getDensity(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d100d358a59cb88b0cc263d7b297a842", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d100d358a59cb88b0cc263d7b297a842")).floatValue();
        }
        // Density is the pixel size of one dp, so 2.0 means 1 dp draws as 2 px; dpToPx, pxToDp and
        // getScreenWidthDp all scale by this factor.
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getDensityDpi(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "adaa0c76b1819512b074f51c589822bf", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "adaa0c76b1819512b074f51c589822bf")).intValue();
        }
        // Unlike getDensity this is the integer dots-per-inch value, not a scale factor.
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int getScreenWidthDp(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8f3dd9973150b7e81edbb4395a97a573", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8f3dd9973150b7e81edbb4395a97a573")).intValue();
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The int cast truncates rather than rounds: 1080 px at density 2.75 is 392.7, returned as
        // 392.
        return (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
    }

    public static int dpToPx(Context context, float f) {
        Object[] objArr = {context, new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "653ec32fcae14305edfdddf5dc12fe67", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "653ec32fcae14305edfdddf5dc12fe67")).intValue();
        }
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 is 28.0, giving 28.
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int pxToDp(Context context, float f) {
        Object[] objArr = {context, new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3a64516f332cdf91edbfa6c2edca77a7", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3a64516f332cdf91edbfa6c2edca77a7")).intValue();
        }
        // The same half-up rounding in reverse: 100 px at density 3.0 is 33.33, plus 0.5 is 33.83,
        // giving 33.
        return (int) ((f / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int scaleToScreen(Context context, int i) {
        Object[] objArr = {context, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "301f31028b068233176f0e2b9ccb0606", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "301f31028b068233176f0e2b9ccb0606")).intValue();
        }
        // The result in dp is width_dp * i / 7500, with the width capped at 768 dp, so i = 7500
        // spans the capped width. Example: 392 dp wide and i = 100 give 392 / 7.5 = 52.27, times
        // 0.1 is 5.227, rounded to 5 dp, which at density 2.75 becomes 13.75 + 0.5, cast to 14 px.
        return dpToPx(context, (float) Math.round(((double) Math.min(getScreenWidthDp(context), 768)) / 7.5d * ((double) i) / 1000.0d));
    }

    public static String getDeviceModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c5ae4161d10900f0ffb6db622e956a86", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c5ae4161d10900f0ffb6db622e956a86");
        }
        // Manufacturer and model are joined by one space; isDeviceWhitelisted compares entries of
        // its osAndroid list against this exact string, so changing the format changes which
        // devices match.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static int getStatusBarHeight(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9e4743e9bbfcedb972d7d03d7ebcba03", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9e4743e9bbfcedb972d7d03d7ebcba03")).intValue();
        }
        int i = 0;
        try {
            Resources resources = context.getResources();
            // Looks up the framework's own status_bar_height dimension by name; getIdentifier
            // returns 0 when no such resource exists, which is why only a positive id is used.
            int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                return resources.getDimensionPixelSize(identifier);
            }
            return 0;
        } catch (Exception unused) {
            return i;
        }
    }
}
