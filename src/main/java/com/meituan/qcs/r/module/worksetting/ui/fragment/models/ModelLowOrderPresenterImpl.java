/*
 * Sends a change of the low-order-listening switch to a repository and reports the result to a
 * work-setting view. The constructor stores the view and the repository. toggleSwitch builds a
 * LowerListenOrderRequest, shows loading, cancels any earlier request held in subscription, and
 * subscribes to the repository's Observable, running the work on the io scheduler and delivering
 * results on the Android main thread. SubmitCallback takes the result and calls the view's
 * showSuccess or showError, then hideLoading. onDetachView and detachView unsubscribe the pending
 * request so its result stops reaching the view.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.models;

import android.support.annotation.NonNull;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.worksetting.model.LowerListenOrderRequest;
import com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract.WorkSettingView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ModelLowOrderPresenterImpl implements ModelLowOrderContract.ModelLowOrderPresenter {
    /**
     * Passed to every PatchProxy.isSupport check in this class. When a check succeeds,
     * accessDispatch handles the call and the method body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the Observable for each submit and may return null, which toggleSwitch treats as
     * nothing to send.
     */
    ModelLowOrderContract.ModelLowOrderRepository model;
    /**
     * Holds only the latest request. A new submit unsubscribes the previous one first, so an older
     * response can no longer call the view.
     */
    Subscription subscription;
    /**
     * May be null, and every use checks it first. SubmitCallback reads this field through the
     * presenter when the result arrives, not when the request starts.
     */
    WorkSettingView view;

    public ModelLowOrderPresenterImpl(WorkSettingView workSettingView, ModelLowOrderContract.ModelLowOrderRepository modelLowOrderRepository) {
        Object[] objArr = {workSettingView, modelLowOrderRepository};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "722806def026f313e5f6b870b9074914", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "722806def026f313e5f6b870b9074914");
            return;
        }
        this.view = workSettingView;
        this.model = modelLowOrderRepository;
    }

    /**
     * Does nothing, so the view used by this presenter is the one given to the constructor.
     */
    @Override
    public final void onAttachView(com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract.WorkSettingView baseView) {
    }

    @Override
    public final void onDetachView(com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract.WorkSettingView baseView) {
        Object[] objArr = {(WorkSettingView) baseView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a83248b06779eb60c39fff6a6b14a211", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a83248b06779eb60c39fff6a6b14a211");
            return;
        }
        // Only a subscription that is still active is cancelled; a null or finished one is left
        // alone.
        Subscription subscription2 = this.subscription;
        if (subscription2 != null && !subscription2.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    /**
     * Leaves view unchanged; within this class, view is assigned only in the constructor.
     */
    public final void bindView(WorkSettingView workSettingView) {
    }

    @Override
    public final void toggleSwitch(boolean enabled) {
        // The boolean goes into the argument array as a Byte, 1 for true and 0 for false.
        Object[] objArr = {Byte.valueOf(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "38a1f702970a7e6513b7b2875f5a9a5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "38a1f702970a7e6513b7b2875f5a9a5a");
            return;
        }
        // For example, toggleSwitch(true) sends a request with lowerListenOrder = true and type
        // "lowerListenOrder".
        LowerListenOrderRequest lowerListenOrderRequest = new LowerListenOrderRequest();
        lowerListenOrderRequest.lowerListenOrder = enabled;
        lowerListenOrderRequest.type = "lowerListenOrder";
        Object[] objArr2 = {lowerListenOrderRequest};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // This check uses the same key string as submitRequest, so this submit path is dispatched
        // the same way as that method.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "5fb8a3a7f99e9d55ae6147b12aa34442", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "5fb8a3a7f99e9d55ae6147b12aa34442");
            return;
        }
        if (this.view != null) {
            this.view.showLoading();
        }
        // Cancel the earlier request before starting a new one, so two responses cannot both
        // update the view.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        Observable<Object> submit = this.model.submit(lowerListenOrderRequest);
        // A null Observable from the repository subscribes nothing, so loading is hidden here.
        if (submit != null) {
            // The repository call runs on an io thread, and the callback runs on the main thread,
            // where the view may be touched.
            Observable observable = submit.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // Each request gets its own SubmitCallback, and its Subscription replaces the stored
            // one.
            this.subscription = observable.subscribe(new SubmitCallback(this));
        } else if (this.view != null) {
            this.view.hideLoading();
        }
    }

    /**
     * Uses the same key string and performs the same cancellation as onDetachView.
     */
    public final void detachView(WorkSettingView workSettingView) {
        Object[] objArr = {workSettingView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a83248b06779eb60c39fff6a6b14a211", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a83248b06779eb60c39fff6a6b14a211");
            return;
        }
        Subscription subscription2 = this.subscription;
        if (subscription2 != null && !subscription2.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    /**
     * Performs toggleSwitch's submit steps for a request that is already built. When the
     * repository returns null, nothing is subscribed and the stored subscription stays
     * unsubscribed.
     */
    private void submitRequest(@NonNull LowerListenOrderRequest lowerListenOrderRequest) {
        Object[] objArr = {lowerListenOrderRequest};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5fb8a3a7f99e9d55ae6147b12aa34442", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5fb8a3a7f99e9d55ae6147b12aa34442");
            return;
        }
        if (this.view != null) {
            this.view.showLoading();
        }
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        Observable<Object> submit = this.model.submit(lowerListenOrderRequest);
        if (submit != null) {
            Observable observable = submit.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            this.subscription = observable.subscribe(new SubmitCallback(this));
        }
    }

    // Forwards the submit result to the attached view and hides its loading state.
    public static final class SubmitCallback extends ApiCallback<Object> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The callback reads the view through this reference each time a result arrives, so a view
         * that is null by then is skipped.
         */
        public final ModelLowOrderPresenterImpl presenter;

        public SubmitCallback(ModelLowOrderPresenterImpl presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(Object obj) {
            Object[] objArr = {obj};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "665284679444caf6b71fb6b61ae1ad01", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "665284679444caf6b71fb6b61ae1ad01");
            } else if (this.presenter.view != null) {
                // The success is shown before loading is hidden. The order matches the error path.
                this.presenter.view.showSuccess(obj);
                this.presenter.view.hideLoading();
            }
        }

        @Override
        public final void onApiError(@NonNull ApiException apiException) {
            Object[] objArr = {apiException};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eb309664e68f629a96d780df1a720a6e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eb309664e68f629a96d780df1a720a6e");
                return;
            }
            // The exception goes to the view unchanged, then the loading state is cleared.
            if (this.presenter.view != null) {
                this.presenter.view.showError(apiException);
                this.presenter.view.hideLoading();
            }
        }
    }
}
