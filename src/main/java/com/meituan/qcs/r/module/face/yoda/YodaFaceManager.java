/*
 * Bridges face-detection results from the plugin manager to one app-supplied callback, and picks
 * the URL that goes with each result. setCallback stores the callback and, on its first call only,
 * registers a listener; setFaceType stores the detection type. When a success or coded failure
 * arrives, the listener reads the current callback and face type through the static getters,
 * resolves a URL via getUrlForFaceType, and logs the event through Carrier. All state is static,
 * so callers share a single callback and a single face type.
 */
package com.meituan.qcs.r.module.face.yoda;

import android.support.annotation.NonNull;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.android.yoda.YodaFaceDetectionResponseListener;
import com.meituan.android.yoda.model.FaceDetectionInfo;
import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YodaFaceManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read by the listener at each event, not captured at registration, so a later setCallback
     * redirects results that arrive afterwards.
     */
    private static FaceYodaCallback callback;
    /**
     * Set once and never cleared in this class, so the listener stays registered and later calls
     * only swap the callback.
     */
    private static boolean listenerRegistered;
    /**
     * Starts at -1; until setFaceType is called, a URL lookup falls through the switch unless one
     * of the type constants matches this value.
     */
    private static int faceType = -1;

    public static FaceYodaCallback getCallback() {
        return callback;
    }

    public static String getYodaUrl() {
        // When a redirect is installed for this method, the call goes to it and the normal body is
        // skipped; the same pattern guards the other methods here.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "914cf10aa80eb1ff1c4327e5f3752354", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "914cf10aa80eb1ff1c4327e5f3752354");
        }
        return getUrlForFaceType();
    }

    public static int getFaceType() {
        return faceType;
    }

    /**
     * The first call adds one listener to the plugin manager; later calls only replace the
     * callback that listener reports to.
     */
    public static void setCallback(@NonNull final FaceYodaCallback faceCallback) {
        if (PatchProxy.isSupport(new Object[]{faceCallback}, null, changeQuickRedirect, true, "2c1cade0be20717029f8ee2033cd9488", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{faceCallback}, null, changeQuickRedirect, true, "2c1cade0be20717029f8ee2033cd9488");
            return;
        }

        // Assigned before the registration guard so that repeated calls still replace the
        // callback.
        callback = faceCallback;
        if (listenerRegistered) {
            return;
        }
        listenerRegistered = true;
        PluginManager.getInstance().addFaceDetectionResponseListener(new YodaFaceDetectionResponseListener() {
            @Override
            public void onFaceDetectionResponse(FaceDetectionInfo[] info) {
            }

            @Override
            public void onFaceDetSuccess() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df2fa160d943d0e9a9dafb67c9533b49", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df2fa160d943d0e9a9dafb67c9533b49");
                    return;
                }
                // Null only if the callback was cleared by a redirect, since setCallback runs
                // before the listener exists; the event is still logged.
                if (YodaFaceManager.getCallback() != null) {
                    YodaFaceManager.getCallback().onFaceCheckResult(YodaFaceManager.getYodaUrl(), FaceYodaCallback.detectSuccessCode);
                }
                Carrier.logEvent("yoda", "face_confirm", "face_detect_success");
            }

            @Override
            public void onFaceDeFail() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "583851042b2beecdcb1ee06d22f1e584", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "583851042b2beecdcb1ee06d22f1e584");
                    return;
                }
                // This failure form only logs; the callback is not told, unlike the coded failure
                // below.
                Carrier.logEvent("yoda", "face_confirm", "face_detect_wrong");
            }

            @Override
            public void onFaceDeFail(int errorCode, String type) {
                if (PatchProxy.isSupport(new Object[]{errorCode, type}, this, changeQuickRedirect, false, "235076c0768717a291c9767c4241e158", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{errorCode, type}, this, changeQuickRedirect, false, "235076c0768717a291c9767c4241e158");
                    return;
                }
                Logger.trace("QcsrOpenYodaJsHandler", "onFaceDeFail,errorCode:" + errorCode + ",type:" + type);
                if (YodaFaceManager.getCallback() != null) {
                    // Failure codes are shifted by failureCodeBase, so an errorCode of 3 reaches
                    // the callback as 3 plus that base, apart from detectSuccessCode.
                    YodaFaceManager.getCallback().onFaceCheckResult(YodaFaceManager.getYodaUrl(), errorCode + FaceYodaCallback.failureCodeBase);
                }
                // Logs the raw face type number, not the resolved URL.
                Carrier.logEvent("yoda", "face_confirm", "face_detect_wrong_new:" + errorCode + ",type:" + getFaceType());
            }
        });
    }

    public static void setFaceType(final int type) {
        faceType = type;
    }

    private static String getUrlForFaceType() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "914cf10aa80eb1ff1c4327e5f3752354", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "914cf10aa80eb1ff1c4327e5f3752354");
        }
        String yodaUrl;
        // Each of the three known types maps to its own URL constant.
        switch (faceType) {
            case FaceYodaCallback.faceTypeFace:
                yodaUrl = FaceYodaCallback.faceUrl;
                break;
            case FaceYodaCallback.faceTypeMask:
                yodaUrl = FaceYodaCallback.maskUrl;
                break;
            case FaceYodaCallback.faceTypeMix:
                yodaUrl = FaceYodaCallback.mixUrl;
                break;
            // An unknown type is reported to both the sniffer and Carrier, and the callback still
            // gets an empty URL rather than null.
            default:
                GlobalSniffer.getDelegate().report("qcs_r", "yoda_face", "get_url_face_type_wrong:" + faceType);
                Carrier.logEvent("yoda", "face_confirm", "getYodaUrl faceType is wrong:" + faceType);
                yodaUrl = "";
        }
        return yodaUrl;
    }
}
