/*
 * Groups the tags and description shown for one star value; RatingTagSummary holds a list of these
 * in ratingTagVOS.
 */
package com.meituan.qcs.r.module.bean.order.evaluation;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class RatingTag {
  public static ChangeQuickRedirect changeQuickRedirect;
  //  用户的评价分数
  @SerializedName("star")
  public int star;
  @SerializedName("tagList")
  public List<Tag> tagList;
  @SerializedName("description")
  public String description;
}
