/*
 * Drives the camera for the liveness preview. openCamera has to run first: it opens the camera
 * with the requested facing, picks the supported preview size nearest 640x480 and stores it in the
 * camera and size fields. getLayoutParams, startPreview and setPreviewCallback read that state and
 * do nothing, or fall back, while camera is null. closeCamera releases the camera and nulls the
 * field.
 */
package com.meituan.qcs.r.module.face.plus.util;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.List;

/**
 * Opens the camera for the liveness check, sizes its preview and hands frames on.
 */
public class CameraHelper {
    /** Preview size asked for; the supported size nearest to it is used. */
    private static final int PREVIEW_WIDTH = 640;
    /**
     * Used as the stored size when the camera reports no supported preview sizes.
     */
    private static final int PREVIEW_HEIGHT = 480;

    /**
     * Null until openCamera succeeds, and again after a failure or closeCamera.
     */
    public Camera camera;
    private int previewWidth;
    private int previewHeight;

    /** True when the device has a front camera. */
    public static boolean hasCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            // Only a front-facing camera counts, whatever other cameras exist.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    /** Opens the first camera with the given facing; null when there is none or it fails. */
    public Camera openCamera(Activity activity, int facing) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    camera = Camera.open(i);
                    // The first camera with a matching facing is used.
                    break;
                }
            }
            if (camera == null) {
                return null;
            }
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = nearestSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                previewWidth = size.width;
                previewHeight = size.height;
                parameters.setPreviewSize(previewWidth, previewHeight);
                camera.setParameters(parameters);
            } else {
                previewWidth = PREVIEW_WIDTH;
                previewHeight = PREVIEW_HEIGHT;
            }
            camera.setDisplayOrientation(360 - getDisplayRotation(activity) % 360);
            return camera;
        } catch (RuntimeException e) {
            camera = null;
            return null;
        }
    }

    private static Camera.Size nearestSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // The distance is the summed width and height gap, e.g. 720x480 scores 80 and 800x600
            // scores 280, so 720x480 wins.
            int diff = Math.abs(size.width - PREVIEW_WIDTH) + Math.abs(size.height - PREVIEW_HEIGHT);
            // The strict comparison keeps the earlier size when two sizes tie.
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /** Rotation of the screen in degrees (0, 90, 180 or 270). */
    public int getDisplayRotation(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** Full width, with the height the portrait preview needs to keep the camera's aspect. */
    public RelativeLayout.LayoutParams getLayoutParams() {
        int width = RelativeLayout.LayoutParams.MATCH_PARENT;
        int height = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The zero checks keep the division below safe; otherwise the view fills its parent.
        if (camera != null && previewWidth > 0 && previewHeight > 0) {
            int screenWidth = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
            width = screenWidth;
            // The preview is portrait, so the camera width runs along the screen height, e.g. 1080
            // * 640 / 480 = 1440.
            height = screenWidth * previewWidth / previewHeight;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }

    public void startPreview(Activity activity, SurfaceTexture surfaceTexture) {
        if (camera == null) {
            return;
        }
        try {
            // setPreviewTexture can throw IOException; in that case startPreview is skipped.
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (IOException e) {
            // The preview stays off; the page reports no frames.
        }
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    public void closeCamera() {
        if (camera == null) {
            return;
        }
        // The callback is cleared before stopping and releasing so no frame is handed to it from a
        // released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }
}
