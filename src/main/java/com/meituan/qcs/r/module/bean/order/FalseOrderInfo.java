/*
 * Reminder settings for an order: a numeric hintType plus the hint text, filled by Gson. OrderInfo
 * holds it in falseOrderInfo.
 */
package com.meituan.qcs.r.module.bean.order;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class FalseOrderInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("hintType")
    public int hintType; // 提醒类型
    @SerializedName("hint")
    public String hint;  // 提醒内容
}
