/*
 * Opens an email composer filled in from a share bean, or shows a message when no email client
 * takes the intent. The subject comes from the bean's email-specific subject, and the body is the
 * title followed by the content.
 */
package com.sankuai.android.share.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.R;
import com.sankuai.android.share.ShareToast;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.OnShareListener;
import com.sankuai.android.share.util.ActivityUtils2;

/**
 * 邮件分享
 */
public final class EmailShareAction extends BaseShareAction {
    public static ChangeQuickRedirect patchRedirect;

    public EmailShareAction(final Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1036458bbfbac305d66744a48e48b1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d1036458bbfbac305d66744a48e48b1b");
        }
    }

    @Override
    public final void share(final ShareBaseBean bean, final OnShareListener listener) {
        Object[] objArr = {bean, listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b04680f6479132c02f2849f96b633d2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b04680f6479132c02f2849f96b633d2e");
            return;
        }
        // A null bean returns silently, unlike the clipboard action, which shows a message.
        if (bean == null) {
            return;
        }
        // ACTION_SENDTO with a bare mailto: URI limits the targets to apps that handle mailto
        // links. NEW_TASK is set because the context may not be an Activity.
        final Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setData(Uri.parse("mailto:"));
        i.putExtra(Intent.EXTRA_SUBJECT, bean.getSubject(ShareType.EMAIL));

        StringBuilder result = new StringBuilder();
        // Title and content are joined with no separator: title "Deal" and content "Half price"
        // give "DealHalf price".
        result.append(bean.getTitle());
        result.append(bean.getContent());
        i.putExtra(Intent.EXTRA_TEXT, result.toString());
        // 判断是否有可用的邮件客户端
        if (!ActivityUtils2.startActivityIntent(context, i)) {
            // A false return from startActivityIntent is the only case that shows the no-client
            // message.
            ShareToast.showMessage(context, R.string.share_no_email_client);
        }
    }
}
