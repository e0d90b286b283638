/*
 * Gson-mapped notice card with title, message, link text and url, each bound to the same-named
 * JSON key.
 */
package com.meituan.qcs.r.module.im.inner.model;

import com.google.gson.annotations.SerializedName;

public class ImNoticeCard {
    @SerializedName("title")
    public String title;

    @SerializedName("message")
    public String message;

    @SerializedName("linkText")
    public String linkText;

    @SerializedName("url")
    public String url;
}
