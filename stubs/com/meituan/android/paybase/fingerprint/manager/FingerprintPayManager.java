// Stands in for the payment SDK's fingerprint manager (com.meituan.android.paybase.fingerprint.manager.FingerprintPayManager):
// the device's own fingerprint sensor (android.hardware.fingerprint.FingerprintManager) asked to verify the user, its
// answers handed to the listener.
package com.meituan.android.paybase.fingerprint.manager;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

public class FingerprintPayManager {
    private final FingerprintManager fingerprintManager;
    private final FingerprintPayListener listener;
    private CancellationSignal cancellation;
    private boolean canceled;

    FingerprintPayManager(Context context, FingerprintPayListener listener) {
        this.fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        this.listener = listener;
    }

    public boolean isHardwareDetected() {
        try {
            return fingerprintManager != null && fingerprintManager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean hasEnrolledFingerprints() {
        try {
            return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** Starts listening on the sensor; false when it cannot be used (no sensor, no finger enrolled). */
    public boolean startAuthenticate() {
        if (listener == null || !isHardwareDetected() || !hasEnrolledFingerprints()) {
            return false;
        }
        canceled = false;
        cancellation = new CancellationSignal();
        try {
            fingerprintManager.authenticate(null, cancellation, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    listener.onAuthenticationSucceeded(result);
                }

                @Override
                public void onAuthenticationFailed() {
                    listener.onAuthenticationFailed();
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    if (canceled || errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                        return;
                    }
                    if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                        listener.onVerifyFailed();
                    } else {
                        listener.onSensorError();
                    }
                }
            }, null);
        } catch (SecurityException e) {
            return false;
        }
        return true;
    }

    public void cancelAuthenticate() {
        canceled = true;
        if (cancellation != null) {
            cancellation.cancel();
            cancellation = null;
        }
    }

    public boolean isCanceled() {
        return canceled;
    }
}
