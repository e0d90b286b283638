/*
 * Sends the auto-grab on/off request for a work-setting view and delivers the outcome through
 * AutoGrabCallback. setAutoGrab builds the request, and fetchAutoGrab shows loading and cancels
 * any earlier in-flight request so only the latest one reports back. It then runs the model's
 * observable on an IO thread and observes the results on the Android main thread. onDetachView
 * cancels the pending request; the view is fixed at construction and onAttachView does nothing.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.autograb;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.worksetting.model.AutoGrabOrderRequest;
import com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class AutoGrabPresenterImpl implements AutoGrabContract.AutoGrabPresenter {
    WorkSettingContract.WorkSettingView view;
    Subscription subscription;
    AutoGrabContract.AutoGrabApi model;

    public AutoGrabPresenterImpl(WorkSettingContract.WorkSettingView view,
                                 AutoGrabContract.AutoGrabApi model) {
        this.model = model;
        this.view = view;
    }

    @Override
    public final void setAutoGrab(boolean open) {
        AutoGrabOrderRequest autoGrabRequest = new AutoGrabOrderRequest();
        autoGrabRequest.autoGrabOrder = open;
        // The type field tags the request as an auto-grab setting change alongside the boolean
        // value.
        autoGrabRequest.type = "autoGrabOrder";
        fetchAutoGrab(autoGrabRequest);
    }

    private void fetchAutoGrab(@NonNull AutoGrabOrderRequest autoGrabRequest) {
        if (view != null) {
            view.showLoading();
        }
        // Rapid repeated toggles therefore yield a single callback, from the newest request.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        Observable<Object> observable = model.requestAutoGrab(autoGrabRequest);
        // With no observable there is no callback, so loading is hidden here.
        if (observable == null) {
            if (view != null) {
                view.hideLoading();
            }
            return;
        }
        // The subscription is kept so a later call or onDetachView can cancel it.
        subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AutoGrabCallback(this));
    }

    @Override
    public final void onAttachView(WorkSettingContract.WorkSettingView view) {
    }

    @Override
    public final void onDetachView(WorkSettingContract.WorkSettingView view) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
