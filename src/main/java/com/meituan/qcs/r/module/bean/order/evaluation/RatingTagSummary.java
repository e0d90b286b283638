/*
 * Top-level Gson model for rating tags: ratingTagVOS lists RatingTag entries and isBlacklist is a
 * separate flag from the same response.
 */
package com.meituan.qcs.r.module.bean.order.evaluation;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class RatingTagSummary {
  public static ChangeQuickRedirect changeQuickRedirect;
  @SerializedName("ratingTagVOS")
  public List<RatingTag> ratingTagVOS;
  @SerializedName("isBlacklist")
  public boolean isBlacklist;
}
