/*
 * Forwards camera autofocus results to the static PayBaseCameraActivity.onAutoFocusComplete
 * through one shared instance. If the patch redirect reports support for onAutoFocus, the call
 * goes there instead.
 */
package com.meituan.android.paybase.camera;

import android.hardware.Camera;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自动对焦回调
 */
public final class AutoFocusListener implements Camera.AutoFocusCallback {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * It holds no per-instance state, so getInstance hands the same object to every caller.
     */
    private static final AutoFocusListener INSTANCE = new AutoFocusListener();

    public static Camera.AutoFocusCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // The boolean is boxed as a byte (1 or 0) in the argument array passed to the patch check.
        Object[] objects = new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), camera};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "0321e511001592ba800b735a6edb8cc5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "0321e511001592ba800b735a6edb8cc5");
            return;
        }
        PayBaseCameraActivity.onAutoFocusComplete(success, camera);
    }
}
