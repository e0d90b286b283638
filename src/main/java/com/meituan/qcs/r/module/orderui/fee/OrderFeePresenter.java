/*
 * Sends an offline-payment confirmation for an order through the injected payment source and
 * reports the outcome to the view. confirmOfflinePayment runs the request on the io scheduler,
 * delivers the result on the Android main thread, and keeps the subscription in one field.
 * onDetachView and unsubscribe cancel that subscription so a finished request no longer calls
 * back. The view and source are fixed by the constructor, and bindView and onAttachView do
 * nothing. Each non-empty method first asks PatchProxy whether a patch covers it and, if one does,
 * forwards the call there and skips its own body.
 */
package com.meituan.qcs.r.module.orderui.fee;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.bean.order.pay.taxi.FraudPaymentInfo;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class OrderFeePresenter implements OrderFeeContract.OrderFeeContractPresenter {
    /**
     * Patch hook that every PatchProxy check in this class reads, including the one in the
     * anonymous callback, which declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    OrderFeeContract.OrderFeeContractView view;
    OrderFeeContract.FraudPaymentSource model;

    /**
     * Null until the first confirmation request, then holds only the most recent one.
     */
    @Nullable
    Subscription subscription;

    public OrderFeePresenter(OrderFeeContract.OrderFeeContractView orderFeeContractView, OrderFeeContract.FraudPaymentSource source) {
        // If a patch covers the constructor, the patched code runs instead and both fields below
        // stay unset.
        if (PatchProxy.isSupport(new Object[]{orderFeeContractView, source}, this, changeQuickRedirect, false, "a8e29915dd9cb48bbadfbb14281ba6ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderFeeContractView, source}, this, changeQuickRedirect, false, "a8e29915dd9cb48bbadfbb14281ba6ac");
            return;
        }

        this.view = orderFeeContractView;
        this.model = source;
    }

    /**
     * Has no effect: the view is only ever taken from the constructor.
     */
    public void bindView(OrderFeeContract.OrderFeeContractView orderFeeContractView) {
    }

    @Override
    public void onAttachView(OrderFeeContract.OrderFeeContractView obj) {
    }

    /**
     * Cancels a request still in flight so no result reaches a detached view. A null or already
     * cancelled subscription is left alone, and the view field is not cleared here.
     */
    @Override
    public void onDetachView(OrderFeeContract.OrderFeeContractView obj) {
        if (PatchProxy.isSupport(new Object[]{(OrderFeeContract.OrderFeeContractView) obj}, this, changeQuickRedirect, false, "b6877def0185625ee2c543234d6d038c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(OrderFeeContract.OrderFeeContractView) obj}, this, changeQuickRedirect, false, "b6877def0185625ee2c543234d6d038c");
        } else if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    /**
     * Performs the same cancellation as onDetachView but can be called directly; the argument is
     * not used.
     */
    public void unsubscribe(OrderFeeContract.OrderFeeContractView orderFeeContractView) {
        if (PatchProxy.isSupport(new Object[]{orderFeeContractView}, this, changeQuickRedirect, false, "b6877def0185625ee2c543234d6d038c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderFeeContractView}, this, changeQuickRedirect, false, "b6877def0185625ee2c543234d6d038c");
        } else if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    /**
     * The string goes to fetchFraudPaymentInfo unchanged, with no null or empty check here.
     */
    @Override
    public void confirmOfflinePayment(String str) {

        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "41b7964bbf8e6f0ec9179b0c6daf71ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "41b7964bbf8e6f0ec9179b0c6daf71ae");
            return;
        }
        // Only builds the request: it runs on an io thread once subscribed, and results come back
        // on the main thread so view calls happen on the UI thread.
        Observable observable = this.model.fetchFraudPaymentInfo(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Each call replaces the tracked subscription, so an earlier one still running is
        // cancelled first and only the latest request can call back.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        // ApiCallback delivers a result either to onSuccess or, for an API failure, to onApiError.
        this.subscription = observable.subscribe(new ApiCallback<FraudPaymentInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(@Nullable FraudPaymentInfo fraudPaymentInfo) {
                if (PatchProxy.isSupport(new Object[]{fraudPaymentInfo}, this, changeQuickRedirect, false, "a927ad10446a40eda4e199d5d0efafe3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{fraudPaymentInfo}, this, changeQuickRedirect, false, "a927ad10446a40eda4e199d5d0efafe3");
                    return;
                }
                // The payload is ignored; the view is only told that payment succeeded.
                if (OrderFeePresenter.this.view != null) {
                    OrderFeePresenter.this.view.onPaymentSuccess();
                }
            }

            @Override
            public final void onApiError(@NonNull ApiException e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "600d8dfcac59d357b001063111913462", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "600d8dfcac59d357b001063111913462");
                } else if (OrderFeePresenter.this.view != null) {
                    // Hands the exception's msg field to the view unchanged.
                    OrderFeePresenter.this.view.onPaymentError(e.msg);
                }
            }
        });
    }
}
