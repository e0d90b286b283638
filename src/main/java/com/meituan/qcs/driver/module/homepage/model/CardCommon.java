/*
 * Gson-mapped descriptor of a message card. Each String field takes the JSON value under its
 * SerializedName key and stays null when that key is absent. CardMessage fills one from
 * data.cardCommon in its extra, and PushMessage2 carries one directly.
 */
package com.meituan.qcs.driver.module.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class CardCommon {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("providerId")
    public String providerId;

    @SerializedName("uiType")
    public String uiType;

    public static final String TYPE_1 = "1";

    public static final String TYPE_2 = "2";

    public static final String TYPE_3 = "3";

    @SerializedName("messageDataTypeName")
    public String messageDataTypeName;

    @SerializedName("providerTag")
    public String providerTag;

    @SerializedName("guideImageUrl")
    public String guideImageUrl;

    @SerializedName("guideButtonName")
    public String guideButtonName;


}
