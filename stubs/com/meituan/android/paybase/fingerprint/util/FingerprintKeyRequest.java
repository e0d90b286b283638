// Stands in for the payment SDK's fingerprint key upload request (com.meituan.android.paybase.fingerprint.util.FingerprintKeyRequest):
// where a new SOTER public key would be sent (the server path and extra parameters).
package com.meituan.android.paybase.fingerprint.util;

import android.content.Context;

import java.util.Map;

public class FingerprintKeyRequest {
    public final Context context;
    public final String path;
    public final Map<String, String> params;

    public FingerprintKeyRequest(Context context, String path, Map<String, String> params) {
        this.context = context;
        this.path = path;
        this.params = params;
    }
}
