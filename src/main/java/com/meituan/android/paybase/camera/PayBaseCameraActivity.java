/*
 * Runs a portrait camera preview that checks each preview frame for a bank card, reads its number
 * with the OCR helpers, and hands a cropped number strip plus the digits to DisplayCardNumActivity
 * for confirmation. onResume opens the camera when the camera permission is held, attaches the
 * frame callback and starts a timer that re-triggers autofocus. onPause cancels the timer and
 * releases the camera, so the camera, the timer and the scan flags live only between those two
 * calls. The gotCardNum flag lets the first recognized number launch the confirmation screen once
 * per resume, and the confirmed number comes back through onActivityResult and is returned to the
 * caller under cardNum. A missing permission or a failed camera open leads to a dialog that closes
 * the page, and when the launching URI allows it, the last extracted card image is encoded and
 * uploaded in onStop.
 */
package com.meituan.android.paybase.camera;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.indentifycard.BankCardOcr;
import com.meituan.android.indentifycard.ExtractBankCard;
import com.meituan.android.paybase.R;
import com.meituan.android.paybase.activity.BaseActivity;
import com.meituan.android.paybase.config.AppConfig;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.net.NetworkManager;
import com.meituan.android.paybase.net.PayBaseSerivce;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.ErrorReporter;
import com.meituan.android.paybase.utils.PageReporter;
import com.meituan.android.paybase.utils.PermissionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PayBaseCameraActivity extends BaseActivity {
    /**
     * Every method here starts with a PatchProxy check: when a patch is registered on this field,
     * the call is forwarded to it and the method's own body is skipped, with the patch's value
     * returned where the method returns one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The frame callback and onActivityResult write the literals "numPhoto" and "cardNum" directly
     * rather than these constants, so renaming a constant's value does not change what is sent.
     */
    public static final String EXTRA_PHOTO = "photo";
    public static final String EXTRA_NUM_PHOTO = "numPhoto";
    public static final String EXTRA_CARD_NUM = "cardNum";
    public static final String EXTRA_UPLOAD_PIC = "uploadPic";
    /**
     * Shared by the runtime permission request and the retry dialog; onActivityResult re-runs the
     * permission check when a result with this code comes back.
     */
    private static final int REQ_CODE_PERMISSION_CAMERA_FOR_PHOTO = 11;
    private ViewGroup rootLayout;
    private FrameLayout previewLayout;
    private Button backButton;
    private Button flickerButton; // 闪光灯

    /**
     * Non-null only between a successful openCamera and closeCamera; every camera use checks it
     * first, and openCamera does nothing while it is set.
     */
    private Camera mCamera;
    private CameraPreviewView mCameraPreview;

    /**
     * Visible window width minus the root layout's horizontal padding, measured once in onCreate
     * and passed to each new CameraPreviewView.
     */
    private int leftWidth;
    /**
     * Set in onCreate; both back paths subtract it from the current time to report how long the
     * page was open.
     */
    private long enterTime;
    // 自动聚焦定时器
    private Timer timer;

    /**
     * Both are created at the end of onCreate; the frame callback dereferences them, and frames
     * only arrive after openCamera runs from onResume, which follows onCreate.
     */
    private BankCardOcr bankCardOcr;
    private ExtractBankCard extractCard;
    /**
     * True only when the launching URI's can_upload_img parameter is exactly "true"; it decides
     * whether onStop uploads cardPic.
     */
    private boolean upLoadPic;
    /**
     * Overwritten on every frame where a card is extracted, so onStop uploads the most recent
     * extraction, not necessarily the frame whose number was shown.
     */
    private Bitmap cardPic;
    /**
     * These three come from the launching URI's query in onCreate and are used only to build the
     * upload form.
     */
    private String transId;
    private String payToken;
    private String userId;
    /**
     * Set before the confirmation screen is launched so later frames do not launch it again;
     * cameraOnResume clears it, so a scan restarts after returning from that screen.
     */
    private boolean gotCardNum;
    /**
     * Counts frames on which recognizeCard ran since the last resume; for example, a number read
     * on the third extracted frame is reported as 3.
     */
    private int cardOcrCount;
    public static final int CARD_OCR_MAX_COUNT = 5;
    /**
     * Records whether a rationale should be shown at the moment the permission was requested, so
     * cameraPermissionDenied can compare it with the state after the denial.
     */
    private boolean isShowCameraRationale;
    /**
     * Request code for DisplayCardNumActivity; onActivityResult uses it to pick up the confirmed
     * number.
     */
    public static final int REQ_DISPLAY_CARD_NUM = 1111;

    /**
     * Builds both camera callbacks here, so they already exist and refer to this activity instance
     * before openCamera attaches them.
     */
    public PayBaseCameraActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "e2077589f232231d7583a94122d4c790", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "e2077589f232231d7583a94122d4c790");
            return;
        }
        this.mCamera = null;
        this.mCameraPreview = null;
        this.bankCardOcr = null;
        this.extractCard = null;
        this.upLoadPic = false;
        this.cardPic = null;
        this.gotCardNum = false;
        this.cardOcrCount = 0;
        // Frame pipeline: check the frame size, test for a card, extract a 428 x 270 card image,
        // recognize digits, and on the first non-empty number open the confirmation screen.
        this.mPreviewCallback = new Camera.PreviewCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPreviewFrame(byte[] data, Camera camera) {
                if (PatchProxy.isSupport(new Object[]{data, camera}, this, changeQuickRedirect, false,
                        "445be822d6340393a8fd75331cf28a78", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{data, camera}, this, changeQuickRedirect, false,
                            "445be822d6340393a8fd75331cf28a78");
                    return;
                }
                // getParameters can throw, for example once the camera is in a bad state; the
                // frame is then dropped instead of crashing the callback.
                Camera.Size size = null;
                try {
                    size = camera.getParameters().getPreviewSize();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (size == null) {
                    return;
                }

                final int width = size.width;
                final int height = size.height;

                // Only frames of exactly 12 bits per pixel are processed; for a 1280 x 720 preview
                // that is 1280 * 720 * 3 / 2 = 1382400 bytes, and any other length is skipped.
                if (data.length != (width * height * 3 / 2)) {
                    return;
                }

                // The presence test runs first, so extraction and OCR run only on frames that
                // contain a card.
                if (!extractCard.isCardPresent(data, width, height)) {
                    return;
                }

                // prob receives the recognized digits and overSegInfo the grouping markers, 23
                // slots each; boundary receives the top and bottom rows of the number region.
                int[] prob = new int[23];
                int[] overSegInfo = new int[23];
                int[] boundary = new int[2];
                int[] outImg = new int[428 * 270]; // 428 x 270 的卡面像素
                int[] headImg = new int[428 * 270];

                // Only a return value of 1 counts as a successful extraction; any other value
                // skips recognition for this frame.
                int cardSuccessType = extractCard.extractCard(data, width, height, outImg, 0, 0);
                boolean gotCard;
                if (cardSuccessType == 1) {
                    gotCard = true;
                } else {
                    gotCard = false;
                }
                // headImg keeps its own copy of the extracted pixels, so the number-region step
                // and the bitmaps work from that copy while outImg is passed to recognizeCard.
                System.arraycopy(outImg, 0, headImg, 0, 428 * 270);

                if (gotCard) {
                    // len is the count of recognized digits; 0 or less leaves cardNumber null and
                    // nothing is launched.
                    int len = bankCardOcr.recognizeCard(428, 270, outImg, prob, overSegInfo, boundary);

                    cardOcrCount++;

                    // extractNumberRegion works on headImg with the bottom boundary row, and the
                    // result becomes cardPic, the image that may be uploaded in onStop.
                    extractCard.extractNumberRegion(428, 270, headImg, boundary[1]);
                    cardPic = Bitmap.createBitmap(headImg, 428, 270, Bitmap.Config.ARGB_8888);
                    String cardNumber = null;
                    if (len > 0) {
                        StringBuilder cardSb = new StringBuilder();
                        // i walks the digits and j walks overSegInfo; a 0 marker adds a space and
                        // uses up an extra slot. With overSegInfo 1,1,0,1,1 and four digits, the
                        // trace gives d0 d1, then j moves from 2 to 3 and a space is added, then
                        // d2 at j 3 and d3 at j 4, giving "d0d1 d2d3".
                        for (int i = 0, j = 0; i < len; ++i, ++j) {
                            if (overSegInfo[j] == 0) {
                                ++j;
                                cardSb.append(" ");
                            }
                            cardSb.append(prob[i]);
                        }
                        cardNumber = cardSb.toString();
                    }
                    // The flag check stops a second launch if another frame is recognized before
                    // this activity pauses.
                    if (!TextUtils.isEmpty(cardNumber) && !gotCardNum) {
                        gotCardNum = true;

                        // The crop is the number band only: with boundary 100 and 140, it is a 428
                        // x 40 bitmap copied from pixel offset 100 * 428 in headImg.
                        Bitmap card = Bitmap.createBitmap(428, boundary[1] - boundary[0], Bitmap.Config.ARGB_8888);
                        card.setPixels(headImg, boundary[0] * 428, 428, 0, 0, 428, boundary[1] - boundary[0]);

                        Intent intent = new Intent(PayBaseCameraActivity.this, DisplayCardNumActivity.class);
                        intent.putExtra("numPhoto", (Bitmap) card);
                        intent.putExtra("cardNum", cardNumber);
                        // Goes through this class's startActivityForResult override, so the screen
                        // opens with no transition animation.
                        startActivityForResult(intent, REQ_DISPLAY_CARD_NUM);

                        // Two events are sent: one marking a result, and one carrying the number
                        // of OCR attempts it took.
                        ErrorReporter.reportEvent(getString(R.string.paybase__mge_cid_scan_card),
                                getString(R.string.paybase__mge_act_got_result));
                        ErrorReporter.reportEvent(getString(R.string.paybase__mge_cid_scan_card), String.valueOf(cardOcrCount));
                    }
                }
            }
        };
        // Autofocus results are routed to a static method that has no effect of its own; it exists
        // so autoFocus has a callback to call.
        this.mAutoFocusCallback = PayBaseCameraActivity::onAutoFocusComplete;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                "4ae2ef8e0470f2655ec134d0524d711e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                    "4ae2ef8e0470f2655ec134d0524d711e");
            return;
        }
        // The theme is set before super.onCreate so the window and the support action bar are
        // built from it.
        setTheme(R.style.Theme_AppCompat_Light);
        super.onCreate(savedInstanceState);

        this.getWindow().setBackgroundDrawableResource(R.color.paybase__background_color);
        setContentView(R.layout.paybase__activity_camara_acitvity);
        // The action bar is hidden because the layout supplies its own back and flash buttons.
        getSupportActionBar().hide();

        ErrorReporter.reportEventWithLabel(getString(R.string.paybase__mge_cid_scan_card), getString(R.string.paybase__mge_act_start_scan),
                getString(R.string.paybase__mge_lab_start_acan));
        // The permission is requested before the views are looked up; a grant is handled in
        // onRequestPermissionsResult, which opens the camera.
        initRuntimePermission();

        flickerButton = (Button) findViewById(R.id.btn_flicker);
        backButton = (Button) findViewById(R.id.btn_back);
        rootLayout = (ViewGroup) findViewById(R.id.root);
        previewLayout = (FrameLayout) findViewById(R.id.surface);

        final Rect rect = new Rect();
        final Window win = getWindow();
        win.getDecorView().getWindowVisibleDisplayFrame(rect);
        // For example, a visible width of 1080 with 20 px padding on each side gives leftWidth
        // 1040.
        leftWidth = rect.width() - rootLayout.getPaddingLeft() - rootLayout.getPaddingRight();

        enterTime = System.currentTimeMillis();

        // Only null is checked here; getData() must carry the query parameters, and a missing
        // parameter leaves the field null.
        if (getIntent() != null) {
            this.upLoadPic = "true".equals(getIntent().getData().getQueryParameter("can_upload_img"));
            this.payToken = getIntent().getData().getQueryParameter("pay_token");
            this.transId = getIntent().getData().getQueryParameter("trans_id");
            this.userId = getIntent().getData().getQueryParameter("userid");
        }

        // Without a flash unit the button is hidden and gets no listener; cameraOnResume hides it
        // again if the opened camera reports no flash mode.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            flickerButton.setVisibility(View.GONE);
        } else {
            flickerButton.setOnClickListener(this::toggleFlash);
        }

        backButton.setOnClickListener(this::onBackClick);
        bankCardOcr = new BankCardOcr();
        extractCard = new ExtractBankCard();
    }

    /**
     * 切换闪光灯状态
     */
    final void toggleFlash(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false,
                "13d481b6939f50e307e5ac3f2aa48fa9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false,
                    "13d481b6939f50e307e5ac3f2aa48fa9");
            return;
        }
        // The button can be pressed while the camera is closed or failed to open; the toggle is
        // then ignored.
        if (this.mCamera == null) return;

        try {
            Camera.Parameters params = mCamera.getParameters();
            // Torch on switches to off, and any other mode, including off, switches to torch; the
            // button background shows the new state.
            if (params.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                flickerButton.setBackgroundResource(R.drawable.paybase__flicker_normal);
            } else {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                flickerButton.setBackgroundResource(R.drawable.paybase__flicker_pressed);
            }
            // The edited Parameters copy has no effect until it is written back; any failure is
            // logged and the previous mode stays.
            mCamera.setParameters(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击返回按钮事件
     */
    final void onBackClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false,
                "c7073c0c47a87c949d5e9839fe4cc165", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false,
                    "c7073c0c47a87c949d5e9839fe4cc165");
            return;
        }
        // Stay time is reported in whole seconds; for example, 12500 ms becomes 12.
        long stayTime = System.currentTimeMillis() - enterTime;
        ErrorReporter.reportEventWithLabel(getString(R.string.paybase__mge_cid_scan_card), getString(R.string.paybase__mge_act_on_back_press),
                getString(R.string.paybase__mge_lab_stay_time, stayTime / 1000L));
        finish();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81b036af1eb8a6b1c95d1c643b4ac53a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81b036af1eb8a6b1c95d1c643b4ac53a");
            return;
        }
        super.onResume();
        // The page properties report whether the camera permission is currently held.
        PageReporter.reportPage(Statistics.getPageName(), getPageProperties(), "pay");
        cameraOnResume();
    }

    /**
     * Called from onResume and again when the camera permission is granted, so it must cope with
     * being called twice in a row.
     */
    public void cameraOnResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d336537011bae400ddaf6b2fb6ec468a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d336537011bae400ddaf6b2fb6ec468a");
            return;
        }
        openCamera();
        // Resetting the attempt count and the launch flag starts a fresh scan each time the page
        // returns to the foreground.
        cardOcrCount = 0;
        gotCardNum = false;
        // A cancelled Timer cannot be reused, so a new one is made; cancelling any old one first
        // keeps a repeated call from leaving two timers driving autofocus.
        if (null != timer) {
            timer.cancel();
        }
        timer = new Timer();
        // Autofocus starts at once and repeats every 1800 ms; the timer runs even if the camera
        // did not open, because the task checks mCamera itself.
        timer.schedule(new AutoFocusTask(), 0, 1800);
        try {
            // getFlashMode returns null when the camera has no flash control, which
            // TextUtils.isEmpty covers, so the button is hidden in that case.
            if (this.mCamera != null && TextUtils.isEmpty(this.mCamera.getParameters().getFlashMode())) {
                flickerButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }

    public void openCamera() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ddc912322fe18c6fa39384603b4548b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ddc912322fe18c6fa39384603b4548b");
            return;
        }

        // Without the permission nothing is opened; the grant path calls cameraOnResume later.
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            return;
        }

        if (mCamera == null) {
            ErrorReporter.reportEvent(getString(R.string.paybase__mge_cid_scan_card), getString(R.string.paybase__mge_act_open_camera));
            try {
                // Camera.open() takes the first back-facing camera and throws a RuntimeException
                // when the camera cannot be opened; that is handled in the catch below.
                mCamera = Camera.open();
                Camera.Parameters parameters = mCamera.getParameters();
                // Picks the preview size closest to the screen; width and height are crossed there
                // because the display is rotated by 90 degrees.
                Camera.Size previewSize = getMatchedSize(parameters.getSupportedPreviewSizes(),
                        getWindowManager().getDefaultDisplay());
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                parameters.setJpegQuality(100);
                // The picture size is chosen by aspect ratio only, to match the preview size just
                // chosen.
                Camera.Size pictureSize = getMatchedPicSize(parameters.getSupportedPictureSizes(),
                        (float) previewSize.width / previewSize.height);
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
                mCamera.setParameters(parameters);
                // Rotates the preview by 90 degrees for the portrait layout; frame data in the
                // callback is not rotated by this.
                mCamera.setDisplayOrientation(90);
                // Drops any preview view from an earlier open before adding one bound to the new
                // camera.
                previewLayout.removeAllViews();
                mCameraPreview = new CameraPreviewView(this, mCamera, leftWidth);
                previewLayout.addView(mCameraPreview);
                // The frame callback is attached before startPreview so the first frames are
                // already processed.
                mCamera.setPreviewCallback(mPreviewCallback);
                mCamera.startPreview();
            } catch (Exception e) {
                ErrorReporter.reportEvent(getString(R.string.paybase__mge_cid_scan_card),
                        getString(R.string.paybase__mge_act_fail_open_camera));
                // Any RuntimeException, which includes a failed Camera.open, is treated as having
                // no camera access and shows the dialog that closes the page.
                if (e instanceof RuntimeException) {
                    withoutCameraPermission();
                } else {
                    e.printStackTrace();
                }
            }
        }
    }

    public void closeCamera() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a1bfffa450b348d79fba1fc10f3b963",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a1bfffa450b348d79fba1fc10f3b963");
            return;
        }
        // The timer is stopped before the camera is released; the task skips its work once mCamera
        // is null.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (mCamera != null) {
            try {
                // The callback is cleared before stopPreview so no frame reaches the OCR pipeline
                // during shutdown; errors here do not prevent the release below.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The icon goes back to its off state, since openCamera never sets a flash mode on the
            // next camera.
            if (flickerButton.getVisibility() == View.VISIBLE) {
                flickerButton.setBackgroundResource(R.drawable.paybase__flicker_normal);
            }
            // Releasing and clearing the field lets openCamera open the camera again on the next
            // resume.
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 定时触发自动对焦
     */
    final class AutoFocusTask extends TimerTask {
        public static ChangeQuickRedirect changeQuickRedirect;

        public AutoFocusTask() {
            if (PatchProxy.isSupport(new Object[]{PayBaseCameraActivity.this}, this, changeQuickRedirect, false,
                    "e6a0b741e48c245c4951ff153d87d4e3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{PayBaseCameraActivity.this}, this, changeQuickRedirect, false,
                        "e6a0b741e48c245c4951ff153d87d4e3");
            }
        }

        /**
         * Runs on the Timer's own thread; cancelling first stops a focus cycle still running from
         * 1800 ms ago before a new one starts. Exceptions are reported rather than thrown, so the
         * timer keeps running.
         */
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "957883df61a9a2c6321a87698ecfe9d5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "957883df61a9a2c6321a87698ecfe9d5");
                return;
            }
            if (mCamera != null) {
                try {
                    // 摄像头聚焦
                    mCamera.cancelAutoFocus();
                    mCamera.autoFocus(mAutoFocusCallback);
                } catch (Exception e) {
                    ErrorReporter.reportException(e);
                }

            }
        }
    }

    // 系统匹配相机大小
    private Camera.Size getMatchedSize(List<Camera.Size> previewsizes, Display display) {
        if (PatchProxy.isSupport(new Object[]{previewsizes, display}, this, changeQuickRedirect, false,
                "fb34e6144012f0b30fce53d2492e31a0", 4611686018427387904L)) {
            return (Camera.Size) PatchProxy.accessDispatch(new Object[]{previewsizes, display}, this,
                    changeQuickRedirect, false, "fb34e6144012f0b30fce53d2492e31a0");
        }

        Camera.Size goalSize = null;
        int min = Integer.MAX_VALUE;
        if (!CollectionUtils.isEmpty(previewsizes)) {
            for (Camera.Size i : previewsizes) {
                // Scores each size against the rotated screen. On a 1080 x 1920 portrait display,
                // 1920 x 1080 scores 0 and is returned at once, while 1280 x 720 scores 640 + 360
                // = 1000.
                int abs = Math.abs(i.width - display.getHeight()) + Math.abs(i.height - display.getWidth());
                if (abs == 0)
                    return i;
                if (abs < min) {
                    min = abs;
                    goalSize = i;
                }
            }
        }
        // Returns null when the list is empty or null; openCamera then fails on previewSize and
        // ends in the permission dialog path.
        return goalSize;
    }

    // 系统匹配相机大小
    private Camera.Size getMatchedPicSize(List<Camera.Size> previewsizes, float bs) {
        if (PatchProxy.isSupport(new Object[]{previewsizes, bs}, this, changeQuickRedirect, false,
                "0520661acb5ab4c05247a3123d8e80c0", 4611686018427387904L)) {
            return (Camera.Size) PatchProxy.accessDispatch(new Object[]{previewsizes, bs}, this, changeQuickRedirect,
                    false, "0520661acb5ab4c05247a3123d8e80c0");
        }

        Camera.Size goalSize = null;
        float min = Float.MAX_VALUE;
        if (!CollectionUtils.isEmpty(previewsizes)) {
            for (Camera.Size i : previewsizes) {
                // The closest aspect ratio wins, and with <= the later entry wins a tie. For a
                // ratio of 1920/1080 (about 1.778), 4000 x 3000 differs by about 0.444, while 3840
                // x 2160 differs by 0.
                if (Math.abs((float) i.width / i.height - bs) <= min) {
                    min = Math.abs((float) i.width / i.height - bs);
                    goalSize = i;
                }
            }
        }
        return goalSize;
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8641316ffe9dd52677662db6e0121d91",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8641316ffe9dd52677662db6e0121d91");
            return;
        }
        // The camera is released before super.onPause so it is freed whenever the activity leaves
        // the foreground.
        closeCamera();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false,
                "ef5c276f8c6b000c0ab62650bf78a1b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false,
                    "ef5c276f8c6b000c0ab62650bf78a1b0");
            return;
        }
        // Nothing extra is saved; the camera and scan state are rebuilt from onResume.
        super.onSaveInstanceState(outState);
    }

    private void initRuntimePermission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "29311d6f0fffb32f2100c3fd5d590b88",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "29311d6f0fffb32f2100c3fd5d590b88");
            return;
        }

        List<String> permissions = new ArrayList<>();

        // Only CAMERA is collected; the list form lets requestPermissions take an array, and
        // nothing is requested when the permission is already held.
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            permissions.add(Manifest.permission.CAMERA);
            isShowCameraRationale = PermissionUtils.shouldShowRationale(this, Manifest.permission.CAMERA);
        }

        if (!permissions.isEmpty()) {
            final String[] dangerousPermissions = permissions.toArray(new String[permissions.size()]);
            PermissionUtils.requestPermissions(this, dangerousPermissions, REQ_CODE_PERMISSION_CAMERA_FOR_PHOTO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false,
                "1d79392b81995ae054a3b1b52705da53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect,
                    false, "1d79392b81995ae054a3b1b52705da53");
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the CAMERA entry is acted on: a denial goes to cameraPermissionDenied, and a grant
        // opens the camera and starts the autofocus timer.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.CAMERA)) {
                if (!PermissionUtils.isGranted(grantResults[i])) {
                    cameraPermissionDenied();
                } else {
                    cameraOnResume();
                }
            }
        }
    }

    /**
     * 以下方法处理无拍照权限时弹出提示的逻辑
     */
    private void withoutCameraPermission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81233de0f6dbd1302f74ceba7fcb3c0d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81233de0f6dbd1302f74ceba7fcb3c0d");
            return;
        }
        ErrorReporter.reportEventWithLabel(getString(R.string.paybase__mge_cid_scan_card), getString(R.string.paybase__mge_act_fail_get_perimission),
                getString(R.string.paybase__mge_lab_fail_get_camera_perimission));

        // The dialog's only button closes the activity through onPermissionDialogDismissed.
        new BasePayDialog.BasePayDialogView(this).setMessage(getString(R.string.paybase__camera_without_permission))
                .setPositiveButton(getString(R.string.paybase__ok), this::onPermissionDialogDismissed).build().show();
    }

    /**
     * 点击提示框按钮后关闭页面
     */
    final void onPermissionDialogDismissed(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false,
                "e9a44700c73f8532b897b8a58fd51d25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false,
                    "e9a44700c73f8532b897b8a58fd51d25");
            return;
        }
        // Finishing is the only way out of the permission dialog; the page cannot scan without the
        // camera.
        finish();
    }

    private void cameraPermissionDenied() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7d39b83d814e87f6d9d9c6bc349a739",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7d39b83d814e87f6d9d9c6bc349a739");
            return;
        }

        // The retry dialog is shown only when no rationale is due either now or before the
        // request; otherwise the closing dialog is shown.
        if (!PermissionUtils.shouldShowRationale(this, Manifest.permission.CAMERA) && !isShowCameraRationale) {
            String content = getString(R.string.paybase__permission_camera_message);

            PermissionUtils.PermissionDeniedCallback callback = this::onCameraPermissionRationaleConfirmed;

            // The retry dialog gets the permission request code, so a result returning with that
            // code re-runs initRuntimePermission in onActivityResult.
            PermissionUtils.showRationalRetryDialog(this, content, REQ_CODE_PERMISSION_CAMERA_FOR_PHOTO, callback);
        } else {
            withoutCameraPermission();
        }
    }

    final void onCameraPermissionRationaleConfirmed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "39a2bb203f95c581378a8cb68f4b7bbb",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "39a2bb203f95c581378a8cb68f4b7bbb");
            return;
        }
        withoutCameraPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false,
                "e9ab072a10ef8297761e78099e35d9fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false,
                    "e9ab072a10ef8297761e78099e35d9fc");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with the permission request code checks and requests the permission again.
        if (requestCode == REQ_CODE_PERMISSION_CAMERA_FOR_PHOTO) {
            initRuntimePermission();
        } else if (requestCode == REQ_DISPLAY_CARD_NUM) {
            // Any result other than OK leaves the scanner open; onResume then reopens the camera
            // and clears gotCardNum.
            if (resultCode != RESULT_OK) {
                return;
            }
            // fixed marks an extra event, and fixedNum is the number that is returned.
            final boolean fixed = data.getBooleanExtra("fixed", false);
            if (fixed) {
                ErrorReporter.reportEvent(getString(R.string.paybase__mge_cid_scan_card),
                        getString(R.string.paybase__mge_act_got_fail_result));
            }
            String fixedNum = data.getStringExtra("fixedNum");
            Intent intent = getIntent();
            // The number is put into this activity's own launching intent, which is sent back as
            // the result before finishing.
            intent.putExtra("cardNum", fixedNum);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a05e6f40d6221a13381ad4b58889540",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a05e6f40d6221a13381ad4b58889540");
            return;
        }
        // Same stay-time report as onBackClick, for the system back action.
        long stayTime = System.currentTimeMillis() - enterTime;
        ErrorReporter.reportEventWithLabel(getString(R.string.paybase__mge_cid_scan_card), getString(R.string.paybase__mge_act_on_back_press),
                getString(R.string.paybase__mge_lab_stay_time, stayTime / 1000L));
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5d0d3746d6a77a0a0727217b4abebec9",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5d0d3746d6a77a0a0727217b4abebec9");
            return;
        }
        super.onStart();
        ErrorReporter.reportBidEvent("b_jnbDw", "MTCCameraActivity", "POP", null);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c91504a7792673a8ca273ee1ca74ba53",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c91504a7792673a8ca273ee1ca74ba53");
            return;
        }
        super.onStop();
        ErrorReporter.reportBidEvent("b_r3Uej", "MTCCameraActivity", "CLOSE", null);
        // The upload runs on every stop while the flag is set, including after a confirmed number
        // finishes the activity.
        if (upLoadPic) {
            upLoadCardPic();
        }
    }

    /**
     * 将扫描到的卡片照片上传到后台
     */
    private void upLoadCardPic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "95fd198cbdd53cfae18a5b9b1bc80979",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "95fd198cbdd53cfae18a5b9b1bc80979");
            return;
        }
        // cardPic is null when no card was ever extracted; the encoder then returns null and
        // nothing is sent.
        String src = bitmapToBase64(this.cardPic);
        if (!TextUtils.isEmpty(src)) {
            // The form from genUploadCardPicMap and the shared request parameters are handed to
            // the upload service.
            NetworkManager.getInstance().create(PayBaseSerivce.class, null, 0)
                    .uploadCardPic(genUploadCardPicMap(src), AppConfig.getInstance().getRequestParam());
        }
    }

    public String bitmapToBase64(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false,
                "206e4cd2861b77dea1ec96b8bb536dce", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false,
                    "206e4cd2861b77dea1ec96b8bb536dce");
        }

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // The bitmap is stored as JPEG at quality 70 into memory.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);

                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // written bytes after this.
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT wraps the output with line breaks.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns null for a null bitmap or when an IOException occurs.
        return result;
    }

    public HashMap<String, Object> getPageProperties() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de4a8ceee7e1355d17069c2a879228dc",
                4611686018427387904L)) {
            return (HashMap<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "de4a8ceee7e1355d17069c2a879228dc");
        }
        HashMap<String, Object> pageProperties = new HashMap<>();
        // IS_LIMIT is "TRUE" when the camera permission is held and "FALSE" otherwise.
        if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            pageProperties.put("IS_LIMIT", "TRUE");
        } else {
            pageProperties.put("IS_LIMIT", "FALSE");
        }
        return pageProperties;
    }

    private Camera.PreviewCallback mPreviewCallback;

    /**
     * Static, so it has no activity reference; apart from the patch check it does nothing with the
     * focus result.
     */
    static void onAutoFocusComplete(boolean success, Camera camera) {
        if (PatchProxy.isSupport(new Object[]{success ? (byte) 1 : (byte) 0, camera}, null, changeQuickRedirect, true,
                "d4a5506d9dedd06e8450f300c7336d45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{success ? (byte) 1 : (byte) 0, camera}, null, changeQuickRedirect, true,
                    "d4a5506d9dedd06e8450f300c7336d45");
            return;
        }
    }

    private Camera.AutoFocusCallback mAutoFocusCallback;

    public HashMap<String, String> genUploadCardPicMap(String base64String) {
        if (PatchProxy.isSupport(new Object[]{base64String}, this, changeQuickRedirect, false,
                "06e0b9988164ed7989bbe32bcc1711b9", 4611686018427387904L)) {
            return (HashMap<String, String>) PatchProxy.accessDispatch(new Object[]{base64String}, this,
                    changeQuickRedirect, false, "06e0b9988164ed7989bbe32bcc1711b9");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("image", base64String);
        // trans_id and pay_token are added only together, when both are non-empty; userid is added
        // on its own.
        if (!TextUtils.isEmpty(transId) && !TextUtils.isEmpty(payToken)) {
            // 外部接入用的transid
            map.put("trans_id", transId);
            map.put("pay_token", payToken);
        }
        if (!TextUtils.isEmpty(userId)) {
            map.put("userid", userId);
        }
        return map;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{intent, requestCode}, this, changeQuickRedirect, false,
                "245acdce007a3f7fd2e31c375857475a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent, requestCode}, this, changeQuickRedirect, false,
                    "245acdce007a3f7fd2e31c375857475a");
            return;
        }
        super.startActivityForResult(intent, requestCode);
        // Zero animations make every activity started from here, including the confirmation
        // screen, appear without a transition.
        overridePendingTransition(0, 0);
    }
}
