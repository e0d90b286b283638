/*
 * A single tag with id, name, count and selection flag, Serializable with a fixed serialVersionUID
 * so it can sit inside EvaluationInfo's serialized tagList.
 */
package com.meituan.qcs.r.module.bean.order.evaluation;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class Tag implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
  private static final long serialVersionUID = -1;
  @SerializedName("id")
  public long id;
  @SerializedName("name")
  public String name;
  //  该原因下面的评论个数数量
  @SerializedName("count")
  public int count;
  @SerializedName("isSelected")
  public boolean isSelected;
}
