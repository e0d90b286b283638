/*
 * Runs the android.hardware.Camera lifecycle for a fragment: it finds the front and back camera
 * ids, opens the chosen camera, picks a preview size near 1080 by 1440, sets the image and display
 * rotation, and hands the camera to a CameraPreview. openCamera runs findCameraIds,
 * configureParameters, updateOrientation, setParameters and attachPreview in that order, so the
 * camera handle and previewSize are set before the preview is built. switchCamera toggles
 * cameraPosition, then releases and reopens the camera. Camera position and flash mode survive
 * recreation through the saved-instance bundle.
 */
package com.meituan.banma.bioassay.camera;

import android.content.pm.ApplicationInfo;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.banma.bioassay.R;
import com.meituan.banma.bioassay.camera.util.CameraUtils;
import com.meituan.banma.bioassay.camera.util.Degrees;
import com.meituan.banma.bioassay.camera.util.DeviceUtil;
import com.meituan.banma.bioassay.ReportUtil;
import com.meituan.banma.bioassay.ui.BaseFragment;
import com.meituan.banma.bioassay.utils.BioassayPaths;
import com.meituan.banma.bioassay.utils.LogUtil2;
import com.meituan.banma.bioassay.utils.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Abstract base for camera screens. The deprecation warning is suppressed because the whole class
 * is built on the legacy android.hardware.Camera API.
 */
@SuppressWarnings("deprecation")
public abstract class BaseCameraFragment extends BaseFragment {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Width over height of the wanted preview in sensor orientation. With PREVIEW_WIDTH it gives
     * the target size 1440 by 1080.
     */
    public static final float ASPECT_RATIO = 4f / 3;

    public static final int PREVIEW_FORMAT = 4348848;
    /**
     * Compared against a size's height, not its width, because Camera.Size values are reported
     * landscape.
     */
    public static final int PREVIEW_WIDTH = 1080;

    public static final int NO_CAMERA = -1;
    /**
     * cameraPosition holds one of these three. POSITION_NONE means no camera has been chosen yet,
     * and findCameraIds then picks a default.
     */
    public static final int POSITION_NONE = 0;
    public static final int POSITION_FRONT = 1;
    public static final int POSITION_BACK = 2;

    private static final String TAG = "BaseCameraFragment";

    private static final String FLASH_MODE_KEY = "flashMode";
    private static final String CAMERA_POSITION_KEY = "cameraPosition";

    protected CameraPreview cameraPreview;

    /**
     * Null whenever no camera is open. autoFocus, setFlashMode and updateOrientation check this
     * before touching it.
     */
    public Camera camera;
    /**
     * Portrait-ordered preview size: x is the chosen size's height and y its width.
     */
    protected Point previewSize;
    public int displayOrientation;
    /**
     * Rotation for captured images, written into the parameters. displayOrientation is the
     * rotation applied to the on-screen preview and can differ from it for the front camera in
     * landscape.
     */
    protected int rotation;
    protected String flashMode;

    protected int cameraPosition;
    /**
     * Index into Camera.getCameraInfo, or NO_CAMERA until findCameraIds finds a camera facing that
     * way.
     */
    protected int frontCameraId;
    protected int backCameraId;

    public BaseCameraFragment() {
        // When PatchProxy.isSupport reports a redirect for this method's key, the call goes to
        // accessDispatch and the body is skipped. Every method below that opens with this check
        // works the same way.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ca84f84dfefbc0bdee0c928a5844c79d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ca84f84dfefbc0bdee0c928a5844c79d");
            return;
        }
        // Starting state: no position chosen, both ids unknown, and an empty point for
        // configureParameters to fill.
        previewSize = new Point();
        cameraPosition = POSITION_NONE;
        frontCameraId = NO_CAMERA;
        backCameraId = NO_CAMERA;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "8f5fbbee45438a5e5551c49168297526", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "8f5fbbee45438a5e5551c49168297526");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Devices without a camera feature get a toast and the activity is closed, so none of the
        // other methods run for them.
        if (!CameraUtils.hasCameraFeature(getActivity())) {
            ToastUtil.showToast(getActivity(), "您的手机不支持拍照", true);
            getActivity().finish();
            return;
        }
        // A restored position other than POSITION_NONE stops findCameraIds from overwriting it
        // with the default. The restored flashMode is only stored here, not applied.
        if (savedInstanceState != null) {
            cameraPosition = savedInstanceState.getInt(CAMERA_POSITION_KEY);
            flashMode = savedInstanceState.getString(FLASH_MODE_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, patchRedirect, false, "d744cf6182c04c06f0d97c25623387a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, patchRedirect, false, "d744cf6182c04c06f0d97c25623387a8");
            return;
        }
        // Saves the user's current position and flash mode so a recreated fragment reopens the
        // same camera.
        if (outState != null) {
            outState.putInt(CAMERA_POSITION_KEY, cameraPosition);
            outState.putString(FLASH_MODE_KEY, flashMode);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Hook called by openCamera with the modes CameraUtils reports for the freshly configured
     * parameters. The default does nothing.
     */
    public void onFlashModesLoaded(List<String> flashModes) {
    }

    /**
     * Hook called by setFlashMode only after a non-empty mode has actually been pushed to an open
     * camera.
     */
    public void onFlashModeSet(String flashMode) {
    }

    /**
     * The order matters. configureParameters reads this.camera, so it must run after Camera.open.
     * attachPreview reads previewSize, which configureParameters sets. updateOrientation runs
     * before setParameters so the rotation travels in the same call.
     */
    public final void openCamera() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "33506aa6e8162a30e967fbe41f0c719b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "33506aa6e8162a30e967fbe41f0c719b");
        } else if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                findCameraIds();
                int cameraId = getCameraId();
                // No resolved id falls back to camera 0. For example, a restored POSITION_FRONT on
                // a device with only a back camera gives NO_CAMERA here.
                if (cameraId == NO_CAMERA) {
                    cameraId = 0;
                }
                this.camera = Camera.open(cameraId);
                Camera.Parameters configureCameraParameters = configureParameters();
                updateOrientation(configureCameraParameters);
                this.camera.setParameters(configureCameraParameters);
                onFlashModesLoaded(CameraUtils.getSupportedFlashModes(getActivity(), configureCameraParameters));
                attachPreview();
                LogUtil2.logInfo(TAG, "camera opened");
            } catch (IllegalStateException e) {
                ToastUtil.showToastResId(getActivity(), R.string.open_camera_error_retry, true);
                LogUtil2.logThrowable(TAG, e);
                ReportUtil.report(TAG, "camera error", Log.getStackTraceString(e));
            } catch (RuntimeException e) {
                // Falls back to this literal when the app label resource is missing, so the
                // permission message always has a name to insert.
                String appName = "当前应用";
                ApplicationInfo applicationInfo = getActivity().getApplicationInfo();
                if (applicationInfo != null && applicationInfo.labelRes != 0) {
                    appName = getString(applicationInfo.labelRes);
                }
                ToastUtil.showToast(getActivity(), getString(R.string.open_camera_error_check_permission, appName), true);
                LogUtil2.logThrowable(TAG, e);
                ReportUtil.report(TAG, "camera error", Log.getStackTraceString(e));
            } catch (Exception e) {
                ToastUtil.showToastResId(getActivity(), R.string.open_camera_error_retry, true);
                LogUtil2.logThrowable(TAG, e);
                ReportUtil.report(TAG, "camera error", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Scans only while one of the ids is still unknown. Zero cameras is treated as fatal: the user
     * is told, a report is sent and the activity finishes.
     */
    public final void findCameraIds() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "83d2597c7a0fde3e6706c023b1208b2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "83d2597c7a0fde3e6706c023b1208b2b");
            return;
        }
        if (this.backCameraId == NO_CAMERA || this.frontCameraId == NO_CAMERA) {
            int numberOfCameras = Camera.getNumberOfCameras();
            if (numberOfCameras == 0) {
                LogUtil2.logInfo(TAG, "openCamera error, msg:No cameras are available on this device.");
                ToastUtil.showToastResId(getActivity(), R.string.open_camera_error_retry, true);
                ReportUtil.report(TAG, "camera error", "No cameras are available on this device");
                getActivity().finish();
                return;
            }
            // The loop stops early once both ids are known. Only the first camera of each facing
            // is kept, so with cameras 0 and 2 both facing back, backCameraId stays 0.
            for (int i = 0; i < numberOfCameras && (this.frontCameraId == NO_CAMERA || this.backCameraId == NO_CAMERA); i++) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                // facing 1 and 0 are Camera.CameraInfo.CAMERA_FACING_FRONT and CAMERA_FACING_BACK.
                if (cameraInfo.facing == 1 && this.frontCameraId == NO_CAMERA) {
                    this.frontCameraId = i;
                } else if (cameraInfo.facing == 0 && this.backCameraId == NO_CAMERA) {
                    this.backCameraId = i;
                }
            }
        }
        if (this.cameraPosition == POSITION_NONE) {
            chooseDefaultPosition();
        }
    }

    /**
     * Prefers the back camera, then the front one. It leaves POSITION_NONE only when neither
     * exists.
     */
    public void chooseDefaultPosition() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c467894236331159c7a3249003ba6414", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c467894236331159c7a3249003ba6414");
        } else if (this.backCameraId != NO_CAMERA) {
            this.cameraPosition = POSITION_BACK;
        } else if (this.frontCameraId != NO_CAMERA) {
            this.cameraPosition = POSITION_FRONT;
        } else {
            this.cameraPosition = POSITION_NONE;
        }
    }

    /**
     * Logs every supported size, then picks one with chooseOptimalSize and records it in portrait
     * order. For example, 1440 by 1080 becomes previewSize (1080, 1440). Devices matched by
     * DeviceUtil.isD2Device get DeviceUtil's fixed size on the parameters, but previewSize still
     * holds the chosen size.
     */
    public Camera.Parameters configureParameters() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5bec51169a8f6fde97f6b7d1f6db0eef", 4611686018427387904L)) {
            return (Camera.Parameters) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5bec51169a8f6fde97f6b7d1f6db0eef");
        }
        Camera.Parameters parameters = this.camera.getParameters();
        List supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        LogUtil2.logJoined(TAG, "previewSizeList:" + sizesToString(supportedPreviewSizes));
        Camera.Size size = chooseOptimalSize(supportedPreviewSizes);
        this.previewSize.set(size.height, size.width);
        LogUtil2.logJoined(TAG, "preViewSize:" + this.previewSize);
        if (DeviceUtil.isD2Device()) {
            parameters.setPreviewSize(DeviceUtil.PREVIEW_WIDTH, DeviceUtil.PREVIEW_HEIGHT);
        } else {
            parameters.setPreviewSize(size.width, size.height);
        }
        return parameters;
    }

    /**
     * Skipped if the activity is gone. The preview's aspect uses the portrait-ordered previewSize,
     * and each preview start queues a delayed autofocus.
     */
    public void attachPreview() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ea13d7af97f1f4ca37fd487045fd30e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ea13d7af97f1f4ca37fd487045fd30e9");
        } else if (getActivity() != null && !getActivity().isFinishing()) {
            this.cameraPreview = new CameraPreview(getActivity(), this.camera);
            this.cameraPreview.setAspectRatio(previewSize.x, previewSize.y);
            this.cameraPreview.setPreviewCallback(new CameraPreview.PreviewCallbackListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onPreviewStarted() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3eb428ebfc74266172becc2f1ed596d2", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3eb428ebfc74266172becc2f1ed596d2");
                    } else {
                        BaseCameraFragment.this.scheduleAutoFocus();
                    }
                }

                @Override
                public final void onPreviewStopped() {
                }
            });
        }
    }

    /**
     * Clearing the field makes later autoFocus and setFlashMode calls no-ops. "camera closed" is
     * logged even if nothing was open, and release errors are only logged.
     */
    public final void releaseCamera() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b0dc0f01920c6a6725ddb9126e012bbc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b0dc0f01920c6a6725ddb9126e012bbc");
            return;
        }
        try {
            if (this.camera != null) {
                this.camera.release();
                this.camera = null;
            }
            LogUtil2.logInfo(TAG, "camera closed");
        } catch (Exception e) {
            LogUtil2.logThrowable(TAG, e);
        }
    }

    public final int getPreviewFormat() {
        return PREVIEW_FORMAT;
    }

    public int getPreviewWidth() {
        return PREVIEW_WIDTH;
    }

    public float getAspectRatio() {
        return ASPECT_RATIO;
    }

    /**
     * The mode is stored even when the camera is closed or the value is empty, so
     * onSaveInstanceState still keeps it. It is applied, and the hook called, only for a non-empty
     * mode on an open camera.
     */
    public final void setFlashMode(String flashMode) {
        if (PatchProxy.isSupport(new Object[]{flashMode}, this, patchRedirect, false, "a70782f6cea46bb255411fecb1acd2d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{flashMode}, this, patchRedirect, false, "a70782f6cea46bb255411fecb1acd2d6");
            return;
        }
        this.flashMode = flashMode;
        if (!TextUtils.isEmpty(flashMode) && this.camera != null) {
            Camera.Parameters parameters = this.camera.getParameters();
            parameters.setFlashMode(flashMode);
            this.camera.setParameters(parameters);
            onFlashModeSet(flashMode);
        }
    }

    /**
     * The position must flip before reopening, because openCamera resolves the id from
     * cameraPosition. The old handle is released before the new camera is opened.
     */
    public final void switchCamera() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e55798bf1c7ad8034d2bf779034ab146", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e55798bf1c7ad8034d2bf779034ab146");
        } else {
            updateCameraPosition();
            releaseCamera();
            openCamera();
            onPreviewChanged(getCameraPosition());
        }
    }

    public final void onPreviewChanged(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "0b42442046d1bb28d3d4736635f6b27f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "0b42442046d1bb28d3d4736635f6b27f");
        } else {
            scheduleAutoFocus();
        }
    }

    /**
     * Cancels any focus run still in progress before starting a new one. Failures, such as calling
     * this when the preview is not running, are logged and swallowed.
     */
    public final void autoFocus() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8ee0cd6367f3902c3bdf7ed1bc7bf365", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8ee0cd6367f3902c3bdf7ed1bc7bf365");
        } else if (this.camera != null) {
            try {
                this.camera.cancelAutoFocus();
                this.camera.autoFocus(new Camera.AutoFocusCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onAutoFocus(boolean success, Camera camera) {
                    }
                });
            } catch (Throwable th) {
                LogUtil2.logThrowable(TAG, th);
            }
        }
    }

    /**
     * Needs getView() to be non-null. The 500 ms delay lets the preview start before focusing. It
     * is queued both by onPreviewStarted and by onPreviewChanged after a switch.
     */
    public final void scheduleAutoFocus() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e4f8a493313cf10d6b08992e90372bbc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e4f8a493313cf10d6b08992e90372bbc");
        } else {
            getView().postDelayed(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1b542638170ba5e9c21d5656fe5a61d7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1b542638170ba5e9c21d5656fe5a61d7");
                    } else {
                        BaseCameraFragment.this.autoFocus();
                    }
                }
            }, 500);
        }
    }

    /**
     * Toggles only when the other camera exists. From BACK or NONE it moves to FRONT if a front id
     * is known. Otherwise the position is left as it is.
     */
    public final void updateCameraPosition() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "10040624de362e6785c8816fdd8b3c54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "10040624de362e6785c8816fdd8b3c54");
        } else if (this.cameraPosition == POSITION_FRONT) {
            if (this.backCameraId != NO_CAMERA) {
                this.cameraPosition = POSITION_BACK;
            }
        } else if (this.frontCameraId != NO_CAMERA) {
            this.cameraPosition = POSITION_FRONT;
        }
    }

    public File createOutputFile() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0afb3a55c672fe693e92d8a83bbe84a3", 4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0afb3a55c672fe693e92d8a83bbe84a3");
        }
        // Saves under a Pictures folder inside BioassayPaths.cacheDir with a .jpg extension. The
        // file name comes from CameraUtils.
        return CameraUtils.createOutputFile(getActivity(), BioassayPaths.cacheDir + "/Pictures/", ".jpg");
    }

    public final int getCameraPosition() {
        return this.cameraPosition;
    }

    /**
     * Any position other than BACK, including POSITION_NONE, maps to the front id, which may be
     * NO_CAMERA.
     */
    public final int getCameraId() {
        return this.cameraPosition == POSITION_BACK ? this.backCameraId : this.frontCameraId;
    }

    /**
     * Target is 1080 high by (int)(1080 * 4/3) = 1440 wide. An exact 1440x1080 match wins at once.
     * Otherwise sizes with area at least 1,555,200 are kept, and the last of them within 1e-5 of
     * 4:3 wins, e.g. 1920x1440. With no 4:3 candidate, the smallest kept area is used. With no
     * candidate at all, the largest size in the list is used.
     */
    public final Camera.Size chooseOptimalSize(List<Camera.Size> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "fb701bd8c337da3ff4ce4005854aa953", 4611686018427387904L)) {
            return (Camera.Size) PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "fb701bd8c337da3ff4ce4005854aa953");
        }
        int previewWidth = getPreviewWidth();
        int aspectRatio = (int) (previewWidth * getAspectRatio());
        ArrayList arrayList = new ArrayList();
        Camera.Size size = null;
        for (Camera.Size size2 : list) {
            if (size2.height == previewWidth && size2.width == aspectRatio) {
                size = size2;
                break;
            } else if (size2.height * size2.width >= previewWidth * aspectRatio) {
                arrayList.add(size2);
                if (Math.abs((((float) size2.width) / ((float) size2.height)) - getAspectRatio()) < 1.0E-5) {
                    size = size2;
                }
            }
        }
        if (size == null) {
            if (arrayList.size() > 0) {
                size = (Camera.Size) Collections.min(arrayList, new SizeAreaComparator());
            } else {
                LogUtil2.logInfo(TAG, "Couldn't find any suitable preview size");
                // Throws if the list is empty, since Collections.max needs at least one element.
                size = Collections.max(list, new SizeAreaComparator());
            }
        }
        return size;
    }

    /**
     * Reads the sensor orientation of the current camera id. The image rotation comes from
     * Degrees, using the sensor angle, the display rotation and whether the camera faces front.
     * When CameraUtils.isChromiumBrowser is true, both rotations are forced to 0. For the front
     * camera in landscape, the preview gets the opposite of the image rotation.
     */
    public final void updateOrientation(Camera.Parameters parameters) {
        if (PatchProxy.isSupport(new Object[]{parameters}, this, patchRedirect, false, "a9685fdd9dc6f3223ff98b387e5946c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parameters}, this, patchRedirect, false, "a9685fdd9dc6f3223ff98b387e5946c6");
            return;
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(getCameraId(), cameraInfo);
        int deviceOrientation = Degrees.getDisplayRotation(getActivity());
        this.rotation = Degrees.computeImageRotation(cameraInfo.orientation, deviceOrientation, cameraInfo.facing == 1);
        LogUtil2.logValue(TAG, (Object) String.format("Orientations: Sensor = %d˚, Device = %d˚, Display = %d˚", Integer.valueOf(cameraInfo.orientation), Integer.valueOf(deviceOrientation), Integer.valueOf(this.rotation)));
        if (CameraUtils.isChromiumBrowser()) {
            this.displayOrientation = 0;
            this.rotation = 0;
        } else {
            this.displayOrientation = this.rotation;
            if (Degrees.isLandscapeRotation(deviceOrientation) && this.cameraPosition == POSITION_FRONT) {
                this.displayOrientation = Degrees.getOppositeRotation(this.rotation);
            }
        }
        // setRotation only changes the parameters object, so the caller must still pass it to
        // camera.setParameters. setDisplayOrientation acts on the camera directly.
        parameters.setRotation(this.rotation);
        if (this.camera != null) {
            this.camera.setDisplayOrientation(this.displayOrientation);
        }
    }

    /**
     * Renders each size as (width, height, height/width) for the log, e.g. (1440, 1080, 0.75).
     */
    public final String sizesToString(List<Camera.Size> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "bbc9e5a3a7ab1a72230866a0a59eacc1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "bbc9e5a3a7ab1a72230866a0a59eacc1");
        }
        StringBuilder sb = new StringBuilder();
        for (Camera.Size size : list) {
            sb.append("(").append(size.width).append(", ").append(size.height).append(", ").append((((double) size.height) * 1.0d) / ((double) size.width)).append(")");
        }
        return sb.toString();
    }

    /**
     * Orders sizes by pixel area. It is used to pick the smallest candidate or the largest
     * supported size in chooseOptimalSize.
     */
    static final class SizeAreaComparator implements Comparator<Camera.Size> {
        public static ChangeQuickRedirect patchRedirect;

        public SizeAreaComparator() {
        }

        @Override
        public final int compare(Camera.Size size, Camera.Size size2) {
            if (PatchProxy.isSupport(new Object[]{size, size2}, this, patchRedirect, false, "d0bfa29736a708900596f4be080d54e1", 5188146770730811392L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{size, size2}, this, patchRedirect, false, "d0bfa29736a708900596f4be080d54e1")).intValue();
            }
            // Widening to long keeps width times height from overflowing int, and signum reduces
            // the difference to -1, 0 or 1. For example, 1440x1080 against 1920x1080 gives -1.
            return Long.signum((((long) size.width) * ((long) size.height)) - (((long) size2.width) * ((long) size2.height)));
        }

        /**
         * Same area comparison as compare, callable directly.
         */
        public final int compareArea(Camera.Size size, Camera.Size size2) {
            if (PatchProxy.isSupport(new Object[]{size, size2}, this, patchRedirect, false, "d0bfa29736a708900596f4be080d54e1", 5188146770730811392L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{size, size2}, this, patchRedirect, false, "d0bfa29736a708900596f4be080d54e1")).intValue();
            }
            return Long.signum((((long) size.width) * ((long) size.height)) - (((long) size2.width) * ((long) size2.height)));
        }
    }
}
