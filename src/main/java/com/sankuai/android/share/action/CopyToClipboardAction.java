/*
 * Copies a share bean's text to the system clipboard and reports the outcome with a toast. share
 * joins the bean's text, title and content, in that order, into one string and puts it on the
 * clipboard as plain text. appendTitle and appendContent each add their part only when it is
 * non-empty, and insert a single space only when the builder already holds something.
 */
package com.sankuai.android.share.action;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.R;
import com.sankuai.android.share.ShareToast;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.OnShareListener;

/**
 * 分享文本信息到剪切板
 */
public final class CopyToClipboardAction extends BaseShareAction {
    public static ChangeQuickRedirect patchRedirect;

    public CopyToClipboardAction(final Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "32fec3e6669f0ed6d1d2e178dc31c57d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "32fec3e6669f0ed6d1d2e178dc31c57d");
        }
    }

    /**
     * 分享文本信息
     *
     * @param bean     ShareBaseBean
     * @param listener 回调函数
     */
    @Override
    public final void share(final ShareBaseBean bean, final OnShareListener listener) {
        Object[] objArr = {bean, listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "001c23eab5857c95db5e482d7730efa1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "001c23eab5857c95db5e482d7730efa1");
            return;
        }
        // A null bean and an empty joined string both show the same cannot-be-empty message and
        // stop before the clipboard is touched.
        if (bean == null) {
            ShareToast.showMessage(context, R.string.share_cannot_empty);
            return;
        }
        // Worked example: text "", title "Deal", content "50% off" gives "Deal 50% off"; text
        // "Hi", empty title, content "X" gives "Hi X". The order of the two append calls fixes
        // this order.
        StringBuilder sb = new StringBuilder(bean.getText());
        appendTitle(sb, bean);
        appendContent(sb, bean);
        if (TextUtils.isEmpty(sb)) {
            ShareToast.showMessage(context, R.string.share_cannot_empty);
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is the clip's description and the joined string is the copied text. The success
        // message is shown after setPrimaryClip returns.
        ClipData clipData = ClipData.newPlainText("Label", sb.toString());
        clipboardManager.setPrimaryClip(clipData);
        ShareToast.showMessage(context, R.string.share_copy_success);
    }

    private void appendTitle(StringBuilder sb, final ShareBaseBean bean) {
        Object[] objArr = {sb, bean};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "989b1d3d2ba446effea0ea9c36e42939", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "989b1d3d2ba446effea0ea9c36e42939");
            return;
        }
        if (TextUtils.isEmpty(bean.getTitle())) {
            return;
        }
        // The check is on the builder, not on the bean's text, so the space is skipped whenever
        // nothing has been written yet and no leading separator is added.
        if (TextUtils.isEmpty(sb)) {
            sb.append(bean.getTitle());
        } else {
            sb.append(' ');
            sb.append(bean.getTitle());
        }
    }

    private void appendContent(StringBuilder sb, final ShareBaseBean bean) {
        Object[] objArr = {sb, bean};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a8dcaa8127689c9386390101e38cb6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a8dcaa8127689c9386390101e38cb6d");
            return;
        }
        if (TextUtils.isEmpty(bean.getContent())) {
            return;
        }
        // Same rule as appendTitle; at this point the builder may hold the text, the title, both
        // or neither.
        if (TextUtils.isEmpty(sb)) {
            sb.append(bean.getContent());
        } else {
            sb.append(' ');
            sb.append(bean.getContent());
        }
    }
}
