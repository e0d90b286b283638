package com.meituan.qcs.r.user.listener;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.bean.user.DispatchType;

/**
 * 派单方式变更监听器
 */
public interface DispatchTypeListener {

    /**
     * 供持有者在派单方式变更时回调
     *
     * @param dispatchType 派单方式
     */
    void onDispatchTypeChanged(@NonNull DispatchType dispatchType);
}
