/*
 * Sends a dispatch-type change for the work-setting screen and reports the result to a view.
 * setDispatchType builds a request and passes it to requestData, which shows loading and cancels
 * any earlier call. It then runs the data source's observable on the io scheduler and delivers
 * success or error on the main thread, hiding loading afterwards. One subscription field holds the
 * call in flight, and both onDetachView and unsubscribe cancel it.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.dispatch;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.worksetting.model.DispatchTypeRequest;
import com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class DispatchPresenter implements DispatchModeContract.DispatchModePresenter {

    /**
     * May be null; every use below checks it first, so a presenter built without a view still
     * sends requests silently.
     */
    WorkSettingContract.WorkSettingView view;
    private DispatchModeContract.DispatchTypeApi dataSource;
    /**
     * Holds only the latest request; it is replaced on each requestData call, so a cancelled older
     * call cannot report after a newer one starts.
     */
    private Subscription subscription;

    public DispatchPresenter(WorkSettingContract.WorkSettingView view,
                             DispatchModeContract.DispatchTypeApi dataSource) {
        this.dataSource = dataSource;
        this.view = view;
    }

    @Override
    public void onAttachView(WorkSettingContract.WorkSettingView baseView) {

    }

    @Override
    public void onDetachView(WorkSettingContract.WorkSettingView baseView) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void setDispatchType(final String type) {
        // A null or empty type sends nothing and leaves the loading state untouched.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        DispatchTypeRequest request = new DispatchTypeRequest();
        request.dispatchType = type;
        request.type = "dispatchType";
        requestData(request);
    }

    public void bindView(WorkSettingContract.WorkSettingView view) {

    }

    /**
     * Same cancellation as onDetachView; the view argument is not used.
     */
    public void unsubscribe(WorkSettingContract.WorkSettingView view) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void requestData(@NonNull DispatchTypeRequest request) {
        if (view != null) {
            view.showLoading();
        }
        // Drop any request that is still in flight before sending a new one
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        Observable<Object> observable = dataSource.setDispatchType(request);
        // A null observable means nothing was sent, so the loading shown above is hidden again
        // rather than left on screen.
        if (observable == null) {
            if (view != null) {
                view.hideLoading();
            }
            return;
        }
        rx.Observable<Object> o = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Both paths hide loading only after reporting, so the view sees the result before the
        // spinner goes.
        subscription = o.subscribe(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.showSuccess(data);
                    view.hideLoading();
                }
            }

            @Override
            public void onApiError(@NonNull ApiException exception) {
                if (view != null) {
                    view.showError(exception);
                    view.hideLoading();
                }
            }
        });
    }
}
