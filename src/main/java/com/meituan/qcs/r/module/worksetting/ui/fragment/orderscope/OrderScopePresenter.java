/*
 * Sends the train-order switch setting to a data source and reports the outcome to a work-setting
 * view. toggleSwitch wraps the flag in a TrainOrderRequest, shows loading, cancels any save still
 * running, and subscribes to setWorkScope on an IO thread with delivery on the main thread.
 * TrainOrderCallback then calls the view's showSuccess or showError, followed by hideLoading. The
 * single subscription field is shared by every save and by onDetachView, so only the latest
 * request can reach the view.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.orderscope;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.worksetting.model.TrainOrderRequest;
import com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 接单 presenter
 */
public final class OrderScopePresenter implements OrderScopeContract.ScopePresenter {
    /**
     * Supplies the save observable; set once in the constructor and dereferenced without a null
     * check by both save paths.
     */
    OrderScopeContract.OrderScopeDataSource api;
    /**
     * Most recent save subscription, or null before the first save; replaced on each save and
     * cancelled by the next save or by onDetachView.
     */
    Subscription subscription;
    /**
     * Target of the loading, success and error calls; every use in this file checks it for null
     * first.
     */
    WorkSettingContract.WorkSettingView view;
    /**
     * Checked by PatchProxy.isSupport at the top of each method; when it reports a redirect,
     * accessDispatch runs instead and the rest of that method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static accessor through which TrainOrderCallback reads the presenter's current view when a
     * result arrives, rather than keeping its own reference.
     */
    public static WorkSettingContract.WorkSettingView getView(OrderScopePresenter orderScopePresenter) {
        return orderScopePresenter.view;
    }

    /**
     * Only stores the view and data source; nothing is sent until toggleSwitch runs.
     */
    public OrderScopePresenter(WorkSettingContract.WorkSettingView view, OrderScopeContract.OrderScopeDataSource orderScopeDataSource) {
        if (PatchProxy.isSupport(new Object[]{view, orderScopeDataSource}, this, changeQuickRedirect, false, "d66098172f40e421244fe01367d43683", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, orderScopeDataSource}, this, changeQuickRedirect, false, "d66098172f40e421244fe01367d43683");
            return;
        }
        this.api = orderScopeDataSource;
        this.view = view;
    }

    /**
     * Does nothing, because the view is already held from the constructor.
     */
    @Override
    public void onAttachView(@NonNull WorkSettingContract.WorkSettingView workSettingView) {

    }

    @Override
    public void onDetachView(@NonNull WorkSettingContract.WorkSettingView workSettingView) {
        if (PatchProxy.isSupport(new Object[]{workSettingView}, this, changeQuickRedirect, false, "2aa5eed29a57116196260479dbf5fba4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{workSettingView}, this, changeQuickRedirect, false, "2aa5eed29a57116196260479dbf5fba4");
            return;
        }
        // Cancels an unfinished save so its callback never calls into the view after detaching; a
        // null or already finished subscription is left alone.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    @Override
    public void toggleSwitch(final boolean trainOrder) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(trainOrder ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "832d46f1a01697943fe61868153647d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(trainOrder ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "832d46f1a01697943fe61868153647d0");
            return;
        }
        // The type field is always "trainOrder" for this switch; only the boolean varies with the
        // call.
        TrainOrderRequest trainOrderRequest = new TrainOrderRequest();
        trainOrderRequest.trainOrder = trainOrder;
        trainOrderRequest.type = "trainOrder";
        // Uses the same redirect key as submitTrainOrder, so a redirect registered for that method
        // also takes over here, after the request has been built.
        if (PatchProxy.isSupport(new Object[]{trainOrderRequest}, this, changeQuickRedirect, false, "6d41e0f715f663ccd9b176a8840ba274", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{trainOrderRequest}, this, changeQuickRedirect, false, "6d41e0f715f663ccd9b176a8840ba274");
            return;
        }
        if (this.view != null) {
            this.view.showLoading();
        }
        // Cancels any previous save first: after two quick taps, say on then off, only the second
        // request's callback reaches the view.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        Observable<Object> request = this.api.setWorkScope(trainOrderRequest);
        // A null observable sends no request, so the loading state is hidden here instead of
        // from the callback.
        if (request != null) {
            // Subscribes on an IO thread and delivers on the main thread, so the callback can
            // touch the view directly; the subscription is kept so it can be cancelled later.
            this.subscription = (request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(new TrainOrderCallback(this));
        } else if (this.view != null) {
            this.view.hideLoading();
        }
    }

    /**
     * Runs the show-loading, cancel and subscribe sequence for a request that has already been
     * built.
     */
    private void submitTrainOrder(@NonNull TrainOrderRequest trainOrderRequest) {
        if (PatchProxy.isSupport(new Object[]{trainOrderRequest}, this, changeQuickRedirect, false, "6d41e0f715f663ccd9b176a8840ba274", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{trainOrderRequest}, this, changeQuickRedirect, false, "6d41e0f715f663ccd9b176a8840ba274");
            return;
        }
        if (this.view != null) {
            this.view.showLoading();
        }
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        Observable<Object> saveObservable = this.api.setWorkScope(trainOrderRequest);
        if (saveObservable == null) {
            return;
        }
        this.subscription = (saveObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(new TrainOrderCallback(this));
    }

    /**
     * Passes the save result on to the presenter's view and hides its loading state.
     */
    public static final class TrainOrderCallback extends ApiCallback<Object> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Presenter whose view receives the result; read through getView at callback time.
         */
        private final OrderScopePresenter presenter;

        public TrainOrderCallback(OrderScopePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onApiError(@NonNull ApiException apiException) {
            if (PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect, false, "dcc62ae2d067f5eb45ca1cecc9ed787c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect, false, "dcc62ae2d067f5eb45ca1cecc9ed787c");
            } else if (OrderScopePresenter.getView(presenter) != null) {
                OrderScopePresenter.getView(presenter).showError(apiException);
                OrderScopePresenter.getView(presenter).hideLoading();
            }
        }

        @Override
        public final void onSuccess(Object obj) {
            if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "d4b49f2f5cf8803ace6e0d19d77ea319", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "d4b49f2f5cf8803ace6e0d19d77ea319");
            } else if (OrderScopePresenter.getView(presenter) != null) {
                OrderScopePresenter.getView(presenter).showSuccess(obj);
                OrderScopePresenter.getView(presenter).hideLoading();
            }
        }
    }
}
