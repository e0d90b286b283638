// Stands in for the verification SDK's device-fingerprint plugin (com.meituan.android.yoda.plugins.FingerprintPlugin).
package com.meituan.android.yoda.plugins;

public interface FingerprintPlugin {
    String getFingerprint();
}
