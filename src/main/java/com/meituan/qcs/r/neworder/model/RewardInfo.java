/*
 * Holds a reward's text and its labels, filled from JSON by Gson under the serialized names.
 */
package com.meituan.qcs.r.neworder.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class RewardInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("rewardContent")
    public String rewardContent;

    /**
     * The JSON key is singular but carries a list of label strings.
     */
    @SerializedName("rewardLabel")
    public List<String> rewardLabels;
}
