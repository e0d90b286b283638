// Stand-in for the cameraview class com.google.android.cameraview.CameraView (not served by any registry).
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * A camera preview with picture taking, on the device's back camera (android.hardware.Camera).
 * {@link #a()} opens the camera, {@code h} is the camera itself ({@code h.i()} takes a picture,
 * {@code h.b()} closes it) and {@code i} tells the callbacks in {@code i.a}.
 */
public class CameraView extends FrameLayout {

    /**
     * Only off and on exist in this stub; the cameraview library also defines torch, auto and
     * red-eye flash modes.
     */
    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;

    /** The camera. */
    public final Camera1 h;
    /** The callbacks. */
    public final CallbackBridge i;

    private final TextureView preview;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The XML attributes go only to FrameLayout, and the camera is always the
        // android.hardware.Camera one; the library reads its own attributes (facing, flash, aspect
        // ratio, autofocus) and uses Camera2 on newer API levels.
        i = new CallbackBridge();
        h = new Camera1();
        preview = new TextureView(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        preview.setSurfaceTextureListener(h);
    }

    /** Opens the camera and starts the preview; false when the device has no camera. */
    public boolean a() {
        return h.a();
    }

    public void setFlash(int flash) {
        h.setFlash(flash);
    }

    /** Aspect ratios of the sizes the open camera can take pictures in (empty while closed). */
    public Set<AspectRatio> getSupportedAspectRatios() {
        return h.supportedAspectRatios();
    }

    public void setAspectRatio(AspectRatio ratio) {
        h.setAspectRatio(ratio);
    }

    /** Told when the camera opens and closes and when a picture was taken. */
    public abstract static class Callback {
        public void a(CameraView cameraView) {
        }

        public void b(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    /** Hands each camera event to every callback. */
    public final class CallbackBridge {
        public final List<Callback> a = new ArrayList<>();

        void opened() {
            for (Callback callback : new ArrayList<>(a)) {
                callback.a(CameraView.this);
            }
        }

        void closed() {
            for (Callback callback : new ArrayList<>(a)) {
                callback.b(CameraView.this);
            }
        }

        void pictureTaken(byte[] data) {
            for (Callback callback : new ArrayList<>(a)) {
                callback.onPictureTaken(CameraView.this, data);
            }
        }
    }

    /** The back camera, shown in the preview once its surface exists. */
    public final class Camera1 implements TextureView.SurfaceTextureListener {
        private Camera camera;
        private SurfaceTexture surface;
        private int flash = FLASH_OFF;
        private AspectRatio aspectRatio;

        /** Opens the camera; false when there is none. */
        public boolean a() {
            if (camera != null) {
                return true;
            }
            int id = backCameraId();
            if (id < 0) {
                return false;
            }
            camera = Camera.open(id);
            // Neither a preview size nor a display orientation is set here, unlike the library's
            // Camera1, which sets both before the preview starts.
            applyParameters();
            startPreview();
            i.opened();
            return true;
        }

        /** Closes the camera. */
        public void b() {
            if (camera == null) {
                return;
            }
            camera.stopPreview();
            camera.release();
            camera = null;
            i.closed();
        }

        /** Takes a picture; the callbacks get its JPEG bytes. */
        public void i() {
            if (camera == null) {
                throw new IllegalStateException("Camera is not ready. Call start() before takePicture().");
            }
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera taken) {
                    i.pictureTaken(data);
                    if (camera != null) {
                        camera.startPreview();
                    }
                }
            });
        }

        void setFlash(int flash) {
            this.flash = flash;
            applyParameters();
        }

        void setAspectRatio(AspectRatio ratio) {
            aspectRatio = ratio;
            applyParameters();
        }

        Set<AspectRatio> supportedAspectRatios() {
            Set<AspectRatio> ratios = new TreeSet<>();
            if (camera == null) {
                return ratios;
            }
            List<Camera.Size> sizes = camera.getParameters().getSupportedPictureSizes();
            if (sizes != null) {
                for (Camera.Size size : sizes) {
                    ratios.add(AspectRatio.of(size.width, size.height));
                }
            }
            return ratios;
        }

        private int backCameraId() {
            int count = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int id = 0; id < count; id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    return id;
                }
            }
            // Without a back camera this stub falls back to camera 0, whereas the library's
            // Camera1 opens no camera when none has the wanted facing.
            return count > 0 ? 0 : -1;
        }

        private void applyParameters() {
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            String mode = flash == FLASH_ON ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
            }
            if (aspectRatio != null && parameters.getSupportedPictureSizes() != null) {
                Camera.Size best = null;
                for (Camera.Size size : parameters.getSupportedPictureSizes()) {
                    if (aspectRatio.matches(size.width, size.height)
                            && (best == null || size.width * size.height > best.width * best.height)) {
                        best = size;
                    }
                }
                if (best != null) {
                    parameters.setPictureSize(best.width, best.height);
                }
            }
            camera.setParameters(parameters);
        }

        private void startPreview() {
            if (camera == null || surface == null) {
                return;
            }
            try {
                camera.setPreviewTexture(surface);
                camera.startPreview();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            surface = texture;
            startPreview();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            if (camera != null) {
                camera.stopPreview();
            }
            surface = null;
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    }
}
