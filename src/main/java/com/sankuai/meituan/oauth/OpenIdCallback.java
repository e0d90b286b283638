/*
 * Handles the reply to the Tencent openid request started by OauthHelper.fetchTencentOpenId. It
 * pulls the openid out of a callback-wrapped JSON reply, saves it on the stored tencent
 * OauthResult, and then chains into OauthHelper.loadTencentNickname with the same manager, view
 * and context it was built with. On failure it only shows the name-failure text.
 */
package com.sankuai.meituan.oauth;

import android.content.Context;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class OpenIdCallback extends AsyncHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept so the success path can update the stored result and hand the same view and context on
     * to the nickname load.
     */
    public final OauthManager manager;
    public final TextView view;
    public final Context context;

    public OpenIdCallback(final String url, final OauthManager manager, final TextView view, final Context context) {
        super(url);
        this.manager = manager;
        this.view = view;
        this.context = context;
    }

    @Override
    public final void onSuccess(final String ret) throws Exception {
        if (PatchProxy.isSupport(new Object[]{ret}, this, changeQuickRedirect, false, "8a1175e0becd73bb23107b2608d38c1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ret}, this, changeQuickRedirect, false, "8a1175e0becd73bb23107b2608d38c1b");
            return;
        }
        // 响应为回调包裹的JSON，取括号内的内容
        String jsonStr = ret.substring(ret.indexOf("(") + 1, ret.indexOf(")")).trim();
        // Example: a reply of callback( {"openid":"abc"} ); yields jsonStr {"openid":"abc"} and
        // openId "abc".
        JSONObject json = new JSONObject(jsonStr);
        String openId = json.optString("openid");
        OauthResult result = manager.getResult("tencent");
        result.setOpenId(openId);
        manager.saveResult(result);
        // The nickname load starts only after the openid has been saved.
        OauthHelper.loadTencentNickname(manager, view, context);

    }

    @Override
    public final void onError(final Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "5afe8cc81f946155588dd9c86d0d9cf8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "5afe8cc81f946155588dd9c86d0d9cf8");
            return;
        }
        try {
            if (view != null) {
                view.setText(context.getString(R.string.oauth_share_deal_getting_name_failed));
            }
        } catch (Exception ignored) {
        }
    }
}
