// Stand-in for the Titans web container's com.dianping.titans.utils.DisplayUtils (not served by any registry).
package com.dianping.titans.utils;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** dp to whole pixels, rounded. */
    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
