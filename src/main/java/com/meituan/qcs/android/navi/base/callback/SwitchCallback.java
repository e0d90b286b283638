package com.meituan.qcs.android.navi.base.callback;

/**
 * 按钮事件回调
 */
public interface SwitchCallback {

    /**
     * 开关切换
     *
     * @param isOn is open
     */
    void onSwitchChanged(boolean isOn);
}
