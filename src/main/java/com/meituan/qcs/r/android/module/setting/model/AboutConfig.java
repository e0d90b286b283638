/*
 * Model for the about-page configuration. Gson maps the JSON key aboutOptions to a list of
 * entries, and each entry pairs a display name with a url. Any key absent from the JSON leaves its
 * field null.
 */
package com.meituan.qcs.r.android.module.setting.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class AboutConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("aboutOptions")
    public List<AboutOption> aboutOptions;

    public static final class AboutOption {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("name")
        public String name;

        @SerializedName("url")
        public String url;
    }
}
