package com.meituan.android.mss;

/**
 * Two-channel callback: handleFirst receives a T, handleSecond a U.
 */
public interface Callback2<T, U> {
    void handleFirst(T t);

    void handleSecond(U u);
}
