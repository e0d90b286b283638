/*
 * Camera screen for a photo of a person, built on OcrCaptureActivity, which supplies img_mask,
 * bottom_layout and the capture callbacks. onCreate sizes a guide overlay to the screen width
 * while keeping the drawable's aspect ratio, then darkens the bottom bar. A captured photo path
 * goes to the preview screen, and Back opens the people demo page instead of simply closing.
 */
package com.meituan.android.paybase.idcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.config.AppConfig;
import com.meituan.android.paybase.idcard.utils.IdCardCache;
import com.meituan.android.paybase.utils.DisplayUtils;
import com.meituan.android.paybase.utils.ErrorReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PeopleCaptureActivity extends OcrCaptureActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The caller's requestCode comes back with this screen's result; outputDir travels as an
     * intent extra.
     */
    public static void startActivityForResult(Activity activity, String outputDir, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, outputDir, requestCode}, null, changeQuickRedirect, true, "50d77cf6e8120b7b02512dd2a5cfb52e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, outputDir, requestCode}, null, changeQuickRedirect, true, "50d77cf6e8120b7b02512dd2a5cfb52e");
            return;
        }

        Intent intent = new Intent(activity, PeopleCaptureActivity.class);
        intent.putExtra("outputDir", outputDir);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4f9c0ee0d75b3e40b204a1b3d2ba76b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4f9c0ee0d75b3e40b204a1b3d2ba76b2");
            return;
        }
        super.onCreate(savedInstanceState);

        try {
            BitmapFactory.Options sizeOpts = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the drawable's dimensions into sizeOpts, without
            // allocating a bitmap.
            sizeOpts.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), R.drawable.paybase__ocr_bg_people,
                    sizeOpts);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            // The target width is the screen width minus 50dp, and the height keeps the drawable's
            // ratio. For example, on a 1080 px wide screen at 3x density, width = 1080 - 150 =
            // 930; a drawable reported as 620 by 400 gives scale 620/930 ≈ 0.667, and height
            // truncates to about 600.
            int padding = DisplayUtils.dp2px(this, 50.0F);
            width = width - padding;
            float scale = 1.0f * sizeOpts.outWidth / width;
            int height = (int) (sizeOpts.outHeight / scale);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_mask.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            img_mask.setLayoutParams(layoutParams);
            img_mask.setVisibility(View.VISIBLE);
            img_mask.setScaleType(ImageView.ScaleType.FIT_XY);

            AppConfig.getInstance().getImageLoader().load(R.drawable.paybase__ocr_bg_people).into(img_mask);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        // Black at alpha 0x66, which gives a semi-transparent dark bar over the camera preview.
        bottom_layout.setBackgroundColor(Color.parseColor("#66000000"));
    }

    @Override
    public void onIDCardCaptured(String cardPath) {
        if (PatchProxy.isSupport(new Object[]{cardPath}, this, changeQuickRedirect, false, "eac93818884a5c4fe77097eb53d96423", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cardPath}, this, changeQuickRedirect, false, "eac93818884a5c4fe77097eb53d96423");
            return;
        }
        // Passes the captured file path to the preview screen in both of its path arguments.
        OcrCapturePreviewActivity.startActivityForResult(this, 1, cardPath, 2, cardPath);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7f8e253bbfb133896bc0a54b2a80f34f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7f8e253bbfb133896bc0a54b2a80f34f");
            return;
        }
        // Logs the back tap and opens the people demo page without calling super, so this screen
        // is not finished here.
        AnalyseUtils.logEvent(getPageName(), "点击返回", IdCardCache.cachedName, IdCardCache.cachedIdCard);
        PeopleOcrDemoActivity.startActivity(this);
    }

    /**
     * Focus results trigger nothing on this screen.
     */
    @Override
    public void onAutoFocus(boolean success) {

    }

    /**
     * Rotation changes adjust no views on this screen.
     */
    @Override
    public void rotateView(int rotation) {
    }
}
