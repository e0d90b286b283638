package com.meituan.qcs.driver.module.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped legal agreements the driver is asked to sign again: the dialog title and text and
 * the agreements it links to.
 */
public final class AgreementInfo {

    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("items")
    public List<LegalItem> items;

    public static final class LegalItem {
        @SerializedName("name")
        public String name;
        @SerializedName("url")
        public String url;
    }
}
