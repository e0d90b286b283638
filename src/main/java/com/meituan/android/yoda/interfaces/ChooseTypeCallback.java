package com.meituan.android.yoda.interfaces;

/**
 * Told when the user picks another way to verify.
 */
public interface ChooseTypeCallback {
    void onEvent();
}
