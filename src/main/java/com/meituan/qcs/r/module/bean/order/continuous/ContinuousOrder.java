/*
 * Carries one continuous order as a plain Gson model: each field is filled from the JSON key in
 * its @SerializedName, and the class is Serializable so instances can pass through Java
 * serialization.
 */
package com.meituan.qcs.r.module.bean.order.continuous;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ContinuousOrder implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
  @SerializedName("orderId")
  public String orderId;
  @SerializedName("orderStatus")
  public int orderStatus;
  @SerializedName("departure")
  public String departure;
  @SerializedName("destination")
  public String destination;
  @SerializedName("navigateDistance")
  public String navigateDistance;
  @SerializedName("navigateTime")
  public String navigateTime;
  @SerializedName("arriveDepDeadline")
  public String arriveDepDeadline;
  /**
   * Numeric form of the deadline kept beside the text in arriveDepDeadline; the two come from
   * separate keys and nothing here keeps them consistent.
   */
  @SerializedName("arriveDepDeadlineTimestamp")
  public long arriveDepDeadlineTimestamp;
  @SerializedName("passengerPhone")
  public String passengerPhone;
  @SerializedName("displayTel")
  public boolean displayTel;
  @SerializedName("virtualPhone")
  public String virtualPhone;
}
