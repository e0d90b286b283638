/*
 * Shows the sample screen for the hand-held ID photo step. It fills a highlighted title from
 * IdCardCache, loads a sample image and lets the user go on to PeopleCaptureActivity. Pressing
 * back opens a confirm dialog instead of leaving. Confirming logs the click and returns to
 * IdCardOcrDemoActivity with result "cancel". Every method first asks the Robust PatchProxy
 * whether a hot patch replaces it; if so, it hands its arguments to the patch and returns without
 * running its own body.
 */
package com.meituan.android.paybase.idcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.dialog.PayDialogs;
import com.meituan.android.paybase.config.AppConfig;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.idcard.utils.IdCardCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PeopleOcrDemoActivity extends PayBaseActivity {
    /**
     * Read by each method of this class and passed to PatchProxy.isSupport to decide whether a
     * patch runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static entry point for this screen; with these flags, an instance already in the task is
     * reused and the screens above it are cleared, instead of a second copy being stacked.
     */
    public static void startActivity(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f319153545ab3f1462e4eacc67e19c3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f319153545ab3f1462e4eacc67e19c3b");
            return;
        }
        Intent intent = new Intent(activity, PeopleOcrDemoActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.setFlags(603979776);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "37e03fc717584dd4bdd3596a70beb346", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "37e03fc717584dd4bdd3596a70beb346");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.paybase__ocr_activity_id_card_hands_hold);
        // The action bar may be absent, depending on the theme, so the title is set only when one
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("身份认证");
        }
        // initView must follow setContentView, since it looks up views in the layout set just
        // above and findViewById would return null before that.
        initView();
        ImageView imageView = (ImageView) findViewById(R.id.img_one);
        // Logs the tap, then opens PeopleCaptureActivity on top; this screen stays in the back
        // stack beneath it.
        findViewById(R.id.start_capture).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect clickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = clickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "64fcafe86e310c1b08fe87a1a93ba50e", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "64fcafe86e310c1b08fe87a1a93ba50e");
                    return;
                }
                AnalyseUtils.logClick(PeopleOcrDemoActivity.this.getPageName(), "点击开始拍照", "", "");
                Intent intent = new Intent(PeopleOcrDemoActivity.this, PeopleCaptureActivity.class);
                PeopleOcrDemoActivity.this.startActivity(intent);
            }
        });
        // Loads the bundled sample drawable through the app's configured image loader at full
        // 32-bit colour (ARGB_8888) into img_one.
        AppConfig.getInstance().getImageLoader().load(R.drawable.paybase__ocr_id_card_hands_hold).config(Bitmap.Config.ARGB_8888).into(imageView);
    }

    public void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "173962d90ecd62aca9c858549ee750c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "173962d90ecd62aca9c858549ee750c6");
            return;
        }
        TextView titleView = (TextView) findViewById(R.id.demo_title);
        TextView descView = (TextView) findViewById(R.id.demo_desc);
        // Whatever IdCardCache.cachedHoldUrl holds is shown as text and highlighted. If it is
        // null, format inserts "null" but holdText.length() then throws, so the cache must be filled
        // before this screen opens.
        String holdText = IdCardCache.cachedHoldUrl;
        String format = String.format("拍摄 %1$s 手持身份证照片", holdText);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
        // Worked example: with holdText "ABC", format is "拍摄 ABC 手持身份证照片"; indexOf finds the first
        // match at 3, and end is 3 + 3 = 6, so exactly "ABC" is coloured.
        int start = format.indexOf(holdText);
        int end = holdText.length() + start;
        int highlightColor = Color.parseColor("#06C1AE");
        // With SPAN_EXCLUSIVE_INCLUSIVE, text typed at the end of the range would also take the
        // colour. The TextView is never edited, so only the range matters here.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        titleView.setText(spannableStringBuilder);
        descView.setText("请按照示例图拍摄，保持身份证信息清晰可见");
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f11fa477e9de901b5964ee9be3c1d202", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f11fa477e9de901b5964ee9be3c1d202");
        } else {
            // The dialog warns that leaving means the ID front and back photos must be uploaded
            // again; the cancel button is given no listener of its own.
            BasePayDialog.Builder builder = new PayDialogs.BasePayDialogBuilder(this).setMessage("现在离开需重新上传身份证正反面照片，确认要离开吗？").setNegativeButton("取消", (BasePayDialog.PayDialogListener) null);
            Object[] objArr2 = {this};
            ChangeQuickRedirect changeQuickRedirect3 = PeopleBackPressedDialogListener.redirect;
            // the confirm listener may be supplied by a hot patch
            builder.setPositiveButton("确认", PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "d13ffc6b2a7bc9749968693abc0b63a0", 4611686018427387904L)
                    ? (BasePayDialog.PayDialogListener) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "d13ffc6b2a7bc9749968693abc0b63a0")
                    : new PeopleBackPressedDialogListener(this)).setCancelable(false).setCanceledOnTouchOutside(false).create().show();
        }
    }

    /**
     * Logs the confirm click, then returns to IdCardOcrDemoActivity with result "cancel". If that
     * activity is already in the task, this screen and any others above it are finished, and it
     * receives the intent through onNewIntent instead of being recreated. If it is not in the
     * task, a new instance is started.
     */
    final void confirmExit(Dialog dialog) {
        Object[] objArr = {dialog};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6a952b175e1c53089d559e3b966a50d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6a952b175e1c53089d559e3b966a50d8");
            return;
        }
        AnalyseUtils.logClick(getPageName(), "点击返回确认退出", "", "");
        Intent intent = new Intent(this, IdCardOcrDemoActivity.class);
        intent.putExtra("result", "cancel");
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.setFlags(603979776);
        startActivity(intent);
    }
}
