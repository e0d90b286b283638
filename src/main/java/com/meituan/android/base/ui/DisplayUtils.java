/*
 * Converts dp to pixels through the screen density, rounding by adding 0.5 and then truncating to
 * int.
 */
package com.meituan.android.base.ui;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DisplayUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int dpToPx(Context context, float f) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(f)}, null, changeQuickRedirect, true, "c4a1861bbceed0d83f4e342a08e9a7c7", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(f)}, null, changeQuickRedirect, true, "c4a1861bbceed0d83f4e342a08e9a7c7")).intValue();
        }
        // 10 dp at density 1.5 gives 15 + 0.5 = 15.5, truncated to 15; 3 dp gives 4.5 + 0.5 = 5.
        // Negative sums truncate toward zero, so -4.5 becomes -4.
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int multiplyRound(float f, float f2) {
        return (int) ((f2 * f) + 0.5f);
    }
}
