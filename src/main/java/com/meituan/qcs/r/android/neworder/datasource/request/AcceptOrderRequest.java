/*
 * Wraps one acceptable order as a dispatch-queue request whose isCancelled call does the network
 * work on a worker thread. It first fetches order activities with the driver's current location
 * under a timeout, then branches on dispatch type: assigned orders fetch full order info, and
 * other orders check whether they can still be shown. Each call subscribes with immediate
 * schedulers, so the subscriber runs on the calling thread, and the answer is read from an
 * AtomicBoolean that the subscriber writes. Subscribers receive this request and may change its
 * order.
 */
package com.meituan.qcs.r.android.neworder.datasource.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.neworder.datasource.NewOrderRepository;
import com.meituan.qcs.r.android.neworder.datasource.bean.OrderActivity;
import com.meituan.qcs.dispatchqueue.Request2;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.module.bean.order.neworder.NewOrderResponse;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class AcceptOrderRequest implements Request2 {

  private static final String TAG = "AcceptOrderRequest";
  /**
   * Starts false and is what isReady reports.
   */
  AtomicBoolean accepted;

  @Nullable
  private NewOrderRequestConfig config;

  @NonNull
  AcceptableOrder order;

  public AcceptOrderRequest(@NonNull AcceptableOrder order) {
    // Looked up once per request and may be null, which requestOrderWithLocation handles.
    this.config = ServiceLocator.getDefaultService(NewOrderRequestConfig.class);
    this.accepted = new AtomicBoolean(false);
    this.order = order;
  }

  public static AcceptOrderRequest of(@NonNull AcceptableOrder order) {
    return new AcceptOrderRequest(order);
  }

  @NonNull
  public AcceptableOrder getOrder() {
    return order;
  }

  @Override
  public int getPriority() {
    // An order without dispatch settings gets priority 0.
    return order.dispatchSetting == null ? 0 : order.dispatchSetting.priority;
  }

  @Override
  public String getDescription() {
    return order.orderId;
  }

  @WorkerThread
  @Override
  public boolean isCancelled() {
    // Runs before either branch, and its outcome does not affect the returned value.
    requestOrderWithLocation();
    // Matches "ASSIGN" in any letter case; every other type, including null, goes to
    // requestAccept.
    if ("ASSIGN".equalsIgnoreCase(order.dispatchType)) {
      return requestAssign();
    } else {
      return requestAccept();
    }
  }

  @Override
  public boolean isReady() {
    return accepted.get();
  }

  private boolean requestAssign() {
    String key = order.orderId;

    // Starts true, so if the order info stream errors or emits nothing, the assigned order is
    // reported as cancelled.
    final AtomicBoolean result = new AtomicBoolean(true);

    Observable<OrderInfo> source = NewOrderRepository.getInstance()
        .getOrderInfo(key)
        .subscribeOn(Schedulers.immediate())
        .observeOn(Schedulers.immediate());
    source.subscribe(new AssignOrderInfoSubscriber(this, result));

    // Read after subscribe returns; the immediate schedulers mean any emission delivered on this
    // thread has already set it.
    return result.get();
  }

  private boolean requestAccept() {
    String orderId = order.orderId;
    String dispatchId = order.dispatchId;

    // Starts false, the opposite default of requestAssign.
    final AtomicBoolean result = new AtomicBoolean(false);

    Observable<NewOrderResponse> source = NewOrderRepository.getInstance()
        .checkOrderCanShow(orderId, dispatchId)
        .subscribeOn(Schedulers.immediate())
        .observeOn(Schedulers.immediate());
    source.subscribe(new OrderTitleConfig(this, result));

    return result.get();
  }

  private void requestOrderWithLocation() {
    QcsLocation location = LocationStore.getInstance().getLocation();
    // Taken from the stored location and sent along with the activity query.
    double latitude = location.getLatitude();
    double longitude = location.getLongitude();
    // a missing or zero configured timeout falls back to one second
    int timeOut = config == null || config.getTimeout() == 0 ? 1 : config.getTimeout();
    Observable<OrderActivity> source = NewOrderRepository.getInstance()
        .getOrderActivities(order.orderId, order.distance, order.orderDistance, latitude,
            longitude)
        .subscribeOn(Schedulers.immediate())
        .observeOn(Schedulers.immediate())
        .timeout(timeOut, TimeUnit.SECONDS);
    source.subscribe(new OrderFeatureFlags(this));
  }

  @NonNull
  @Override
  public Object getPayload() {
    // The payload is the same order object that the subscribers may modify.
    return order;
  }

}
