package com.meituan.qcs.r.user.listener;

/**
 * 司机ID变更监听器
 */
public interface DriverIdListener {

    /**
     * 供持有者在司机ID变更时回调
     *
     * @param oldDriverId 变更前的值
     * @param newDriverId 变更后的值
     */
    void onDriverIdChanged(String oldDriverId, String newDriverId);
}
