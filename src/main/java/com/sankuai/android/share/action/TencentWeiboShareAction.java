package com.sankuai.android.share.action;

import android.content.Context;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.R;
import com.sankuai.android.share.ShareToast;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.IShareBase;
import com.sankuai.android.share.interfaces.OnShareListener;
import com.sankuai.meituan.oauth.AsyncHttpRequest;
import com.sankuai.meituan.oauth.OauthManager;
import com.sankuai.meituan.oauth.OauthResult;

/**
 * Shares to Tencent Weibo over its OAuth HTTP API. Users who have not logged in are sent to the
 * login screen first.
 */
public final class TencentWeiboShareAction extends OauthShareAction {
    public static ChangeQuickRedirect patchRedirect;
    private OauthManager oauthManager;

    public TencentWeiboShareAction(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If a patch is installed for this constructor, the patch runs instead and the manager
        // below is never set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1a09f95af964c7806efb3cb2e011dfa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1a09f95af964c7806efb3cb2e011dfa");
            return;
        }
        // The application context is used so the manager does not hold on to a short-lived caller
        // context.
        this.oauthManager = OauthManager.getInstance(context.getApplicationContext());
    }

    @Override // com.sankuai.android.share.action.BaseShareAction
    public final void share(final ShareBaseBean shareBaseBean, final OnShareListener onShareListener) {
        Object[] objArr = {shareBaseBean, onShareListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3f75e0319777834f1f5f82526c73ab0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3f75e0319777834f1f5f82526c73ab0a");
            return;
        }
        // Not authorized yet: the user has to log in to Tencent Weibo first
        if (!this.oauthManager.isResultValid("tencent_weibo")) {
            // The listener gets no callback on this path, and nothing is sent. The user must
            // trigger the share again after logging in.
            startLogin("tencent_weibo");
            return;
        }
        OauthResult result = this.oauthManager.getResult("tencent_weibo");
        // The parameters are a flat list of alternating keys and values. The URL is encoded and
        // appended straight after the content with no separator. For example, content "Hi " and
        // url "a b" give "Hi a%20b". The picture URL is encoded the same way.
        String[] params = {"format", "json", "content", shareBaseBean.getContent() + Uri.encode(shareBaseBean.getUrl()), "pic_url", Uri.encode(shareBaseBean.getImgUrl()),
                "access_token", result.getAccessToken(), "oauth_consumer_key", this.oauthManager.getProvider("tencent_weibo").consumerKey, "openid",
                result.getOpenId(), "oauth_version", "2.a", "scope", "all"};
        // The request is sent asynchronously, and only one of the two callbacks below reports the
        // outcome.
        new AsyncHttpRequest(this.oauthManager.getShareUrl("tencent_weibo"), params) {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onSuccess(String str) throws Exception {
                Object[] objArr2 = {str};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "e100c8d51342f3c5e14a24569ea06ec3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "e100c8d51342f3c5e14a24569ea06ec3");
                    return;
                }
                // The base handler runs before the listener and the toast.
                super.onSuccess(str);
                if (onShareListener != null) {
                    onShareListener.share(IShareBase.ShareType.TENCENT_WEIBO, OnShareListener.ShareStatus.COMPLETE);
                }
                // The success toast is shown even when no listener was given.
                ShareToast.show(TencentWeiboShareAction.this.context, R.string.share_by_tencent_weibo_success);
            }

            @Override
            public final void onError(Exception exc) {
                Object[] objArr2 = {exc};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "366336450a38aaa93542feec2dd75fb4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "366336450a38aaa93542feec2dd75fb4");
                    return;
                }
                super.onError(exc);
                if (onShareListener != null) {
                    onShareListener.share(IShareBase.ShareType.TENCENT_WEIBO, OnShareListener.ShareStatus.FAILED);
                }
                // The failure toast is shown whether or not a listener exists.
                ShareToast.show(TencentWeiboShareAction.this.context, R.string.share_by_tencent_weibo_failed);
            }
        }.execute2();
    }
}
