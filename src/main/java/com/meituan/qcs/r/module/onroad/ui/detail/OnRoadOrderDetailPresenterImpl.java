/*
 * Drives the on-road order detail screen. On attach it registers with the given GoingOrder, with
 * GoingOrderManager for TYPE_PRE orders and with OrderNoticeDispatcher, then fetches order info
 * for the order's id and pushes it to the view. Network calls run on the io scheduler and deliver
 * on the Android main thread. Their subscriptions are kept in one CompositeSubscription, so detach
 * cancels them in the same step that removes the three registrations. Destination notices repaint
 * from OrderInfoCache, order state changes close the screen or hide the chained order detail, and
 * the switch call reports its result back to the view.
 */
package com.meituan.qcs.r.module.onroad.ui.detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.andorid.order.datasource.OrderDataSourceProxy;
import com.meituan.qcs.r.andorid.order.datasource.OrderNoticeDispatcher;
import com.meituan.qcs.r.andorid.order.datasource.bean.DestinationLocation;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.onroad.tools.LocationBeanConverter;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderInfoCache;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class OnRoadOrderDetailPresenterImpl implements OrderNoticeDispatcher.DestinationChangeListener, OnRoadOrderDetailContract.OnRoadOrderDetailPresenter, GoingOrder.Listener, GoingOrderManager.Callback2 {
    /**
     * Static hook checked at the start of most methods here. When PatchProxy.isSupport reports a
     * match, the call goes through PatchProxy.accessDispatch and the body below is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String LOG_TAG = "OnRoadOrderDetailPresenter";
    /**
     * View that receives every UI update. It is set once in the constructor, which also hands this
     * presenter to it through setPresenter.
     */
    @NonNull
    OnRoadOrderDetailContract.OnRoadOrderDetailView view;
    /**
     * The order this screen shows. Its id keys the order info request, the retry dialog and the
     * switch call, and it is the source of the GoingOrder.Listener callbacks.
     */
    @NonNull
    GoingOrder orderGoing;
    /**
     * Holds every in-flight request subscription. clear() in detach unsubscribes them and empties
     * the composite, but the composite stays usable, so a later attach can add new requests to it.
     */
    @NonNull
    private CompositeSubscription subscriptions;

    /**
     * Static accessor the inner callback classes use to reach the enclosing presenter's view.
     */
    public static OnRoadOrderDetailContract.OnRoadOrderDetailView getView(OnRoadOrderDetailPresenterImpl onRoadOrderDetailPresenterImpl) {
        return onRoadOrderDetailPresenterImpl.view;
    }

    /**
     * Static accessor the inner callback classes use to read the current order, for example for
     * the retry dialog's order id.
     */
    public static GoingOrder getOrderGoing(OnRoadOrderDetailPresenterImpl onRoadOrderDetailPresenterImpl) {
        return onRoadOrderDetailPresenterImpl.orderGoing;
    }

    /**
     * Listeners are registered before the first request, so state changes and destination notices
     * that arrive while the request is pending already reach this presenter. Each registration
     * here is undone in onDetachView.
     */
    @Override
    public final void onAttachView(OnRoadOrderDetailContract.OnRoadOrderDetailView baseView) {
        Object[] objArr = {(OnRoadOrderDetailContract.OnRoadOrderDetailView) baseView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bdf391ad45e79f39c73f5c3b3e6ab9da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bdf391ad45e79f39c73f5c3b3e6ab9da");
            return;
        }
        this.orderGoing.addListener(this);
        // The manager callback is registered only for the TYPE_PRE order type. The callback it
        // enables, onOrderAdded, does nothing.
        GoingOrderManager.getInstance().addCallback(this, OrderType.TYPE_PRE);
        OrderNoticeDispatcher.getInstance().addDestinationListener(this);
        Logger.trace(LOG_TAG, "init OrderInfo");
        requestOrderInfo();
    }

    @Override
    public final void onDetachView(OnRoadOrderDetailContract.OnRoadOrderDetailView baseView) {
        Object[] objArr = {(OnRoadOrderDetailContract.OnRoadOrderDetailView) baseView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2884470591749a6f666767d7cf75de68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2884470591749a6f666767d7cf75de68");
            return;
        }
        // Pending requests are cancelled first, so an OrderInfoCallback or SwitchCallback no
        // longer calls into the view once it is detached.
        this.subscriptions.clear();
        this.orderGoing.removeListener(this);
        // The type passed here has to match the TYPE_PRE used in addCallback for the same callback
        // to be removed.
        GoingOrderManager.getInstance().removeCallback(this, OrderType.TYPE_PRE);
        OrderNoticeDispatcher.getInstance().removeDestinationListener(this);
    }

    /**
     * Stores the view and the order and wires the view back to this presenter. No listener is
     * registered and no request is made until a view is attached.
     */
    public OnRoadOrderDetailPresenterImpl(@NonNull OnRoadOrderDetailContract.OnRoadOrderDetailView onRoadOrderDetailView, @NonNull GoingOrder goingOrder) {
        Object[] objArr = {onRoadOrderDetailView, goingOrder};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "de9aa939280ae1e524e97726e35ddb2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "de9aa939280ae1e524e97726e35ddb2d");
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.view = onRoadOrderDetailView;
        this.view.setPresenter(this);
        this.orderGoing = goingOrder;
    }

    /**
     * Performs the same registrations and the same first request as onAttachView, in the same
     * order, but outside the contract interface.
     */
    public final void attachView(OnRoadOrderDetailContract.OnRoadOrderDetailView onRoadOrderDetailView) {
        Object[] objArr = {onRoadOrderDetailView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bdf391ad45e79f39c73f5c3b3e6ab9da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bdf391ad45e79f39c73f5c3b3e6ab9da");
            return;
        }
        this.orderGoing.addListener(this);
        GoingOrderManager.getInstance().addCallback(this, OrderType.TYPE_PRE);
        OrderNoticeDispatcher.getInstance().addDestinationListener(this);
        Logger.trace(LOG_TAG, "init OrderInfo");
        requestOrderInfo();
    }

    /**
     * Mirrors onDetachView: it cancels pending requests and removes the three registrations that
     * attachView added.
     */
    public final void detachView(OnRoadOrderDetailContract.OnRoadOrderDetailView onRoadOrderDetailView) {
        Object[] objArr = {onRoadOrderDetailView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2884470591749a6f666767d7cf75de68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2884470591749a6f666767d7cf75de68");
            return;
        }
        this.subscriptions.clear();
        this.orderGoing.removeListener(this);
        GoingOrderManager.getInstance().removeCallback(this, OrderType.TYPE_PRE);
        OrderNoticeDispatcher.getInstance().removeDestinationListener(this);
    }

    /**
     * Shows the loading bar, then asks OrderDataSourceProxy for the order info, passing the
     * current location from LocationStore after LocationBeanConverter turns it into a bean. Both
     * outcomes of OrderInfoCallback hide the bar, so each completed request pairs one show with
     * one hide.
     */
    @Override // com.meituan.qcs.r.module.onroad.ui.detail.OnRoadOrderDetailContract.OnRoadOrderDetailPresenter
    public final void requestOrderInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "162c9a0bd862f270958b01948074ecc0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "162c9a0bd862f270958b01948074ecc0");
            return;
        }
        // The id is read once and captured by the callback, so the callback's log lines name the
        // order that was actually requested.
        String orderId = this.orderGoing.getOrderId();
        Logger.trace(LOG_TAG, "requestOrderInfo orderId:" + orderId);
        this.view.showLoadingBar();
        Observable observable = OrderDataSourceProxy.getInstance().getOrderInfo2(orderId, LocationBeanConverter.toBean(LocationStore.getInstance().getLocation())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The subscription goes into the composite so that detach can cancel it.
        Subscription subscription = observable.subscribe(new OrderInfoCallback(orderId));
        this.subscriptions.add(subscription);
    }

    /**
     * Routes the order info response to the view. A null body is treated as an error, so the user
     * gets the retry dialog instead of an empty update.
     */
    final class OrderInfoCallback extends ApiCallback<OrderInfo> {
        public static ChangeQuickRedirect patchRedirect;
        final String orderId;

        OrderInfoCallback(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public final void onSuccess(OrderInfo orderInfo) {
            Object[] objArr = {orderInfo};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2dfdcde5c145f266529d8098040c5325", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2dfdcde5c145f266529d8098040c5325");
            } else if (orderInfo == null) {
                // A code of -1 with a fixed message marks the empty-response case. It follows the
                // same hide-loading and retry path as an error reported by the API.
                onApiError(new ApiException(-1, "empty order info"));
            } else {
                Logger.trace(OnRoadOrderDetailPresenterImpl.LOG_TAG, "requestOrderInfo success orderId:" + orderId);
                OnRoadOrderDetailPresenterImpl.getView(OnRoadOrderDetailPresenterImpl.this).hideLoadingBar();
                // The loading bar is hidden before the data is handed over.
                OnRoadOrderDetailPresenterImpl.getView(OnRoadOrderDetailPresenterImpl.this).updateOrderInfo(orderInfo);
            }
        }

        @Override
        public final void onApiError(@NonNull ApiException apiException) {
            Object[] objArr = {apiException};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ffca63ecc6234b22a608ab68d35ce9a4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ffca63ecc6234b22a608ab68d35ce9a4");
                return;
            }
            Logger.trace(OnRoadOrderDetailPresenterImpl.LOG_TAG, "requestOrderInfo fail orderId:" + orderId);
            OnRoadOrderDetailPresenterImpl.getView(OnRoadOrderDetailPresenterImpl.this).hideLoadingBar();
            // The retry dialog gets the order id read now from orderGoing, not the orderId
            // captured when the request started.
            OnRoadOrderDetailPresenterImpl.getView(OnRoadOrderDetailPresenterImpl.this).showRetryDialog(OnRoadOrderDetailPresenterImpl.getOrderGoing(OnRoadOrderDetailPresenterImpl.this).getOrderId());
        }
    }

    /**
     * Sends the on or off flag for the current order. The view changes only when SwitchCallback
     * reports the result, and no loading bar is shown.
     */
    @Override // com.meituan.qcs.r.module.onroad.ui.detail.OnRoadOrderDetailContract.OnRoadOrderDetailPresenter
    public final void operateSwitch(boolean isOn) {
        // For the patch hook the boolean is boxed as a Byte, 1 for true and 0 for false.
        Object[] objArr = {Byte.valueOf(isOn ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46879f3beac3388c2fcc888550d19aeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46879f3beac3388c2fcc888550d19aeb");
            return;
        }
        Subscription subscription = (OrderDataSourceProxy.getInstance().setOrderFlag(this.orderGoing.getOrderId(), isOn).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(new SwitchCallback(isOn));
        this.subscriptions.add(subscription);
    }

    /**
     * Carries the requested state, so both outcomes report which value was attempted. For example,
     * if operateSwitch(true) fails, the view gets operateSwitchFailed(true, message).
     */
    final class SwitchCallback extends ApiCallback<Object> {
        public static ChangeQuickRedirect patchRedirect;
        final boolean isOn;

        SwitchCallback(boolean isOn) {
            this.isOn = isOn;
        }

        @Override
        public final void onSuccess(@Nullable Object obj) {
            Object[] objArr = {obj};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "01962d5af278ba45688ec7685fa521de", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "01962d5af278ba45688ec7685fa521de");
                return;
            }
            // The response body is ignored, and only the requested state is passed on.
            OnRoadOrderDetailPresenterImpl.getView(OnRoadOrderDetailPresenterImpl.this).operateSwitchSuccess(isOn);
        }

        @Override
        public final void onApiError(@NonNull ApiException apiException) {
            Object[] objArr = {apiException};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "155bfd9b00a0ce6257a13618220ceb2d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "155bfd9b00a0ce6257a13618220ceb2d");
            } else {
                // The exception is turned into a message string, which is passed to the view
                // together with the state that failed to apply.
                OnRoadOrderDetailPresenterImpl.getView(OnRoadOrderDetailPresenterImpl.this).operateSwitchFailed(isOn, apiException.formatErrorMessage());
            }
        }
    }

    /**
     * Makes no network call. It repaints with whatever OrderInfoCache holds for the order id
     * carried by the notice, which need not be orderGoing's id.
     */
    @Override // com.meituan.qcs.r.andorid.order.datasource.OrderNoticeDispatcher.DestinationChangeListener
    public final void onDestinationChanged(String str, DestinationLocation destinationLocation) {
        Object[] objArr = {str, destinationLocation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "320a1d3bcc5560cdaa9f132e0ee71f33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "320a1d3bcc5560cdaa9f132e0ee71f33");
            return;
        }
        OrderInfo orderInfo = OrderInfoCache.getInstance().getOrderInfo(str);
        if (orderInfo != null) {
            this.view.updateOrderInfo(orderInfo);
        } else {
            // With no cached entry, the view keeps the info it already shows and the event is only
            // logged as an error.
            Logger.error(LOG_TAG, "onDestinationChanged --- but empty order info");
        }
    }

    /**
     * Acts only when the order is active or its status is canceled, and any other state leaves the
     * view alone. An ongoing-type order then closes the screen, and a pre-type order hides the
     * chained order detail. For example, a canceled TYPE_PRE order logs its id and status and
     * calls hideChainOrderDetail.
     */
    @Override // com.meituan.qcs.r.module.order.going.GoingOrder.Listener
    public final void onStateChanged(@NonNull GoingOrder goingOrder) {
        Object[] objArr = {goingOrder};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4cd7b393b5b08684a882dbeb76a46a5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4cd7b393b5b08684a882dbeb76a46a5f");
        } else if (goingOrder.isActive() || goingOrder.getStatus().isCanceled()) {
            if (goingOrder.getType() == OrderType.TYPE_ON_GOING) {
                Logger.trace(LOG_TAG, "onGoingOrderFinish");
                this.view.finishSelf();
            }
            if (goingOrder.getType() == OrderType.TYPE_PRE) {
                Logger.trace(LOG_TAG, "onPreOrderCancel: orderId = " + goingOrder.getOrderId() + " orderStatus = " + goingOrder.getStatus());
                this.view.hideChainOrderDetail();
            }
        }
    }

    /**
     * A removal is handled exactly like a state change, so a removed order goes through the same
     * active-or-canceled check and the same type dispatch.
     */
    @Override // com.meituan.qcs.r.module.order.going.GoingOrder.Listener
    public final void onOrderRemoved(@NonNull GoingOrder goingOrder) {
        Object[] objArr = {goingOrder};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9dceda1f9d001171dfb749df150cd10d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9dceda1f9d001171dfb749df150cd10d");
        } else {
            onStateChanged(goingOrder);
        }
    }

    /**
     * Required by GoingOrderManager.Callback2. Added orders need no action on this screen, so the
     * body is empty.
     */
    @Override // com.meituan.qcs.r.module.order.going.GoingOrderManager.Callback2
    public final void onOrderAdded(@NonNull GoingOrder goingOrder) {
    }
}
