/*
 * Wraps the server's answer to an attempt to grab an order. result holds one of the RESULT_ codes,
 * needBroadcast is a hint from the server, and orderInfo carries the order data.
 */
package com.meituan.qcs.r.module.bean.order.neworder;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.robust.ChangeQuickRedirect;

public final class NewOrderResponse {
  /**
   * 抢单成功
   */
  public static final int RESULT_SUCCESS = 1;
  /**
   * 抢单失败，被拒绝
   */
  public static final int RESULT_REJECTED = -1;
  /**
   * 抢单失败
   */
  public static final int RESULT_FAILED = -2;
  /**
   * 无单可抢
   */
  public static final int RESULT_NONE = 0;
  /**
   * 抢单失败，抢单的订单已过期。
   */
  public static final int RESULT_EXPIRED = -3;
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * 接单结果.
   */
  @SerializedName("result")
  public int result;

  /**
   * 服务器是否建议持续广播订阅订单.
   */
  @SerializedName("needBroadcast")
  public boolean needBroadcast;

  /**
   * 订单数据.
   */
  @SerializedName("orderInfo")
  public OrderInfo orderInfo;

  /**
   * 接单成功.
   *
   * @return true:接单成功
   */
  public final boolean isSuccess() {
    // Each is-method compares result with a single code, so at most one of them is true; a code
    // outside the five constants, such as 2, makes all of them false.
    return result == RESULT_SUCCESS;
  }

  /**
   * 接单被拒绝.
   *
   * @return true:接单被拒绝 false:其他
   */
  public final boolean isRejected() {
    return result == RESULT_REJECTED;
  }

  /**
   * 接单已经过期.
   *
   * @return true:接单已经过期
   */
  public final boolean isExpired() {
    return result == RESULT_EXPIRED;
  }

  /**
   * 无单可抢.
   *
   * @return true:无单可抢
   */
  public final boolean isEmpty() {
    // A response missing the result key leaves result at 0, so isEmpty reports true for it.
    return result == RESULT_NONE;
  }


  /**
   * 接单失败.
   *
   * @return true:接单失败
   */
  public final boolean isFailed() {
    return result == RESULT_FAILED;
  }
}
