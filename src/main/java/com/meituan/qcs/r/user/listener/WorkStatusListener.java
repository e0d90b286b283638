package com.meituan.qcs.r.user.listener;

/**
 * 工作状态监听器。
 */
public interface WorkStatusListener {

    /**
     * 供持有者在工作状态回调
     *
     * @param isWorking 是否处于工作状态
     */
    void onWorkStatusChanged(boolean isWorking);
}
