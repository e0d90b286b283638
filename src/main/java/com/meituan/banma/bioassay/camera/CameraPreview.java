/*
 * Shows a live camera preview on a SurfaceView and sizes itself to a requested aspect ratio. The
 * constructor registers the view as its own surface callback, and each surfaceChanged stops the
 * preview, rebinds the camera to the holder and starts it again, telling an optional listener
 * about each stop and start. setAspectRatio stores a width-to-height ratio and requests layout,
 * and onMeasure then shrinks one side of the offered space to match it. Nothing here opens or
 * releases the camera; the view only stops and starts its preview.
 */
package com.meituan.banma.bioassay.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.meituan.banma.bioassay.ReportUtil;
import com.meituan.banma.bioassay.utils.LogUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 相机预览view
 */
@SuppressLint("ViewConstructor")
public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Checked at the top of most methods: when PatchProxy.isSupport reports a replacement
     * registered for that method's id, the call goes to the replacement and the body below is
     * skipped.
     */
    public static ChangeQuickRedirect changeRedirect;

    private static final String TAG = "CameraPreview";

    /**
     * Same holder as getHolder(); the callbacks below act on this field rather than on their
     * holder argument.
     */
    @SuppressWarnings("deprecation")
    protected SurfaceHolder holder;

    /**
     * Camera handed in by the constructor; surfaceChanged drives its preview.
     */
    private Camera camera;

    /**
     * Lets the owner learn when the preview is stopped and restarted around a surface change.
     */
    public interface PreviewCallbackListener {

        void onPreviewStarted();

        void onPreviewStopped();
    }

    /**
     * Optional; while null, no notifications are sent.
     */
    private PreviewCallbackListener previewCallback;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, camera}, this, changeRedirect, false, "e368a971761da1202081352ad449ab51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, camera}, this, changeRedirect, false, "e368a971761da1202081352ad449ab51");
            return;
        }
        this.camera = camera;

        holder = getHolder();
        // Registering is what makes surfaceChanged run and start the preview.
        holder.addCallback(this);
        // Older platform versions need push buffers for a camera preview surface; newer ones set
        // this type themselves.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Nothing starts here: the platform calls surfaceChanged at least once after creation, and the
     * preview begins there.
     */
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
    }

    /**
     * Unregisters the view, so later holder events no longer reach it.
     */
    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeRedirect, false, "a11333203865c07ce1e7e96c83802809", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeRedirect, false, "a11333203865c07ce1e7e96c83802809");
            return;
        }
        this.holder.removeCallback(CameraPreview.this);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(format), Integer.valueOf(w), Integer.valueOf(h)}, this, changeRedirect, false, "47b95781800d98253236fa2978400aa4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(format), Integer.valueOf(w), Integer.valueOf(h)}, this, changeRedirect, false, "47b95781800d98253236fa2978400aa4");
            return;
        }
        // Without a surface there is nothing to draw into, so the camera is left untouched.
        if (this.holder.getSurface() == null) {
            // preview没有准备好
            return;
        }

        // Stopping first lets the display be swapped; errors here are swallowed, and
        // onPreviewStopped fires only when stopPreview returned normally.
        try {
            camera.stopPreview();
            if (previewCallback != null) {
                previewCallback.onPreviewStopped();
            }
        } catch (Exception e) {
            // ignore
        }

        // Binding the current holder before startPreview sends frames to the new surface; on
        // failure the error is logged and reported with its stack trace, and onPreviewStarted is
        // not called.
        try {
            camera.setPreviewDisplay(this.holder);
            camera.startPreview();
            if (previewCallback != null) {
                previewCallback.onPreviewStarted();
            }
        } catch (Exception e) {
            LogUtil2.logThrowable(TAG, e);
            ReportUtil.report(TAG, "preview error", Log.getStackTraceString(e));
        }
    }

    /**
     * Requested width-to-height ratio; a zero in either means no constraint, and onMeasure keeps
     * the full offered size.
     */
    int aspectWidth = 0, aspectHeight = 0;

    public final void setAspectRatio(int width, int height) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(width), Integer.valueOf(height)}, this, changeRedirect, false, "fce547648896eab98c6fc1c049b806d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(width), Integer.valueOf(height)}, this, changeRedirect, false, "fce547648896eab98c6fc1c049b806d1");
            return;
        }
        // Negative sizes are logged and ignored, keeping the previous ratio; zero is accepted and
        // turns the constraint off.
        if (width < 0 || height < 0) {
            LogUtil2.logInfo(TAG, "setAspectRatio error, Size cannot be negative.");
            return;
        }
        this.aspectWidth = width;
        this.aspectHeight = height;
        requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeRedirect, false, "134bff347765f2f2722f3761a9048cbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeRedirect, false, "134bff347765f2f2722f3761a9048cbe");
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (0 == aspectWidth || 0 == aspectHeight) {
            setMeasuredDimension(width, height);
        } else {
            // Fits the ratio inside the offered box: for 1080x1920 at 3:4, 1920*3/4 = 1440 exceeds
            // 1080, so the view becomes 1080 x 1080*4/3 = 1440; for 1080x1200, 1200*3/4 = 900
            // fits, giving 900x1200. Integer division truncates each result.
            if (width < height * aspectWidth / aspectHeight) {
                setMeasuredDimension(width, width * aspectHeight / aspectWidth);
            } else {
                setMeasuredDimension(height * aspectWidth / aspectHeight, height);
            }
        }
    }

    /**
     * Can be set or replaced at any time; it is used from the next surfaceChanged on.
     */
    public final void setPreviewCallback(PreviewCallbackListener callback) {
        this.previewCallback = callback;
    }
}
