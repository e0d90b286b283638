/*
 * Asks the server whether this device may use fingerprint verification and, from the reply,
 * prepares local fingerprint state. The request is sent only when the system supports fingerprints
 * and one is available; otherwise nothing happens. The reply is handled in an anonymous
 * RequestListener. Type 1 records or refreshes the current user in FingerprintCache. Type 2 checks
 * the Soter key status and may start key generation with an uploader attached. This work runs
 * later in the listener callbacks, after checkFingerprintStatus has already returned.
 */
package com.meituan.android.paybase.fingerprint;

import com.meituan.android.paybase.config.AppConfig;
import com.meituan.android.paybase.fingerprint.bean.FingerprintStatus;
import com.meituan.android.paybase.fingerprint.soter.SoterManager;
import com.meituan.android.paybase.fingerprint.soter.soterexternal.SoterKeyHelper;
import com.meituan.android.paybase.fingerprint.soter.sotercore.external.SoterCoreHelper;
import com.meituan.android.paybase.fingerprint.util.FingerprintCache;
import com.meituan.android.paybase.fingerprint.util.FingerprintKeyRequest;
import com.meituan.android.paybase.fingerprint.util.FingerprintSupportUtils;
import com.meituan.android.paybase.fingerprint.util.FingerprintUtils;
import com.meituan.android.paybase.net.NetworkManager;
import com.meituan.android.paybase.net.PayBaseSerivce;
import com.meituan.android.paybase.retrofit.RequestListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintStatusChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface VerifyCallback {
        void onResult(boolean result);
    }

    public static void checkFingerprintStatus(VerifyCallback callback) {
        Object[] args = {callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a hot-fix patch supports this method, the patched version runs instead and the
        // request below is never built.
        if (PatchProxy.isSupport(args, null, redirect, true, "9ad04be9167ba07de73ffa7e4c44456c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "9ad04be9167ba07de73ffa7e4c44456c");
            return;
        }
        // Both checks must pass before any network traffic. Because of short-circuiting,
        // availability is never queried on an unsupported system.
        if (FingerprintUtils.isSystemSupported() && FingerprintUtils.isFingerprintAvailable()) {
            // 88 is the request id, which the callbacks receive as what. The support type is sent
            // as its decimal string (for example 2 becomes "2"), together with the device info.
            NetworkManager.getInstance().create(PayBaseSerivce.class, new RequestListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.meituan.android.paybase.retrofit.RequestListener
                public final void onRequestStart(int what) {
                }

                @Override // com.meituan.android.paybase.retrofit.RequestListener
                public final void onRequestSucc(int what, Object response) {
                    Object[] args = {Integer.valueOf(what), response};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "e59c11cf9b76c2d038c74d1711b2b15a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "e59c11cf9b76c2d038c74d1711b2b15a");
                        return;
                    }
                    // The response must be a FingerprintStatus; any other object makes this cast
                    // throw ClassCastException.
                    FingerprintStatus fingerprintStatus = (FingerprintStatus) response;
                    // Any nonzero finger type passes. The config and its context must also exist,
                    // because the branches below read the user id or the context from it.
                    if (fingerprintStatus.canUseFingerprintVerify() && AppConfig.getInstance() != null && AppConfig.getInstance().getContext() != null) {
                        switch (fingerprintStatus.getFingerType()) {
                            case 1:
                                String userId = AppConfig.getInstance().getUserId();
                                // The first success for a user adds an entry; later successes
                                // refresh it, so each user id is put only once.
                                if (!FingerprintCache.contains(userId)) {
                                    FingerprintCache.put(userId);
                                    return;
                                } else {
                                    FingerprintCache.refresh(userId);
                                    return;
                                }
                            case 2:
                                int canUseFinger = SoterKeyHelper.getKeyStatus(AppConfig.getInstance().getContext(), "");
                                // A key status of 0 ends the handling with no key work.
                                if (canUseFinger == 0) {
                                    return;
                                }
                                if (SoterManager.hasAuthKey("")) {
                                    // The uploader is registered before generation starts, so it
                                    // is already in place when generateAuthKey runs.
                                    FingerprintKeyRequest request = new FingerprintKeyRequest(AppConfig.getInstance().getContext(), "/auth/print/updateKey", null);
                                    SoterManager.setKeyUploader(request);
                                    SoterManager.generateAuthKey(AppConfig.getInstance().getContext(), "");
                                    return;
                                }
                                return;
                            // Types other than 1 and 2, such as 3, pass canUseFingerprintVerify
                            // but do nothing here.
                            default:
                                return;
                        }
                    }
                }

                @Override // com.meituan.android.paybase.retrofit.RequestListener
                public final void onRequestException(int what, Exception exception) {
                    // Failures are absorbed: apart from the patch hook nothing runs, so no cache
                    // or key state changes.
                    Object[] args = {Integer.valueOf(what), exception};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "6499d0a525befa8b53c698b1a50f5c1c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "6499d0a525befa8b53c698b1a50f5c1c");
                        return;
                    }
                }

                @Override // com.meituan.android.paybase.retrofit.RequestListener
                public final void onRequestFinal(int what) {
                }
            }, 88).getFingerprintVerifyStatus(FingerprintSupportUtils.getSupportType(AppConfig.getInstance().getContext()) + "", SoterCoreHelper.getDeviceInfo());
        }
    }
}
