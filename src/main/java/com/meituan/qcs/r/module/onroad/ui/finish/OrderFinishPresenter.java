/*
 * Drives the order-finished screen. On attach it starts rest-state reporting, listens to the
 * ongoing order, requests the order's info and arms an optional return-to-main timeout. When the
 * order info names a next order matching the current pre-order, the presenter also listens to that
 * pre-order and schedules a delayed sound. stop() turns rest off and then chains into a
 * direct-order listen whose callback sends the view to the main page. All subscriptions share one
 * CompositeSubscription and all delayed tasks share one Handler; onDetachView clears both, removes
 * the listeners and stops reporting, so attach and detach must be paired.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.andorid.order.datasource.OrderDataSourceProxy;
import com.meituan.qcs.r.bean.user.DirectOrderSettings;
import com.meituan.qcs.r.driverrest.DriverRestController;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.continuous.ContinuousOrder;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.onroad.OnRoadModels;
import com.meituan.qcs.r.module.onroad.OnroadHolder;
import com.meituan.qcs.r.module.onroad.tools.LocationBeanConverter;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class OrderFinishPresenter implements FinishContract.FinishPresenter, GoingOrder.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "OrderFinishPresenter";
    /**
     * Marks a missing timeout: it is used when there is no bill store, and it is compared against
     * the store's own value.
     */
    private static final int INVALID_VALUE = -1;
    /**
     * Delay before the next-order sound: 15000 ms, which is 15 s.
     */
    private static final long DELAY_MILLIS = 15000;

    /**
     * Left package-visible so DirectOrderCallback can call into the view directly.
     */
    @NonNull
    FinishContract.FinishView view;
    @NonNull
    private FinishContract.DirectOrderSource driverStatusSource;
    @NonNull
    GoingOrder ongoingOrder;
    /**
     * Null until bindNextOrder sees a next order; after that it holds the current pre-order, even
     * when that pre-order's id did not match.
     */
    @Nullable
    GoingOrder preOrder;
    /**
     * Holds every Rx subscription this presenter starts, including those made by the static
     * helper, so that one clear() on detach covers them all.
     */
    @NonNull
    CompositeSubscription disposables;
    /**
     * Created with no looper argument, so it uses the constructing thread's looper, and delayed
     * tasks run there. The timeout task and the sound task both go through it.
     */
    @NonNull
    Handler handler;

    public OrderFinishPresenter(@NonNull final FinishContract.FinishView view, @NonNull GoingOrder ongoingOrder, @NonNull FinishContract.DirectOrderSource driverStatusSource) {
        if (PatchProxy.isSupport(new Object[]{view, ongoingOrder, driverStatusSource}, this, changeQuickRedirect, false, "8d917072e8788ed9939719e55a4570f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, ongoingOrder, driverStatusSource}, this, changeQuickRedirect, false, "8d917072e8788ed9939719e55a4570f1");
            return;
        }
        this.disposables = new CompositeSubscription();
        this.handler = new Handler();
        this.view = view;
        this.driverStatusSource = driverStatusSource;
        this.ongoingOrder = ongoingOrder;
    }

    @Override
    public void onAttachView(FinishContract.FinishView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "bf5465c5e94c2ddce8a51c492033ca88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "bf5465c5e94c2ddce8a51c492033ca88");
            return;
        }
        // The listener is registered before start(), so a status change that arrives while the
        // info request is running still reaches onStateChanged.
        DriverRestController.getInstance().startReporting();
        ongoingOrder.addListener(this);
        start();
        scheduleMainPageTimeout();
    }

    private void scheduleMainPageTimeout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3171c2499e0e6718ee18094d94d10a94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3171c2499e0e6718ee18094d94d10a94");
            return;
        }
        // The timeout comes from the onroad bill store. With no store, or a store value of -1, no
        // task is posted and the page stays until something else closes it.
        final OnRoadModels.BillStore billStore = OnroadHolder.getInstance().getBillStore();
        final int timeoutSeconds = billStore == null ? INVALID_VALUE : billStore.getTimeoutSeconds();
        if (timeoutSeconds == INVALID_VALUE) {
            return;
        }

        // Seconds are turned into milliseconds in long arithmetic, so 30 becomes 30000 ms. The
        // 1000L keeps a large value from overflowing int.
        handler.postDelayed(
                ToMainPageTask.create(this),
                timeoutSeconds * 1000L);
    }

    /**
     * Run by ToMainPageTask when the timeout fires; it always passes true to toMainPage.
     */
    public void returnToMainPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5d49a3213a468e341250e21a8972067b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5d49a3213a468e341250e21a8972067b");
        } else {
            view.toMainPage(true);
        }
    }

    @Override
    public void onDetachView(FinishContract.FinishView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "bd3c0f0a6349c7faebfc15dc355ebc74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "bd3c0f0a6349c7faebfc15dc355ebc74");
            return;
        }
        // clear() unsubscribes every pending request but leaves the composite usable, so a later
        // attach can add new subscriptions.
        disposables.clear();
        DriverRestController.getInstance().stopReporting();
        ongoingOrder.removeListener(this);
        if (this.preOrder != null) {
            preOrder.removeListener(this);
        }
        // A null token removes every pending callback and message, which cancels both the timeout
        // and the next-order sound.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8c242d8a9e8a6a3fb860a0703f6d3175", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8c242d8a9e8a6a3fb860a0703f6d3175");
            return;
        }
        // Read once so the callback's trace lines report the id that was actually requested.
        final String orderId = ongoingOrder.getOrderId();
        Logger.trace(TAG, "requestOrderInfo :" + orderId);
        view.showLoadingBar();

        // The request sends the current location, converted to a bean, along with the order id.
        Observable<OrderInfo> orderInfo = OrderDataSourceProxy.getInstance().getOrderInfo2(
                orderId,
                LocationBeanConverter.toBean(LocationStore.getInstance().getLocation()));

        // Results are delivered on the main thread so the callback can update the view directly.
        disposables.add(
                orderInfo.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiCallback<OrderInfo>() {
                            @Override
                            public void onSuccess(OrderInfo result) {
                                handleOrderInfo(result);
                            }

                            private void handleOrderInfo(OrderInfo orderInfo) {
                                if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, "c52527982f4dfc3883df847186ce0585", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, "c52527982f4dfc3883df847186ce0585");
                                } else if (orderInfo == null) {
                                    // A null result is turned into an API error with code -1, so
                                    // it ends in the retry view like any failed request.
                                    onApiError(new ApiException(-1, "empty order info"));
                                } else {
                                    Logger.trace(TAG, "requestOrderInfo success :" + orderId);
                                    view.hideLoadingBar();
                                    view.updateViews(orderInfo);
                                    // The next order is bound only after the view shows the info;
                                    // this is the only place a next-order sound can be scheduled.
                                    bindNextOrder(orderInfo.nextOrder);
                                }
                            }

                            @Override
                            public void onApiError(@NonNull ApiException ex) {
                                if (PatchProxy.isSupport(new Object[]{ex}, this, changeQuickRedirect, false, "de50ca5b2f3af0ee3212e983dd9d8c1a", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{ex}, this, changeQuickRedirect, false, "de50ca5b2f3af0ee3212e983dd9d8c1a");
                                    return;
                                }
                                Logger.trace(TAG, "requestOrderInfo fail :" + orderId);
                                view.hideLoadingBar();
                                // Failure shows the retry view; the main-page timeout armed in
                                // onAttachView is still pending.
                                view.updateRetryView(true);
                            }
                        }));
    }

    // Plays the next-order sound after a delay when the pending pre-order is the announced next order
    private void bindNextOrder(ContinuousOrder nextOrder) {
        if (PatchProxy.isSupport(new Object[]{nextOrder}, this, changeQuickRedirect, false, "f71f0717d96c3d2372c5e872ce2abe27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{nextOrder}, this, changeQuickRedirect, false, "f71f0717d96c3d2372c5e872ce2abe27");
        } else if (nextOrder == null) {
        } else {
            // The match is by order id. A pre-order with a different id is still stored here but
            // gets no listener and no sound.
            preOrder = GoingOrderManager.getInstance().getCurrentOrder(OrderType.TYPE_PRE);
            if (preOrder != null && preOrder.getOrderId().equals(nextOrder.orderId)) {
                preOrder.addListener(this);
                // The sound plays 15 s later unless onDetachView removes the task first.
                handler.postDelayed(PlayNextOrderSoundTask.create(this), DELAY_MILLIS);
            }
        }
    }

    /**
     * Called by PlayNextOrderSoundTask on the handler's thread.
     */
    public void playNextOrderSound2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d1645bb61c9aa981321f0f75047ab84", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d1645bb61c9aa981321f0f75047ab84");
        } else {
            view.playNextOrderSound();
        }
    }

    @Override
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8bdfe9dc7584f10b5d069395306de3e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8bdfe9dc7584f10b5d069395306de3e7");
            return;
        }
        // Traced as the continue-work click. The flow turns rest off, and then
        // ContinueWorkCallback starts the direct-order listen whatever the outcome.
        Logger.trace(TAG, "onClickContinueWork :" + ongoingOrder.getOrderId());
        view.showLoadingBar();

        Observable<Object> observable = DriverRestController.getInstance().setRestOff();

        // The rest-off call runs on the io scheduler and reports back on the main thread.
        disposables.add(
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ContinueWorkCallback(this)));
    }

    /**
     * Follows the same steps as listenDirectOrderOn, but the caller chooses the toMain flag that
     * is handed to DirectOrderCallback.
     */
    private void listenDirectOrder(@NonNull final QcsLocation location, final boolean toMain) {
        if (PatchProxy.isSupport(new Object[]{location, toMain ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "33c7f7b526c436219a83d01384bd918e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location, toMain ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "33c7f7b526c436219a83d01384bd918e");
            return;
        }
        final String orderId = ongoingOrder.getOrderId();
        Logger.trace(TAG, "listenDirectOrder :" + orderId);

        // Longitude is passed before latitude.
        Observable<DirectOrderSettings> directOrderSettings2 = driverStatusSource.listenDirectOrder2(location.getLongitude(), location.getLatitude());
        disposables.add(
                directOrderSettings2.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DirectOrderCallback(this, orderId, toMain)));
    }

    /**
     * Static entry used by ContinueWorkCallback. It works on the given presenter's fields and
     * builds its DirectOrderCallback with true.
     */
    static void listenDirectOrderOn(OrderFinishPresenter presenter, QcsLocation location, boolean toMain) {
        if (PatchProxy.isSupport(new Object[]{location, (byte) 1}, presenter, changeQuickRedirect, false, "33c7f7b526c436219a83d01384bd918e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location, (byte) 1}, presenter, changeQuickRedirect, false, "33c7f7b526c436219a83d01384bd918e");
            return;
        }
        final String orderId = presenter.ongoingOrder.getOrderId();
        Logger.trace(TAG, "listenDirectOrder :" + orderId);

        Observable<DirectOrderSettings> directOrderSettings2 = presenter.driverStatusSource.listenDirectOrder2(location.getLongitude(), location.getLatitude());
        // Adding the subscription to the presenter's disposables lets onDetachView cancel this
        // listen too.
        presenter.disposables.add(
                directOrderSettings2.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DirectOrderCallback(presenter, orderId, true)));
    }

    @Override
    public void onStateChanged(@NonNull GoingOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "2ed93d2854b117f14e8fb19b47f1bb39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "2ed93d2854b117f14e8fb19b47f1bb39");
            return;
        }
        // Only pre-orders and the ongoing order are acted on; every other type returns without
        // effect.
        switch (order.getType()) {
            case TYPE_PRE:
                // A canceled pre-order hides the next-order display. Any other pre-order state
                // changes nothing.
                if (order.getStatus().isCanceled()) {
                    Logger.trace(TAG, "onOrderStatusChanged - pre-order cancel");
                    view.hideNextOrder();
                    return;
                }
                return;
            case TYPE_ON_GOING:
                // The page stays only while the order is not flagged and its status is between NOT_PAYED and PAYED
                if (order.isActive() || order.getStatus().getValue() < OrderStatus.NOT_PAYED.getValue() || order.getStatus().getValue() > OrderStatus.PAYED.getValue()) {
                    Logger.trace(TAG, "onOrderStatusChanged - on-going-order finish");
                    view.finishSelf();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
