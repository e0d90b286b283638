// Stands in for the payment SDK's fingerprint verify listener (com.meituan.android.paybase.fingerprint.manager.FingerprintPayListener).
package com.meituan.android.paybase.fingerprint.manager;

import android.hardware.fingerprint.FingerprintManager;

public interface FingerprintPayListener {
    /** A finger the device knows was laid on the sensor. */
    void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result);

    /** A finger was read but not recognised; the user may try again. */
    void onAuthenticationFailed();

    /** The sensor cannot be used. */
    void onSensorError();

    /** Too many failed attempts: verification is over. */
    void onVerifyFailed();
}
