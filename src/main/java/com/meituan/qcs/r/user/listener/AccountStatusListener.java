package com.meituan.qcs.r.user.listener;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.bean.user.AccountStatus;

/**
 * 账号状态监听器。
 */
public interface AccountStatusListener {

    /**
     * 回调账号状态变更
     *
     * @param status 账号状态
     */
    void onAccountStatusChanged(@NonNull AccountStatus status);
}
