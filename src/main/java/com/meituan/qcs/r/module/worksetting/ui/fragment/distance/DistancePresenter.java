/*
 * Sends a new receiving distance to a service and reports the outcome to a work-setting view.
 * selectDistance wraps the distance in a ReceiveDistanceRequest. requestDistance shows loading,
 * cancels any earlier request, subscribes to the service's observable on the IO scheduler and
 * delivers success or error on the Android main thread. The single subscription field is shared
 * with cancelRequest, which onDetachView calls so that a pending result is not delivered after
 * detach.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.distance;

import android.support.annotation.NonNull;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.worksetting.model.ReceiveDistanceRequest;
import com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class DistancePresenter implements DistanceContract.DistancePresenter {

    /**
     * Most methods here first ask PatchProxy whether changeQuickRedirect redirects them; if so,
     * the call goes to accessDispatch and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target for loading, success and error feedback; every use is null-checked, so a null view
     * simply drops that feedback.
     */
    WorkSettingContract.WorkSettingView view;
    /**
     * Subscription of the latest request, replaced on each requestDistance and unsubscribed by
     * cancelRequest.
     */
    Subscription subscription;
    /**
     * Source of the request observable; if it returns null, the request ends at once with loading
     * hidden.
     */
    DistanceContract.DistanceService presenter;

    public DistancePresenter(WorkSettingContract.WorkSettingView view, DistanceContract.DistanceService presenter) {
        if (PatchProxy.isSupport(new Object[]{view, presenter}, this, changeQuickRedirect, false, "ec83b8a890287b16f820d48e73ad4560", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, presenter}, this, changeQuickRedirect, false, "ec83b8a890287b16f820d48e73ad4560");
            return;
        }
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public final void onAttachView(WorkSettingContract.WorkSettingView baseView) {

    }

    @Override
    public final void onDetachView(WorkSettingContract.WorkSettingView baseView) {
        // Unsubscribing here stops callbacks of a pending request from touching the view after
        // detach.
        cancelRequest((WorkSettingContract.WorkSettingView) baseView);
    }

    /**
     * 改变接单距离
     */
    @Override
    public final void selectDistance(int distance) {
        if (PatchProxy.isSupport(new Object[]{distance}, this, changeQuickRedirect, false, "06e40b9079d99d0729c01002cb6bc116", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{distance}, this, changeQuickRedirect, false, "06e40b9079d99d0729c01002cb6bc116");
            return;
        }

        ReceiveDistanceRequest request = new ReceiveDistanceRequest();
        request.receiveDistance = distance;
        // The type is fixed to "receiveDistance" for every call, so selectDistance(5) sends a
        // request with receiveDistance 5 and that type.
        request.type = "receiveDistance";
        requestDistance(request);
    }

    private void requestDistance(@NonNull ReceiveDistanceRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, "64ca89dbb629dacff60a7d4e74463d59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, "64ca89dbb629dacff60a7d4e74463d59");
            return;
        }
        // Loading is shown before the null check on the observable; if the service returns null
        // it is hidden there.
        if (view != null) {
            view.showLoading();
        }
        // Dropping an unfinished earlier request means only the latest choice is reported: picking
        // 3 and then 5 quickly lets only the reply for 5 reach the view.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        Observable<Object> observable = presenter.setReceiveDistance2(request);
        if (observable == null) {
            if (view != null) {
                view.hideLoading();
            }
            return;
        }
        // The request runs on the IO scheduler, and callbacks are observed on the main thread
        // because they update the view.
        observable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        subscription = observable.subscribe(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                // Both callbacks give feedback before calling hideLoading, and both do nothing
                // when view is null.
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "ea8f9a62068eaa87465e832e763297df", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "ea8f9a62068eaa87465e832e763297df");
                    return;
                }
                if (view != null) {
                    view.showSuccess(response);
                    view.hideLoading();
                }
            }

            @Override
            public void onApiError(@NonNull ApiException e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "d0f96368c29b1a71f5e276401642ca1d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "d0f96368c29b1a71f5e276401642ca1d");
                    return;
                }
                if (view != null) {
                    view.showError(e);
                    view.hideLoading();
                }
            }
        });
    }

    public final void attachPresenter(WorkSettingContract.WorkSettingView mView) {

    }

    /**
     * The parameter is not read. The method only unsubscribes the stored subscription and does
     * nothing when there is none or it has already ended.
     */
    public final void cancelRequest(WorkSettingContract.WorkSettingView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "3ce9cc0bce261635bb9908d710b6d21f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "3ce9cc0bce261635bb9908d710b6d21f");
            return;
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

    }

}
