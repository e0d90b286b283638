/*
 * Subscriber for the accept path that records two separate outcomes from the show-check response:
 * whether the check succeeded and whether the order should be broadcast.
 */
package com.meituan.qcs.r.android.neworder.datasource.request;

import com.meituan.qcs.r.module.bean.order.neworder.NewOrderResponse;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscriber;

public final class OrderTitleConfig extends Subscriber<NewOrderResponse> {

  public final AcceptOrderRequest request;
  public final AtomicBoolean result;

  public OrderTitleConfig(AcceptOrderRequest request, AtomicBoolean result) {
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
  public void onNext(NewOrderResponse response) {
    // Only a non-null response with result code 0 is valid; needBroadcast is stored even when the
    // code is non-zero.
    boolean valid = response != null && response.result == 0;
    request.accepted.set(response == null ? false : response.needBroadcast);
    result.set(valid);
  }
}
