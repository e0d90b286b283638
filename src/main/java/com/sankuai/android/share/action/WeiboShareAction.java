/*
 * Forwards a share to WeiboShareActivity, which is started for a result from the calling Activity
 * with the bean attached as an extra. Nothing happens when the context is null or is not an
 * Activity.
 */
package com.sankuai.android.share.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.WeiboShareActivity;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.OnShareListener;

public final class WeiboShareAction extends OauthShareAction {
    public static ChangeQuickRedirect quickRedirect;

    public WeiboShareAction(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c4b0acd1abebac853d78a05509d81b5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c4b0acd1abebac853d78a05509d81b5d");
        }
    }

    @Override
    public final void share(ShareBaseBean shareBaseBean, OnShareListener onShareListener) {
        Object[] objArr = {shareBaseBean, onShareListener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e1ae14ebf962cf13853ce8bcfbff023a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e1ae14ebf962cf13853ce8bcfbff023a");
        } else if (this.context == null) {
        } else {
            if (!(this.context instanceof Activity)) {
                return;
            }
            Intent intent = new Intent(this.context, WeiboShareActivity.class);
            // Content over 1024 characters is cut to its first 1024 on the caller's bean itself,
            // so the shortened text stays visible to the caller after this returns.
            if (!TextUtils.isEmpty(shareBaseBean.getContent()) && shareBaseBean.getContent().length() > 1024) {
                shareBaseBean.content = shareBaseBean.getContent().substring(0, 1024);
            }
            intent.putExtra("extra_share_data", shareBaseBean);
            // The launching context's hash code goes along as an extra; the result comes back to
            // that Activity under request code 1.
            intent.putExtra("hashCode", this.context.hashCode());
            ((Activity) this.context).startActivityForResult(intent, 1);
        }
    }
}
