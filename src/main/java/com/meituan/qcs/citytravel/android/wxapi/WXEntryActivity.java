/*
 * Receives callbacks from the WeChat SDK and passes their outcome to the rest of the app as a
 * broadcast. On creation, and on each new intent, the activity hands its intent to an IWXAPI built
 * from the app key in resources, and the SDK calls back into onReq or onResp on this same object.
 * onResp puts the result code, plus the login code for auth responses, into a broadcast limited to
 * this app's package and then closes the activity.
 */
package com.meituan.qcs.citytravel.android.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.qcs.citytravel.android.R;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = WXEntryActivity.class.getSimpleName();
    private static final String LOGIN_CODE = "code";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports support for this call, it takes the call over and the rest of
        // the body is skipped; the same guard opens the other methods here.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "52b921284291cacf4b5671104327e3bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "52b921284291cacf4b5671104327e3bc");
            return;
        }
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.weixin_key), false);
        // handleIntent returns false for an intent the SDK cannot read, so the activity finishes
        // instead of staying open.
        if (!api.handleIntent(getIntent(), this)) {
            Logger.trace(TAG, "onCreate not handle");
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "d5b7337443221b1b38c6dd48bb355bd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "d5b7337443221b1b38c6dd48bb355bd3");
            return;
        }
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it rather than the launching one.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            Logger.trace(TAG, "onNewIntent not handle");
            finish();
        }
    }

    /**
     * Requests that start from WeChat are not handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (PatchProxy.isSupport(new Object[]{baseResp}, this, changeQuickRedirect, false, "8c73f4f9dccb877739e2b9b45cd53ffb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseResp}, this, changeQuickRedirect, false, "8c73f4f9dccb877739e2b9b45cd53ffb");
            return;
        }
        Intent intent = new Intent();
        intent.setAction("weixinshare");
        intent.setPackage(getPackageName());
        // Only auth responses carry a code; other responses send just the result.
        if (baseResp instanceof SendAuth.Resp) {
            intent.putExtra(LOGIN_CODE, ((SendAuth.Resp) baseResp).code);
        }
        intent.putExtra("result", baseResp.errCode);
        sendBroadcast(intent);
        finish();
    }

}
