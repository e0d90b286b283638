package com.meituan.android.yoda.interfaces;

import com.meituan.android.yoda.retrofit.Error;

/**
 * Told how a submitted answer fared: the server's response code, or its error.
 */
public interface VerifyCallback {
    void onVerifySuccess(String requestCode, String responseCode);

    void onVerifyError(String requestCode, Error error);
}
