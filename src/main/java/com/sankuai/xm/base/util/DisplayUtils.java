package com.sankuai.xm.base.util;

import android.content.Context;

/**
 * Screen size conversions.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** The dp value in pixels of the context's display, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
