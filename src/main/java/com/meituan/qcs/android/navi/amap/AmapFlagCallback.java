/*
 * Single-method callback that hands its implementer a boolean enabled state.
 */
package com.meituan.qcs.android.navi.amap;

public interface AmapFlagCallback {
    void onFlagChanged(boolean enabled);
}
