/*
 * Title and content text for a message that OrderInfo carries in orderInfoFailMessage. Gson fills
 * both strings and leaves them null when the keys are absent.
 */
package com.meituan.qcs.r.module.bean.order;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class OrderInfoFailMessage implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;

    @SerializedName("title")
    public String title; // 提示标题

    @SerializedName("content")
    public String content; // 提示内容
}
