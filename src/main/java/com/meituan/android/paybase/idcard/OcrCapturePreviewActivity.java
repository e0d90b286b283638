/*
 * Shows a captured photo full-screen for review and, on confirmation, either returns it to the
 * caller or compresses and uploads it for an ID-card or hand-held-photo identity check. onCreate
 * reads the display path, the type and the upload paths from the launching intent, then sizes the
 * preview to the screen. Confirm sends each path through compress and then upload, which picks a
 * request code from the type and the path's index. Replies arrive in onRequestSucc and
 * onRequestException keyed by that code: two ID-side uploads fill results, and once both are in,
 * authenticate is called via idcardOcrConfirm. Failures open dialogs whose button handlers receive
 * the dialog to dismiss, then either send the user to a demo screen or retry the uploads.
 */
package com.meituan.android.paybase.idcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.dialog.PayDialogs;
import com.meituan.android.paybase.config.AppConfig;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.dialog.progressdialog.MtProgressDialog;
import com.meituan.android.paybase.idcard.bean.AuthenticationResult;
import com.meituan.android.paybase.idcard.bean.UploadImgResult;
import com.meituan.android.paybase.idcard.compress.CompressCallback;
import com.meituan.android.paybase.idcard.compress.ImageCompressor;
import com.meituan.android.paybase.idcard.request.IdCardOcrRequestService;
import com.meituan.android.paybase.idcard.utils.IdCardCache;
import com.meituan.android.paybase.net.NetworkManager;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paybase.retrofit.RequestListener;
import com.meituan.android.paybase.utils.ErrorReporter;
import com.meituan.android.paybase.utils.ImageUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;

/**
 * Acts as the RequestListener for every request it issues, so all four request codes come back to
 * its own onRequestSucc and onRequestException.
 */
public class OcrCapturePreviewActivity extends PayBaseActivity implements View.OnClickListener, RequestListener {

    /**
     * Confirm only returns RESULT_OK with the launching intent and uploads nothing; the confirm
     * button also gets the shorter label.
     */
    public static final int PREVIEW_TYPE = 0;

    /**
     * Not compared anywhere in this class; any type other than PREVIEW_TYPE and HAND_CARD_TYPE
     * follows the two-sided ID upload path, so this value takes it too.
     */
    public static final int IDCARD_TYPE = 1;

    /**
     * Sends each photo through uploadHandheldImg with REQ_HAND_PIC whatever its index, and Back
     * uses a different pair of dialog listeners.
     */
    public static final int HAND_CARD_TYPE = 2;

    /**
     * Checked by the PatchProxy guard at the top of each method; when PatchProxy.isSupport reports
     * a redirect for the call, accessDispatch handles it and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read from the intent in onCreate, defaulting to PREVIEW_TYPE; the parameter of
     * onUploadFailCancelClicked shadows it.
     */
    private int type;

    /**
     * Files to upload, with index 0 as the first ID side; onClick and the retry handler iterate it
     * only for non-preview types.
     */
    private String[] paths;

    /**
     * The image shown in the preview; an empty value makes onCreate finish at once.
     */
    private String showPath;

    /**
     * Four distinct request codes passed to getRequestService; the listener callbacks compare
     * against them to tell which request replied.
     */
    private static final int REQ_FIRST_PIC = 0x38;

    private static final int REQ_SECOND_PIC = 0x39;

    private static final int REQ_HAND_PIC = 0x3C;

    private static final int REQ_CONFIRM_OCR = 0x3B;

    /**
     * Upload URLs by index, with slot 0 filled by REQ_FIRST_PIC and slot 1 by REQ_SECOND_PIC;
     * authentication waits until every slot is non-empty.
     */
    private String[] results;

    /**
     * Raised in upload before the first-side request, cleared by its success or by any ID upload
     * failure; with isSecondPicUploading it tells onRequestSucc whether a side is still pending.
     */
    private boolean isFirstPicUploading;

    private boolean isSecondPicUploading;

    public OcrCapturePreviewActivity() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "16b67d712e0cf2bb01b221b3574bc4cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "16b67d712e0cf2bb01b221b3574bc4cc");
            return;
        }
        // These defaults hold until onCreate reads the intent, which may replace type and results.
        type = PREVIEW_TYPE;
        results = new String[3];
        isFirstPicUploading = false;
        isSecondPicUploading = false;
    }

    /**
     * The extra keys written here must match the ones onCreate reads; with this variant the caller
     * gets no result, so a PREVIEW_TYPE confirm's setResult reaches nobody.
     */
    public static void startActivity(Activity activity, String showPath, int type, String... paths) {
        if (PatchProxy.isSupport(new Object[]{activity, showPath, new Integer(type), paths}, null, changeQuickRedirect, true, "819817ea26ff3aaf7c17615a1d42052d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, showPath, new Integer(type), paths}, null, changeQuickRedirect, true, "819817ea26ff3aaf7c17615a1d42052d");
            return;
        }
        Intent intent = new Intent(activity, OcrCapturePreviewActivity.class);
        intent.putExtra("paths", paths);
        intent.putExtra("type", type);
        intent.putExtra("showPath", showPath);
        activity.startActivity(intent);
    }

    /**
     * Same extras as startActivity, but the caller receives RESULT_OK with this activity's own
     * launching intent when a PREVIEW_TYPE confirm is tapped.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String showPath, int type, String... paths) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(requestCode), showPath, new Integer(type), paths}, null, changeQuickRedirect, true, "1c8fca11ee01ed6bddd4cb00e3ccb28a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(requestCode), showPath, new Integer(type), paths}, null, changeQuickRedirect, true, "1c8fca11ee01ed6bddd4cb00e3ccb28a");
            return;
        }
        Intent intent = new Intent(activity, OcrCapturePreviewActivity.class);
        intent.putExtra("paths", paths);
        intent.putExtra("type", type);
        intent.putExtra("showPath", showPath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "c0baadd94afbfdbfda75d2851d42c003", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "c0baadd94afbfdbfda75d2851d42c003");
            return;
        }
        // Window feature and flags are set before super.onCreate and setContentView, because
        // requestWindowFeature has to run before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        getWindow().setBackgroundDrawableResource(R.color.paybase__transparent);
        setContentView(com.meituan.android.paybase.R.layout.paybase__ocr_activity_capture_preview);
        // type falls back to PREVIEW_TYPE when the extra is absent.
        type = getIntent().getIntExtra("type", PREVIEW_TYPE);
        paths = getIntent().getStringArrayExtra("paths");
        showPath = getIntent().getStringExtra("showPath");
        if (TextUtils.isEmpty(showPath)) {
            finish();
            return;
        }
        // One result slot per path; with null or empty paths the three-slot array from the
        // constructor stays.
        if (paths != null && paths.length != 0) {
            results = new String[paths.length];
        }

        ImageView imgBack = (ImageView) findViewById(com.meituan.android.paybase.R.id.img_back);
        TextView retry = (TextView) findViewById(com.meituan.android.paybase.R.id.txt_retry);
        TextView confirm = (TextView) findViewById(com.meituan.android.paybase.R.id.txt_confirm);
        ImageView imgPreview = (ImageView) findViewById(com.meituan.android.paybase.R.id.img);
        imgBack.setOnClickListener(this);
        retry.setOnClickListener(this);
        confirm.setOnClickListener(this);
        if (type == PREVIEW_TYPE) {
            confirm.setText("确认");
        } else {
            confirm.setText("确认并提交");
        }
        Point point = new Point();
        // getRealSize, available from API 17, includes system decoration areas; older devices fall
        // back to getSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindowManager().getDefaultDisplay().getRealSize(point);
        } else {
            getWindowManager().getDefaultDisplay().getSize(point);
        }

        // inJustDecodeBounds fills outWidth and outHeight from the file header without allocating
        // pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(showPath, options);
        int width = options.outWidth;
        int height = options.outHeight;

        // Scale the image down so that it fits within the screen
        if (width > point.x || height > point.y) {
            // Dividing both sides by the larger overflow ratio keeps the aspect ratio: a 2160x1000
            // image on a 1080x1920 screen gives rate = max(2.0, 0.52) = 2.0 and a 1080x500
            // preview. Images already within the screen keep their size.
            float rate = Math.max((float) width / point.x, (float) height / point.y);
            width = (int) (width / rate);
            height = (int) (height / rate);
        }
        AppConfig.getInstance().getImageLoader().load(showPath).resize(width, height).build().into(imgPreview);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "fbff7af93df28a76ddb35f730d2450de", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "fbff7af93df28a76ddb35f730d2450de");
            return;
        }
        // Back delegates to onBackPressed, so the leave-confirmation dialog appears rather than an
        // immediate exit.
        if (v.getId() == com.meituan.android.paybase.R.id.img_back) {
            onBackPressed();
        } else if (v.getId() == com.meituan.android.paybase.R.id.txt_retry) {
            // Retake only finishes, returning to the launching screen without setting a result.
            AnalyseUtils.logEvent(getPageName(), "点击重新拍照", IdCardCache.cachedName, IdCardCache.cachedIdCard);

            finish();
        } else if (v.getId() == com.meituan.android.paybase.R.id.txt_confirm) {
            AnalyseUtils.logEvent(getPageName(), "点击确认", IdCardCache.cachedName, IdCardCache.cachedIdCard);

            // The launching intent is handed back unchanged as the result data.
            if (type == PREVIEW_TYPE) {
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            } else {
                // Each non-empty path is compressed and uploaded on its own, with its index as the
                // request code; null or empty entries are skipped. A missing file stops the loop
                // after earlier indices have already been passed to compress.
                for (int i = 0; i < paths.length; i++) {
                    String path = paths[i];
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (file.exists()) {
                            compress(path, i);
                        } else {
                            ToastUtils.showToast(this, "文件不存在，请重新拍摄");
                            finish();
                            hideProgress();
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * The only button is retake; a null or empty message falls back to the default text.
     */
    private void distinguishFailDialog(String errorMsg){
        if(PatchProxy.isSupport(new Object[]{errorMsg}, this, changeQuickRedirect, false, "37422088331ee99bed370e9730c941c0", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{errorMsg}, this, changeQuickRedirect, false, "37422088331ee99bed370e9730c941c0");
            return;
        }
        errorMsg = TextUtils.isEmpty(errorMsg) ? "无法识别您的身份证，请重新拍摄" : errorMsg;
        new PayDialogs.BasePayDialogBuilder(this).setMessage(errorMsg)
                .setLeftButton("重新拍摄", DistinguishFailDialogListener.create(this)).build().show();
    }

    /**
     * Restarts the ID demo with the cached name and id card, then finishes this preview so it does
     * not stay beneath it.
     */
    final void onRetryCaptureClicked(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "0a824bedcf07219cc3991a4901d2d9fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "0a824bedcf07219cc3991a4901d2d9fd");
            return;
        }
        dialog.dismiss();
        IdCardOcrDemoActivity.startActivity(this, IdCardCache.cachedName, IdCardCache.cachedIdCard);
        finish();
    }

    /**
     * uploadtype 0 is passed for ID-side failures and 1 for the hand-held photo; it chooses the
     * default message when errorMsg is empty and is handed to the cancel listener.
     */
    private void uploadFailDialog(int uploadtype, String errorMsg){
        if(PatchProxy.isSupport(new Object[]{new Integer(uploadtype), errorMsg}, this, changeQuickRedirect, false, "5bc128e67c4483f36da2b6401ac0aab1", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Integer(uploadtype), errorMsg}, this, changeQuickRedirect, false, "5bc128e67c4483f36da2b6401ac0aab1");
            return;
        }
        errorMsg = TextUtils.isEmpty(errorMsg) ? (uploadtype == 0 ? "由于网络原因，您的身份证上传失败，请重试" : "由于网络原因，您的照片上传失败，请重试") : errorMsg;
        new PayDialogs.BasePayDialogBuilder(this).setMessage(errorMsg)
                .setLeftButton("取消", UploadFailDialogListener.create(this, uploadtype))
                .setRightButton("重试", UploadFailDismissListener.create(this)).build().show();
    }

    /**
     * The type parameter shadows the field: 0 goes back to the ID demo, any other value to the
     * hand-held demo. This activity is not finished here.
     */
    final void onUploadFailCancelClicked(int type, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), dialog}, this, changeQuickRedirect, false, "8baca1e10a6c3749e013bc4a6cad1724", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), dialog}, this, changeQuickRedirect, false, "8baca1e10a6c3749e013bc4a6cad1724");
            return;
        }
        dialog.dismiss();
        if (type == 0) {
            IdCardOcrDemoActivity.startActivity(this, IdCardCache.cachedName, IdCardCache.cachedIdCard);
        } else{
            PeopleOcrDemoActivity.startActivity(this);
        }
    }

    /**
     * Re-runs compress and upload for every path, using the type field rather than anything from
     * the dialog; a missing file ends the retry with a toast and finishes the activity.
     */
    final void onUploadFailRetryClicked(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "123d189cf4dca7590d5aad2a819f20dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "123d189cf4dca7590d5aad2a819f20dd");
            return;
        }
        if (type != PREVIEW_TYPE) {
            for (int i = 0; i < paths.length; i++) {
                String path = paths[i];
                File file = new File(path);
                if (!file.exists()) {
                    hideProgress();
                    ToastUtils.showToast(this, "文件不存在，请重新拍摄");
                    finish();
                    return;
                }
                compress(path, i);
            }
        }
    }

    /**
     * Opens the hand-held photo demo without finishing this activity; it runs after a passed ID
     * authentication and from the hand-held back confirmation.
     */
    public void goHandsHoldActivity() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "68427f8f7e222b771f0545944dffb789", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "68427f8f7e222b771f0545944dffb789");
            return;
        }
        PeopleOcrDemoActivity.startActivity(this);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "3713f9e5bb7df6bd74e5eec1d3f79043", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "3713f9e5bb7df6bd74e5eec1d3f79043");
            return;
        }
        if (type != HAND_CARD_TYPE) {
            new PayDialogs.BasePayDialogBuilder(this).setMessage("确认要离开吗？")
                    .setLeftButton("取消", DismissDialogListener.getInstance())
                    .setRightButton("确认", BackPressedDialogListener.create(this)).build().show();
        } else {
            new PayDialogs.BasePayDialogBuilder(this).setMessage("确认要离开吗？")
                    .setLeftButton("取消", DismissDialogCallback.getInstance())
                    .setRightButton("确认", BackPressedDismissListener.create(this)).build().show();
        }
    }

    /**
     * Logs the event, dismisses the dialog and reopens the ID demo; this activity is not finished
     * here.
     */
    final void onBackPressedConfirmIdCard(Dialog dialog) {
        if(PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "b66bd4721f30772826660e5818bda8e6", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "b66bd4721f30772826660e5818bda8e6");
            return;
        }
        AnalyseUtils.logEvent(getPageName(), "点击确认返回身份证示范", IdCardCache.cachedName, IdCardCache.cachedIdCard);

        dialog.dismiss();
        IdCardOcrDemoActivity.startActivity(this, IdCardCache.cachedName, IdCardCache.cachedIdCard);
    }

    /**
     * Logs the event, dismisses the dialog and opens the hand-held demo through
     * goHandsHoldActivity.
     */
    final void onBackPressedConfirmHandsHold(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "8cf049833f6d1ce5436d759146852093", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "8cf049833f6d1ce5436d759146852093");
            return;
        }
        AnalyseUtils.logEvent(getPageName(), "点击确认返回手持示范", IdCardCache.cachedName, IdCardCache.cachedIdCard);
        dialog.dismiss();
        goHandsHoldActivity();
    }

    /**
     * Creates a dialog only while the activity is alive and no progress dialog is showing, so
     * repeated calls from several compress runs keep the one already visible. mtProgressDialog and
     * isDestroyed are inherited; touching outside never cancels, while cancelable controls Back.
     */
    public void showMTProgress(boolean cancelable, int drawable, String text) {
        if(PatchProxy.isSupport(new Object[]{new Byte(cancelable ? (byte)1 : (byte)0), new Integer(drawable), text}, this, changeQuickRedirect, false, "63a903bba8b273c04bb7d6db4b4b1586", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Byte(cancelable ? (byte)1 : (byte)0), new Integer(drawable), text}, this, changeQuickRedirect, false, "63a903bba8b273c04bb7d6db4b4b1586");
            return;
        }
        if (!isFinishing() && !isDestroyed && (mtProgressDialog == null || !mtProgressDialog.isShowing())) {
            mtProgressDialog = new MtProgressDialog(this, drawable, TextUtils.isEmpty(text)
                    ? getString(com.meituan.android.paybase.R.string.paybase__progress_dialog_text_1) : text);
            mtProgressDialog.setCanceledOnTouchOutside(false);
            mtProgressDialog.setCancelable(cancelable);
            mtProgressDialog.show();
        }
    }

    /**
     * requestCode here is the path's index, not a network code; upload turns it into one. A
     * successful compression uploads the compressed file, and an error uploads the original path
     * instead, so a compression failure never stops the upload.
     */
    private void compress(final String path, final int requestCode) {
        if (PatchProxy.isSupport(new Object[]{path, new Integer(requestCode)}, this, changeQuickRedirect, false, "855801b040ce25c3a4c9bc84f0741728", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path, new Integer(requestCode)}, this, changeQuickRedirect, false, "855801b040ce25c3a4c9bc84f0741728");
            return;
        }

        // Shown before compression starts; a later call while it is visible does nothing.
        showMTProgress(true, com.meituan.android.paybase.R.drawable.paybase__orc_upload_loading, "照片上传中");
        ImageCompressor imageCompressor = ImageCompressor.getInstance(this);
        imageCompressor.compressImage(path, new CompressCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(String origPath) {
            }

            @Override
            public void onSuccess(String origPath, String compressPath) {
                if(PatchProxy.isSupport(new Object[]{origPath, compressPath}, this, changeQuickRedirect, false, "07d688c3b16dc29da2a7b65af9788672", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[]{origPath, compressPath}, this, changeQuickRedirect, false, "07d688c3b16dc29da2a7b65af9788672");
                    return;
                }
                AnalyseUtils.logEvent(getPageName(), "图片压缩成功", IdCardCache.cachedName,
                        IdCardCache.cachedIdCard);

                upload(compressPath, requestCode);
            }


            @Override
            public void onError(String origPath, Exception e) {
                if(PatchProxy.isSupport(new Object[]{origPath, e}, this, changeQuickRedirect, false, "cf4d0bd0ba846919ca1a0e97eb979b1a", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[]{origPath, e}, this, changeQuickRedirect, false, "cf4d0bd0ba846919ca1a0e97eb979b1a");
                    return;
                }
                // The exception message is logged in the slot where the cached id card normally
                // goes.
                AnalyseUtils.logEvent(getPageName(), "图片压缩失败", IdCardCache.cachedName, e.getMessage());
                upload(path, requestCode);

            }
        });
    }

    /**
     * HAND_CARD_TYPE always uses REQ_HAND_PIC and uploadHandheldImg; otherwise index 0 uses
     * REQ_FIRST_PIC and any other index REQ_SECOND_PIC. If ImageUtils2.readImage throws
     * IOException, the error is reported and no request is sent, so no callback follows for that
     * code.
     */
    private void upload(String path, int requestCode) {
        if(PatchProxy.isSupport(new Object[]{path, new Integer(requestCode)}, this, changeQuickRedirect, false, "31e667e6ed159a995fce1e7f788e3a96", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{path, new Integer(requestCode)}, this, changeQuickRedirect, false, "31e667e6ed159a995fce1e7f788e3a96");
            return;
        }
        if (type == HAND_CARD_TYPE) {
            try {
                NetworkManager.getInstance()
                        .getRequestService(IdCardOcrRequestService.class, OcrCapturePreviewActivity.this, REQ_HAND_PIC).uploadHandheldImg(ImageUtils2.readImage(path), IdCardCache.cachedName);
            } catch (IOException e) {
                e.printStackTrace();
                ErrorReporter.report(e);
            }
        } else if (requestCode == 0) {
            // Raised before the read so the completion check in onRequestSucc treats this side as
            // pending even if the other side finishes first; it stays set if the read throws.
            isFirstPicUploading = true;
            try {
                NetworkManager.getInstance().getRequestService(IdCardOcrRequestService.class, OcrCapturePreviewActivity.this, REQ_FIRST_PIC)
                        .uploadIDImg(ImageUtils2.readImage(path), IdCardCache.cachedName);
            } catch (IOException e) {
                e.printStackTrace();
                ErrorReporter.report(e);
            }
        } else {
            // Same role as the first-side flag, for every index other than 0.
            isSecondPicUploading = true;
            try {
                NetworkManager.getInstance().getRequestService(IdCardOcrRequestService.class, OcrCapturePreviewActivity.this, REQ_SECOND_PIC).uploadIDImg(ImageUtils2.readImage(path), IdCardCache.cachedName);
            } catch (IOException e) {
                e.printStackTrace();
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * Sends the first two upload URLs and the cached name to authenticate; the reply comes back
     * under REQ_CONFIRM_OCR.
     */
    private void idcardOcrConfirm(String[] results) {
        if (PatchProxy.isSupport(new Object[]{results}, this, changeQuickRedirect, false, "4b624b49254b50e01b94d89fbe796d8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{results}, this, changeQuickRedirect, false, "4b624b49254b50e01b94d89fbe796d8b");
            return;
        }
        showMTProgress(true, com.meituan.android.paybase.R.drawable.paybase__ocr_authentication_loading, "身份证验证中");
        NetworkManager.getInstance().getRequestService(IdCardOcrRequestService.class, OcrCapturePreviewActivity.this, REQ_CONFIRM_OCR).authenticate(results[0], results[1],
                IdCardCache.cachedName);
    }

    @Override
    public void onRequestSucc(int requestCode, Object result) {
        if(PatchProxy.isSupport(new Object[]{new Integer(requestCode), result},
                this, changeQuickRedirect, false, "66e798621bd4f5228a4570440e486880", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), result},
                    this, changeQuickRedirect, false, "66e798621bd4f5228a4570440e486880");
            return;
        }
        // A null reply returns early and leaves that side's uploading flag set, so this response
        // never completes the batch.
        if (requestCode == REQ_FIRST_PIC || requestCode == REQ_SECOND_PIC) {
            if (result == null) {
                return;
            }
            UploadImgResult uploadImgResult = (UploadImgResult) result;
            if (requestCode == REQ_FIRST_PIC) {
                AnalyseUtils.logEvent(getPageName(), "身份证正面上传成功", IdCardCache.cachedName, IdCardCache.cachedIdCard);

                isFirstPicUploading = false;
                results[0] = uploadImgResult.getUrl();
            } else {
                AnalyseUtils.logEvent(getPageName(), "身份证背面上传成功", IdCardCache.cachedName, IdCardCache.cachedIdCard);

                isSecondPicUploading = false;
                results[1] = uploadImgResult.getUrl();
            }
            // Authentication starts only when neither side is pending and every results slot holds
            // a URL. Trace: the first side succeeds while the second is still compressing, so both
            // flags are false but results[1] is empty; progress is hidden and nothing is sent.
            // When the second side succeeds, both URLs are present and authenticate is called.
            if (!isSecondPicUploading && !isFirstPicUploading) {
                boolean isAllResultNotEmpty = true;
                for (String url : results) {
                    if (TextUtils.isEmpty(url)) {
                        isAllResultNotEmpty = false;
                        break;
                    }
                }
                // Hiding first matters because showMTProgress skips creating a dialog while a
                // progress dialog is showing.
                hideProgress();
                if (isAllResultNotEmpty) {
                    AnalyseUtils.logEvent(getPageName(), "身份认证开始", IdCardCache.cachedName, IdCardCache.cachedIdCard);

                    idcardOcrConfirm(results);
                }
            }
        }
        if (requestCode == REQ_HAND_PIC) {
            UploadImgResult uploadImgResult = (UploadImgResult) result;
            // Success needs a non-empty URL; the ID demo is then brought forward with
            // result=success, CLEAR_TOP removing activities above an existing instance and
            // SINGLE_TOP delivering the intent to it.
            if (uploadImgResult != null && !TextUtils.isEmpty(uploadImgResult.getUrl())) {
                AnalyseUtils.logEvent(getPageName(), "手持照片上传成功", IdCardCache.cachedName, IdCardCache.cachedIdCard);

                Intent intent = new Intent(OcrCapturePreviewActivity.this, IdCardOcrDemoActivity.class);
                intent.putExtra("result", "success");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
        if (requestCode == REQ_CONFIRM_OCR) {
            hideProgress();
            AuthenticationResult authenticationResult = (AuthenticationResult) result;
            // getIsAccessed() == 1 counts as passed; a null result or any other value shows the
            // retake dialog with its default message.
            if (authenticationResult != null && authenticationResult.getIsAccessed() == 1) {
                AnalyseUtils.logEvent(getPageName(), "身份认证成功", IdCardCache.cachedName, IdCardCache.cachedIdCard);
                // A cached id card equal to the string "0" ends the flow at the ID demo with
                // result=success; any other value moves on to the hand-held photo demo.
                if ("0".equals(IdCardCache.cachedIdCard)) {
                    Intent intent = new Intent(OcrCapturePreviewActivity.this, IdCardOcrDemoActivity.class);
                    intent.putExtra("result", "success");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    ToastUtils.showToast(this, "身份证验证通过", ToastUtils.ToastType.TOAST_TYPE_SUCCESS);
                } else {
                    goHandsHoldActivity();
                    ToastUtils.showToast(this, "身份证验证通过", ToastUtils.ToastType.TOAST_TYPE_SUCCESS);
                }
            } else {
                AnalyseUtils.logEvent(getPageName(), "身份认证失败", IdCardCache.cachedName, IdCardCache.cachedIdCard);
                distinguishFailDialog(null);
            }
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception error) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), error}, this, changeQuickRedirect, false, "1336608528800fefd4a624b87bab46f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), error}, this, changeQuickRedirect, false, "1336608528800fefd4a624b87bab46f2");
            return;
        }
        // Both ID sides share uploadtype 0, so either one failing gives the ID-card message and a
        // cancel path back to the ID demo.
        if (requestCode == REQ_FIRST_PIC || requestCode == REQ_SECOND_PIC) {
            hideProgress();
            // The failure dialog appears while either uploading flag is set. Clearing them
            // afterwards means a second failure from the same batch does not show a second dialog.
            if (isFirstPicUploading || isSecondPicUploading) {
                AnalyseUtils.logEvent(getPageName(), "身份证上传失败", IdCardCache.cachedName, IdCardCache.cachedIdCard);
                // Only a PayException's message is shown; other errors fall back to the default
                // network-failure text.
                uploadFailDialog(0, error instanceof PayException ? error.getMessage() : null);
                isFirstPicUploading = false;
                isSecondPicUploading = false;
            }
        }
        // The hand-held failure has no flag guard, so each failure shows its own dialog.
        if (requestCode == REQ_HAND_PIC) {
            AnalyseUtils.logEvent(getPageName(), "手持照片上传失败", IdCardCache.cachedName, IdCardCache.cachedIdCard);
            hideProgress();
            uploadFailDialog(1, error instanceof PayException ? error.getMessage() : null);
        }
        if (requestCode == REQ_CONFIRM_OCR) {
            AnalyseUtils.logEvent(getPageName(), "身份认证失败", IdCardCache.cachedName, IdCardCache.cachedIdCard);
            hideProgress();
            // Unlike the upload cases, any exception's message is passed here; an empty one falls
            // back to the default text.
            distinguishFailDialog(error.getMessage());
        }
    }

    /**
     * The start and final callbacks are ignored; progress is opened by showMTProgress and closed
     * by hideProgress in the handlers above.
     */
    @Override
    public void onRequestFinal(int requestCode) {
    }

    @Override
    public void onRequestStart(int requestCode) {
    }
}
