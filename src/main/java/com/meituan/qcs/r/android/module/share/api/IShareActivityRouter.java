package com.meituan.qcs.r.android.module.share.api;

import android.app.Activity;

import com.sankuai.android.share.bean.ShareBaseBean;

/**
 * Entry point other modules use to open the share sheet.
 */
public interface IShareActivityRouter {

    /**
     * start share activity
     *
     * @param shareData share data
     */

    void startShareActivity(Activity activity, ShareBaseBean shareData);
}
