/*
 * Shows the instruction page that comes before ID card photo capture, and reports back to its
 * caller how the identity check ended. A launch URI carries two query values, which parseParams
 * stores in the static IdCardCache fields. onCreate then lays out the page and sends one
 * authentication request, and that request's RequestListener callbacks drive the rest. An
 * authenticated reply enables the start button and, if it includes a user name, highlights that
 * name in the title; any other reply, or a request exception, sets RESULT_OK and posts follow-up
 * work to a Handler. A later intent with a "result" extra arrives through onNewIntent and sets the
 * final result, and the finish override clears the shared cache.
 */
package com.meituan.android.paybase.idcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.config.AppConfig;
import com.meituan.android.paybase.idcard.bean.AuthenticationInfo;
import com.meituan.android.paybase.idcard.request.IdCardOcrRequestService;
import com.meituan.android.paybase.idcard.utils.IdCardCache;
import com.meituan.android.paybase.net.NetworkManager;
import com.meituan.android.paybase.retrofit.RequestListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IdCardOcrDemoActivity extends PayBaseActivity implements RequestListener {
    /**
     * Tag for the single authentication request; the listener callbacks receive it as their id
     * argument.
     */
    private static final int REQ_GET_AUTH = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the deep link this page answers to, putting needName under bizId and needID under
     * needHandIdPhoto. setPackage keeps the ACTION_VIEW intent inside the calling app. CLEAR_TOP
     * together with SINGLE_TOP makes Android reuse an existing instance at the top of the task and
     * deliver the intent to onNewIntent instead of creating a second page.
     */
    public static void startActivity(Activity context, String needName, String needID) {
        // If PatchProxy reports a patch for this method, the call goes to the patch and the body
        // below is skipped; most methods in this class open with the same guard.
        if (PatchProxy.isSupport(new Object[]{context, needName, needID}, null, changeQuickRedirect, true, "4b52a2b599b0f4b7329398e4295e03a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, needName, needID}, null, changeQuickRedirect, true, "4b52a2b599b0f4b7329398e4295e03a5");
            return;
        }
        Uri.Builder builder = Uri.parse("meituanpayment://identify/idcard").buildUpon();
        builder.appendQueryParameter("bizId", needName).appendQueryParameter("needHandIdPhoto", needID);

        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "1f7cb721502fef80ec1e8e05c50d6e7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "1f7cb721502fef80ec1e8e05c50d6e7c");
            return;
        }
        // Runs before super.onCreate, so the static cache is reset and refilled from the launching
        // URI before anything on this page reads it.
        parseParams();
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.paybase__ocr_activity_id_card_demo);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("身份认证");
        }
        initView();
        ImageView imageView = (ImageView) findViewById(R.id.img_one);
        // ARGB_8888 keeps the demo image at full colour depth.
        AppConfig.getInstance().getImageLoader().load(R.drawable.paybase__ocr_id_card_demo_one).config(Bitmap.Config.ARGB_8888).into(imageView);
        // Sends the one request this page makes, keyed by the bizId value stored just above.
        // Replies arrive through the RequestListener methods below, with onRequestStart and
        // onRequestFinal showing and hiding progress around them.
        NetworkManager.getInstance().create(IdCardOcrRequestService.class, this, REQ_GET_AUTH).getAuthentication(IdCardCache.cachedName);
        AnalyseUtils.logEvent(getPageName(), "进入身份证示范页", IdCardCache.cachedName, IdCardCache.cachedIdCard);
    }

    private void parseParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "02df7adcf5890689be36ab10a7cb128b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "02df7adcf5890689be36ab10a7cb128b");
            return;
        }
        // Clears all three fields first so values from an earlier launch never carry over;
        // cachedHoldUrl stays null until an authenticated reply supplies a user name.
        IdCardCache.cachedName = null;
        IdCardCache.cachedIdCard = null;
        IdCardCache.cachedHoldUrl = null;
        Uri uri = getIntent().getData();
        // With no data URI both fields stay null. An absent or empty parameter becomes "0": for
        // example, a URI with an empty bizId and no needHandIdPhoto stores "0" in both fields.
        if (uri != null) {
            String bizId = uri.getQueryParameter("bizId");
            IdCardCache.cachedName = TextUtils.isEmpty(bizId) ? "0" : bizId;
            String needHandIdPhoto = uri.getQueryParameter("needHandIdPhoto");
            IdCardCache.cachedIdCard = TextUtils.isEmpty(needHandIdPhoto) ? "0" : needHandIdPhoto;
        }
    }

    /**
     * Sets the default title and hint; onRequestSucc may later replace the title with a
     * personalised one.
     */
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "846a34a45ad67eb1c349e66e02921572", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "846a34a45ad67eb1c349e66e02921572");
            return;
        }
        final TextView demoTitle = (TextView) this.findViewById(R.id.demo_title);
        final TextView demoDesc = (TextView) this.findViewById(R.id.demo_desc);

        demoTitle.setText("拍摄身份证原件");
        demoDesc.setText("请保持照片中的边框完整，字迹清晰，亮度均匀");
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "69a35e56388d181d2f2dac34c6fac2e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "69a35e56388d181d2f2dac34c6fac2e9");
            return;
        }
        // Logs the cancel and returns RESULT_CANCELED with no data intent; the finish override
        // then clears the cache.
        AnalyseUtils.logBidEvent("b_yachudc1", getPageName(), "身份验证取消", IdCardCache.cachedName, IdCardCache.cachedIdCard);
        this.setResult(Activity.RESULT_CANCELED);
        this.finish();
    }

    @Override
    public void onRequestSucc(int id, Object bean) {
        if (PatchProxy.isSupport(new Object[]{id, bean}, this, changeQuickRedirect, false, "b9ca49ddd744719dcb54fe2f9d304d35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{id, bean}, this, changeQuickRedirect, false, "b9ca49ddd744719dcb54fe2f9d304d35");
            return;
        }
        // The only request this page sends is the authentication call from onCreate, so the bean
        // is read as AuthenticationInfo.
        AuthenticationInfo authenticationInfo = (AuthenticationInfo) bean;
        // A flag of 1 unlocks the start button; any other value takes the else branch and the
        // button is left as it was.
        if (authenticationInfo.getIsAuthenticated() == 1) {
            findViewById(R.id.start_capture).setEnabled(true);
            findViewById(R.id.start_capture).setOnClickListener(DemoClickListener.create(this));
            // If card info is missing or the user name is empty, the default title from initView
            // stays, but the button is already enabled.
            if (authenticationInfo.getIdentityCardInfo() == null) {
                return;
            }
            String userName = authenticationInfo.getIdentityCardInfo().getUserName();
            if (TextUtils.isEmpty(userName)) {
                return;
            }
            // Stores the returned user name in cachedHoldUrl for the later steps that read the
            // cache.
            IdCardCache.cachedHoldUrl = userName;
            TextView title = (TextView) findViewById(R.id.demo_title);
            String ctn = String.format("拍摄 %1$s 的身份证原件", userName);
            SpannableStringBuilder builder = new SpannableStringBuilder(ctn);
            // Finds where the name sits in the formatted text. For example, with userName "Li" the
            // text is "拍摄 Li 的身份证原件", so start is 3 (after two characters and a space) and end is
            // 5.
            int start = ctn.indexOf(userName);
            int end = start + userName.length();
            int color = Color.parseColor("#06C1AE");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            // SPAN_EXCLUSIVE_INCLUSIVE colours text inserted right after the name but not text
            // inserted right before it.
            builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            title.setText(builder);
        } else {
            // Sets RESULT_OK now. The next step is posted through a Handler bound to the current
            // thread's Looper, so it runs after this callback returns.
            setResult(Activity.RESULT_OK);
            new Handler().post(DemoRequestSuccessRunnable.create(this));

        }
    }

    @Override
    public void onRequestException(final int id, final Exception exception) {
        if (PatchProxy.isSupport(new Object[]{id, exception}, this, changeQuickRedirect, false, "93386b8f8559c9159db2bfdb6cf6b93f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{id, exception}, this, changeQuickRedirect, false, "93386b8f8559c9159db2bfdb6cf6b93f");
            return;
        }
        // Follows the same pattern as the unauthenticated branch: set RESULT_OK first, then post
        // the follow-up work.
        setResult(Activity.RESULT_OK);
        new Handler().post(RequestExceptionRunnable.create(this));
    }

    /** The start button, once the user is authenticated: opens the ID card camera. */
    final void onStartCaptureClick(View v) {
        AnalyseUtils.logEvent(getPageName(), "点击开始拍摄", IdCardCache.cachedName, IdCardCache.cachedIdCard);
        // Uses plain startActivity with no request code, so this page gets no onActivityResult
        // call from the capture screen.
        Intent intent = new Intent(this, IdCardCaptureActivity.class);
        startActivity(intent);
    }

    /** Not authenticated: the page closes with result "fail". */
    final void finishNotAuthenticated() {
        // Logs a fixed reason string in place of cachedIdCard, then returns RESULT_OK with
        // result=fail. A caller must check the extra, not just the result code, to tell a failure
        // from a success.
        AnalyseUtils.logBidEvent("b_li7hhcsq", getPageName(), "身份验证失败", IdCardCache.cachedName, "未实名");
        Intent intent = new Intent();
        intent.putExtra("result", "fail");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /** The authentication request failed: the page closes with result "fail". */
    final void finishRequestFailed() {
        // Differs from finishNotAuthenticated only in the reason string it logs.
        AnalyseUtils.logBidEvent("b_li7hhcsq", getPageName(), "身份验证失败", IdCardCache.cachedName, "实名请求失败");
        Intent intent = new Intent();
        intent.putExtra("result", "fail");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRequestFinal(int id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, "68a7a3ba24dc3ff89ca4d500ed2a9d47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, "68a7a3ba24dc3ff89ca4d500ed2a9d47");
            return;
        }
        hideProgress();
    }

    @Override
    public void onRequestStart(int id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, "6367a613affa8c31caf794db88ed6426", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, "6367a613affa8c31caf794db88ed6426");
            return;
        }
        showProgress();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "f5e0656945dfde3e80e6eab7897183c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "f5e0656945dfde3e80e6eab7897183c4");
            return;
        }
        super.onNewIntent(intent);
        // An intent without a "result" extra is ignored and the page stays open.
        if (intent.getExtras() == null || !intent.getExtras().containsKey("result")) {
            return;
        }

        String result = intent.getStringExtra("result");
        // "cancel" maps to RESULT_CANCELED and "success" to RESULT_OK. Any other value, including
        // null from a non-string extra, is logged as a failure and still returns RESULT_OK. In
        // every case the incoming intent becomes the result data, so its extras pass through to
        // the caller.
        if ("cancel".equals(result)) {
            AnalyseUtils.logBidEvent("b_yachudc1", getPageName(), "身份验证取消", IdCardCache.cachedName, IdCardCache.cachedIdCard);
            setResult(Activity.RESULT_CANCELED, intent);
        } else if ("success".equals(result)) {
            AnalyseUtils.logBidEvent("b_kx5y6qd5", getPageName(), "身份验证成功", IdCardCache.cachedName, IdCardCache.cachedIdCard);
            setResult(Activity.RESULT_OK, intent);
        } else {
            AnalyseUtils.logBidEvent("b_li7hhcsq", getPageName(), "身份验证失败", IdCardCache.cachedName, IdCardCache.cachedIdCard);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8f4cd0b3c81fe83b406872218937c65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8f4cd0b3c81fe83b406872218937c65");
            return;
        }
        // Each finish call in this class comes through here, so the static cache is cleared after
        // any logging above has read it, and CleanOcrCacheService is started before the activity
        // closes.
        IdCardCache.cachedName = null;
        IdCardCache.cachedIdCard = null;
        IdCardCache.cachedHoldUrl = null;
        startService(new Intent(this, CleanOcrCacheService.class));
        super.finish();
    }
}
