/*
 * Adapts a PayBaseCameraActivity to PermissionUtils.PermissionDeniedCallback: when the denied
 * callback fires, it calls the activity's onCameraPermissionRationaleConfirmed. Every method first
 * asks Robust's PatchProxy whether a patch is registered for it, and if so runs that patch instead
 * of the shown body.
 */
package com.meituan.android.paybase.camera;

import com.meituan.android.paybase.utils.PermissionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CameraPermissionDeniedCallback implements PermissionUtils.PermissionDeniedCallback {
    /**
     * Shared by all instances and both factories; each method passes it to PatchProxy.isSupport to
     * choose between the patch and the built-in body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and never checked for null, so a null activity only fails when
     * onCameraPermissionDenied runs.
     */
    private final PayBaseCameraActivity activity;

    public CameraPermissionDeniedCallback(PayBaseCameraActivity payBaseCameraActivity) {
        this.activity = payBaseCameraActivity;
    }

    public static PermissionUtils.PermissionDeniedCallback create(PayBaseCameraActivity payBaseCameraActivity) {
        Object[] args = {payBaseCameraActivity};
        // Robust hot-patch dispatch: a patch, if present, replaces the body below
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "7abbddb031b7f78859e824b7abc128a8", 4611686018427387904L) ? (PermissionUtils.PermissionDeniedCallback) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "7abbddb031b7f78859e824b7abc128a8") : new CameraPermissionDeniedCallback(payBaseCameraActivity);
    }

    /**
     * Builds the same callback as create, but under its own patch key, so the two can be patched
     * separately.
     */
    private static PermissionUtils.PermissionDeniedCallback newInstance(PayBaseCameraActivity payBaseCameraActivity) {
        Object[] args = {payBaseCameraActivity};
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "b6fa31274f792e9bdaef11b469ba283d", 4611686018427387904L) ? (PermissionUtils.PermissionDeniedCallback) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "b6fa31274f792e9bdaef11b469ba283d") : new CameraPermissionDeniedCallback(payBaseCameraActivity);
    }

    @Override
    public void onCameraPermissionDenied() {
        // Empty because the method takes no arguments; unlike the static factories, it passes this
        // as the target and false for the static flag.
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e3831e828fcf729a800dd9c4c0a9a179", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e3831e828fcf729a800dd9c4c0a9a179");
        } else {
            this.activity.onCameraPermissionRationaleConfirmed();
        }
    }
}
