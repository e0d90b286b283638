// Stands in for the payment SDK's fingerprint manager factory (com.meituan.android.paybase.fingerprint.manager.FingerprintManagerFactory):
// managers over the device's fingerprint sensor, made with the host's context (AppConfig); none without one.
package com.meituan.android.paybase.fingerprint.manager;

import android.content.Context;

import com.meituan.android.paybase.config.AppConfig;

public final class FingerprintManagerFactory {
    /** The system fingerprint sensor (the only kind this device stand-in has). */
    public static final int TYPE_SYSTEM = 1;

    private FingerprintManagerFactory() {
    }

    /** A manager that reports to the listener; process and scene name the payment step asking. */
    public static FingerprintPayManager create(FingerprintPayListener listener, int process, String scene) {
        Context context = AppConfig.getInstance().getContext();
        return context == null ? null : new FingerprintPayManager(context, listener);
    }

    /** A manager for hardware questions only. */
    public static FingerprintPayManager getManager(int type) {
        Context context = AppConfig.getInstance().getContext();
        return type != TYPE_SYSTEM || context == null ? null : new FingerprintPayManager(context, null);
    }
}
