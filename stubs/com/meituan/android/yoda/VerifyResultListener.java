// Stands in for the verification SDK's result listener of YodaVerifier (com.meituan.android.yoda.VerifyResultListener).
package com.meituan.android.yoda;

import com.meituan.android.yoda.retrofit.Error;

public interface VerifyResultListener {
    void onSuccess(String requestCode, String responseCode);

    void onError(String requestCode, Error error);

    void onCancel(String requestCode);
}
