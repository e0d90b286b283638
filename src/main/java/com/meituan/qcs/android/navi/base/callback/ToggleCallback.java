package com.meituan.qcs.android.navi.base.callback;

/**
 * 按钮事件回调
 */
public interface ToggleCallback {

    /**
     * 缩小按钮
     *
     * @param isZoomOut zoom out
     */
    void onToggled(boolean isZoomOut);
}
