/*
 * Static entry points for the offline fingerprint check. Two capability queries ask
 * FingerprintManagerFactory for a manager and return false when none is available. startVerify
 * opens OfflineVerifyFingerprintActivity for a result, and its RESULT_* codes arrive in the
 * caller's onActivityResult.
 */
package com.meituan.android.paybase.fingerprint;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.paybase.fingerprint.bean.VerifyFingerprintParam;
import com.meituan.android.paybase.fingerprint.manager.FingerprintManagerFactory;
import com.meituan.android.paybase.fingerprint.manager.FingerprintPayManager;

public final class OfflineVerifyFingerprintLauncher {

    /**
     * 硬件是否支持指纹
     */
    public static boolean isFingerprintSupported() {

        FingerprintPayManager manager = FingerprintManagerFactory.getManager(1);
        // False both when there is no manager and when no hardware is detected.
        return manager != null && manager.isHardwareDetected();
    }

    /**
     * 用户是否录入指纹
     */
    public static boolean hasEnrolledFingerprint() {
        FingerprintPayManager manager = FingerprintManagerFactory.getManager(1);
        return manager != null && manager.hasEnrolledFingerprints();
    }

    public static void startVerify(Activity activity, VerifyFingerprintParam param, int requestCode) {
        if (activity == null) {
            // A null param is not rejected here; the activity then finishes with
            // RESULT_PARAMS_ERROR.
            throw new IllegalArgumentException("activity = null");
        }
        Intent intent = new Intent(activity, OfflineVerifyFingerprintActivity.class);
        // SINGLE_TOP reuses an instance already at the top of the task instead of stacking
        // another. setPackage limits intent resolution to the caller's own app.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(OfflineVerifyFingerprintActivity.ARG_FINGERPRINT_PARAM, param);
        intent.setPackage(activity.getPackageName());
        activity.startActivityForResult(intent, requestCode);
    }

}
