/*
 * Keeps listener lists for order-cancel and destination-change notices and delivers each notice
 * after first writing it into shared order state. The single instance comes from a nested holder
 * class, and the three lists live on that instance. Cancel notices matched against
 * GoingOrderManager update its ongoing or pre-order status, and other orders update the
 * OrderInfoCache entry. Listeners are called only after that update, so they see the new state.
 * Destination changes rewrite the cached TravelInfo before listeners run. The Dart entry point
 * skips all state updates and only picks a list from its flag.
 */
package com.meituan.qcs.r.andorid.order.datasource;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.andorid.order.datasource.bean.DestinationLocation;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.TravelInfo;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelNotice;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderInfoCache;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单通知分发器：分发订单取消和订单目的地变化的通知
 */
public final class OrderNoticeDispatcher {
    /**
     * Checked by PatchProxy.isSupport at the top of every method here; when that returns true, the
     * call goes to PatchProxy.accessDispatch and the normal body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG = "OrderNoticeDispatcher";

    public static OrderNoticeDispatcher getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "0d1111e943b38a169e6f5343737b7e7a",
          4611686018427387904L)) {
          return (OrderNoticeDispatcher) PatchProxy.accessDispatch(new Object[0], null,
            quickRedirect, true, "0d1111e943b38a169e6f5343737b7e7a");
        }
        // INSTANCE is created when InstanceHolder is first initialized, which is the first call
        // here, and the JVM builds it only once.
        return InstanceHolder.getInstance();
    }

    private OrderNoticeDispatcher() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4aa58e93b636b5f6d6f2e8da24c4741b",
          4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[0], this,
            quickRedirect, false, "4aa58e93b636b5f6d6f2e8da24c4741b");
          return;
        }
        // The lists are created here rather than at their declarations, so they exist before any
        // add, remove or dispatch call.
        destinationListeners = new ArrayList<>();
        ongoingOrderListeners = new ArrayList<>();
        preOrderListeners = new ArrayList<>();
    }

    private List<DestinationChangeListener> destinationListeners;
    /**
     * Cancel listeners are split by order type: this list serves ongoing orders and the next one
     * serves pre-orders.
     */
    private List<OrderCancelListener> ongoingOrderListeners;
    private List<OrderCancelListener> preOrderListeners;

    static final class InstanceHolder {
        public static ChangeQuickRedirect quickRedirect;

        private static OrderNoticeDispatcher INSTANCE = new OrderNoticeDispatcher();

        public InstanceHolder() {
        }

        public static OrderNoticeDispatcher getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 收到订单取消之后，通知本地订单取消并携带取消原因
     */
    public final void dispatchOrderCanceled(@NonNull OrderCancelNotice notice) {
        if (PatchProxy.isSupport(new Object[]{notice}, this, quickRedirect, false, "cfaa53ee6560203fec2793e40598df95", 
          4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[]{notice}, this,
            quickRedirect, false, "cfaa53ee6560203fec2793e40598df95");
        } else {
          Logger.trace(TAG, "notifyOrderCanceled");
          // Rejects a notice with no order id or a status of zero or below. For example,
          // orderStatus 0 only logs an error, and no state is updated and no listener is called.
          if (TextUtils.isEmpty(notice.orderId) || notice.orderStatus <= 0) {
            Logger.error(TAG, "invalid notice");
            return;
          }
          Logger.trace(TAG, "cancel orderId:" + notice.orderId + "order status:" + notice.orderStatus);
          boolean isPreOrder = false;
          // The ongoing order is checked before the pre-order. If the ongoing id is "A" and the
          // pre-order id is "B", a notice for "B" updates TYPE_PRE and sets isPreOrder.
          if (GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING).equals(notice.orderId)) {
            GoingOrderManager.getInstance().updateStatus(notice.orderId, notice.orderStatus, OrderType.TYPE_ON_GOING);
          } else if (GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_PRE).equals(notice.orderId)) {
            isPreOrder = true;
            GoingOrderManager.getInstance().updateStatus(notice.orderId, notice.orderStatus, OrderType.TYPE_PRE);
          } else {
            // 其他订单：更新缓存中的订单状态
            OrderInfo orderInfo = OrderInfoCache.getInstance().getOrderInfo(notice.orderId);
            if (orderInfo != null) {
              orderInfo.orderStatus = notice.orderStatus;
            }
          }
          Logger.error(TAG, "isPreOrder" + String.valueOf(isPreOrder));
          // Any order that is not the current pre-order, including one found only in the cache, is
          // reported to the ongoing-order listeners.
          List<OrderCancelListener> listeners = isPreOrder ? preOrderListeners : ongoingOrderListeners;
          // Listeners run on the caller's thread in registration order. A callback that adds or
          // removes cancel listeners would change this list while it is being iterated.
          for (OrderCancelListener listener : listeners) {
            listener.onOrderCanceled(notice.orderId, notice);
          }
        }
    }

    /**
     * 分发订单目的地变化，并更新缓存中订单的目的地
     *
     * @see DestinationChangeListener
     */
    public final void dispatchDestinationChanged(String orderId, DestinationLocation destinationLocation) {
        if (PatchProxy.isSupport(new Object[]{orderId, destinationLocation}, this, quickRedirect, false, "c8f9e7e7d8f0073c66f85327d9f812d7", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[]{orderId, destinationLocation}, this,
            quickRedirect, false, "c8f9e7e7d8f0073c66f85327d9f812d7");
        } else {
          // An empty id or a null location stops the call before the cache is touched or any
          // listener is called.
          if (TextUtils.isEmpty(orderId) || destinationLocation == null) {
            Logger.error(TAG, "invalid orderId or destinationLocation!!!");
            return;
          }
          OrderInfo orderInfo = OrderInfoCache.getInstance().getOrderInfo(orderId);
          // Only a cached order with travel info is rewritten. Listeners below are still notified
          // when the order is not cached.
          if (orderInfo != null && orderInfo.travelInfo != null) {
            TravelInfo travelInfo = orderInfo.travelInfo;
            // The destination and navigation fields are all set to the same new values, so both
            // sets of fields point to the new place.
            travelInfo.destinationDetail = travelInfo.navigationAddress = travelInfo.destination = destinationLocation.navigationAddress;
            travelInfo.destinationLat = travelInfo.navigationLatitude = destinationLocation.navigationLatitude;
            travelInfo.destinationLong = travelInfo.navigationLongitude = destinationLocation.navigationLongitude;
            travelInfo.poiId = travelInfo.navigationPoiId = destinationLocation.navigationPoiId;
          }
          for (DestinationChangeListener listener : destinationListeners) {
            listener.onDestinationChanged(orderId, destinationLocation);
          }
        }
    }

    /**
     * 注册目的地变化的监听
     *
     * @see DestinationChangeListener
     */
    public final boolean addDestinationListener(DestinationChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{
          listener
        }, this, quickRedirect, false, "f9ed761a4f0ff562d3d4d9c924677a49",
          4611686018427387904L)) {
          return (boolean) PatchProxy.accessDispatch(new Object[]{
            listener
          }, this, quickRedirect, false, "f9ed761a4f0ff562d3d4d9c924677a49");
        } else {
          // Keeps the list free of duplicates: a listener already present short-circuits to true,
          // and ArrayList.add returns true otherwise. Registering the same listener twice leaves
          // one entry and returns true both times.
          return destinationListeners.contains(listener) || destinationListeners.add(listener);
        }
    }

    public final boolean removeDestinationListener(DestinationChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{
          listener
        }, this, quickRedirect, false, "fa858ad8e2b477970c54cd2ab87e0da9",
          4611686018427387904L)) {
          return (boolean) PatchProxy.accessDispatch(new Object[]{
            listener
          }, this, quickRedirect, false, "fa858ad8e2b477970c54cd2ab87e0da9");
        } else {
          // Returns false when the listener was never registered, and removes only its first
          // occurrence.
          return destinationListeners.remove(listener);
        }
    }

    public final boolean addOrderCancelListener(OrderCancelListener listener, OrderType orderType) {
        if (PatchProxy.isSupport(new Object[]{listener, orderType}, this, quickRedirect, false, "6c7727ba5f8ffd85e5875c71a45edafd", 
          4611686018427387904L)) {
          return (boolean) PatchProxy.accessDispatch(new Object[]{listener, orderType}, this,
            quickRedirect, false, "6c7727ba5f8ffd85e5875c71a45edafd");
        } else {
          // Any type other than TYPE_ON_GOING, null included, selects the pre-order list. The same
          // split applies in removeOrderCancelListener.
          if (orderType == OrderType.TYPE_ON_GOING) {
            return ongoingOrderListeners.contains(listener) || ongoingOrderListeners.add(listener);
          }
          return preOrderListeners.contains(listener) || preOrderListeners.add(listener);
        }
    }

    public final boolean removeOrderCancelListener(OrderCancelListener listener, OrderType orderType) {
        if (PatchProxy.isSupport(new Object[]{listener, orderType}, this, quickRedirect, false, "b608e6fb2b683abcc04e2549b4404cbd", 
          4611686018427387904L)) {
          return (boolean) PatchProxy.accessDispatch(new Object[]{listener, orderType}, this,
            quickRedirect, false, "b608e6fb2b683abcc04e2549b4404cbd");
        } else {
          if (orderType == OrderType.TYPE_ON_GOING) {
            return ongoingOrderListeners.remove(listener);
          }
          return preOrderListeners.remove(listener);
        }
    }

    /**
     * Dart 端通知订单取消时，分发给对应类型的监听
     *
     * @param pre          是否是预约单
     */
    public final void dispatchOrderCanceledFromDart(boolean pre, OrderCancelNotice cancelNotice) {
      if (PatchProxy.isSupport(new Object[]{
        Byte.valueOf((byte) (pre ? 1 : 0)), cancelNotice
      }, this, quickRedirect, false, "055b317f3d6967b9a96855821e71b5b1",
        4611686018427387904L)) {
        PatchProxy.accessDispatch(new Object[]{
          Byte.valueOf((byte) (pre ? 1 : 0)), cancelNotice
        }, this, quickRedirect, false, "055b317f3d6967b9a96855821e71b5b1");
      } else {
        // Unlike dispatchOrderCanceled, this checks neither the id nor the status and updates no
        // order state. The caller's flag alone decides which list is notified.
        List<OrderCancelListener> listeners = pre ? preOrderListeners : ongoingOrderListeners;
        Logger.trace(TAG, "notifyOrderCanceledFromDart, order id :" + cancelNotice.orderId + "is pre order:" + pre);
        for (OrderCancelListener listener : listeners) {
          listener.onOrderCanceled(cancelNotice.orderId, cancelNotice);
        }
      }
    }

    /**
     * 订单取消回调
     */
    public interface OrderCancelListener {
        /**
         * Called with the notice's own order id, once for each dispatch, from
         * dispatchOrderCanceled or dispatchOrderCanceledFromDart.
         */
        void onOrderCanceled(@NonNull String orderId, @NonNull OrderCancelNotice notice);
    }

    /**
     * 目的地变化回调
     */
    public interface DestinationChangeListener {
        /**
         * When called from dispatchDestinationChanged, the cached travel info has already been
         * rewritten, and both arguments are non-null and non-empty.
         */
        void onDestinationChanged(String orderId, DestinationLocation destinationLocation);
    }
}
