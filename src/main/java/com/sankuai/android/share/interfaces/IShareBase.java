package com.sankuai.android.share.interfaces;

import com.sankuai.android.share.bean.ShareBaseBean;

/**
 * One share channel: shares a bean and reports the outcome to the listener.
 */
public interface IShareBase {

    /**
     * The share channels the dialog offers.
     */
    enum ShareType {
        WEIXIN_FRIEDN, WEIXIN_CIRCLE, SINA_WEIBO, TENCENT_WEIBO, QZONE, QQ, RENREN, COPY, MORE_SHARE, SMS, EMAIL
    }

    void share(ShareBaseBean bean, OnShareListener listener);
}
