package com.meituan.android.mss;

/**
 * Two-channel callback: onSuccess receives a T, onFailure a U.
 */
public interface Callback2<T, U> {
    void onSuccess(T t);

    void onFailure(U u);
}
