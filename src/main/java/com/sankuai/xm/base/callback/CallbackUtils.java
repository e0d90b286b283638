/*
 * Invokes a callback's success or failure method only when the callback is non-null, so callers
 * may pass null for no listener.
 */
package com.sankuai.xm.base.callback;

/**
 * Calls a callback that may be absent.
 */
public final class CallbackUtils {
    private CallbackUtils() {
    }

    public static <T> void notifySuccess(Callback<T> callback, T value) {
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    public static void notifyFailure(Callback<?> callback, int code, String message) {
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }
}
