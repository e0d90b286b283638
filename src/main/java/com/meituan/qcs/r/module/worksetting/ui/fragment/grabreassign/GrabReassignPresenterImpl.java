/*
 * Sends one combined grab/assign switch change to the backend and reports the outcome to a
 * WorkSettingView. setSwitchOn builds a GrabAssignCombineRequest and hands it to executeRequest.
 * executeRequest shows loading, cancels any request still in flight, asks the repository field for
 * an Observable, runs it on the io scheduler and delivers results on the Android main thread. The
 * single stored Subscription is the shared state: each new request replaces it, and onDetachView
 * or cancelRequest unsubscribe it so its callbacks stop. Both callbacks forward to the view and
 * then hide loading.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.grabreassign;

import android.support.annotation.NonNull;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.worksetting.model.GrabAssignCombineRequest;
import com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class GrabReassignPresenterImpl implements GrabReassignContract.GrabReassignView {

    /**
     * Checked at the start of most methods with PatchProxy.isSupport; when it reports support, the
     * arguments go to PatchProxy.accessDispatch and the method's own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //成员变量
    GrabReassignContract.GrabReassignPresenter repository;
    /**
     * Receives the loading, success and error calls; every use is null-checked, so with a null
     * view a result is simply dropped.
     */
    WorkSettingContract.WorkSettingView view;
    /**
     * Holds at most the latest request. It is unsubscribed before being replaced in
     * executeRequest, and again on detach or cancel.
     */
    Subscription subscription;

    public GrabReassignPresenterImpl(WorkSettingContract.WorkSettingView view,
                                     GrabReassignContract.GrabReassignPresenter repository) {
        if (PatchProxy.isSupport(new Object[]{view, repository}, this, changeQuickRedirect, false, "f57aefbd75c6db86b53b8c39e69757ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, repository}, this, changeQuickRedirect, false, "f57aefbd75c6db86b53b8c39e69757ee");
            return;
        }
        this.repository = repository;
        this.view = view;
    }

    /**
     * Loading is shown before the previous subscription is cancelled, so a second toggle while one
     * is pending cancels the first, and only the second's result reaches the view.
     */
    private void executeRequest(@NonNull GrabAssignCombineRequest grabReassignIntentConfig) {
        if (PatchProxy.isSupport(new Object[]{grabReassignIntentConfig}, this, changeQuickRedirect, false, "989051a5ac11669da1a3e2136b44d326", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{grabReassignIntentConfig}, this, changeQuickRedirect, false, "989051a5ac11669da1a3e2136b44d326");
            return;
        }
        WorkSettingContract.WorkSettingView currentView = view;
        if (currentView != null) {
            currentView.showLoading();
        }
        // Unsubscribing drops the earlier request's callbacks, so a stale response cannot update
        // the view or hide loading while the newer request is still running.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        Observable<Object> observable = repository.requestGrabReassign(grabReassignIntentConfig);
        // A null observable sends no request, so the loading state shown above is hidden here.
        if (observable == null) {
            if (view != null) {
                view.hideLoading();
            }
            return;
        }
        // Work runs on the io scheduler and callbacks run on the main thread, where the view may
        // be touched.
        observable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The returned Subscription is kept so a later request, detach or cancel can stop it.
        subscription = observable.subscribe(new ApiCallback<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Object o) {
                if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "99dbcba55f887a6f6d204725bb959d99", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "99dbcba55f887a6f6d204725bb959d99");
                    return;
                }
                if (view != null) {
                    // Success is shown before loading is hidden; the error path below keeps the
                    // same order.
                    view.showSuccess(o);
                    view.hideLoading();
                }
            }

            @Override
            public final void onApiError(@NonNull ApiException e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "603f185b742c6e00cc78c8b7d0b9d21b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "603f185b742c6e00cc78c8b7d0b9d21b");
                    return;
                }
                if (view != null) {
                    view.showError(e);
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public final void setSwitchOn(boolean isChecked){
        // Boolean arguments are passed to PatchProxy as a byte: true becomes 1 and false becomes
        // 0.
        if (PatchProxy.isSupport(new Object[]{isChecked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "9ad06151c94f0c4e9489454bde3fd235", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isChecked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "9ad06151c94f0c4e9489454bde3fd235");
            return;
        }
        // The type "grabAssignCombine" selects which setting the request changes; the flag is sent
        // under the same key.
        GrabAssignCombineRequest request = new GrabAssignCombineRequest();
        request.grabAssignCombine = isChecked;
        request.type = "grabAssignCombine";
        executeRequest(request);
    }

    public final void attachView(WorkSettingContract.WorkSettingView workSettingView) {
    }

    @Override
    public final void onAttachView(WorkSettingContract.WorkSettingView workSettingView) {
    }

    /**
     * Only cancels the pending request; the view field is kept, and a cancelled request sends
     * nothing further to it.
     */
    @Override
    public final void onDetachView(WorkSettingContract.WorkSettingView workSettingView) {
        if (PatchProxy.isSupport(new Object[]{(WorkSettingContract.WorkSettingView) workSettingView}, this, changeQuickRedirect, false, "0d6a0cef0c764577d02c5949a1a90d78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(WorkSettingContract.WorkSettingView) workSettingView}, this, changeQuickRedirect, false, "0d6a0cef0c764577d02c5949a1a90d78");
            return;
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Cancels the same way as onDetachView; when nothing is pending or it is already unsubscribed,
     * the null and isUnsubscribed checks make it do nothing.
     */
    public final void cancelRequest(WorkSettingContract.WorkSettingView workSettingView) {
        if (PatchProxy.isSupport(new Object[]{workSettingView}, this, changeQuickRedirect, false, "0d6a0cef0c764577d02c5949a1a90d78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{workSettingView}, this, changeQuickRedirect, false, "0d6a0cef0c764577d02c5949a1a90d78");
            return;
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
