/*
 * Runs a photo capture screen on top of BaseCameraFragment, with preview, shutter, cancel,
 * camera-switch and flash controls; the camera is opened in onResume and released in onPause. A
 * shutter tap calls camera.takePicture, and the JPEG callback passes the bytes to savePictureData.
 * That method checks free space, shows a progress dialog, decodes and rotates the bitmap and
 * writes it on a SaveBitmapThread. On a successful write, verifySavedPicture polls once a second
 * for the file through PictureSaveChecker and SavedCheckTask, which share one checkCount. Once the
 * file exists, the dialog is dismissed, the preview restarts and a host activity implementing
 * PictureCallback gets the absolute path.
 */
package com.meituan.banma.bioassay.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.banma.bioassay.R;
import com.meituan.banma.bioassay.ReportUtil;
import com.meituan.banma.bioassay.camera.util.DeviceUtil;
import com.meituan.banma.bioassay.camera.util.ImageUtil;
import com.meituan.banma.bioassay.camera.util.SaveBitmapThread;
import com.meituan.banma.bioassay.camera.util.SaveCallback;
import com.meituan.banma.bioassay.camera.util.StorageUtils;
import com.meituan.banma.bioassay.utils.LogUtil2;
import com.meituan.banma.bioassay.utils.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.List;

public class CameraFragment extends BaseCameraFragment implements View.OnClickListener {
    private static final String TAG = "CameraFragment";
    protected ImageView cancelButton;
    protected ImageView flashModeButton;
    protected ViewGroup previewContainer;
    /**
     * Set only in onAttach, and only when the host context implements this package's
     * PictureCallback (not Camera.PictureCallback); when it stays null the saved path is simply
     * not delivered.
     */
    protected PictureCallback pictureSavedListener;
    /**
     * One checker per fragment, so its checkCount is shared by every polling round of every
     * capture made by this instance.
     */
    protected PictureSaveChecker pictureSaveChecker;
    protected ImageView switchCameraButton;
    protected ImageView takePictureButton;
    /**
     * Static redirect slot checked at the top of most methods here: when PatchProxy.isSupport
     * accepts the call, accessDispatch runs instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    public CameraFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d720d9abcb3b2d1b0746ca54c8dde702", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d720d9abcb3b2d1b0746ca54c8dde702");
        } else {
            // The checker's Handler is created here, so it is bound to the Looper of the thread
            // constructing the fragment.
            this.pictureSaveChecker = new PictureSaveChecker();
        }
    }

    /**
     * Static form of the save-confirmation step, reached from the SaveCallback and from each
     * SavedCheckTask. It inlines PictureSaveChecker.scheduleCheck when the file is missing and
     * notifyPictureSaved when it exists, including the redirect checks of those two methods.
     */
    public static void verifySavedPicture(CameraFragment cameraFragment, File file) {
        if (PatchProxy.isSupport(new Object[]{file}, cameraFragment, patchRedirect, false, "055ac17bfe455d7e59356f8d81a8a196", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{file}, cameraFragment, patchRedirect, false, "055ac17bfe455d7e59356f8d81a8a196");
        } else if (!file.exists()) {
            PictureSaveChecker pictureSaveChecker = cameraFragment.pictureSaveChecker;
            if (PatchProxy.isSupport(new Object[]{file}, pictureSaveChecker, PictureSaveChecker.patchRedirect, false, "da11ee4b39ad3c8bd9b29b9536337b0c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{file}, pictureSaveChecker, PictureSaveChecker.patchRedirect, false, "da11ee4b39ad3c8bd9b29b9536337b0c");
                return;
            }
            // Example: the first missing check raises checkCount to 1 and queues a retry; the
            // sixteenth consecutive miss makes it 16, which exceeds 15, so the count resets and
            // the error is shown after about 15 seconds of polling.
            pictureSaveChecker.checkCount++;
            if (pictureSaveChecker.checkCount > 15) {
                pictureSaveChecker.checkCount = 0;
                cameraFragment.dismissProgressDialog2();
                pictureSaveChecker.cameraFragment.showSaveError(file);
                return;
            }
            // Each retry is a new SavedCheckTask posted with a 1000 ms delay, and it calls back
            // into this same method.
            pictureSaveChecker.handler.postDelayed(pictureSaveChecker.cameraFragment.new SavedCheckTask(file), 1000L);
            LogUtil2.logValue(TAG, "check picture saved times:" + pictureSaveChecker.checkCount);
        } else {
            // The counter is reset on success so the next capture starts polling from zero.
            cameraFragment.dismissProgressDialog2();
            cameraFragment.pictureSaveChecker.checkCount = 0;
            try {
                String absolutePath = file.getAbsolutePath();
                if (PatchProxy.isSupport(new Object[]{absolutePath}, cameraFragment, patchRedirect, false, "ea0061ee6c4cf9f952a8b84bae5136ca", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{absolutePath}, cameraFragment, patchRedirect, false, "ea0061ee6c4cf9f952a8b84bae5136ca");
                    return;
                }
                // Camera.takePicture leaves the preview stopped, so it is restarted before the
                // result is handed on.
                if (cameraFragment.camera != null) {
                    cameraFragment.camera.startPreview();
                }
                if (cameraFragment.pictureSavedListener != null) {
                    cameraFragment.pictureSavedListener.onPictureSaved(absolutePath);
                }
            } catch (Exception e) {
                cameraFragment.showSaveError(file);
                LogUtil2.logInfo(TAG, "拍照失败,msg:" + e.getMessage());
                ReportUtil.report(TAG, "save picture error", Log.getStackTraceString(e));
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "63d4dcbfbeef6757d2bb079a5df85f96", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "63d4dcbfbeef6757d2bb079a5df85f96");
        }
        // The view is inflated with no parent; initViews then binds the controls on it.
        View view = inflater.inflate(R.layout.bio_fragment_camera_capture, null);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "41d612f0aa70de851bcf1e15293fe614", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "41d612f0aa70de851bcf1e15293fe614");
            return;
        }
        // initViews runs again on the same view; looking the views up and setting the same
        // listener twice leaves the bindings unchanged.
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Binds the four buttons and the preview container and routes all their clicks to onClick; the
     * view must contain every one of these ids, because each result is used without a null check.
     */
    public final void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "aecddd8092d570508ec170d142ac5823", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "aecddd8092d570508ec170d142ac5823");
            return;
        }
        this.flashModeButton = (ImageView) view.findViewById(R.id.btn_flash_mode);
        this.cancelButton = (ImageView) view.findViewById(R.id.btn_cancel_take);
        this.takePictureButton = (ImageView) view.findViewById(R.id.btn_take_picture);
        this.switchCameraButton = (ImageView) view.findViewById(R.id.btn_change_camera);
        this.previewContainer = (ViewGroup) view.findViewById(R.id.rl_preview);
        this.flashModeButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.takePictureButton.setOnClickListener(this);
        this.switchCameraButton.setOnClickListener(this);
        this.previewContainer.setOnClickListener(this);
    }

    /**
     * Returns the same layout resource that onCreateView inflates.
     */
    public final int getLayoutId() {
        return R.layout.bio_fragment_camera_capture;
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "9c0f32c20c90da99717095ffdc1c3187", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "9c0f32c20c90da99717095ffdc1c3187");
            return;
        }
        super.onAttach(context);
        // A host that does not implement PictureCallback still gets a working camera, but it never
        // receives saved paths.
        if (context instanceof PictureCallback) {
            this.pictureSavedListener = (PictureCallback) context;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b46017aaffb1a84b99fef0807c92921a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b46017aaffb1a84b99fef0807c92921a");
            return;
        }
        super.onResume();
        // The camera is opened on every resume and released on every pause, so it is held only
        // while the fragment is in the foreground.
        openCamera();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7ce729ec43cbb7f80cc813e7efe2007b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7ce729ec43cbb7f80cc813e7efe2007b");
            return;
        }
        super.onPause();
        releaseCamera();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "a940269d22b5486a0d46142f71a96822", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "a940269d22b5486a0d46142f71a96822");
        } else if (view.getId() == R.id.btn_take_picture) {
            takePicture();
        } else if (view.getId() == R.id.btn_cancel_take) {
            finishActivity();
        } else if (view.getId() == R.id.btn_change_camera) {
            switchCamera2();
        } else if (view.getId() == R.id.btn_flash_mode) {
            toggleFlashMode();
        } else if (view.getId() == R.id.rl_preview) {
            onPreviewTapped();
        }
    }

    /**
     * Click entry point for the shutter button; all capture work happens in capturePicture.
     */
    public final void takePicture() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e9ad6bccdb0dcfbdb12d3568934065e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e9ad6bccdb0dcfbdb12d3568934065e1");
        } else {
            capturePicture();
        }
    }

    public final void finishActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "39e122212c03e8004f21c76f34f62a9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "39e122212c03e8004f21c76f34f62a9f");
        } else {
            // getActivity() is dereferenced directly, so this relies on the fragment still being
            // attached when cancel is tapped.
            getActivity().finish();
        }
    }

    public final void switchCamera2() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "dc403fe4a80554d385672fcc77a68af2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "dc403fe4a80554d385672fcc77a68af2");
        } else {
            // Delegates to the base class switchCamera, which is expected to re-run attachPreview
            // for the new camera.
            switchCamera();
        }
    }

    public final void toggleFlashMode() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1ee6cf8b06c477f438ae81b2539597fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1ee6cf8b06c477f438ae81b2539597fd");
        } else if (this.flashMode != null && this.flashMode.equals("off")) {
            setFlashMode("on");
        } else {
            setFlashMode("off");
        }
    }

    @Override
    public final void attachPreview() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b05b2cd5a8c1d073a22f0fd7ea4e9c25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b05b2cd5a8c1d073a22f0fd7ea4e9c25");
            return;
        }
        super.attachPreview();
        // Removes an earlier CameraPreview at index 0, so that switching cameras or reopening does
        // not stack several previews in the container.
        if (this.previewContainer.getChildCount() > 0 && (this.previewContainer.getChildAt(0) instanceof CameraPreview)) {
            this.previewContainer.removeViewAt(0);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Inserting at index 0 draws the preview beneath any later children of the container,
        // filling it and centred.
        this.previewContainer.addView(this.cameraPreview, 0, layoutParams);
    }

    @Override
    public final Camera.Parameters configureParameters() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8b0b7095e6237e0db3900608d05756d5", 4611686018427387904L)) {
            return (Camera.Parameters) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8b0b7095e6237e0db3900608d05756d5");
        }
        // Starts from the base class parameters and overrides only the picture-related settings.
        Camera.Parameters configureParameters = super.configureParameters();
        List<Camera.Size> supportedPictureSizes = configureParameters.getSupportedPictureSizes();
        LogUtil2.logJoined(TAG, new String[]{"pictureSizeList:" + sizesToString(supportedPictureSizes)});
        // The picture size comes from chooseOptimalSize over the device's supported list; both the
        // list and the choice are logged for diagnosis.
        Camera.Size chooseOptimalSize = chooseOptimalSize(supportedPictureSizes);
        LogUtil2.logJoined(TAG, new String[]{"pictureSize: width=" + chooseOptimalSize.width + ", height=" + chooseOptimalSize.height});
        configureParameters.setPictureSize(chooseOptimalSize.width, chooseOptimalSize.height);
        configureParameters.setWhiteBalance("auto");
        configureParameters.setPictureFormat(256);
        // JPEG quality 100 is the top of the 1–100 range the camera API accepts.
        configureParameters.setJpegQuality(100);
        return configureParameters;
    }

    @Override
    public final void onFlashModesLoaded(List<String> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "ca2d0e8337a8de02907d4989b2c705d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "ca2d0e8337a8de02907d4989b2c705d3");
            return;
        }
        super.onFlashModesLoaded(list);
        // No supported flash modes: the button shows the off icon and is disabled, so
        // toggleFlashMode cannot be reached.
        if (list == null || list.isEmpty()) {
            this.flashModeButton.setImageResource(R.drawable.bio_capture_flash_off);
            this.flashModeButton.setEnabled(false);
            return;
        }
        // A mode already chosen, for example one kept across a camera switch, is reapplied before
        // any default is picked.
        if (!TextUtils.isEmpty(this.flashMode)) {
            setFlashMode(this.flashMode);
        } else if (!list.contains("off") && list.contains("on")) {
            setFlashMode("on");
        } else {
            setFlashMode("off");
        }
        // Re-enabled here because an earlier camera with no flash modes may have disabled the
        // button.
        this.flashModeButton.setEnabled(true);
    }

    @Override
    public final void onFlashModeSet(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "a4c180e2a873aab63c2826e1a5bbaa95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "a4c180e2a873aab63c2826e1a5bbaa95");
            return;
        }
        super.onFlashModeSet(str);
        // Only "off" shows the off icon; "on", "auto", "torch" or null all show the on icon.
        if (str != null && str.equals("off")) {
            this.flashModeButton.setImageResource(R.drawable.bio_capture_flash_off);
        } else {
            this.flashModeButton.setImageResource(R.drawable.bio_capture_flash_on);
        }
    }

    public final void onPreviewTapped() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4f948d4fd6bbd3b0d7091afaeb4296b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4f948d4fd6bbd3b0d7091afaeb4296b8");
        } else {
            // A tap anywhere on the preview container triggers the base class autoFocus.
            autoFocus();
        }
    }

    public final void capturePicture() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "46c80711bef96ca6b594f6252eb5c468", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "46c80711bef96ca6b594f6252eb5c468");
            return;
        }
        // Empty shutter and raw callbacks; only the JPEG callback below does any work.
        Camera.ShutterCallback simpleShutterCallback = new Camera.ShutterCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onShutter() {
            }
        };
        Camera.PictureCallback simpleRawPictureCallback = new Camera.PictureCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onPictureTaken(byte[] bArr, Camera camera) {
            }
        };
        // JPEG callback: the compressed bytes go to savePictureData with a new file from
        // createOutputFile.
        Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onPictureTaken(byte[] bArr, Camera camera) {
                if (PatchProxy.isSupport(new Object[]{bArr, camera}, this, patchRedirect, false, "8b2ed3ca9e18a5798c0c4ca8983b316e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{bArr, camera}, this, patchRedirect, false, "8b2ed3ca9e18a5798c0c4ca8983b316e");
                    return;
                }
                try {
                    CameraFragment.this.savePictureData(bArr, CameraFragment.this.createOutputFile());
                } catch (Exception e) {
                    LogUtil2.logThrowable(CameraFragment.TAG, e);
                    ReportUtil.report(CameraFragment.TAG, "save picture error", Log.getStackTraceString(e));
                    CameraFragment.this.dismissProgressDialog2();
                    ToastUtil.showToastResId(CameraFragment.this.getActivity(), R.string.save_picture_error_retry, true);
                }
            }
        };
        if (this.camera != null) {
            try {
                // takePicture can throw, for example when the camera is not previewing or a
                // capture is already in progress; that is reported as a take-picture error, not a
                // save error.
                this.camera.takePicture(simpleShutterCallback, simpleRawPictureCallback, pictureCallback);
                return;
            } catch (Exception e) {
                LogUtil2.logInfo(TAG, "调用系统相机拍照失败，msg：" + e.getMessage());
                ReportUtil.report(TAG, "take picture error", Log.getStackTraceString(e));
                ToastUtil.showToastResId(getActivity(), R.string.take_picture_error_retry, true);
                return;
            }
        }
        // Reached only when no camera is open, for example when openCamera failed in onResume.
        LogUtil2.logInfo(TAG, "打开相机失败, mCamera is null");
        ToastUtil.showToastResId(getActivity(), R.string.open_camera_error_retry, true);
    }

    /**
     * Runs on the JPEG callback with the compressed bytes and the target file; the result arrives
     * later through the SaveCallback, not as a return value.
     */
    public final void savePictureData(byte[] bArr, final File file) {
        if (PatchProxy.isSupport(new Object[]{bArr, file}, this, patchRedirect, false, "94a0983b9cbcc33db4f9d3769ae42fcd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bArr, file}, this, patchRedirect, false, "94a0983b9cbcc33db4f9d3769ae42fcd");
            return;
        }
        String parent = file.getParent();
        // Free space is checked in the target's parent directory against the compressed byte
        // count; on failure it returns before the progress dialog is shown, so no dialog is left
        // open.
        if (!StorageUtils.hasEnoughSpace((long) bArr.length, parent)) {
            LogUtil2.logInfo(TAG, "不能保存图片，因为存储空间已经满了: data length = " + bArr.length);
            ToastUtil.showToastResId(getActivity(), R.string.save_picture_error_storage_full, true);
            return;
        }
        showProgressDialogMessage(getString(R.string.taking_picture));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888: a 4000×3000 photo decodes to
        // about 24 MB instead of 48 MB.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
        // Only a positive angle triggers a rotated copy; 0 keeps the decoded bitmap as it is.
        int rotationDegrees = getRotationDegrees(decodeByteArray);
        if (rotationDegrees > 0) {
            Matrix matrix = new Matrix();
            matrix.reset();
            matrix.postRotate(rotationDegrees);
            // createBitmap with filtering true produces a new rotated bitmap; width and height
            // swap for 90 and 270 degrees.
            decodeByteArray = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, true);
        }
        // On success the file is not trusted at once; verifySavedPicture polls until it appears on
        // disk.
        SaveCallback saveCallback = new SaveCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onSaved(Exception exc) {
                if (PatchProxy.isSupport(new Object[]{exc}, this, patchRedirect, false, "6cbca72be391c1b78eed2b4f4f7d359a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{exc}, this, patchRedirect, false, "6cbca72be391c1b78eed2b4f4f7d359a");
                } else if (exc != null) {
                    // A write error closes the dialog and shows the error at once, without
                    // polling.
                    CameraFragment.this.dismissProgressDialog2();
                    CameraFragment.this.showSaveError(file);
                    LogUtil2.logInfo(CameraFragment.TAG, "拍照失败,msg:" + exc.getMessage());
                    ReportUtil.report(CameraFragment.TAG, "save picture error", Log.getStackTraceString(exc));
                } else {
                    CameraFragment.verifySavedPicture(CameraFragment.this, file);
                }
            }
        };
        if (PatchProxy.isSupport(new Object[]{decodeByteArray, 4348848L, file, saveCallback}, null, ImageUtil.redirectTarget, true, "b3fb959405f7981a9f38b6f491432bfe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{decodeByteArray, 4348848L, file, saveCallback}, null, ImageUtil.redirectTarget, true, "b3fb959405f7981a9f38b6f491432bfe");
        } else {
            // Handler() binds to the Looper of the thread that calls savePictureData.
            Handler handler = new Handler();
            new SaveBitmapThread(file, decodeByteArray, 4348848L, handler, saveCallback).start();
        }
    }

    /**
     * Returns the clockwise angle applied before saving, chosen by device maker, camera position
     * and bitmap shape.
     */
    public final int getRotationDegrees(Bitmap bitmap) {
        int i;
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "1794bc8f8ba10cc7ffabb41ccb652937", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "1794bc8f8ba10cc7ffabb41ccb652937")).intValue();
        }
        int degrees = 0;
        if (!DeviceUtil.isSamsung() && !DeviceUtil.isSony()) {
            // Example on other devices: a 4000×3000 landscape bitmap gets this.rotation, while a
            // 3000×4000 portrait one gets 0.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                degrees = this.rotation;
            }
            return degrees;
        }
        // On Samsung or Sony devices the bitmap shape is ignored: position 2 gives 90 and any
        // other position gives 270.
        if (getCameraPosition() == 2) {
            i = 90;
        } else {
            i = 270;
        }
        return i;
    }

    public final Bitmap passThroughBitmap(Bitmap bitmap) {
        // Returns its argument unchanged.
        return bitmap;
    }

    /**
     * Instance-method copy of verifySavedPicture with the same polling, success and error paths;
     * it uses the same redirect key.
     */
    private void checkPictureSaved(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, patchRedirect, false, "055ac17bfe455d7e59356f8d81a8a196", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{file}, this, patchRedirect, false, "055ac17bfe455d7e59356f8d81a8a196");
        } else if (!file.exists()) {
            PictureSaveChecker pictureSaveChecker = this.pictureSaveChecker;
            if (PatchProxy.isSupport(new Object[]{file}, pictureSaveChecker, PictureSaveChecker.patchRedirect, false, "da11ee4b39ad3c8bd9b29b9536337b0c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{file}, pictureSaveChecker, PictureSaveChecker.patchRedirect, false, "da11ee4b39ad3c8bd9b29b9536337b0c");
                return;
            }
            pictureSaveChecker.checkCount++;
            if (pictureSaveChecker.checkCount > 15) {
                pictureSaveChecker.checkCount = 0;
                dismissProgressDialog2();
                pictureSaveChecker.cameraFragment.showSaveError(file);
                return;
            }
            pictureSaveChecker.handler.postDelayed(pictureSaveChecker.cameraFragment.new SavedCheckTask(file), 1000L);
            LogUtil2.logValue(TAG, "check picture saved times:" + pictureSaveChecker.checkCount);
        } else {
            dismissProgressDialog2();
            this.pictureSaveChecker.checkCount = 0;
            try {
                String absolutePath = file.getAbsolutePath();
                if (PatchProxy.isSupport(new Object[]{absolutePath}, this, patchRedirect, false, "ea0061ee6c4cf9f952a8b84bae5136ca", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{absolutePath}, this, patchRedirect, false, "ea0061ee6c4cf9f952a8b84bae5136ca");
                    return;
                }
                if (this.camera != null) {
                    this.camera.startPreview();
                }
                if (this.pictureSavedListener != null) {
                    this.pictureSavedListener.onPictureSaved(absolutePath);
                }
            } catch (Exception e) {
                showSaveError(file);
                LogUtil2.logInfo(TAG, "拍照失败,msg:" + e.getMessage());
                ReportUtil.report(TAG, "save picture error", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Shows the generic retry toast and logs the path of the file that could not be confirmed; it
     * does not close the progress dialog, so callers do that first.
     */
    public final void showSaveError(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, patchRedirect, false, "cdbdbea9503f07ac6edcc28c77a10447", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{file}, this, patchRedirect, false, "cdbdbea9503f07ac6edcc28c77a10447");
            return;
        }
        ToastUtil.showToastResId(getActivity(), R.string.take_picture_error_retry, true);
        LogUtil2.logInfo(TAG, "图片保存失败, filePath:" + file.getAbsolutePath());
    }

    /**
     * Success step on its own: restarts the stopped preview and hands the path to the listener if
     * one is attached.
     */
    public final void notifyPictureSaved(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "ea0061ee6c4cf9f952a8b84bae5136ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "ea0061ee6c4cf9f952a8b84bae5136ca");
            return;
        }
        if (this.camera != null) {
            this.camera.startPreview();
        }
        if (this.pictureSavedListener != null) {
            this.pictureSavedListener.onPictureSaved(str);
        }
    }

    /**
     * One polling step, posted by the checker's Handler; it keeps the file and re-enters
     * verifySavedPicture on the outer fragment.
     */
    final class SavedCheckTask implements Runnable {
        public static ChangeQuickRedirect patchRedirect;
        public File file;

        public SavedCheckTask(File file) {
            if (PatchProxy.isSupport(new Object[]{CameraFragment.this, file}, this, patchRedirect, false, "8181ecfd33d9598601f6160831fd8e48", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{CameraFragment.this, file}, this, patchRedirect, false, "8181ecfd33d9598601f6160831fd8e48");
            } else {
                this.file = file;
            }
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3a3993328700533af8ca23b31080493f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3a3993328700533af8ca23b31080493f");
            } else {
                // Runs on the checker Handler's thread after the delay, then either succeeds,
                // posts the next task or gives up.
                CameraFragment.verifySavedPicture(CameraFragment.this, this.file);
            }
        }
    }

    /**
     * Re-checks once a second whether the saved picture file exists, and reports a
     * save error after more than MAX_CHECK_COUNT attempts.
     */
    final class PictureSaveChecker {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The limit of 15 is the same value as the literal compared in scheduleCheck and
         * verifySavedPicture.
         */
        public static final int MAX_CHECK_COUNT = 15;
        public Handler handler;
        /**
         * Number of consecutive checks that found the file missing; reset to 0 on success and
         * after giving up.
         */
        int checkCount;
        CameraFragment cameraFragment;

        public PictureSaveChecker() {
            // The outer fragment is stored before the redirect check, so it is set even when the
            // constructor body is redirected.
            this.cameraFragment = CameraFragment.this;
            if (PatchProxy.isSupport(new Object[]{CameraFragment.this}, this, patchRedirect, false, "15e76ab65945de0f744a7b2062d1a0d2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{CameraFragment.this}, this, patchRedirect, false, "15e76ab65945de0f744a7b2062d1a0d2");
                return;
            }
            // Created on the constructing thread's Looper, so every delayed SavedCheckTask runs on
            // that thread.
            this.handler = new Handler();
            this.checkCount = 0;
        }

        /**
         * Counts one failed check, then either gives up after more than 15 misses or posts another
         * check in one second.
         */
        public final void scheduleCheck(File file) {
            if (PatchProxy.isSupport(new Object[]{file}, this, patchRedirect, false, "da11ee4b39ad3c8bd9b29b9536337b0c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{file}, this, patchRedirect, false, "da11ee4b39ad3c8bd9b29b9536337b0c");
                return;
            }
            this.checkCount++;
            if (this.checkCount > 15) {
                this.checkCount = 0;
                // On giving up, the progress dialog is closed before the toast, so the screen is
                // not left blocked.
                this.cameraFragment.dismissProgressDialog2();
                this.cameraFragment.showSaveError(file);
                return;
            }
            this.handler.postDelayed(this.cameraFragment.new SavedCheckTask(file), 1000L);
            LogUtil2.logValue(CameraFragment.TAG, "check picture saved times:" + this.checkCount);
        }
    }
}
