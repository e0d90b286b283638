/*
 * Shows a camera preview on a SurfaceView and runs tap-to-focus and brightness sampling on it. The
 * surface callbacks drive the camera. surfaceChanged stops any running preview, installs a
 * CameraPaletteListener with one NV21-sized buffer, restarts the preview and sets previewing, and
 * surfaceDestroyed clears that flag. A click goes through FocusClickListener to autoFocus, and the
 * AutoFocusListener result returns to notifyAutoFocus; the helper classes reach private members
 * only through the static accessors at the end. Results reach the caller through
 * CameraPreviewListener, and setAspectRatio with onMeasure derive the view's height from its
 * width.
 */
package com.meituan.android.paybase.idcard.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.meituan.android.paybase.utils.ErrorReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 相机预览Surface
 */
@SuppressLint("ViewConstructor")
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "SF-CameraPreview";

    private Camera previewCamera;
    private SurfaceHolder surfaceHolder;
    /**
     * The callback buffer is sized from this, so it should match the camera's configured preview
     * size; convertToBitmap reads the size from the camera instead.
     */
    private Camera.Size previewSize;

    /**
     * Width:height ratio applied in onMeasure; 0 in either field leaves the measured size as the
     * parent gave it.
     */
    public int ratioWidth = 0;
    public int ratioHeight = 0;

    private CameraPreviewListener listener;

    /**
     * Set once surfaceChanged has restarted the preview and cleared in surfaceDestroyed; autoFocus
     * does nothing while it is false.
     */
    public boolean previewing;

    public CameraPreview(Context context, Camera camera, Camera.Size previewSize, CameraPreviewListener listener) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, camera, previewSize, listener}, this, patchRedirect, false, "15799c01a0b4c9a8bc024ec511237edf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, camera, previewSize, listener}, this, patchRedirect, false, "15799c01a0b4c9a8bc024ec511237edf");
            return;
        }
        this.listener = listener;
        this.previewSize = previewSize;
        this.previewCamera = camera;
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // SURFACE_TYPE_PUSH_BUFFERS is ignored from Android 3.0 on and matters only on older
        // devices.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Every click on the view starts a focus attempt through FocusClickListener.
        setOnClickListener(FocusClickListener.create(this));
    }

    private void focusOnTouch(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "40eaa65e02f9168e77f8e77f1fdb8449", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "40eaa65e02f9168e77f8e77f1fdb8449");
            return;
        }
        autoFocus();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, patchRedirect, false, "8450f6de50ef6135188fd4e7ad73d051", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, patchRedirect, false, "8450f6de50ef6135188fd4e7ad73d051");
            return;
        }
        try {
            // This preview runs without the frame callback. surfaceChanged, which follows for a
            // new surface, restarts it with the callback and sets previewing.
            previewCamera.setPreviewDisplay(holder);
            previewCamera.startPreview();
        } catch (Throwable t) {
            new StringBuilder("Error setting camera preview: ").append(t.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, patchRedirect, false, "ff5ffb8c6dcabe5c4bfa94436f5d4a79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, patchRedirect, false, "ff5ffb8c6dcabe5c4bfa94436f5d4a79");
            return;
        }
        previewing = false;
        // Clearing previewing makes later taps skip autoFocus; this method does not release the
        // camera.
        previewCamera.setPreviewCallback(null);
        surfaceHolder.removeCallback(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{holder, format, width, height}, this, patchRedirect, false, "fe08cd8de392ec1bb9d6cefb5b01e3ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, format, width, height}, this, patchRedirect, false, "fe08cd8de392ec1bb9d6cefb5b01e3ec");
            return;
        }
        // Without a surface there is nothing to display into, so the camera is left as it is.
        if (surfaceHolder.getSurface() == null) {
            return;
        }

        // The preview is stopped before the callback and display are replaced; a failure here is
        // only printed so that the restart below still runs.
        try {
            previewCamera.setPreviewCallbackWithBuffer(null);
            previewCamera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            previewCamera.setPreviewCallbackWithBuffer(new CameraPaletteListener(this));
            previewCamera.setPreviewDisplay(surfaceHolder);
            // One buffer sized for an NV21 frame at 12 bits per pixel: for 1280x720 that is
            // 921600*12/8 = 1382400 bytes. CameraPaletteListener re-queues it after every frame.
            previewCamera.addCallbackBuffer(new byte[previewSize.width * previewSize.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8]);
            previewCamera.startPreview();
            previewing = true;
            // Clears any focus run left over from before the restart.
            previewCamera.cancelAutoFocus();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(e);
        }
    }

    /**
     * Starts one auto-focus run with a new AutoFocusListener, but only while previewing and only
     * if the camera lists FOCUS_MODE_AUTO. A failure to read the parameters or to start focusing
     * is reported and otherwise ignored.
     */
    private void autoFocus() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3eb8e4fa738738b5caff1af6d8a84444", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3eb8e4fa738738b5caff1af6d8a84444");
            return;
        }
        Camera.Parameters parameters;
        try {
            parameters = previewCamera.getParameters();
        } catch (Exception e) {
            ErrorReporter.report(e);
            return;
        }


        if (previewing && supportsAutoFocus(parameters)) {
            try {
                previewCamera.autoFocus(AutoFocusListener.create(this));
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * Called with each focus result. The listener hears both outcomes, but only a successful focus
     * is followed by cancelAutoFocus.
     */
    private void notifyAutoFocus(boolean receive, Camera camera) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(receive ? (byte) 1 : (byte) 0), camera}, this, patchRedirect, false, "2da87ffb2c38171557e6c88ebd9eb027", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(receive ? (byte) 1 : (byte) 0), camera}, this, patchRedirect, false, "2da87ffb2c38171557e6c88ebd9eb027");
            return;
        }
        if (listener != null) {
            listener.onFocusChanged(receive);
        }

        if (receive) {
            previewCamera.cancelAutoFocus();
        }
    }

    private boolean supportsAutoFocus(Camera.Parameters parameters) {
        if (PatchProxy.isSupport(new Object[]{parameters}, this, patchRedirect, false, "3dd90e41d74dc1a0e5621559564ca975", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{parameters}, this, patchRedirect, false, "3dd90e41d74dc1a0e5621559564ca975")).booleanValue();
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Only FOCUS_MODE_AUTO counts, so on a camera offering only continuous or fixed focus a
        // tap does nothing.
        return focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "9b8c274cb1fc491c90bbb3a73b417227", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "9b8c274cb1fc491c90bbb3a73b417227")).booleanValue();
        }
        // Defers to SurfaceView, whose default handling delivers the clicks FocusClickListener
        // receives.
        return super.onTouchEvent(e);
    }

    /**
     * Converts one NV21 frame to a Bitmap by compressing it to JPEG at quality 60 and decoding it
     * back in RGB_565. Returns null if compression fails or an exception is reported.
     */
    private Bitmap convertToBitmap(byte[] data, Camera camera) {
        if (PatchProxy.isSupport(new Object[]{data, camera}, this, patchRedirect, false, "ba3df839f93b4c42d9503a4edc686e97", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{data, camera}, this, patchRedirect, false, "ba3df839f93b4c42d9503a4edc686e97");
        }
        // The dimensions come from the camera's current parameters rather than previewSize and
        // must describe data, or YuvImage and the compression fail.
        final Camera.Size previewMax = camera.getParameters().getPreviewSize();
        final int width = previewMax.width;
        final int height = previewMax.height;
        Bitmap bitmap = null;

        ByteArrayOutputStream byteStream = null;
        YuvImage yuv;
        try {
            yuv = new YuvImage(data, ImageFormat.NV21, width, height, null);
            // Starts with the raw frame's length as capacity; the stream grows if the JPEG needs
            // more.
            byteStream = new ByteArrayOutputStream(data.length);
            if (yuv.compressToJpeg(new Rect(0, 0, width, height), 60, byteStream)) {
                final byte[] array = byteStream.toByteArray();
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inPreferredConfig = Bitmap.Config.RGB_565;
                // inSampleSize 2 halves each side, so a 1280x720 frame decodes to 640x360, a
                // quarter of the pixels.
                opt.inSampleSize = 2;
                bitmap = BitmapFactory.decodeByteArray(array, 0, array.length, opt);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(e);
        } finally {
            if (byteStream != null) {
                try {
                    byteStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    ErrorReporter.report(e);
                }
            }
        }

        return bitmap;
    }

    /**
     * Stores a width:height ratio and requests a new layout; a negative value throws, and 0 in
     * either argument turns the ratio off.
     */
    public void setAspectRatio(int width, int height) {
        if (PatchProxy.isSupport(new Object[]{width, height}, this, patchRedirect, false, "cf32208f92fa94360c571a4d1855ddeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{width, height}, this, patchRedirect, false, "cf32208f92fa94360c571a4d1855ddeb");
            return;
        }
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, "bd7fd6b75de9483adda62770803b0c64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, "bd7fd6b75de9483adda62770803b0c64");
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // The height follows the width and the parent's height spec is not consulted: with
            // ratio 4:3 and width 1080 the height is 1080*3/4 = 810, and integer division drops
            // any fraction.
            int calculatedHeight = width * ratioHeight / ratioWidth;
            setMeasuredDimension(width, calculatedHeight);
        }
    }

    public boolean isPreviewing() {
        return previewing;
    }

    // Accessors used by the preview, click and focus callbacks.
    public static Bitmap previewToBitmap(CameraPreview preview, byte[] data, Camera camera) {
        return preview.convertToBitmap(data, camera);
    }

    public static Camera getCamera(CameraPreview preview) {
        return preview.previewCamera;
    }

    public static CameraPreviewListener getListener(CameraPreview preview) {
        return preview.listener;
    }

    public static void onPreviewClicked(CameraPreview preview, View view) {
        preview.focusOnTouch(view);
    }

    public static void onAutoFocusResult(CameraPreview preview, boolean success, Camera camera) {
        preview.notifyAutoFocus(success, camera);
    }

    /**
     * onHslChanged gets the dark muted swatch's HSL array from at most one frame per second, and
     * onFocusChanged gets each auto-focus result.
     */
    public interface CameraPreviewListener {
        void onHslChanged(float[] hsl);

        void onFocusChanged(boolean focusSuccess);
    }
}
