/*
 * Drives a bill screen for an ongoing order: it loads the order's details when a view attaches,
 * submits the bill or an offline-payment confirmation to the order data source, and forwards each
 * outcome to the view. Every request runs on the IO scheduler, delivers on the Android main thread
 * and is added to one CompositeSubscription, which detaching clears so pending results are
 * dropped. While attached, the presenter listens to the GoingOrder and calls finishSelf or
 * orderFinish on the view as its status changes. A successful submission also moves the order's
 * status in GoingOrderManager: to not-paid after updateLocation and to paid after refreshOrder.
 */
package com.meituan.qcs.r.module.onroad.bill;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.andorid.order.datasource.OrderDataSource;
import com.meituan.qcs.r.andorid.order.datasource.OrderDataSourceProxy;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.pay.taxi.FraudPaymentInfo;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.onroad.sniffer.OnRoadSniffer;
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

/**
 * Implements the contract's Presenter for the view and GoingOrder.Listener for status pushes; the
 * same instance is registered on the order when a view attaches and unregistered when it detaches.
 */
public final class CheckBillPresenter implements CheckBillContract.Presenter, GoingOrder.Listener {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "CheckBillPresenter";
    /**
     * Package-private so OrderInfoCallback can reach the view directly through presenter.view; set
     * once in the constructor.
     */
    CheckBillContract.View2 view;
    @NonNull
    private GoingOrder order;
    @NonNull
    private CompositeSubscription subscriptions;

    public CheckBillPresenter(@NonNull CheckBillContract.View2 view, @NonNull GoingOrder goingOrder) {
        if (PatchProxy.isSupport(new Object[]{view, goingOrder}, this, patchRedirect, false, "323e04d6a0745d433a69cac222c438c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, goingOrder}, this, patchRedirect, false, "323e04d6a0745d433a69cac222c438c4");
            return;
        }
        // Nothing is requested here; loading starts only when a view attaches.
        this.subscriptions = new CompositeSubscription();
        this.view = view;
        this.order = goingOrder;
    }

    /**
     * Shows the progress bar, then fetches fresh order info for the current order together with
     * the device's last known location; OrderInfoCallback hides the bar on both success and error,
     * so the two calls stay paired.
     */
    private void loadOrderInfo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "43faa6097f435bd40bbf8d1eb011b3c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "43faa6097f435bd40bbf8d1eb011b3c0");
            return;
        }
        this.view.showProgressBar();
        String orderId = this.order.getOrderId();
        // Network work runs on the IO scheduler and results are observed on the Android main
        // thread, so the callback runs on the thread that owns the view.
        Observable<OrderInfo> observable = OrderDataSourceProxy.getInstance().getOrderInfo2(orderId, LocationBeanConverter.toBean(LocationStore.getInstance().getLocation())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Added to the composite so detaching cancels the load before its callback can update a
        // view that is gone.
        this.subscriptions.add(observable.subscribe(new OrderInfoCallback(this, orderId)));
    }

    /**
     * Submits the bill with the given pair of doubles packed into a RouteInfo and queries
     * fraud-payment info for the order. On success the view gets the returned FraudPaymentInfo and
     * GoingOrderManager marks the order NOT_PAYED as an ongoing order; on error the view is told
     * the bill failed.
     */
    @Override // com.meituan.qcs.r.module.onroad.bill.CheckBillContract.Presenter
    public final void updateLocation(double lat, double lng) {
        if (PatchProxy.isSupport(new Object[]{Double.valueOf(lat), Double.valueOf(lng)}, this, patchRedirect, false, "e634db6aceae51097869fe614cb34191", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Double.valueOf(lat), Double.valueOf(lng)}, this, patchRedirect, false, "e634db6aceae51097869fe614cb34191");
            return;
        }
        final String orderId = this.order.getOrderId();
        Logger.trace(TAG, "confirmBill, orderId:" + orderId);
        OrderDataSource.RouteInfo routeInfo = new OrderDataSource.RouteInfo();
        routeInfo.destLongitude = lng;
        routeInfo.distance = lat;
        final Observable<FraudPaymentInfo> observable = OrderDataSourceProxy.getInstance().queryFraudPaymentInfo(orderId, routeInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ApiCallback<FraudPaymentInfo> apiCallback = new ApiCallback<FraudPaymentInfo>() {
            public static ChangeQuickRedirect patchRedirect;
            // Set once onSuccess has run, letting onApiError tell an error that follows a
            // delivered result from one that arrives with no result.
            private boolean succeeded;

            @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
            public final void onApiError(@NonNull ApiException apiException) {
                if (PatchProxy.isSupport(new Object[]{apiException}, this, patchRedirect, false, "246c7f8a63915c15e6ae4415e7d8a1de", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{apiException}, this, patchRedirect, false, "246c7f8a63915c15e6ae4415e7d8a1de");
                    return;
                }
                Logger.trace(CheckBillPresenter.TAG, "confirmBill fail, orderId:" + orderId);
                CheckBillPresenter.this.view.confirmTaxiBillFailed();
                // After a delivered result the error is reported as a labelled event; with no
                // result yet, reportSuccess is sent instead.
                if (this.succeeded) {
                    OnRoadSniffer.reportEventWithLabel("order_slide_on_bill", "error_when_response_0");
                } else {
                    OnRoadSniffer.reportSuccess("order_slide_on_bill");
                }
            }

            @Override
            public final void onCompleted() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bc67b10fb4167753099ea643ca3b7bb5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bc67b10fb4167753099ea643ca3b7bb5");
                } else {
                    // Runs when the stream finishes normally, reporting the slide-on-bill event to
                    // OnRoadSniffer as a success.
                    OnRoadSniffer.reportSuccess("order_slide_on_bill");
                }
            }

            @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
            public final void onSuccess(FraudPaymentInfo fraudPaymentInfo) {
                if (PatchProxy.isSupport(new Object[]{fraudPaymentInfo}, this, patchRedirect, false, "3e3e06160f686d0459f362d7ad159117", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{fraudPaymentInfo}, this, patchRedirect, false, "3e3e06160f686d0459f362d7ad159117");
                    return;
                }
                this.succeeded = true;
                Logger.trace(CheckBillPresenter.TAG, "confirmBill success, orderId:" + orderId);
                CheckBillPresenter.this.view.confirmTaxiBillSuccess(fraudPaymentInfo);
                // Records the order as NOT_PAYED under the same id and as TYPE_ON_GOING, so local
                // order state moves on as soon as the bill is accepted.
                GoingOrderManager.getInstance().updateStatus(orderId, OrderStatus.NOT_PAYED.getValue(), OrderType.TYPE_ON_GOING);
            }
        };
        // Kept in the composite like the load, so detaching drops a response that arrives later.
        this.subscriptions.add(observable.subscribe(apiCallback));
    }

    /**
     * Confirms payment collected offline: fetches fraud-payment info for the order. On success it
     * hands that info to the view and marks the order PAYED; on error it tells the view the
     * offline confirmation failed. Sniffer reporting follows the same rules as in updateLocation.
     */
    @Override // com.meituan.qcs.r.module.onroad.bill.CheckBillContract.Presenter
    public final void refreshOrder() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8e1da2271f7f8297986c3a0be1ece31a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8e1da2271f7f8297986c3a0be1ece31a");
            return;
        }
        final String orderId = this.order.getOrderId();
        Logger.trace(TAG, "confirmOfflinePaid, orderId:" + orderId);
        final Observable<FraudPaymentInfo> observable = OrderDataSourceProxy.getInstance().getFraudPaymentInfo(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ApiCallback<FraudPaymentInfo> apiCallback = new ApiCallback<FraudPaymentInfo>() {
            public static ChangeQuickRedirect patchRedirect;
            private boolean succeeded;

            @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
            public final void onApiError(@NonNull ApiException apiException) {
                if (PatchProxy.isSupport(new Object[]{apiException}, this, patchRedirect, false, "1bee639a92cfb68ac06c161c6c7c76ca", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{apiException}, this, patchRedirect, false, "1bee639a92cfb68ac06c161c6c7c76ca");
                    return;
                }
                // Logs the API error code at error level, unlike the bill path, which only traces
                // the order id.
                Logger.error(CheckBillPresenter.TAG, "confirmOfflinePaid Failed, error code: " + apiException.code);
                CheckBillPresenter.this.view.confirmBillPayedOfflineFailed();
                if (this.succeeded) {
                    OnRoadSniffer.reportEventWithLabel("order_slide_on_bill", "error_when_response_0");
                } else {
                    OnRoadSniffer.reportSuccess("order_slide_on_bill");
                }
            }

            @Override
            public final void onCompleted() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b6398ad144bd13f973337a5fd2159cd7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b6398ad144bd13f973337a5fd2159cd7");
                } else {
                    OnRoadSniffer.reportSuccess("order_slide_on_bill");
                }
            }

            @Override // com.meituan.qcs.r.module.network.callback.ApiCallback
            public final void onSuccess(FraudPaymentInfo fraudPaymentInfo) {
                if (PatchProxy.isSupport(new Object[]{fraudPaymentInfo}, this, patchRedirect, false, "ce6ae4484e85b9af0f6f451f22efee45", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{fraudPaymentInfo}, this, patchRedirect, false, "ce6ae4484e85b9af0f6f451f22efee45");
                    return;
                }
                this.succeeded = true;
                Logger.trace(CheckBillPresenter.TAG, "confirmOfflinePaid success, orderId:" + orderId);
                CheckBillPresenter.this.view.confirmBillPayedOfflineSuccess(fraudPaymentInfo);
                // PAYED here versus NOT_PAYED in updateLocation is what separates an
                // offline-collected bill from one still awaiting payment.
                GoingOrderManager.getInstance().updateStatus(orderId, OrderStatus.PAYED.getValue(), OrderType.TYPE_ON_GOING);
            }
        };
        this.subscriptions.add(observable.subscribe(apiCallback));
    }

    /**
     * Called by GoingOrder while this presenter is registered. An active or canceled order closes
     * the screen; otherwise a finished order tells the view the order is done. That check runs
     * first, so a finished order that is still active closes the screen instead, and any other
     * status changes nothing.
     */
    @Override // com.meituan.qcs.r.module.order.going.GoingOrder.Listener
    public final void onStateChanged(@NonNull GoingOrder goingOrder) {
        if (PatchProxy.isSupport(new Object[]{goingOrder}, this, patchRedirect, false, "7cb02aae0c716c64da9c2801ccd77c88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{goingOrder}, this, patchRedirect, false, "7cb02aae0c716c64da9c2801ccd77c88");
        } else if (goingOrder.isActive() || goingOrder.getStatus().isCanceled()) {
            Logger.trace(TAG, "onOrderStatusChanged - finish");
            this.view.finishSelf();
        } else if (goingOrder.getStatus().isFinished()) {
            Logger.trace(TAG, "onOrderStatusChanged - ivi payed");
            this.view.orderFinish();
        }
    }

    /**
     * Same steps as onAttachView: start listening to the order, then load its info; the argument
     * is not used.
     */
    public final void attachView(CheckBillContract.View2 view2) {
        if (PatchProxy.isSupport(new Object[]{view2}, this, patchRedirect, false, "2dc7566b297c681ed832a6def371bb06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view2}, this, patchRedirect, false, "2dc7566b297c681ed832a6def371bb06");
            return;
        }
        this.order.addListener(this);
        loadOrderInfo();
    }

    /**
     * Undoes attachView: stops status callbacks and cancels every pending request so their results
     * are dropped.
     */
    public final void detachView(CheckBillContract.View2 view2) {
        if (PatchProxy.isSupport(new Object[]{view2}, this, patchRedirect, false, "6455864ac473159cdcbe090810a77fd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view2}, this, patchRedirect, false, "6455864ac473159cdcbe090810a77fd7");
            return;
        }
        this.order.removeListener(this);
        this.subscriptions.clear();
    }

    /**
     * Contract hook for attaching; the listener is added before the load starts, so a status
     * change during loading already reaches onStateChanged.
     */
    @Override
    public final void onAttachView(CheckBillContract.View2 baseView) {
        if (PatchProxy.isSupport(new Object[]{(CheckBillContract.View2) baseView}, this, patchRedirect, false, "2dc7566b297c681ed832a6def371bb06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(CheckBillContract.View2) baseView}, this, patchRedirect, false, "2dc7566b297c681ed832a6def371bb06");
            return;
        }
        this.order.addListener(this);
        loadOrderInfo();
    }

    /**
     * Contract hook for detaching; mirrors onAttachView, so a later attach starts with no listener
     * from this presenter and an empty composite.
     */
    @Override
    public final void onDetachView(CheckBillContract.View2 baseView) {
        if (PatchProxy.isSupport(new Object[]{(CheckBillContract.View2) baseView}, this, patchRedirect, false, "6455864ac473159cdcbe090810a77fd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(CheckBillContract.View2) baseView}, this, patchRedirect, false, "6455864ac473159cdcbe090810a77fd7");
            return;
        }
        this.order.removeListener(this);
        this.subscriptions.clear();
    }
}
