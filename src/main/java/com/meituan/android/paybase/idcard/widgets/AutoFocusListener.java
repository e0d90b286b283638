/*
 * Carries the result of a camera auto-focus request back to the preview that asked for it.
 * CameraPreview.autoFocus registers an instance made by create, and the camera later calls
 * onAutoFocus. That call forwards through the static CameraPreview.onAutoFocusResult accessor to
 * the preview's private notifyAutoFocus. The preview reference is the only state.
 */
package com.meituan.android.paybase.idcard.widgets;

import android.hardware.Camera;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AutoFocusListener implements Camera.AutoFocusCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The preview that receives the focus outcome; it is fixed at construction.
     */
    private final CameraPreview cameraPreview;

    public AutoFocusListener(CameraPreview cameraPreview) {
        this.cameraPreview = cameraPreview;
    }
    /**
     * Factory used by CameraPreview.autoFocus, so each focus request gets a fresh listener unless
     * patchRedirect supplies a redirect, whose result is returned instead.
     */
    public static Camera.AutoFocusCallback create(CameraPreview cameraPreview) {
        if (PatchProxy.isSupport(new Object[]{cameraPreview}, null, patchRedirect, true, "28c73b277f14f40eea614f6a1a28164a", 4611686018427387904L)) {
            return (Camera.AutoFocusCallback) PatchProxy.accessDispatch(new Object[]{cameraPreview}, null, patchRedirect, true, "28c73b277f14f40eea614f6a1a28164a");
        }
        return new AutoFocusListener(cameraPreview);
    }

    private static Camera.AutoFocusCallback obtain(CameraPreview cameraPreview) {
        if (PatchProxy.isSupport(new Object[]{cameraPreview}, null, patchRedirect, true, "34cc57adac6e09e34ee8829e6995adf2", 4611686018427387904L)) {
            return (Camera.AutoFocusCallback) PatchProxy.accessDispatch(new Object[]{cameraPreview}, null, patchRedirect, true, "34cc57adac6e09e34ee8829e6995adf2");
        }
        return new AutoFocusListener(cameraPreview);
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // When PatchProxy reports a redirect for this method, the call is dispatched there and the
        // preview is not notified.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), camera}, this, patchRedirect, false, "2fb503b2adcc9dba45b6179896d299c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), camera}, this, patchRedirect, false, "2fb503b2adcc9dba45b6179896d299c6");
            return;
        }
        // success is passed on unchanged; on true the preview also cancels the focus run.
        CameraPreview.onAutoFocusResult(cameraPreview, success, camera);
    }
}
