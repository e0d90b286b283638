/*
 * Receives a typed result with a state code, or an error.
 */
package com.meituan.qcs.recordshare;

/**
 * 结果回调
 */
public interface ResultCallback<T> {
    void onResult(T result, int state);

    void onError(int errorCode, String msg, Throwable throwable);
}
