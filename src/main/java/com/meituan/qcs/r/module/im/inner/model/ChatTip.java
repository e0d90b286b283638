/*
 * Gson-mapped quick reply entry holding a title and its content text.
 */
package com.meituan.qcs.r.module.im.inner.model;

import com.google.gson.annotations.SerializedName;

/**
 * 快捷回复条目结构
 */
public final class ChatTip {
    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;
}
