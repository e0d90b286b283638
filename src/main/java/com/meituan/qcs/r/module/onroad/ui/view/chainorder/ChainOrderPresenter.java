/*
 * Drives the countdown shown on a chain order's reject button and the request that cancels that
 * order. On attach it seeds the button from the poller's current countdown for orderId, then
 * registers as a poll listener so that each onCountdown tick for the same order updates the view.
 * refreshOrder stops the poller and sends the cancel on the io scheduler, handling the result on
 * the main thread. On success it clears the view, marks the order driver-cancelled and drops it
 * from the going-order manager; on failure it shows an error and restarts polling. onDetachView
 * unsubscribes any pending request and removes the listener, so it should pair with every
 * onAttachView.
 */
package com.meituan.qcs.r.module.onroad.ui.view.chainorder;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.andorid.order.datasource.OrderDataSourceProxy;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.onroad.poll.IrresponsibleRejectOrderPoller;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 连续接单：倒计时显示与取消
 */
public final class ChainOrderPresenter implements IrresponsibleRejectOrderPoller.PollListener, ChainOrderContract.ContractPresenter {

    /**
     * Tag for the Logger trace and error entries written below.
     */
    private static final String TAG = "ChainOrderPresenter";

    /**
     * Hook checked by PatchProxy at the top of each method: when isSupport reports a patch for
     * that method, accessDispatch runs it instead and the body after it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the constructor; the request callbacks and onCountdown check it for null, while
     * onAttachView draws on the view passed to it instead.
     */
    @Nullable
    ChainOrderContract.ContractView view;
    /**
     * The one order this presenter counts down and cancels; ticks for any other id are ignored in
     * onCountdown.
     */
    String orderId;

    /**
     * Holds the in-flight cancel request so onDetachView can drop it; stays null until
     * refreshOrder first runs.
     */
    private Subscription subscription;

    public ChainOrderPresenter(@Nullable ChainOrderContract.ContractView view, String orderId) {
        if (PatchProxy.isSupport(new Object[]{view, orderId}, this, changeQuickRedirect, false, "186d68d3f286a231a521cb939eb15772", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, orderId}, this, changeQuickRedirect, false, "186d68d3f286a231a521cb939eb15772");
            return;
        }
        this.view = view;
        this.orderId = orderId;
    }

    @Override
    public void onAttachView(ChainOrderContract.ContractView contractView) {
        if (PatchProxy.isSupport(new Object[]{contractView}, this, changeQuickRedirect, false, "1f0a55b21590709ba1873c24c345aae6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{contractView}, this, changeQuickRedirect, false, "1f0a55b21590709ba1873c24c345aae6");
            return;
        }
        // Seeds the button before the first tick arrives; a countdown of 0 or below leaves it
        // untouched. Example: 15 left gives updateRejectButton(15), while 0 gives no call.
        int countdown = IrresponsibleRejectOrderPoller.getInstance().getCountdownFor(orderId);
        if (countdown > 0) {
            contractView.updateRejectButton(countdown);
        }
        // Registered after the seed, so only later ticks arrive through onCountdown.
        IrresponsibleRejectOrderPoller.getInstance().addListener(this);
    }

    @Override
    public void onDetachView(ChainOrderContract.ContractView contractView) {
        if (PatchProxy.isSupport(new Object[]{contractView}, this, changeQuickRedirect, false, "520c7e830245c03d9baec2efaf22024e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{contractView}, this, changeQuickRedirect, false, "520c7e830245c03d9baec2efaf22024e");
            return;
        }
        // Dropping an unfinished cancel request keeps its callbacks from reaching a detached view;
        // the isUnsubscribed check skips one that already ended.
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
        IrresponsibleRejectOrderPoller.getInstance().removeListener(this);
    }

    /**
     * 取消连续接单订单，失败时恢复轮询
     */
    @Override
    public void refreshOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "205de3b23796dbccdf1b091a97cba92f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "205de3b23796dbccdf1b091a97cba92f");
            return;
        }
        Logger.trace(TAG, "Cancel: rejectChainOrder");
        // Ticks stop while the cancel is in flight; only onApiError starts polling again, so the
        // countdown comes back just when cancelling fails.
        IrresponsibleRejectOrderPoller.getInstance().stopPolling();
        // The request runs on the io scheduler, and its result is delivered on the main thread
        // because both callbacks touch the view.
        Observable<Object> observable = OrderDataSourceProxy.getInstance()
                .cancelOrder(orderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        subscription = observable.subscribe(new ApiCallback<Object>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "4c7ba7e3fd8b494cc35db201df406bfe", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "4c7ba7e3fd8b494cc35db201df406bfe");
                    return;
                }
                Logger.trace(TAG, "rejectChainOrder success");
                if (view != null) {
                    view.showEmpty();
                }
                // The status is set to driver-cancelled before the order is removed, both under
                // TYPE_PRE.
                GoingOrderManager.getInstance().updateStatus(orderId, OrderStatus.DRIVER_CANCEL.getValue(), OrderType.TYPE_PRE);
                GoingOrderManager.getInstance().removeOrder(orderId, OrderType.TYPE_PRE);
            }

            @Override
            public void onApiError(@NonNull ApiException e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "0c04ff4d0b8aac32ea386f1de081118f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "0c04ff4d0b8aac32ea386f1de081118f");
                    return;
                }
                Logger.error(TAG, "request arrive destination fail ", e);
                if (view != null) {
                    view.showRejectFailed();
                }
                // Restarts the countdown for this order, matching the stop done before the
                // request.
                IrresponsibleRejectOrderPoller.getInstance().startPolling(orderId);
            }

            // Nothing is done on completion; success and failure are handled in their own
            // callbacks.
            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    public void onCountdown(@NonNull String orderId, int countdown) {
        if (PatchProxy.isSupport(new Object[]{orderId, countdown}, this, changeQuickRedirect, false, "15b4bb30cac1c50770a3488e049f472b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId, countdown}, this, changeQuickRedirect, false, "15b4bb30cac1c50770a3488e049f472b");
            return;
        }
        // equals is called on the tick's id, which is marked NonNull, so a null this.orderId just
        // fails the match instead of throwing.
        if (orderId.equals(this.orderId) && view != null) {
            view.updateRejectButton(countdown);
        }
    }
}
