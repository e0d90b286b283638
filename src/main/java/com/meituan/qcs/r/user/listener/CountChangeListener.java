package com.meituan.qcs.r.user.listener;

/**
 * 计数类字段变更监听器
 */
public interface CountChangeListener {

    /**
     * 供持有者在计数值变更时回调
     *
     * @param oldCount 变更前的值
     * @param newCount 变更后的值
     */
    void onCountChanged(int oldCount, int newCount);
}
