/*
 * Generic single-method event callback, with integer codes for success and failure.
 */
package com.meituan.android.yoda.interfaces;

public interface EventListener<T> {
    int RESULT_SUCCESS = 0;
    int RESULT_FAILURE = 1;

    void onEvent(T t);
}
