/*
 * Provides one process-wide OrderDataSource that passes every interface call to a swappable
 * delegate, which is OrderRemoteDataSourceImpl until setDelegate replaces it. Only getOrderInfo2
 * adds work. Each order it emits with an id and a positive status is posted to the main looper.
 * There onOrderInfoChanged updates the on-going order's status in GoingOrderManager, compares
 * drop-off points with the copy in OrderInfoCache to dispatch a destination change through
 * OrderNoticeDispatcher, and then caches the new order. The cached copy must be read before the
 * new one is written, or no change could ever be seen. Each method starts with a PatchProxy check
 * that can replace its body with dispatched code.
 */
package com.meituan.qcs.r.andorid.order.datasource;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.andorid.order.datasource.bean.DestinationLocation;
import com.meituan.qcs.r.andorid.order.datasource.bean.LocationInfo2;
import com.meituan.qcs.r.andorid.order.datasource.remote.OrderRemoteDataSourceImpl;
import com.meituan.qcs.r.andorid.order.datasource.tools.OrderDestinations;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.cancel.CancelReasonData;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelLiability;
import com.meituan.qcs.r.module.bean.order.pay.taxi.FraudPaymentInfo;
import com.meituan.qcs.r.module.bean.order.realtime.RealtimeOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderInfoCache;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class OrderDataSourceProxy implements OrderDataSource {
    /**
     * Read by every method's opening PatchProxy.isSupport check; when that reports support,
     * PatchProxy.accessDispatch runs instead and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String LOG_TAG = "OrderDataSourceProxy";
    /**
     * Target of every forwarded call; set to OrderRemoteDataSourceImpl in the constructor and
     * replaceable through setDelegate.
     */
    private OrderDataSource delegate;
    /**
     * Bound to the main looper so that onOrderInfoChanged runs on the main thread, whatever thread
     * the delegate emits on.
     */
    Handler mainHandler;

    /**
     * Its static initializer builds the single proxy. The JVM runs it once, the first time
     * InstanceHolder is used, so the proxy is created lazily on the first getInstance call.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        private static OrderDataSourceProxy INSTANCE = new OrderDataSourceProxy();

        public InstanceHolder() {
        }

        public static OrderDataSourceProxy getInstance() {
            return INSTANCE;
        }
    }

    private OrderDataSourceProxy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If a patch takes over, the return skips both field assignments below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0302863b65c26e08ac0b5f1ec8443abf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0302863b65c26e08ac0b5f1ec8443abf");
            return;
        }
        this.delegate = new OrderRemoteDataSourceImpl();
        // Passing the main looper explicitly means the Handler does not depend on the constructing
        // thread having a looper, so the first getInstance call may come from any thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns the one instance held by InstanceHolder unless a patch supplies another result.
     */
    public static OrderDataSourceProxy getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c33fd2d62ac40708089e1f22608d6a8a", 4611686018427387904L)) {
            return (OrderDataSourceProxy) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c33fd2d62ac40708089e1f22608d6a8a");
        }
        return InstanceHolder.getInstance();
    }

    /**
     * Affects only calls made afterwards. An Observable already returned keeps the delegate it
     * came from, because each method calls the delegate at invocation time, not on subscribe.
     */
    public final void setDelegate(OrderDataSource orderDataSource) {
        this.delegate = orderDataSource;
    }

    /**
     * Notifies listeners when an order's drop-off point has moved. It compares against the
     * previous copy in OrderInfoCache, so it has to run before the new order replaces that copy.
     */
    private void updateOrderDestination(@NonNull OrderInfo order) {
        Object[] objArr = {order};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "943a898a05c3dec7c8686b9697be7e7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "943a898a05c3dec7c8686b9697be7e7f");
            return;
        }
        // With no cached copy, for example on the first fetch of this order, there is nothing to
        // compare and no notice is sent.
        OrderInfo oldOrder = OrderInfoCache.getInstance().getOrderInfo(order.orderId);
        if (oldOrder != null) {
            DestinationLocation oldLoc = OrderDestinations.getDropOffLocation(oldOrder);
            DestinationLocation newLoc = OrderDestinations.getDropOffLocation(order);
            // Both drop-off points must exist and differ. Cached X with new Y dispatches Y; cached
            // X with new X, or either point null, dispatches nothing.
            if (newLoc != null && oldLoc != null && !newLoc.isSameLocation(oldLoc)) {
                Logger.trace(LOG_TAG, "getOrderInfo- updateOrderDestination id:" + order.orderId + " destination:" + order.orderStatus);
                // Listeners receive the new location, not the old one.
                OrderNoticeDispatcher.getInstance().dispatchDestinationChanged(order.orderId, newLoc);
            }
        }
    }

    /**
     * Runs on the main thread. It updates the status and destination only when this is the
     * current on-going order, then caches the order.
     */
    private void onOrderInfoChanged(@NonNull OrderInfo order) {
        Object[] objArr = {order};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81ded8df57c3f8792765478ef9f63a08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "81ded8df57c3f8792765478ef9f63a08");
            return;
        }
        Logger.trace(LOG_TAG, "onOrderInfoChanged------" + order.orderId);
        try {
            if (GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING).equals(order.orderId)) {
                // updateStatus reports whether the stored status changed; that result only decides
                // whether a trace is logged, and the destination check runs either way.
                boolean changeStatus = GoingOrderManager.getInstance().updateStatus(order.orderId, order.orderStatus, OrderType.TYPE_ON_GOING);
                if (changeStatus) {
                    Logger.trace(LOG_TAG, "getOrderInfo- updateOrderStatus id:" + order.orderId + " status:" + order.orderStatus);
                }
                updateOrderDestination(order);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, "getOrderInfo-flatMap-", e);
        }
        // Written after updateOrderDestination has read the old order, and outside the try so
        // that an order skipped above is still cached.
        OrderInfoCache.getInstance().putOrderInfo(order.orderId, order);
    }

    @Override // com.meituan.qcs.r.andorid.order.datasource.OrderDataSource
    public final rx.Observable<OrderInfo> getOrderInfo2(@NonNull String orderId, @NonNull LocationInfo2 locationInfo) {
        Object[] objArr = {orderId, locationInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e301393b5b78d649f4afc0aef441e8a7", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e301393b5b78d649f4afc0aef441e8a7");
        }
        // flatMap returns each order unchanged through Observable.just, so subscribers see the
        // delegate's items, errors and completion as they are; the only addition is the posted
        // cache update.
        return this.delegate.getOrderInfo2(orderId, locationInfo).flatMap(new Func1<OrderInfo, rx.Observable<OrderInfo>>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // rx.functions.Func1
            public final rx.Observable<OrderInfo> call(final OrderInfo order) {
                Object[] objArr = {order};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e1be8a752bff3bec1deb4b5ff1cfebe", 4611686018427387904L)) {
                    return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e1be8a752bff3bec1deb4b5ff1cfebe");
                }
                // Valid orders update the cache and listeners on the main thread.
                if (order != null && !TextUtils.isEmpty(order.orderId) && order.orderStatus > 0) {
                    // Posting moves the work to the main thread and makes it asynchronous. The
                    // order may be emitted below before onOrderInfoChanged runs, so a subscriber
                    // reading OrderInfoCache right away can still see the previous copy.
                    OrderDataSourceProxy.this.mainHandler.post(new Runnable() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override // java.lang.Runnable
                        public final void run() {
                            Object[] objArr = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2fff4c63151aa60ff6ee7b088706a431", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2fff4c63151aa60ff6ee7b088706a431");
                                return;
                            }
                            // Uses the captured order, so the cache receives the very object that
                            // was emitted; no copy is taken here.
                            OrderDataSourceProxy.this.onOrderInfoChanged(order);
                        }
                    });
                }
                // A null order is emitted as null too, since only the post is guarded.
                return rx.Observable.just(order);
            }
        });
    }

    @Override // com.meituan.qcs.r.andorid.order.datasource.OrderDataSource
    public final rx.Observable<Object> confirmOrder(@NonNull String orderId, @NonNull LocationInfo2 locationInfo) {
        Object[] objArr = {orderId, locationInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9f2f9d19b01d946b735fca4ec49b97ef", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9f2f9d19b01d946b735fca4ec49b97ef");
        }
        // Forwarded as is; confirmOrder, rateOrder and payOrder pass the LocationInfo2 through
        // without reading it.
        return this.delegate.confirmOrder(orderId, locationInfo);
    }

    @Override // com.meituan.qcs.r.andorid.order.datasource.OrderDataSource
    public final rx.Observable<Object> rateOrder(@NonNull String orderId, @NonNull LocationInfo2 locationInfo) {
        Object[] objArr = {orderId, locationInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1c81695069cdfc0d40783787ae4cf27f", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1c81695069cdfc0d40783787ae4cf27f");
        }
        return this.delegate.rateOrder(orderId, locationInfo);
    }

    @Override // com.meituan.qcs.r.andorid.order.datasource.OrderDataSource
    public final rx.Observable<Object> payOrder(@NonNull String orderId, @NonNull LocationInfo2 locationInfo) {
        Object[] objArr = {orderId, locationInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c80af56bc7913b3c3346eddebbd83016", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c80af56bc7913b3c3346eddebbd83016");
        }
        return this.delegate.payOrder(orderId, locationInfo);
    }

    @Override // com.meituan.qcs.r.andorid.order.datasource.OrderDataSource
    public final rx.Observable<FraudPaymentInfo> queryFraudPaymentInfo(@NonNull String orderId, @NonNull RouteInfo routeInfo) {
        Object[] objArr = {orderId, routeInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0b619ca835ed776ae3b904efaf8d075f", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0b619ca835ed776ae3b904efaf8d075f");
        }
        // Forwarded as is; the RouteInfo fields are not read here.
        return this.delegate.queryFraudPaymentInfo(orderId, routeInfo);
    }

    @Override // com.meituan.qcs.r.andorid.order.datasource.OrderDataSource
    public final rx.Observable<OrderCancelLiability> getCancelLiability(@NonNull String orderId, @NonNull CancelReason cancelReason) {
        Object[] objArr = {orderId, cancelReason};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2d573c8e6892de575f50f7ff036b6686", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2d573c8e6892de575f50f7ff036b6686");
        }
        // Forwarded as is; the CancelReason is passed through unread.
        return this.delegate.getCancelLiability(orderId, cancelReason);
    }

    @Override // com.meituan.qcs.r.andorid.order.datasource.OrderDataSource
    public final rx.Observable<RealtimeOrder> getRealtimeOrder(@NonNull String orderId, @NonNull RealtimeLocation location) {
        Object[] objArr = {orderId, location};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "383224d4f28073d5a50669102291081b", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "383224d4f28073d5a50669102291081b");
        }
        // Forwarded as is. Unlike getOrderInfo2, realtime results do not touch OrderInfoCache or
        // GoingOrderManager in this proxy.
        return this.delegate.getRealtimeOrder(orderId, location);
    }

    @Override // com.meituan.qcs.r.andorid.order.datasource.OrderDataSource
    public final rx.Observable<CancelReasonData> getCancelInfo(@NonNull String orderId) {
        Object[] objArr = {orderId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5ee1a82b16e071c160d808831eb0995b", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5ee1a82b16e071c160d808831eb0995b");
        }
        return this.delegate.getCancelInfo(orderId);
    }

    @Override // com.meituan.qcs.r.andorid.order.datasource.OrderDataSource
    public final rx.Observable<FraudPaymentInfo> getFraudPaymentInfo(@NonNull String orderId) {
        Object[] objArr = {orderId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "21b6330b8885f1da7267ffc02197b8f7", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "21b6330b8885f1da7267ffc02197b8f7");
        }
        return this.delegate.getFraudPaymentInfo(orderId);
    }

    @Override // com.meituan.qcs.r.andorid.order.datasource.OrderDataSource
    public final rx.Observable<DestinationLocation> getDestination(@NonNull String orderId, @NonNull DestinationRequest request) {
        Object[] objArr = {orderId, request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b098963085958c3cbb446a5e74d9911", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b098963085958c3cbb446a5e74d9911");
        }
        // Forwarded as is. A destination fetched here is not compared with the cache or
        // dispatched; only getOrderInfo2 triggers dispatchDestinationChanged.
        return this.delegate.getDestination(orderId, request);
    }

    @Override // com.meituan.qcs.r.andorid.order.datasource.OrderDataSource
    public final rx.Observable<Object> cancelOrder(@NonNull String orderId) {
        Object[] objArr = {orderId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5c87a762efaa252b419f11d94b5f7b78", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5c87a762efaa252b419f11d94b5f7b78");
        }
        // Forwarded as is; this proxy does not touch OrderInfoCache when an order is cancelled.
        return this.delegate.cancelOrder(orderId);
    }

    @Override // com.meituan.qcs.r.andorid.order.datasource.OrderDataSource
    public final rx.Observable<Object> finishOrder(@NonNull String orderId) {
        Object[] objArr = {orderId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "682a93ba065c981c05939e07cd062ede", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "682a93ba065c981c05939e07cd062ede");
        }
        // Forwarded as is; this proxy does not touch OrderInfoCache when an order is finished.
        return this.delegate.finishOrder(orderId);
    }

    @Override // com.meituan.qcs.r.andorid.order.datasource.OrderDataSource
    public final rx.Observable<Object> setOrderFlag(@NonNull String orderId, @NonNull boolean isActive) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, only for the patch argument
        // array; the delegate still receives the boolean itself.
        Object[] objArr = {orderId, Byte.valueOf(isActive ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fce25d3c9da7d3362744c88084734803", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fce25d3c9da7d3362744c88084734803");
        }
        return this.delegate.setOrderFlag(orderId, isActive);
    }
}
