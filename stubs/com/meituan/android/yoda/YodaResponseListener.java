// Stands in for the verification SDK's result listener (com.meituan.android.yoda.YodaResponseListener): told when a verification passes, fails or is cancelled.
package com.meituan.android.yoda;

import com.meituan.android.yoda.retrofit.Error;

public interface YodaResponseListener {
    /** The verification passed; the response code is handed to the server that asked for it. */
    void onYodaResponse(String requestCode, String responseCode);

    void onError(String requestCode, Error error);

    void onCancel(String requestCode);
}
