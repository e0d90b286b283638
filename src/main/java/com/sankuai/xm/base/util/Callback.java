package com.sankuai.xm.base.util;

/**
 * Receives the result of a call that finishes later.
 */
public interface Callback<T> {
    void onResult(T result);
}
