package com.meituan.android.yoda.interfaces;

import com.meituan.android.yoda.retrofit.Error;

/**
 * Answer of a request for something the screen shows: the result, or why there is none.
 */
public interface ResultCallback<T> {
    void onResult(String requestCode, T result);

    void onFailure(String requestCode, Error error);
}
