/*
 * Applies the same acceptance rule as the circle filter, but to targets of type 128. It checks the
 * bean's overall media URL where the circle filter checks the circle channel's media URL.
 */
package com.sankuai.android.share.filter;

import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTarget;

/**
 * 业务判断
 */
public final class WeixinShareFilter implements ShareFilter {
    public ShareBaseBean shareBean;

    public WeixinShareFilter(ShareBaseBean shareBean) {
        this.shareBean = shareBean;
    }

    @Override
    public final boolean accept(ShareTarget target) {
        // Example: with the URL set, getMediaUrl empty and multiShare false, the result is true.
        // If getMediaUrl is non-empty and multiShare is false, the first and third clauses fail
        // because the URL is set, so the result is false.
        return ((target != null) && (target.type == 128)) &&
                // 如果bean为空，直接返回true
                (shareBean == null
                        // 没有h5地址和图片，MediaType为空，直接返回true
                        || ((TextUtils.isEmpty(shareBean.getUrl()) && TextUtils.isEmpty(shareBean.getImageUrl())) && TextUtils.isEmpty(shareBean.getMediaType()))
                        // 有h5地址，总的MediaUrl为空，不是同时分享多种内容，返回true
                        || (!TextUtils.isEmpty(shareBean.getUrl())
                        && TextUtils.isEmpty(shareBean.getMediaUrl())
                        && !shareBean.multiShare)
                        // 同时分享多种内容，且需要分享的图片为空时，返回true
                        || (shareBean.multiShare && TextUtils.isEmpty(shareBean.getImageUrl())));
    }
}
