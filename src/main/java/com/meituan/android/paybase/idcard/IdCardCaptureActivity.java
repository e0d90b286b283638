/*
 * Runs the two-step ID card capture screen on top of the inherited OCR camera flow, first for the
 * portrait side (cardType 0) and then for the national emblem side (cardType 1). cardType is the
 * shared state: it picks the mask overlay, the prompt bitmap, what happens after a capture and how
 * Back behaves. A successful preview result for the first side moves cardType to 1 and refreshes
 * the tips. create crops each shot to a centred frame that depends on screen orientation. Each
 * method first asks PatchProxy whether a replacement is registered and, if one is, dispatches to
 * it and returns.
 */
package com.meituan.android.paybase.idcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.dialog.PayDialogs;
import com.meituan.android.paybase.config.AppConfig;
import com.meituan.android.paybase.idcard.utils.IdCardCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IdCardCaptureActivity extends OcrCaptureActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String frontPath;
    private String backPath;
    private int cardType;
    private Bitmap backBitmap;
    private Bitmap fontBitmap;
    public double widthRatio;
    public double heightRatio;
    public double horizontalWidthRatio;
    public double horizontalHeightRatio;

    /**
     * The values set here equal the literals used in create(); the portrait ratios apply
     * widthRatio to the picture's short side and heightRatio to its long side.
     */
    public IdCardCaptureActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3abff3d3cca15a823c288644d98cfbe6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3abff3d3cca15a823c288644d98cfbe6");
            return;
        }
        // Crop frame proportions relative to the picture size
        widthRatio = 0.837333;
        heightRatio = 0.3508246;
        horizontalWidthRatio = 0.5547226;
        horizontalHeightRatio = 0.6293333;
    }

    /**
     * The "card_type" extra is read back in onCreate with a default of 0, so callers that omit it
     * start on the portrait side.
     */
    public static void startActivityForResult(Activity context, String outputDir, int cardType, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{context, outputDir, cardType, requestCode}, null, changeQuickRedirect, true, "9d885d2e19b51e6f9a54401de91a9d3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, outputDir, cardType, requestCode}, null, changeQuickRedirect, true, "9d885d2e19b51e6f9a54401de91a9d3b");
            return;
        }
        Intent intent = new Intent(context, IdCardCaptureActivity.class);
        intent.putExtra("outputDir", outputDir);
        intent.putExtra("card_type", cardType);
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * super.onCreate runs before the inherited img_cancel, img_mask and img_mask_desc views are
     * touched.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "cbcfcb2e425d7cce6ce7f53a6e8c0a65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "cbcfcb2e425d7cce6ce7f53a6e8c0a65");
            return;
        }
        super.onCreate(savedInstanceState);
        img_cancel.setImageResource(R.drawable.paybase__ocr_icon_white_back);
        img_mask.setVisibility(View.VISIBLE);
        img_mask.setScaleType(ImageView.ScaleType.FIT_XY);
        img_mask_desc.setVisibility(View.VISIBLE);

        cardType = getIntent().getIntExtra("card_type", 0);

        // backBitmap holds the portrait-side prompt and fontBitmap the emblem-side prompt; both
        // are built before updateTips, which reads them.
        backBitmap = createTextImage("请拍摄您身份证的人像面", 14, "#FFFFFFFF");
        fontBitmap = createTextImage("请拍摄您身份证的国徽面", 14, "#FFFFFFFF");
        updateTips(cardType);
    }

    /**
     * Any cardType other than 1 gets the portrait-side prompt, so the prompt and the mask in
     * updateMaskPic stay in step for 0 and 1.
     */
    private void updateTips(int cardType) {
        if (PatchProxy.isSupport(new Object[]{cardType}, this, changeQuickRedirect, false, "3c76edcce8413bd4f502263475c40060", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cardType}, this, changeQuickRedirect, false, "3c76edcce8413bd4f502263475c40060");
            return;
        }
        if (cardType == 1) img_mask_desc.setImageBitmap(fontBitmap);
        else img_mask_desc.setImageBitmap(backBitmap);
        updateMaskPic(mScreenExifOrientation);
    }

    /**
     * Crops the JPEG bytes to a frame centred in the picture, with the offset on each axis being
     * half of the space the frame leaves free.
     */
    @Override
    public Bitmap create(byte[] data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "cc499bf44cf9520f9f6c19e2c6693d25", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "cc499bf44cf9520f9f6c19e2c6693d25");
        }
        Camera.Size cameraSize = mCamera.getParameters().getPictureSize();
        int pictureWidth = cameraSize.width;
        int pictureHeight = cameraSize.height;
        // Swaps the sides so that pictureWidth is always the longer one, whatever order the camera
        // reports them in.
        if (pictureWidth <= pictureHeight) {
            pictureWidth = cameraSize.height;
            pictureHeight = cameraSize.width;
        }
        int cameraRotateDegree = getCameraDisplayOrientation(curCameraId);
        // Landscape example with a 1920x1080 picture: width (int)(1920*0.5547226)=1065, height
        // (int)(1080*0.6293333)=679, left (int)(0.4452774*1920/2)=427, top
        // (int)(0.3706667*1080/2)=200, so 427+1065 leaves about 428 on the right.
        if (mScreenExifOrientation == 90 || mScreenExifOrientation == 270) {  //如果用户的习惯是横屏工作
            int width = (int) (pictureWidth * 0.5547226);
            int height = (int) (pictureHeight * 0.6293333);
            int left = (int) (0.44527740000000005 * pictureWidth / 2);
            int top = (int) (0.3706667 * pictureHeight / 2);
            if (curCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // The rotation passed is the sum modulo 360, so a camera rotation of 90 with
                // orientation 270 gives 0. The two branches differ only in the boolean, which is
                // true for the front camera.
                return createBitmap(data, left, top, width, height, true, (cameraRotateDegree + mScreenExifOrientation) % 360);  //要剪切的位置
            } else {
                return createBitmap(data, left, top, width, height, false, (cameraRotateDegree + mScreenExifOrientation) % 360);  //要剪切的位置
            }
        } else {  //竖屏
            // Portrait example with 1920x1080: width (int)(1080*0.837333)=904 across the short
            // side, height (int)(1920*0.3508246)=673, left (int)(0.162667*1080/2)=87, top
            // (int)(0.6491754*1920/2)=623.
            int width = (int) (pictureHeight * 0.837333);
            int height = (int) (pictureWidth * 0.3508246);
            int left = (int) (0.162667 * pictureHeight / 2);
            int top = (int) (0.6491754000000001 * pictureWidth / 2);
            if (curCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return createBitmap(data, left, top, width, height, true, (cameraRotateDegree + mScreenExifOrientation) % 360);
            } else {
                return createBitmap(data, left, top, width, height, false, (cameraRotateDegree + mScreenExifOrientation) % 360);
            }
        }
    }

    @Override
    public void rotateView(int orientation) {
        if (PatchProxy.isSupport(new Object[]{orientation}, this, changeQuickRedirect, false, "857f6869a8ed3a845246b5bb1bf61a42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orientation}, this, changeQuickRedirect, false, "857f6869a8ed3a845246b5bb1bf61a42");
            return;
        }
        super.rotateView(orientation);
        updateMaskPic(orientation);
        // Turns the prompt against the device rotation, e.g. orientation 90 gives 270 degrees, and
        // 0 gives 360, which looks the same as no rotation.
        img_mask_desc.setRotation(360 - orientation);

    }

    /**
     * Orientation 90 or 270 gets a horizontal mask and every other value gets a vertical one. The
     * image is loaded at half the window size in each axis and then rotated.
     */
    private void updateMaskPic(int orientation) {
        if (PatchProxy.isSupport(new Object[]{orientation}, this, changeQuickRedirect, false, "baf1e43d11b38d8887bee107a39bee23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orientation}, this, changeQuickRedirect, false, "baf1e43d11b38d8887bee107a39bee23");
            return;
        }

        if (orientation != 90 && orientation != 270) {
            if (cardType == 0) {
                AppConfig.getInstance().getImageLoader().resize(mWindowSize.x / 2, mWindowSize.y / 2).load(R.drawable.paybase__ocr_bg_renxiang_vertical)
                        .into(img_mask);
            } else {
                AppConfig.getInstance().getImageLoader()
                        .resize(mWindowSize.x / 2, mWindowSize.y / 2)
                        .load(R.drawable.paybase__ocr_bg_guohui_vertical)
                        .into(img_mask);
            }
            // In portrait, only an upside-down device (180) turns the mask; 0 and any other value
            // leave it upright.
            if (orientation == 180) {
                img_mask.rotate(180, false);
            } else {
                img_mask.rotate(0, false);
            }
        } else {
            if (cardType == 0) {
                AppConfig.getInstance().getImageLoader()
                        .resize(mWindowSize.x / 2, mWindowSize.y / 2)
                        .load(R.drawable.paybase__ocr_bg_renxiang_horizontal)
                        .into(img_mask);
            } else {
                AppConfig.getInstance().getImageLoader()
                        .resize(mWindowSize.x / 2, mWindowSize.y / 2)
                        .load(R.drawable.paybase__ocr_bg_guohui_horizontal)
                        .into(img_mask);
            }
            // In landscape the mask stays as drawn for 270 and is turned 180 degrees for 90.
            if (orientation == 270) {
                img_mask.rotate(0, false);
            } else {
                img_mask.rotate(180, false);
            }
        }
        // Sets FIT_XY again after loading so the mask stretches over the whole view.
        img_mask.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Renders the text into a square bitmap whose side is 80% of the screen width, e.g. 864x864 on
     * a 1080-pixel-wide display. The text is centred horizontally and its size is applied in sp
     * units.
     */
    public Bitmap createTextImage(String text, int textDp, String colorString) {
        if (PatchProxy.isSupport(new Object[]{text, textDp, colorString}, this, changeQuickRedirect, false, "8fc80500a107ac7a4e5d0e7cdb2e3b6a", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{text, textDp, colorString}, this, changeQuickRedirect, false, "8fc80500a107ac7a4e5d0e7cdb2e3b6a");
        }
        TextView txtView = new TextView(this);
        txtView.setText(text);
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textDp);
        txtView.setTextColor(Color.parseColor(colorString));
        txtView.setGravity(Gravity.CENTER_HORIZONTAL);
        txtView.setDrawingCacheEnabled(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int scrrenLength = (int) (dm.widthPixels * 0.8);
        txtView.measure(MeasureSpec.makeMeasureSpec(scrrenLength, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(scrrenLength, MeasureSpec.EXACTLY));
        // Uses the measured width for both the right and bottom edges; because both measure specs
        // are EXACTLY the same length, the view is square anyway.
        txtView.layout(0, 0, txtView.getMeasuredWidth(), txtView.getMeasuredWidth());
        txtView.buildDrawingCache();
        // Takes the bitmap from the drawing cache before that cache is destroyed on the next line.
        Bitmap bitmap = Bitmap.createBitmap(txtView.getDrawingCache());
        txtView.destroyDrawingCache();
        return bitmap;
    }

    @Override
    public void onIDCardCaptured(String imagePath) {
        if (PatchProxy.isSupport(new Object[]{imagePath}, this, changeQuickRedirect, false, "ba29c2572d4c64135552f1ceb366d9bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imagePath}, this, changeQuickRedirect, false, "ba29c2572d4c64135552f1ceb366d9bd");
            return;
        }
        // On the first side, the path is kept and the preview is opened for a result;
        // onActivityResult then moves to the second side. On the second side, the stored
        // first-side path is passed to the preview together with the new one.
        if (cardType == 0) {
            backPath = imagePath;
            OcrCapturePreviewActivity.startActivityForResult(this, 1, imagePath, 0);
        } else {
            frontPath = imagePath;
            OcrCapturePreviewActivity.startActivity(this, frontPath, 1, backPath, frontPath);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "1033b84e1c6d85b57db8619cb26698c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "1033b84e1c6d85b57db8619cb26698c7");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Advances only from side 0 to side 1 after an OK result with request code 1, so a
        // repeated result once on side 1 changes nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && cardType == 0) {
            cardType = 1;
            updateTips(cardType);
        }
    }

    /**
     * Neither branch calls super.onBackPressed, so Back never just finishes this screen. On side 0
     * it logs the event and opens IdCardOcrDemoActivity with the cached name and ID number. On
     * side 1 it first asks for confirmation.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "54501d809bb79a4afaff04ab066e2cc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "54501d809bb79a4afaff04ab066e2cc2");
            return;
        }
        if (cardType != 0) {
            backDialog();
        } else {
            AnalyseUtils.logEvent(getPageName(), "点击返回", IdCardCache.cachedName, IdCardCache.cachedIdCard);
            IdCardOcrDemoActivity.startActivity(this, IdCardCache.cachedName, IdCardCache.cachedIdCard);
        }
    }

    /**
     * The dialog cannot be dismissed by Back or by an outside touch, and Cancel has no listener,
     * so leaving only happens through confirmLeave.
     */
    public void backDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7f7a70a869e8bc00bb5e4db180cf4c65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7f7a70a869e8bc00bb5e4db180cf4c65");
            return;
        }
        new PayDialogs.BasePayDialogBuilder(this)
                .setMessage("确认要离开吗？").setNegativeButton("取消", null).setPositiveButton("确认", this::confirmLeave).setCancelable(false).setCanceledOnTouchOutside(false).create().show();
    }

    /**
     * Logs the confirmed exit and closes the dialog before it opens IdCardOcrDemoActivity with the
     * same cached values as the side-0 Back path.
     */
    final void confirmLeave(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "94c034d8979293dceabe63d706f443a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "94c034d8979293dceabe63d706f443a5");
            return;
        }
        AnalyseUtils.logEvent(getPageName(), "点击确认返回", IdCardCache.cachedName, IdCardCache.cachedIdCard);
        dialog.dismiss();
        IdCardOcrDemoActivity.startActivity(IdCardCaptureActivity.this, IdCardCache.cachedName, IdCardCache.cachedIdCard);
    }

    /**
     * Overrides the inherited focus callback with an empty body, so focus results are ignored on
     * this screen.
     */
    @Override
    public void onAutoFocus(boolean focus) {
    }
}
