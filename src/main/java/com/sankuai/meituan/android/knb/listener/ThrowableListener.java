/*
 * Single-method callback that passes a reported error to onError.
 */
package com.sankuai.meituan.android.knb.listener;

/**
 * 用于回调异常信息
 */
public interface ThrowableListener {

    void onError(Throwable throwable);
}
