/*
 * Holds one evaluation as deserialized by Gson: a rating, free text and a list of Tag items.
 */
package com.meituan.qcs.r.module.bean.order.evaluation;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class EvaluationInfo implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Fixed at -1 so Java serialization keeps accepting stored instances while the fields stay
   * compatible; Tag is Serializable too, which tagList needs.
   */
  private static final long serialVersionUID = -1;
  @SerializedName("rating")
  public int rating;
  @SerializedName("content")
  public String content;
  @SerializedName("tagList")
  public List<Tag> tagList;
}
