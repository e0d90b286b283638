/*
 * Checks for camera hardware and opens a camera through the legacy android.hardware.Camera API.
 * The front and back helpers share one search that walks camera ids in order and opens the first
 * whose facing matches, returning null when none does. openCamera instead leaves the choice to
 * Camera.open(). Each method first lets PatchProxy take the call when a redirect is registered.
 */
package com.meituan.banma.bioassay.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CameraUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean hasCameraFeature(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1020eee4386352bdccd60565949eed56", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1020eee4386352bdccd60565949eed56")).booleanValue();
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.camera") || context.getPackageManager().hasSystemFeature("android.hardware.camera.front")) {
            return true;
        } else {
            return false;
        }
    }

    public static Camera openCamera() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Camera.open() with no id opens the first back-facing camera and returns null on a device
        // that has none.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4f842104e7518efa19981a451ddb0a11", 4611686018427387904L) ? (Camera) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4f842104e7518efa19981a451ddb0a11") : Camera.open();
    }

    public static Camera openBackCamera() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "122113aa339169b9792379f7874caa48", 4611686018427387904L)) {
            return (Camera) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "122113aa339169b9792379f7874caa48");
        }
        return openCameraByFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public static Camera openFrontCamera() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d1a63a54e8a630880254b6c42f01c2ec", 4611686018427387904L)) {
            return (Camera) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d1a63a54e8a630880254b6c42f01c2ec");
        }
        return openCameraByFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * Opens the lowest-indexed camera with the given facing and returns null if none matches.
     * Camera.open can still throw if that camera is busy.
     */
    @TargetApi(9)
    private static Camera openCameraByFacing(int facing) {
        Object[] objArr = {Integer.valueOf(facing)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7dedaac05f8396bf8a75056eccef2b5a", 4611686018427387904L)) {
            return (Camera) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7dedaac05f8396bf8a75056eccef2b5a");
        }
        int numberOfCameras = Camera.getNumberOfCameras();
        // One CameraInfo is reused, and getCameraInfo overwrites its fields for each id.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int cameraId = 0; cameraId < numberOfCameras; cameraId++) {
            Camera.getCameraInfo(cameraId, cameraInfo);
            // Example: with id 0 back-facing and id 1 front-facing, openFrontCamera skips id 0 and
            // opens id 1, while openBackCamera opens id 0 straight away.
            if (cameraInfo.facing == facing) {
                return Camera.open(cameraId);
            }
        }
        return null;
    }
}
