/*
 * Plain holder for one check's outcome: the page, the dominant color key and its share, the image
 * as Base64, the threshold and a normal flag, all defaulting to empty strings or zero.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class ScreenMonitorResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String mPageName = "";
    public String mMaxColorKey = "";
    public float mMaxPercent = 0;
    public String mImageBase64 = "";
    public float mThreshold = 0;
    /**
     * No constructor sets this flag, so it stays true unless a caller assigns it.
     */
    public boolean isNormal = true;

    public ScreenMonitorResult() {
    }

    public ScreenMonitorResult(String pageName, String maxColorKey, float maxPercent, float threshold) {
        this.mMaxPercent = maxPercent;
        this.mPageName = pageName;
        this.mMaxColorKey = maxColorKey;
        this.mThreshold = threshold;
    }

    /**
     * Unlike the other constructor, this one fills in the image and leaves the threshold at 0.
     */
    public ScreenMonitorResult(String pageName, String maxColorKey, float maxPercent, String imageBase64) {
        this.mMaxPercent = maxPercent;
        this.mPageName = pageName;
        this.mMaxColorKey = maxColorKey;
        this.mImageBase64 = imageBase64;
    }

}
