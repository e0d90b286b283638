/*
 * Groups a compile-time feature switch, fixed to false, with three integer state values, all
 * implicitly public static final.
 */
package com.meituan.qcs.android.navi.base.consistant;

public interface NaviConstants2 {
    interface FeatureFlags {
        boolean ENABLED = false;
    }

    interface StateValues {
        int STATE_0 = 0;
        int STATE_1 = 1;
        int STATE_2 = 2;
    }
}
