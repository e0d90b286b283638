package com.meituan.android.yoda.interfaces;

import com.meituan.android.yoda.retrofit.Error;

/**
 * Answer of a verification request: the parsed result, or the server's error.
 */
public interface DetectionCallback<T> {
    void onSuccess(String requestCode, T result);

    void onError(String requestCode, Error error);
}
