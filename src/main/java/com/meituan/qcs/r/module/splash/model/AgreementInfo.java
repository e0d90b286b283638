package com.meituan.qcs.r.module.splash.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The pre-login agreement as parsed by Gson from the getPreAgreements response: a dialog title,
 * its text, and the agreement links shown below it.
 */
public class AgreementInfo {

    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("items")
    public List<AgreementItem> items;

    /**
     * One agreement link of the dialog.
     */
    public static class AgreementItem {
        @SerializedName("title")
        public String title;
        @SerializedName("url")
        public String url;
    }
}
