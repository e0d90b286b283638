/*
 * Shows a page along the bottom of the screen, as wide as the screen, that lets the user share a
 * ShareBaseBean to one of two targets. A caller starts it through shareActivity, which puts the
 * bean into the launching Intent under EXTRA_SHARE_DATA. onCreate reads the bean back into
 * mShareBean, connects the two text views to onClick and then adjusts the window. A click passes
 * mShareBean and the matching ShareType to ShareUtil.share and finishes the activity. Each method
 * first asks PatchProxy whether a patch in changeQuickRedirect handles the call; if so, the patch
 * runs and the method's own body is skipped.
 */
package com.meituan.qcs.r.android.module.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.IShareBase;
import com.sankuai.android.share.util.ShareUtil;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key under which shareActivity stores the bean and fetchIntent reads it back, so both sides
     * must use this same constant.
     */
    public static final String EXTRA_SHARE_DATA = "extra_share_data";

    private static final String TAG = "ShareActivity";
    /**
     * Bean to share; it stays null when there is no Intent or the extra is absent, and is passed
     * to share unchanged on each click.
     */
    private ShareBaseBean mShareBean;
    /**
     * Static hook handed to PatchProxy at the top of every method to decide whether a patch
     * replaces that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch supports this call it runs instead, and the return skips all of the setup
        // below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bef9aa2ed4cd009839afb7280f90b37e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bef9aa2ed4cd009839afb7280f90b37e");
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its text views, and fetchIntent runs
        // first so mShareBean is filled in before any click can arrive.
        setContentView(R.layout.activity_share);
        fetchIntent();
        initView();
        initWindow();
    }

    /**
     * 初始化窗口属性
     */
    private void initWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5eb46a9878fb33b81b702be9b2bcde34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5eb46a9878fb33b81b702be9b2bcde34");
            return;
        }
        // Any Throwable while changing the window is only logged, so a failure here does not break
        // onCreate.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Full screen width plus bottom gravity makes the page sit along the bottom edge of
            // the screen.
            params.width = DisplayUtils.getScreenWidth(ShareActivity.this);
            window.setWindowAnimations(R.style.QcsShareDialogAnim);
            // The changed params take effect only once they are written back with setAttributes.
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        } catch (Throwable e) {
            Logger.trace(TAG, Log.getStackTraceString(e));
        }
    }

    private void fetchIntent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f65a6b5bbcae19fb5c4012e1d09c05b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f65a6b5bbcae19fb5c4012e1d09c05b");
            return;
        }
        Intent intent = getIntent();
        // Without an Intent there is nothing to read, and mShareBean stays null.
        if (intent == null) {
            return;
        }
        mShareBean = intent.getParcelableExtra(EXTRA_SHARE_DATA);

        if (mShareBean != null) {
            Logger.trace(TAG, "Sharebean is :" + mShareBean.toString());
        }
    }

    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f15dbad98df713ea02309078b0b97868", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f15dbad98df713ea02309078b0b97868");
            return;
        }
        // Both views come from activity_share, which setContentView must already have inflated.
        TextView tvWeixinFriend = (TextView) findViewById(R.id.tv_weixin_friend);
        TextView tvWeixinCircle = (TextView) findViewById(R.id.tv_weixin_circle);

        // The activity itself is the listener for both views; onClick tells them apart by id.
        tvWeixinFriend.setOnClickListener(this);
        tvWeixinCircle.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c3f584d6facc719d43df408b794fe97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1c3f584d6facc719d43df408b794fe97");
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0674151f58e0a2c89da10464e4074b32", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0674151f58e0a2c89da10464e4074b32");
            return;
        }
        // Only these two ids trigger a share; a click from any other view does nothing and leaves
        // the page open.
        int i = v.getId();
        if (i == R.id.tv_weixin_friend) {
            share(IShareBase.ShareType.WEIXIN_FRIEDN, mShareBean);
            // The page closes right after the share call; ShareUtil received this activity as its
            // context.
            finish();
        } else if (i == R.id.tv_weixin_circle) {
            share(IShareBase.ShareType.WEIXIN_CIRCLE, mShareBean);
            finish();
        }
    }

    /**
     * Static entry point used by ShareActivityImpl: a null activity makes it return without doing
     * anything, while a null bean is still put into the Intent and later reads back as a null
     * mShareBean.
     */
    public static void shareActivity(Activity activity, ShareBaseBean shareBaseBean) {
        Object[] objArr = {activity, shareBaseBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Because this method is static, the patch check is given null as the instance and true as
        // the static flag.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cf0a94500bc30384f86b1b13c69e1ea8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cf0a94500bc30384f86b1b13c69e1ea8");
            return;
        }
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra(EXTRA_SHARE_DATA, shareBaseBean);
        activity.startActivity(intent);
    }

    /**
     * Hands the type and bean to ShareUtil, with this activity as the context and null as the last
     * argument.
     */
    private void share(IShareBase.ShareType shareType, ShareBaseBean shareBaseBean) {
        Object[] objArr = {shareType, shareBaseBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ef2af53c67481b6417f5bc2869098f3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ef2af53c67481b6417f5bc2869098f3f");
            return;
        }
        ShareUtil.share(this, shareType, shareBaseBean, null);
    }
}
