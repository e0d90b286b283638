/*
 * Adapts an OcrCaptureActivity to Camera.PictureCallback: when a picture is taken, the image bytes
 * and the camera are forwarded unchanged to the activity's onPictureData. Instances come from
 * create. Both create and onPictureTaken first ask PatchProxy.isSupport, with the static redirect
 * field and the call's arguments, whether the call goes to accessDispatch instead of the default
 * body.
 */
package com.meituan.android.paybase.idcard;

import android.hardware.Camera;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TakePictureCallback implements Camera.PictureCallback {
    public static ChangeQuickRedirect redirect;
    private final OcrCaptureActivity activity;

    public TakePictureCallback(OcrCaptureActivity activity) {
        this.activity = activity;
    }

    public static Camera.PictureCallback create(OcrCaptureActivity activity) {
        Object[] objArr = new Object[]{activity};
        if (PatchProxy.isSupport(objArr, null, redirect, true, "d72aa299406bf74f2fb63f83ed8b53a5", 4611686018427387904L)) {
            return (Camera.PictureCallback) PatchProxy.accessDispatch(objArr, null, redirect, true, "d72aa299406bf74f2fb63f83ed8b53a5");
        }
        return new TakePictureCallback(activity);
    }

    private static Camera.PictureCallback createCached(OcrCaptureActivity activity) {
        Object[] objArr = new Object[]{activity};
        if (PatchProxy.isSupport(objArr, null, redirect, true, "2a31e33a83628648509c91694a7402df", 4611686018427387904L)) {
            return (Camera.PictureCallback) PatchProxy.accessDispatch(objArr, null, redirect, true, "2a31e33a83628648509c91694a7402df");
        }
        return new TakePictureCallback(activity);
    }

    @Override
    public final void onPictureTaken(byte[] bArr, Camera camera) {
        // Both arguments go into the array given to the guard, so a redirected call sees the same
        // picture data and camera.
        Object[] objArr = new Object[]{bArr, camera};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4c63a85a3e05609b3e60984d3f0cf4df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "4c63a85a3e05609b3e60984d3f0cf4df");
        } else {
            // The byte array is passed by reference and not copied here, so the activity receives
            // exactly the array this callback was given.
            this.activity.onPictureData(bArr, camera);
        }
    }
}
