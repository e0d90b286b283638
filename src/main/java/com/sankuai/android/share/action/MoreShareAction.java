/*
 * Shares through the system chooser. Builds an ACTION_SEND intent from the bean and wraps it in a
 * chooser titled share_share. Starts it with IntentUtils and reports COMPLETE or FAILED depending
 * on whether the start succeeded.
 */
package com.sankuai.android.share.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.android.share.R;
import com.sankuai.android.share.ShareToast;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.IShareBase;
import com.sankuai.android.share.interfaces.OnShareListener;
import com.sankuai.android.share.util.IntentUtils;

import java.io.File;

/**
 * "More": hands the share to the system chooser (ACTION_SEND), as text or as a local image.
 */
public final class MoreShareAction extends BaseShareAction {

    public MoreShareAction(Context context) {
        super(context);
    }

    @Override
    public final void share(ShareBaseBean bean, OnShareListener listener) {
        // A null bean shows a toast and returns without telling the listener.
        if (bean == null) {
            ShareToast.showMessage(context, R.string.share_cannot_empty);
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        // An image is sent only when it is flagged local and has a non-empty path; otherwise the
        // share is text and any image URL is dropped.
        if (bean.localImage && !TextUtils.isEmpty(bean.getImageUrl())) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(bean.getImageUrl())));
        } else {
            send.setType("text/plain");
            // Content "Hi" with url "u" gives "Hi u"; null content with url "u" gives " u", which
            // is trimmed to "u".
            String text = bean.getContent() == null ? "" : bean.getContent();
            if (!TextUtils.isEmpty(bean.getUrl())) {
                text = text + " " + bean.getUrl();
            }
            send.putExtra(Intent.EXTRA_SUBJECT, bean.getTitle());
            send.putExtra(Intent.EXTRA_TEXT, text.trim());
        }
        boolean started = IntentUtils.startActivityIntent(context,
                Intent.createChooser(send, context.getString(R.string.share_share)));
        // COMPLETE means only that the chooser started, not that any app sent the share.
        if (listener != null) {
            listener.share(IShareBase.ShareType.MORE_SHARE,
                    started ? OnShareListener.ShareStatus.COMPLETE : OnShareListener.ShareStatus.FAILED);
        }
    }
}
