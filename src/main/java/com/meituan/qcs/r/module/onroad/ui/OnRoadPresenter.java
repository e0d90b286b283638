/*
 * Drives the on-road order screen: it sends a "shown" confirmation for the order, loads the order
 * details, and keeps the view in step with the order's status. After onAttachView registers the
 * status and destination listeners, onPageHidden fetches the order info on an IO thread and
 * handles the result on the main thread. That result caches the info, queues any follow-on order,
 * and updates the view when the status differs from the last one seen. When the fetched status is
 * PUSH, it chains into onPageReady to call finishOrder. The orderStatus field is shared by fetch
 * results, listener callbacks and destination changes.
 */
package com.meituan.qcs.r.module.onroad.ui;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.andorid.order.datasource.OrderDataSourceProxy;
import com.meituan.qcs.r.andorid.order.datasource.OrderNoticeDispatcher;
import com.meituan.qcs.r.andorid.order.datasource.bean.DestinationLocation;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.continuous.ContinuousOrder;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.onroad.network.IOnRoadApi;
import com.meituan.qcs.r.module.onroad.poll.IrresponsibleRejectOrderPoller;
import com.meituan.qcs.r.module.onroad.tools.LocationBeanConverter;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderInfoCache;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 行程中页面的 Presenter：请求订单详情、激活订单，并监听订单状态和目的地变更。
 */
public final class OnRoadPresenter implements OrderNoticeDispatcher.DestinationChangeListener, OnRoadContract.Presenter, GoingOrder.Listener {

    /**
     * When patchRedirect makes PatchProxy.isSupport return true, a method passes its arguments to
     * PatchProxy.accessDispatch and returns without running its own body; the same guard opens
     * every method here, including the anonymous callbacks, which each have their own field.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "OnRoadPresenter";

    /**
     * Receives every UI update; the constructor wires it back to this presenter through
     * setPresenter.
     */
    @NonNull
    OnRoadContract.View2 view;

    /**
     * The order this screen shows; every request and listener registration uses its id.
     */
    @NonNull
    GoingOrder order;

    /**
     * Holds the in-flight order-info and finishOrder requests so onDetachView can cancel them
     * together.
     */
    @NonNull
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Last status pushed to the view, starting at UNKNOWN; updateViewByStatus fires only when a
     * new status differs from it. For example, a first fetch returning SENDING triggers one
     * update, and a later SENDING notification triggers none.
     */
    OrderStatus orderStatus = OrderStatus.UNKNOWN;

    public OnRoadPresenter(@NonNull OnRoadContract.View2 view,
                           @NonNull GoingOrder order,
                           @Nullable String checkBoxStatus) {
        if (PatchProxy.isSupport(new Object[]{view, order, checkBoxStatus}, this, patchRedirect, false, "3e34148b37a7a01cfab0f1ba107c0b4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, order, checkBoxStatus}, this, patchRedirect, false, "3e34148b37a7a01cfab0f1ba107c0b4a");
            return;
        }
        // order must be assigned before onButtonClicked runs below, because that call reads
        // order.getOrderId().
        this.view = view;
        this.view.setPresenter(this);
        this.order = order;
        // Sends the show confirmation as soon as the presenter exists, with whatever
        // checkBoxStatus the caller gave, possibly null.
        onButtonClicked(checkBoxStatus);
    }

    @Override
    public void onAttachView(OnRoadContract.View2 view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "cb2b36333798cb5c58239e0890f6391a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "cb2b36333798cb5c58239e0890f6391a");
            return;
        }
        // 添加监听，以监听状态
        order.addListener(this);
        // 启动监听，即订单目的地修改
        OrderNoticeDispatcher.getInstance().addDestinationListener(this);

        // Listeners are registered before the fetch, so status or destination events that arrive
        // while the request is running still reach this presenter.
        onPageHidden();
    }

    @Override
    public void onDetachView(@NonNull OnRoadContract.View2 view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "a86abe0628b07a4c4e905d805e9eb160", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "a86abe0628b07a4c4e905d805e9eb160");
            return;
        }
        // clear() unsubscribes the tracked requests but leaves the composite usable, so a later
        // onAttachView can add new ones. The confirmation from onButtonClicked is not in it and is
        // not cancelled.
        subscriptions.clear();
        // 移除订单状态监听
        order.removeListener(this);
        // 注销目的地监听者
        OrderNoticeDispatcher.getInstance().removeDestinationListener(this);
    }


    /**
     * Reached from the order-info success path when the status is PUSH. It does not show the
     * loading bar itself; it relies on the bar that onPageHidden left showing.
     */
    @Override
    public void onPageReady() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f2ce96af9d740e65cdac27e5555464a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f2ce96af9d740e65cdac27e5555464a6");
            return;
        }
        String orderId = order.getOrderId();
        Observable observable = OrderDataSourceProxy.getInstance()
                .finishOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscription subscription = observable.subscribe(new ApiCallback<Object>() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(@Nullable Object aObject) {
                        if (PatchProxy.isSupport(new Object[]{aObject}, this, patchRedirect, false, "44dfea3a7fe7ab4b61ed8e6b437c29a4", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{aObject}, this, patchRedirect, false, "44dfea3a7fe7ab4b61ed8e6b437c29a4");
                            return;
                        }
                        view.hideLoadingBar();
                        // On success the local manager moves the order to PIKING without waiting
                        // for a server push. That later reaches onStateChanged through the order
                        // listener.
                        GoingOrderManager.getInstance().updateStatus(order.getOrderId(), OrderStatus.PIKING.getValue(), OrderType.TYPE_ON_GOING);
                    }

                    @Override
                    public void onApiError(@NonNull ApiException aApiException) {
                        if (PatchProxy.isSupport(new Object[]{aApiException}, this, patchRedirect, false, "386f00e58a1701f4f48752e93deacd33", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{aApiException}, this, patchRedirect, false, "386f00e58a1701f4f48752e93deacd33");
                            return;
                        }
                        Logger.trace(TAG, "activeOrder fail, orderId: " + orderId);
                        view.hideLoadingBar();
                        // The true flag tells the retry dialog the finishOrder step failed; the
                        // order-info failure path passes false instead.
                        view.showRetryDialog(orderId, true);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void onPageHidden() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "af495a99c759300dd5d252ca2ea89670", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "af495a99c759300dd5d252ca2ea89670");
            return;
        }
        String orderId = order.getOrderId();
        Logger.trace(TAG, "requestOrderInfo, orderId: " + orderId);

        // The bar stays up until a callback hides it. In the PUSH case it stays up through the
        // chained onPageReady request.
        view.showLoadingBar();
        // The driver's current location from LocationStore is converted and sent along with the
        // order id.
        Observable observable = OrderDataSourceProxy.getInstance()
                .getOrderInfo2(orderId, LocationBeanConverter.toBean(LocationStore.getInstance().getLocation()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscription subscription = observable.subscribe(new ApiCallback<OrderInfo>() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(@NonNull OrderInfo aOrderInfo) {
                        if (PatchProxy.isSupport(new Object[]{aOrderInfo}, this, patchRedirect, false, "c0f815b456fc31642703c2bdedf07a7b", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{aOrderInfo}, this, patchRedirect, false, "c0f815b456fc31642703c2bdedf07a7b");
                            return;
                        }
                        // A null body is sent down the error path with code -1, so the user sees
                        // the same retry dialog as for a network failure.
                        if (aOrderInfo == null) {
                            onApiError(new ApiException(-1, "empty order info"));
                            return;
                        }
                        Logger.trace(TAG, "requestOrderInfo success, orderId: " + orderId);
                        // The follow-on order is handled before the cache is written. The status
                        // comparison below runs whether or not a follow-on exists.
                        OnRoadPresenter.this.handlePreOrder(aOrderInfo.nextOrder);
                        OrderInfoCache.getInstance().putOrderInfo(orderId, aOrderInfo);
                        // OrderStatus.fromValue maps the raw integer. The view is redrawn only on
                        // a real change, so repeated fetches of the same status do not rebuild the
                        // UI.
                        if (orderStatus != OrderStatus.fromValue(aOrderInfo.orderStatus)) {
                            orderStatus = OrderStatus.fromValue(aOrderInfo.orderStatus);
                            view.updateViewByStatus(order.getOrderId(), orderStatus);
                        }

                        // PUSH leads straight into the finishOrder request, which hides the bar
                        // when it finishes. Any other status ends the loading here.
                        if (orderStatus == OrderStatus.PUSH) {
                            onPageReady();
                        } else {
                            view.hideLoadingBar();
                        }

                        // The poller is registered after every successful fetch, not just the
                        // first.
                        IrresponsibleRejectOrderPoller.getInstance().register();
                    }

                    @Override
                    public void onApiError(@NonNull ApiException aApiException) {
                        if (PatchProxy.isSupport(new Object[]{aApiException}, this, patchRedirect, false, "ff08be91d1d97d48ce8259d2596e9d91", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{aApiException}, this, patchRedirect, false, "ff08be91d1d97d48ce8259d2596e9d91");
                            return;
                        }
                        Logger.trace(TAG, "requestOrderInfo fail, orderId: " + orderId);
                        view.hideLoadingBar();
                        view.showRetryDialog(orderId, false);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Preloads the follow-on order as a TYPE_PRE entry. It does nothing when the order is missing,
     * has an empty id, or has a status value above PUSH's value.
     */
    private void handlePreOrder(ContinuousOrder aOrder) {
        if (PatchProxy.isSupport(new Object[]{aOrder}, this, patchRedirect, false, "f5576aa330217361882f44efb15ed4f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{aOrder}, this, patchRedirect, false, "f5576aa330217361882f44efb15ed4f4");
            return;
        }
        if (aOrder == null || TextUtils.isEmpty(aOrder.orderId) || aOrder.orderStatus > OrderStatus.PUSH.getValue()) {
            return;
        }
        // Clearing first keeps at most the newest follow-on order in the TYPE_PRE slot when
        // several fetches arrive.
        GoingOrderManager.getInstance().clear(OrderType.TYPE_PRE);
        GoingOrderManager.getInstance().getOrderById(aOrder.orderId, OrderType.TYPE_PRE);
    }

    @Override
    public void onButtonClicked(String checkBoxStatus) {
        if (PatchProxy.isSupport(new Object[]{checkBoxStatus}, this, patchRedirect, false, "cf0ace99783ee47d41b3a8ef6b3a9d68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{checkBoxStatus}, this, patchRedirect, false, "cf0ace99783ee47d41b3a8ef6b3a9d68");
            return;
        }
        // 上报订单已展示，失败时最多重试 3 次
        Observable observable = NetworkServiceImpl.getInstance()
                .create(IOnRoadApi.class)
                .confirmShowOrder(order.getOrderId(), checkBoxStatus)
                .subscribeOn(Schedulers.io()).retry(3L);
        // Errors resubscribe up to three times, so one call makes at most four attempts. The empty
        // callback discards the result, and the subscription is not stored, so detaching the view
        // does not stop it.
        observable.subscribe(ApiCallback.empty());
    }

    @Override
    public void onStateChanged(@NonNull GoingOrder aGoingOrder) {
        if (PatchProxy.isSupport(new Object[]{aGoingOrder}, this, patchRedirect, false, "2bba49dd871a7b39bc7d458bd721bf4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{aGoingOrder}, this, patchRedirect, false, "2bba49dd871a7b39bc7d458bd721bf4e");
            return;
        }
        String orderId = aGoingOrder.getOrderId();
        // When isActive() returns true, the screen closes and no status handling follows.
        if (aGoingOrder.isActive()) { // 订单已结束,不再监听
            Logger.trace(TAG, "onOrderStatusChanged - isDestroying -- id:" + orderId);
            view.finishSelf();
            return;
        }

        // A missing cached order info or an UNKNOWN status triggers a full refetch through
        // onPageHidden instead of a view update. That refetch may itself chain into onPageReady.
        if (OrderInfoCache.getInstance().getOrderInfo(orderId) == null ||
                aGoingOrder.getStatus() == OrderStatus.UNKNOWN) {
            Logger.error(TAG, "onOrderStatusChanged - empty order info");
            onPageHidden();
            return;
        }
        if (orderStatus != aGoingOrder.getStatus()) {
            // 状态变更
            orderStatus = aGoingOrder.getStatus();
            view.updateViewByStatus(orderId, aGoingOrder.getStatus());
        }
    }

    @Override
    public void onDestinationChanged(String aOrderId, DestinationLocation aDestinationLocation) {
        if (PatchProxy.isSupport(new Object[]{aOrderId, aDestinationLocation}, this, patchRedirect, false, "487d792c14ac0a0bb44a9c43403c272b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{aOrderId, aDestinationLocation}, this, patchRedirect, false, "487d792c14ac0a0bb44a9c43403c272b");
            return;
        }
        // Destination changes reach the view only while the order is SENDING and the app is in the
        // background. Every other combination is ignored, and aOrderId is passed through as
        // received.
        if (orderStatus == OrderStatus.SENDING && ActivityTracker.getInstance().isBackground()) {
            view.onOrderDestinationChanged(aOrderId);
        }
    }
}
