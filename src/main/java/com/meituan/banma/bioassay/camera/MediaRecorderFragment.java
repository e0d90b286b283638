/*
 * Records MP4 video from the device camera inside a fragment whose base class owns the camera, its
 * preview view, and the flash and rotation state. On resume the camera is opened,
 * configureParameters stores the recording size in videoSize, and attachPreview places the preview
 * in the layout's container. A capture click builds a fresh MediaRecorder in a fixed order (bind
 * the unlocked camera, source, format, encoder, output file, prepare) and starts it; a second
 * click stops it. The shared mediaRecorder and recording fields are reset through onSequenceStart,
 * which releases the recorder and relocks the camera, and pausing also releases the camera itself.
 */
package com.meituan.banma.bioassay.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.banma.bioassay.R;
import com.meituan.banma.bioassay.ReportUtil;
import com.meituan.banma.bioassay.camera.util.CameraUtils;
import com.meituan.banma.bioassay.utils.BioassayPaths;
import com.meituan.banma.bioassay.utils.LogUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 录像
 */
public class MediaRecorderFragment extends BaseCameraFragment implements View.OnClickListener {
    /**
     * Hook field read by the patchable methods below. When PatchProxy.isSupport reports a
     * replacement for a method, the call goes to PatchProxy.accessDispatch and the method's own
     * body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG8 = "MediaRecorderFragment";

    protected ViewGroup previewContainer;
    protected ImageView flashModeButton;
    protected ImageView cancelButton;
    protected ImageView captureButton;
    protected ImageView changeCameraButton;

    /**
     * Width and height chosen for the recorder. They stay zero until configureParameters fills
     * them, and setupEncoder passes them to setVideoSize unchecked.
     */
    protected Point videoSize;
    /**
     * Non-null only from onFrame creating it until onSequenceStart releases it; startMediaRecorder
     * and stopMediaRecorder do nothing while it is null.
     */
    protected MediaRecorder mediaRecorder;
    /**
     * Set true only after MediaRecorder.start returns, and cleared by a successful stop or by
     * onSequenceStart; toggleRecording reads it to choose start or stop.
     */
    protected boolean recording;
    protected File outputFile;
    /**
     * Returned unchanged from getPreviewWidth.
     */
    protected static final int maxVideoSize = 720;
    /**
     * The 9f literal makes this float division, about 1.778; with integer 16 / 9 the result would
     * be 1.
     */
    protected static final float aspectRatio = 16 / 9f;
    /**
     * Passed to setVideoEncodingBitRate, which takes bits per second: 3 × 1,048,576 = 3,145,728,
     * about 3 Mbit/s.
     */
    protected static final int videoBitRate = 3145728;

    /**
     * Filled in onAttach only when the host context implements CaptureListener; otherwise it stays
     * null.
     */
    protected CaptureListener captureListener;

    public MediaRecorderFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "031e53fa111fb43689a1a281e87f2756", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "031e53fa111fb43689a1a281e87f2756");
            return;
        }
        // The Point is allocated once here, and configureParameters later updates it in place
        // rather than replacing it.
        videoSize = new Point();
        recording = false;
    }

    /**
     * Layout inflated by onCreateView; it must contain every view id that initViews looks up.
     */
    public int getLayoutId() {
        return R.layout.bio_fragment_media_recorder_capture;
    }

    public void initViews(View rootView) {
        Object[] objArr = {rootView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f88a09bacf6e6d3f5de228d2b144ed63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f88a09bacf6e6d3f5de228d2b144ed63");
            return;
        }
        // A missing id would leave a null here, and the setOnClickListener calls below would then
        // throw.
        flashModeButton = rootView.findViewById(R.id.btn_flash_mode);
        cancelButton = rootView.findViewById(R.id.btn_cancel_take);
        captureButton = rootView.findViewById(R.id.btn_capture);
        changeCameraButton = rootView.findViewById(R.id.btn_change_camera);
        previewContainer = rootView.findViewById(R.id.rl_preview);

        flashModeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        changeCameraButton.setOnClickListener(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "58ad42ecdd3b9698be36fd62e4327b5e", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "58ad42ecdd3b9698be36fd62e4327b5e");
        }
        // Inflated without attaching to container, because the framework adds the returned view
        // itself; initViews wires the buttons before the view is handed back.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "50753febed6af84f52809837974c183e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "50753febed6af84f52809837974c183e");
            return;
        }
        super.onAttach(context);

        // A host that does not implement CaptureListener is accepted silently and leaves the
        // listener null.
        if (context instanceof CaptureListener) {
            captureListener = (CaptureListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1304d4881b12103376886c57a1947bd0", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1304d4881b12103376886c57a1947bd0");
            return;
        }
        // Dispatches by view id across the four buttons registered in initViews; clicks from any
        // other view fall through with no effect.
        if (v.getId() == R.id.btn_capture) {
            toggleRecording();
        } else if (v.getId() == R.id.btn_cancel_take) {
            exitActivity();
        } else if (v.getId() == R.id.btn_change_camera) {
            switchCamera3();
        } else if (v.getId() == R.id.btn_flash_mode) {
            toggleFlashMode();
        }
    }

    public final void exitActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "665e103dcead35e00af5f0c63e5d25cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "665e103dcead35e00af5f0c63e5d25cf");
            return;
        }
        // Requires the fragment to be attached, since getActivity returns null otherwise.
        getActivity().finish();
    }

    public final void switchCamera3() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fd94336809f3dcb045cbddaad5bd5eca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fd94336809f3dcb045cbddaad5bd5eca");
            return;
        }
        // Any recorder is released and the camera relocked before the base class switches cameras,
        // so the recorder is never left bound to the old camera. A running recording ends without
        // stop, and recording is cleared.
        onSequenceStart();
        switchCamera();
    }

    public final void toggleFlashMode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3b9b38c1782e8c6cab9cd3e2d27a365a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3b9b38c1782e8c6cab9cd3e2d27a365a");
            return;
        }
        // Only an exact "off" mode turns the flash on; a null mode or any other value is set to
        // off. For example, null gives off, "off" gives "on" and "on" gives "off".
        if (flashMode != null && flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
            setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        } else {
            setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    public final void toggleRecording() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5fb248b07310a67e5425483b7e524e4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5fb248b07310a67e5425483b7e524e4c");
            return;
        }
        // The recording flag decides the branch, not the button icon, so after a failed start the
        // next click tries to start again.
        if (recording) {
            stopRecording();
        } else {
            startRecording();
        }
    }

    @Override
    public void attachPreview() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aec51bb2f144e7f17589fb89923decad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aec51bb2f144e7f17589fb89923decad");
            return;
        }
        super.attachPreview();
        // Only a CameraPreview at index 0 is removed, so attaching again replaces the old preview
        // instead of stacking a second one; other children of the container are left in place.
        if (previewContainer.getChildCount() > 0 && previewContainer.getChildAt(0) instanceof CameraPreview) {
            previewContainer.removeViewAt(0);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 puts the preview first in drawing order, beneath any other children of the
        // container, and the layout params make it fill the container and center it.
        previewContainer.addView(cameraPreview, 0, layoutParams);
    }

    public final void onPreviewReady() {
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9690c9dca9f08a90ec820d662a48431a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9690c9dca9f08a90ec820d662a48431a");
            return;
        }
        super.onResume();
        // Reopens the camera each time the fragment resumes, which pairs with onPause releasing
        // it.
        openCamera();
    }

    public final boolean shouldReleaseOnPause() {
        return false;
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73de1ffba9406dc85a8abb2e57c20766", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73de1ffba9406dc85a8abb2e57c20766");
            return;
        }
        super.onPause();
        // Order matters here: onSequenceStart frees the recorder and relocks the camera before
        // onSequenceEnd releases the camera and clears the field, so no recorder is left bound to
        // a released camera.
        onSequenceStart();
        onSequenceEnd();
    }

    public final boolean shouldKeepCamera() {
        return true;
    }

    public final void startRecording() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c23323bc2cf874371202f3b8f63b824", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c23323bc2cf874371202f3b8f63b824");
            return;
        }
        // onFrame must run first because startMediaRecorder acts only on the recorder that onFrame
        // creates. If prepare fails, its error path nulls mediaRecorder, the start is skipped and
        // recording stays false.
        onFrame();
        startMediaRecorder();
        if (captureButton != null && recording) {
            // The button icon changes only when recording started.
            captureButton.setImageResource(R.drawable.bio_capture_photo_delay);
        }
    }

    public final void stopRecording() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a20955acd45a3d8ac6bc24bdfa370303", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a20955acd45a3d8ac6bc24bdfa370303");
            return;
        }
        // The state and the icon are reset whether or not stop succeeds. onSequenceStart releases
        // the recorder in both cases, so the next capture click builds a new one in onFrame.
        stopMediaRecorder();
        onSequenceStart();
        if (captureButton != null) {
            captureButton.setImageResource(R.drawable.bio_capture_photo);
        }
    }

    public final void onRecordingStarted() {
    }

    /**
     * Called from stopMediaRecorder only after a successful stop; apart from the hook check, the
     * body is empty.
     */
    public final void onRecordingStopped() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a9aea7031af0391cd9271b307c27e873", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a9aea7031af0391cd9271b307c27e873");
            return;
        }
    }

    @Override
    public Camera.Parameters configureParameters() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e06e124a60359fd5461ca6ebac510f0c", 4611686018427387904L)) {
            return (Camera.Parameters) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e06e124a60359fd5461ca6ebac510f0c");
        }
        // Runs the base configuration first, then picks one entry from the candidate sizes with
        // the base class's chooseOptimalSize and stores it in videoSize for setupEncoder. The
        // parameters are returned as the base produced them.
        Camera.Parameters parameters = super.configureParameters();
        List<Camera.Size> videoSizes = chooseVideoSizes(parameters);
        Camera.Size size = chooseOptimalSize(videoSizes);
        videoSize.set(size.width, size.height);
        return parameters;
    }

    public final List<Camera.Size> chooseVideoSizes(Camera.Parameters parameters) {
        Object[] objArr = {parameters};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bb83a9f5070c961cfdebd25a2213fc3e", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bb83a9f5070c961cfdebd25a2213fc3e");
        }
        // The platform returns null here when the camera has no video sizes separate from its
        // preview sizes. Preview sizes are then used instead, and an empty list takes the same
        // fallback.
        List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
        if (videoSizes == null || videoSizes.isEmpty()) {
            LogUtil2.logInfo(TAG8, "getSupportedVideoSizes returns null");
            return parameters.getSupportedPreviewSizes();
        } else {
            return videoSizes;
        }
    }

    private void onFrame() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "edb6f3289f075148297d9d9d63b04517", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "edb6f3289f075148297d9d9d63b04517");
            return;
        }
        // A new recorder is built for each recording. The calls below follow MediaRecorder's
        // required order: camera and video source before the output format, encoder settings after
        // it, and prepare last, after the output file. Reordering them makes the platform throw
        // IllegalStateException.
        mediaRecorder = new MediaRecorder();
        bindCamera();
        setupVideoSource();
        setupOutputFormat();
        setupEncoder();
        setupOutputFile();
        prepareRecorder();
    }

    public final void bindCamera() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c7c9dc37021dc5da0c431c1c563fe6f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c7c9dc37021dc5da0c431c1c563fe6f9");
            return;
        }
        // unlock hands the camera over to the recorder and must come before setCamera;
        // onSequenceStart locks it again. With no camera open, setCamera is not called.
        if (camera != null) {
            camera.unlock();
            mediaRecorder.setCamera(camera);
        }
    }

    public final void setupVideoSource() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d8ad4ed2e929b962c988695e3332cb9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d8ad4ed2e929b962c988695e3332cb9");
            return;
        }
        // No audio source is set anywhere, so the recorded MP4 carries video only.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
    }

    public final void setupOutputFormat() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d553b9e55d2e2bc2dbfe5b91da1b644", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d553b9e55d2e2bc2dbfe5b91da1b644");
            return;
        }
        // Must come after setVideoSource and before the encoder settings in setupEncoder.
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
    }

    public final void setupEncoder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7586581b337e794c24b24fc23227f983", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7586581b337e794c24b24fc23227f983");
            return;
        }
        // Uses the size stored by configureParameters. The orientation hint writes the base
        // class's rotation into the MP4 as metadata for players to apply; the frames themselves
        // are not rotated.
        mediaRecorder.setVideoSize(videoSize.x, videoSize.y);
        mediaRecorder.setVideoEncodingBitRate(videoBitRate);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setOrientationHint(rotation);
    }

    public final void setupOutputFile() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6cf0cd9139feb9f0f0b89243ced17e54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6cf0cd9139feb9f0f0b89243ced17e54");
            return;
        }
        // When no file can be created, setOutputFile is skipped and prepare runs without an output
        // path; anything prepare throws is caught in prepareRecorder.
        outputFile = createOutputFile();
        if (outputFile == null) {
            return;
        }
        mediaRecorder.setOutputFile(outputFile.getPath());
    }

    @Override
    public File createOutputFile() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "74f0008fb78c5cee4370c1b11d9e41da", 4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "74f0008fb78c5cee4370c1b11d9e41da");
        }
        // Places the file in a videos folder under the cache path with an .mp4 suffix, matching
        // the MPEG_4 format set in setupOutputFormat; the file name comes from CameraUtils.
        return CameraUtils.createOutputFile(getActivity(), BioassayPaths.cacheDir + "/videos/", ".mp4");
    }

    public final void prepareRecorder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0765ddcee2ebbc50f7ffd5af15c225ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0765ddcee2ebbc50f7ffd5af15c225ab");
            return;
        }
        try {
            mediaRecorder.prepare();
            LogUtil2.logInfo(TAG8, "mediaRecorder prepared");
        } catch (IllegalStateException | IOException e) {
            LogUtil2.logThrowable(TAG8, e);
            onSequenceStart();
            onRecorderError("prepare error", e);

            ReportUtil.report(TAG8, "prepare recorder error", Log.getStackTraceString(e));
        }
    }

    public final void startMediaRecorder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e4a4466754670cb8fde06dbce0f6ce54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e4a4466754670cb8fde06dbce0f6ce54");
            return;
        }
        // Null here when prepare failed, so nothing starts and recording stays false.
        if (mediaRecorder != null) {
            try {
                mediaRecorder.start();
                // Set only after start returns, so a start that throws leaves recording false and
                // startRecording keeps the idle icon.
                recording = true;
                LogUtil2.logInfo(TAG8, "mediaRecorder started");
            } catch (Exception e) {
                LogUtil2.logThrowable(TAG8, e);
                // A failed start releases the recorder and relocks the camera here.
                onSequenceStart();
                onRecorderError("start recorder error", e);

                ReportUtil.report(TAG8, "start recorder error", Log.getStackTraceString(e));
            }
        }
    }

    public final void stopMediaRecorder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61db01472a04aa2aeff0a7c499630b31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61db01472a04aa2aeff0a7c499630b31");
            return;
        }
        if (mediaRecorder != null) {
            try {
                // stop throws a RuntimeException when called too soon after start, before any data
                // is recorded. In that case recording stays true here, but the onSequenceStart
                // call that follows in stopRecording still clears it.
                mediaRecorder.stop();
                recording = false;
                onRecordingStopped();
                LogUtil2.logInfo(TAG8, "mediaRecorder stopped");
            } catch (Exception e) {
                LogUtil2.logThrowable(TAG8, e);
                onRecorderError("stop recorder error", e);

                ReportUtil.report(TAG8, "stop recorder error", Log.getStackTraceString(e));
            }
        }
    }

    private void onSequenceStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a44f955c629d78c97219075dc335802b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a44f955c629d78c97219075dc335802b");
            return;
        }
        // Does nothing when no recorder exists, so switchCamera3, stopRecording and onPause can
        // call it whether or not a recording is running. reset returns the recorder to idle before
        // release frees it.
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            recording = false;

            if (camera != null) {
                // Undoes the unlock in bindCamera so this process regains the camera for preview
                // and for the next recording.
                camera.lock();
            }
            LogUtil2.logInfo(TAG8, "mediaRecorder released");
        }
    }

    private void onSequenceEnd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c5fb03874bef1a3cfab9be95bb595944", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c5fb03874bef1a3cfab9be95bb595944");
            return;
        }
        // Releases the camera and nulls the field so the next onResume opens it afresh.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public final void onRecorderError(String msg, Exception e) {
        Object[] objArr = {msg, e};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b4ade18a107bdd4ae1751162f5c84bd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b4ade18a107bdd4ae1751162f5c84bd3");
            return;
        }
        // Only logs the message; the callers release the recorder and send the report themselves.
        LogUtil2.logInfo(TAG8, "onRecorderError " + msg);
    }

    @Override
    public final int getPreviewWidth() {
        // Fixed at 720 whatever recording size configureParameters chose, so the two can differ.
        return maxVideoSize;
    }

    @Override
    public final float getAspectRatio() {
        // Reports the fixed 16:9 ratio held in aspectRatio.
        return aspectRatio;
    }
}
