/*
 * Gson-mapped record of one feedback screenshot: its uploaded URL, the page shown at capture time,
 * and the order status at that moment.
 */
package com.meituan.qcs.r.android.module.feedback.screenshot;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class FeedbackScreenshot {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 上传的图片链接
     */
    @SerializedName("screenshotUrl")
    public String screenshotUrl;

    /**
     * 截屏时的页面
     */
    @SerializedName("screenshotPage")
    public String screenshotPage;

    /**
     * 截屏时的订单状态值
     */
    @SerializedName("orderStatus")
    public String orderStatus;
}
