/*
 * Drives the cancel-order screen. On attach it listens to the going order and loads the cancel
 * reasons. When the user confirms, it sends the cancel request, whose result is handled by
 * CancelRequestCallback. Network work runs on the IO scheduler and results come back on the main
 * thread. Every subscription is kept in one composite that is cleared on detach. Order state
 * changes from GoingOrder can close the screen on their own.
 */
package com.meituan.qcs.r.module.cancelorder.ui;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.andorid.order.datasource.OrderDataSource;
import com.meituan.qcs.r.andorid.order.datasource.OrderDataSourceProxy;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.cancel.CancelReasonData;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelLiability;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.order.going.GoingOrder;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class CancelOrderPresenter implements CancelOrderContract.CancelPresenter, GoingOrder.Listener {

    private static final String TAG = "CancelOrderPresenter";

    /**
     * Holds all in-flight requests. clear() on detach unsubscribes them so no callback reaches a
     * detached view, and the composite stays usable for the next attach.
     */
    @NonNull
    CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Set once in the constructor. CancelRequestCallback reads this field and goingPresenter
     * directly through package access.
     */
    @NonNull
    CancelOrderContract.CancelContractView view;

    @NonNull
    GoingOrder goingPresenter;

    public CancelOrderPresenter(@NonNull CancelOrderContract.CancelContractView view, @NonNull GoingOrder goingPresenter){
        this.view = view;
        this.goingPresenter = goingPresenter;
    }

    @Override public void onAttachView(CancelOrderContract.CancelContractView view) {
        this.attachView((CancelOrderContract.CancelContractView) view);
    }

    @Override public void onDetachView(CancelOrderContract.CancelContractView view) {
        this.detachView((CancelOrderContract.CancelContractView) view);
    }

    /**
     * Registers for order state changes before the reasons request starts. Callbacks always go to
     * the view given to the constructor.
     */
    public void attachView(CancelOrderContract.CancelContractView view) {
        goingPresenter.addListener(this);
        fetchCancelReasons();
    }

    /**
     * Undoes attachView: pending requests are unsubscribed first, then the order listener is
     * removed.
     */
    public void detachView(CancelOrderContract.CancelContractView view) {
        subscriptions.clear();
        goingPresenter.removeListener(this);
    }

    /**
     * Calls onStartLoading before the request is built, so the view shows loading even if the
     * request fails at once.
     */
    @Override
    public void fetchCancelReasons() {
        view.onStartLoading();
        Observable<CancelReasonData> observable = OrderDataSourceProxy.getInstance().getCancelInfo(goingPresenter.getOrderId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Subscription subscription = observable.subscribe(new ApiCallback<CancelReasonData>() {
            @Override
            public void onSuccess(CancelReasonData response) {
                // A null body is turned into an ApiException with code -1 and sent through
                // onApiError. This way the view always gets one of its two result callbacks.
                if (response != null) {
                    view.fetchCancelReasonListSuccess(response);
                } else {
                    onApiError(new ApiException(-1, "response is null"));
                }
            }

            @Override
            public void onApiError(@NonNull ApiException e) {
                view.fetchCancelReasonListFail(e.formatErrorMessage());
            }
        });

        subscriptions.add(subscription);
    }

    @Override
    public void requestCancelOrder(int code, String cancelText) {
        // The order id is read once and handed to the callback, so the result is logged and
        // applied to the same order even if goingPresenter changes later.
        final String orderId = goingPresenter.getOrderId();
        Logger.trace(TAG, "requestCancelOrder orderId:" + orderId);
        view.onStartCancelOrder();
        OrderDataSource.CancelReason reason = new OrderDataSource.CancelReason();
        reason.reasonCode = code;
        reason.reasonText = cancelText;
        Observable<OrderCancelLiability> observable = OrderDataSourceProxy.getInstance().getCancelLiability(orderId, reason)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Subscription subscription = observable.subscribe(new CancelRequestCallback(this, orderId));
        subscriptions.add(subscription);
    }

    /**
     * Closes the screen if the order is active again, or if it was canceled with any status other
     * than DRIVER_CANCEL. For example, a passenger cancel closes it, while the rider's own cancel
     * is left to CancelRequestCallback.
     */
    @Override public void onStateChanged(@NonNull GoingOrder goingOrder) {
        if (goingOrder.isActive() ||
                (goingOrder.getStatus().isCanceled() && goingOrder.getStatus() != OrderStatus.DRIVER_CANCEL)) {
            Logger.trace(TAG, "onOrderStatusChanged - finish");
            view.finishSelf();
        }
    }
}
