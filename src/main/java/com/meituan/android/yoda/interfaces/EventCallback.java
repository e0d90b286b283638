package com.meituan.android.yoda.interfaces;

/**
 * Told that something happened, with nothing more to say about it.
 */
public interface EventCallback {
    void onEvent();
}
