// Stands in for the payment SDK's SOTER manager (com.meituan.android.paybase.fingerprint.soter.SoterManager). This device has
// no SOTER (TEE-backed) keys: there is never an auth key, and asking for one makes none (the uploader is kept but not called).
package com.meituan.android.paybase.fingerprint.soter;

import android.content.Context;

import com.meituan.android.paybase.fingerprint.util.FingerprintKeyRequest;

public final class SoterManager {
    private static FingerprintKeyRequest keyUploader;

    private SoterManager() {
    }

    public static boolean hasAuthKey(String keyName) {
        return false;
    }

    public static void setKeyUploader(FingerprintKeyRequest uploader) {
        keyUploader = uploader;
    }

    public static void generateAuthKey(Context context, String keyName) {
        // no TEE on this device: no key is made, so nothing is uploaded
    }
}
