/*
 * Turns dp and sp lengths into pixels from a Context's display metrics, and hands out view ids
 * from one shared counter. dp2px and sp2px scale by getDensity or getScaledDensity and round the
 * result; a null Context falls back to density 2.0. Each method first lets PatchProxy run a Robust
 * patch in its place, returning the patch's result when one covers it.
 */
package com.meituan.qcs.r.module.widgets.tools;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicInteger;

// 工具类
public final class DisplayUtils {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Next id to return; it starts at 1 and stays within 1..0xFFFFFF.
     */
    private static final AtomicInteger viewIdCounter = new AtomicInteger(1);

    public static int dp2px(Context context, float dpValue) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(dpValue)}, null, patchRedirect, true, "7ff7bbccf56d30c88d5e7485e4a32f80", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(dpValue)}, null, patchRedirect, true, "7ff7bbccf56d30c88d5e7485e4a32f80")).intValue();
        }
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: density 1.5
        // and 3dp give 4.5 + 0.5 = 5. A null Context turns 10dp into 20.5, which truncates to 20.
        return (int) ((getDensity(context) * dpValue) + 0.5f);
    }

    private static float getDensity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "c6203fdbb52664229126340a915c4381", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "c6203fdbb52664229126340a915c4381")).floatValue();
        }
        return context == null ? 2.0f : context.getResources().getDisplayMetrics().density;
    }

    private static float getScaledDensity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "a725fd09d1b2f860a59709fbb40071fd", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "a725fd09d1b2f860a59709fbb40071fd")).floatValue();
        }
        // scaledDensity also reflects the user's font size setting, which is why sp2px reads this
        // value rather than density.
        return context == null ? 2.0f : context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int sp2px(Context context, float spValue) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(spValue)}, null, patchRedirect, true, "ccdd4340d2075d96ecb5f646cea7917e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(spValue)}, null, patchRedirect, true, "ccdd4340d2075d96ecb5f646cea7917e")).intValue();
        }
        return (int) ((getScaledDensity(context) * spValue) + 0.5f);
    }

    public static int generateViewId() {
        int value;
        int value2;
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "3bc4c278089aa3e4b558864e03109f7d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "3bc4c278089aa3e4b558864e03109f7d")).intValue();
        }
        // ids wrap back to 1 after 0xFFFFFF
        do {
            // If another thread changes the counter between get and compareAndSet, the swap fails
            // and the loop retries with the fresh value, so two concurrent callers cannot both
            // take the same value.
            value = viewIdCounter.get();
            value2 = value + 1;
            if (value2 > 16777215) {
                value2 = 1;
            }
        } while (!viewIdCounter.compareAndSet(value, value2));
        // Returns the value from before the increment: a counter at 16777215 returns 16777215 and
        // leaves 1 for the next call.
        return value;
    }
}
