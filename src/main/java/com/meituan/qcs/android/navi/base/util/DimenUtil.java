package com.meituan.qcs.android.navi.base.util;

import android.content.res.Resources;

/**
 * Screen dimension conversions for the navigation views (the device's display density).
 */
public final class DimenUtil {

    private DimenUtil() {
    }

    /** Density-independent pixels to pixels, e.g. 20dp is 60px at density 3. */
    public static float dipToPx(int dip) {
        return dip * Resources.getSystem().getDisplayMetrics().density;
    }
}
