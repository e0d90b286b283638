package com.meituan.android.paybase.utils;

import android.content.Context;

/**
 * Density conversion of the payment module's views.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** dp to whole pixels, rounded to the nearest. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Same as dp2px. */
    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }
}
