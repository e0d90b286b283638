package com.sankuai.xm.base.callback;

/**
 * Result of an asynchronous call: a value on success, a code and message on failure.
 */
public interface Callback<T> {
    void onSuccess(T value);

    void onFailure(int code, String message);
}
