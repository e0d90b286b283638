/*
 * Holds the reward details returned by getOrderActivities, filled by Gson from the JSON keys named
 * in SerializedName rather than from the field names.
 */
package com.meituan.qcs.r.android.neworder.datasource.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class OrderActivity {

    public static ChangeQuickRedirect redirect;

    @SerializedName("rewardLabel")
    public List<String> rewardLabels;
    @SerializedName("rewardContent")
    public String rewardContent;
}
