/*
 * Receives order info for an assigned order and records in the shared flag whether its status lies
 * between picking up and checking the bill. It also copies the meeting scene into the order's
 * remark. When a boarding point exists, it replaces the order's source coordinates with that point
 * for navigation. Errors and completion are ignored, which leaves the flag at whatever value the
 * caller set.
 */
package com.meituan.qcs.r.android.neworder.datasource.request;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.bean.order.BoardingPoint;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscriber;

public final class AssignOrderInfoSubscriber extends Subscriber<OrderInfo> {

  public final AcceptOrderRequest request;
  public final AtomicBoolean result;

  public AssignOrderInfoSubscriber(AcceptOrderRequest request, AtomicBoolean result) {
    this.request = request;
    this.result = result;
  }

  @Override
  public void onCompleted() {
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  public void onNext(OrderInfo orderInfo) {
    // Both bounds are inclusive, and any status outside them writes false.
    boolean b = orderInfo.orderStatus >= OrderStatus.PIKING.getValue() && orderInfo.orderStatus <= OrderStatus.CHECKING_BILL.getValue();
    result.set(b);

    if (orderInfo.travelInfo != null) {
      request.order.remark = orderInfo.travelInfo.meetingSceneModel;

      if (orderInfo.travelInfo.boardingPoint != null) {
        BoardingPoint boardingPoint = orderInfo.travelInfo.boardingPoint;
        request.order.srcLongitude = boardingPoint.longitude;
        request.order.srcLatitude = boardingPoint.latitude;
        Logger.trace("AcceptOrderRequest",
            "use boardingPoint for navigation: " + boardingPoint.toString());
      }
    }
  }
}
