package com.sankuai.android.share.action;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.IShareBase;
import com.sankuai.android.share.interfaces.OnShareListener;
import com.sankuai.android.share.interfaces.ShareResultListener;

/**
 * Shares to a QQ chat: a local image as an image share, anything else as a link card. Sends
 * nothing unless the bean is non-null and the context is an Activity.
 */
public final class QqShareAction extends TencentShareAction {

    /** QQ connect's request types: a link card and a local image. */
    static final int REQ_TYPE_DEFAULT = 1;
    static final int REQ_TYPE_IMAGE = 5;

    public QqShareAction(Context context) {
        super(context);
    }

    @Override
    public final void share(ShareBaseBean shareBaseBean, OnShareListener onShareListener) {
        if (shareBaseBean == null || tencent == null || !(context instanceof Activity)) {
            return;
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(shareBaseBean.getImageUrl()) && shareBaseBean.localImage) {
            bundle.putInt("req_type", REQ_TYPE_IMAGE);
            bundle.putString("imageLocalUrl", shareBaseBean.getImageUrl());
        } else {
            bundle.putInt("req_type", REQ_TYPE_DEFAULT);
            bundle.putString("title", shareBaseBean.getTitle(IShareBase.ShareType.QQ));
            bundle.putString("summary", shareBaseBean.getContent());
            bundle.putString("targetUrl", shareBaseBean.getUrl());
            if (!TextUtils.isEmpty(shareBaseBean.getImageUrl())) {
                bundle.putString("imageUrl", shareBaseBean.getImageUrl());
            }
        }
        tencent.shareToQQ((Activity) context, bundle,
                new ShareResultListener(onShareListener, context, IShareBase.ShareType.QQ, shareBaseBean));
    }
}
