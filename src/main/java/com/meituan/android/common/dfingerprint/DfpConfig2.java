package com.meituan.android.common.dfingerprint;

/**
 * Receives the result of a device fingerprint id request.
 */
public interface DfpConfig2 {
    void onSuccess(String dfp, long expireTime, String msg);

    void onFailed(int errorCode, String msg);
}
