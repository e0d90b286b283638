/*
 * Posts a share to Renren through an OAuth-authorised HTTP request and reports the outcome to the
 * caller's OnShareListener and with a toast. The constructor fetches the OauthManager for the
 * application context. Before sending anything, share checks that a valid Renren authorisation is
 * stored and starts the login flow if not. Otherwise it sends the content, the encoded URL and the
 * access token in an asynchronous request whose success and error callbacks notify the listener.
 */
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

import org.json.JSONException;
import org.json.JSONObject;

public final class RenrenShareAction extends OauthShareAction {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Fetched with the application context rather than the given one; supplies the authorisation
     * state, the access token and the share endpoint.
     */
    private OauthManager oauthManager;

    public RenrenShareAction(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "020665f4ba99c5419e69f356cd201dc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "020665f4ba99c5419e69f356cd201dc2");
        } else {
            this.oauthManager = OauthManager.getInstance(context.getApplicationContext());
        }
    }

    @Override
    public final void share(ShareBaseBean shareBaseBean, final OnShareListener onShareListener) {
        Object[] objArr = {shareBaseBean, onShareListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a5e5fa8febd4e0e01a45281e2730c93f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a5e5fa8febd4e0e01a45281e2730c93f");
        } else if (!this.oauthManager.isResultValid("renren")) {
            startLogin("renren");
        } else if (shareBaseBean == null) {
        } else {
            // Alternating key/value pairs for the request; the comment is the raw content followed
            // directly by the encoded URL with no separator, so content "Hi " and URL "a b" give
            // "Hi a%20b".
            String[] strArr = {"comment", shareBaseBean.getContent() + Uri.encode(shareBaseBean.getUrl()), "url", Uri.encode(shareBaseBean.getUrl()), "access_token", this.oauthManager.getResult("renren").getAccessToken()};
            // An anonymous subclass overrides the callbacks; onShareListener is declared final so
            // they can capture it, and execute2 starts the request.
            new AsyncHttpRequest(this.oauthManager.getShareUrl("renren"), strArr) {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onSuccess(String str) throws Exception {
                    Object[] objArr2 = {str};
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "627689d0ca88f958808b273941ad9c3d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "627689d0ca88f958808b273941ad9c3d");
                        return;
                    }
                    // The parent handling runs first, then the listener hears COMPLETE and a
                    // success toast is shown.
                    super.onSuccess(str);
                    OnShareListener onShareListener2 = onShareListener;
                    if (onShareListener2 != null) {
                        onShareListener2.share(IShareBase.ShareType.RENREN, OnShareListener.ShareStatus.COMPLETE);
                    }
                    ShareToast.show(RenrenShareAction.this.context, R.string.share_by_renren_success);
                }

                @Override
                public final void onError(Exception exc) {
                    Object[] objArr2 = {exc};
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "5ec951dbcba4882f326aac2995fe9f6e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "5ec951dbcba4882f326aac2995fe9f6e");
                        return;
                    }
                    super.onError(exc);
                    String str = "";
                    OnShareListener onShareListener2 = onShareListener;
                    if (onShareListener2 != null) {
                        onShareListener2.share(IShareBase.ShareType.RENREN, OnShareListener.ShareStatus.FAILED);
                    }
                    // The error message is parsed as JSON of the form {"error":{"message":...}};
                    // when it matches, that text is put before the generic failure string,
                    // otherwise the JSONException is printed and the toast shows only the generic
                    // text.
                    if (exc != null && exc.getMessage() != null) {
                        String message = exc.getMessage();
                        try {
                            JSONObject jSONObject = new JSONObject(message);
                            if (jSONObject.has("error")) {
                                JSONObject jSONObject2 = jSONObject.getJSONObject("error");
                                if (jSONObject2.has("message")) {
                                    str = jSONObject2.getString("message");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ShareToast.show(RenrenShareAction.this.context, str + RenrenShareAction.this.context.getString(R.string.share_by_renren_failed));
                }
            }.execute2();
        }
    }
}
