/*
 * Decides whether a share target of type 256 is shown for the given share bean. Any null target,
 * or a target of another type, is rejected before the bean is checked.
 */
package com.sankuai.android.share.filter;

import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTarget;
import com.sankuai.android.share.interfaces.IShareBase;

/**
 * 业务判断
 */
public final class WeixinCircleShareFilter implements ShareFilter {
    /**
     * This field is public and is read again on every accept call, so reassigning it changes the
     * results that follow.
     */
    public ShareBaseBean shareBean;

    public WeixinCircleShareFilter(ShareBaseBean shareBean) {
        this.shareBean = shareBean;
    }

    @Override
    public final boolean accept(ShareTarget target) {
        // Example: with the URL set, the circle channel media URL empty and multiShare false, the
        // third clause gives true. With the URL set, multiShare true and an image URL present,
        // every clause fails and the result is false.
        return ((target != null) && (target.type == 256)) &&
                // 如果bean为空，直接返回true
                (shareBean == null
                        // 没有h5地址和图片，MediaType为空，直接返回true
                        || ((TextUtils.isEmpty(shareBean.getUrl()) && TextUtils.isEmpty(shareBean.getImageUrl())) && TextUtils.isEmpty(shareBean.getMediaType()))
                        // 有h5地址，朋友圈的MediaUrl为空，不是同时分享多种内容，返回true
                        || (!TextUtils.isEmpty(shareBean.getUrl())
                        && TextUtils.isEmpty(shareBean.getChannelMediaUrl(IShareBase.ShareType.WEIXIN_CIRCLE)) && !shareBean.multiShare)
                        // 同时分享多种内容，且需要分享的图片为空时，返回true
                        || (shareBean.multiShare && TextUtils.isEmpty(shareBean.getImageUrl())));
    }
}
