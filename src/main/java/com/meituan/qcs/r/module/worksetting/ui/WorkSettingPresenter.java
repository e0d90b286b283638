/*
 * Loads work-setting info for a view and reports each stage of the load back to it. The view and
 * model come from the constructor. Attaching starts a fetch, and detaching cancels the fetch still
 * in flight. Each fetch tells the view it has started and subscribes to the model's observable,
 * with results delivered on the Android main thread. On success or API error it hands over the
 * result and then signals the end. A single subscription field is shared by fetch and unbindView,
 * so only one request is live at a time.
 */
package com.meituan.qcs.r.module.worksetting.ui;

import android.support.annotation.NonNull;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.worksetting.model.WorkSettingInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class WorkSettingPresenter implements WorkSettingContract.WorkSettingPresenterContract {
    /**
     * Passed to every PatchProxy check below; when PatchProxy.isSupport reports a patch for a
     * method, the call is dispatched there and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the constructor; attach and detach neither replace nor clear it, so callbacks
     * reach whichever view was constructed with.
     */
    WorkSettingContract.WorkSettingView view;
    private WorkSettingContract.WorkSettingModel model;
    /**
     * Holds the latest fetch, or null before the first one; both fetchWorkSettingInfo and
     * unbindView unsubscribe it.
     */
    private Subscription subscription;

    @Override
    public void onAttachView(WorkSettingContract.WorkSettingView baseView) {
        // The argument is passed on but not stored, because bindView only triggers a fetch.
        bindView((WorkSettingContract.WorkSettingView) baseView);
    }

    @Override
    public void onDetachView(WorkSettingContract.WorkSettingView baseView) {
        unbindView((WorkSettingContract.WorkSettingView) baseView);
    }

    public WorkSettingPresenter(WorkSettingContract.WorkSettingView workSettingView, WorkSettingContract.WorkSettingModel workSettingModel) {
        if (PatchProxy.isSupport(new Object[]{workSettingView, workSettingModel}, this, changeQuickRedirect, false, "86db5c40ec635ec3e52d93c7c74861a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{workSettingView, workSettingModel}, this, changeQuickRedirect, false, "86db5c40ec635ec3e52d93c7c74861a7");
            return;
        }
        this.view = workSettingView;
        this.model = workSettingModel;
    }

    /**
     * Attaching immediately starts a load, so the view sees its start callback right away.
     */
    public void bindView(WorkSettingContract.WorkSettingView workSettingView) {
        if (PatchProxy.isSupport(new Object[]{workSettingView}, this, changeQuickRedirect, false, "1809841007d4fe05ec68bf8ce04785d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{workSettingView}, this, changeQuickRedirect, false, "1809841007d4fe05ec68bf8ce04785d5");
        } else {
            fetchWorkSettingInfo();
        }
    }

    /**
     * Detaching ends the pending request so its callbacks no longer fire; the field keeps the
     * spent subscription, which a later fetch unsubscribes again harmlessly.
     */
    public void unbindView(WorkSettingContract.WorkSettingView workSettingView) {
        if (PatchProxy.isSupport(new Object[]{workSettingView}, this, changeQuickRedirect, false, "bd883bbd2d1e6c3f06e2a9a47a68a445", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{workSettingView}, this, changeQuickRedirect, false, "bd883bbd2d1e6c3f06e2a9a47a68a445");
            return;
        }
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
    }

    @Override
    public void fetchWorkSettingInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9997cb455e4618e660a20e1d7f288324", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9997cb455e4618e660a20e1d7f288324");
            return;
        }
        // A null view skips the start notice, but the request is still made.
        if (this.view != null) {
            this.view.onStartFetchWorkSettingInfo();
        }
        // A second fetch cancels the first one before replacing subscription, so only the latest
        // delivers results.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
        // observeOn moves the callbacks to the main thread, so the view can update UI directly;
        // model.getWorkSettingInfo2 must return a non-null observable or this line throws.
        this.subscription = (this.model.getWorkSettingInfo2().observeOn(AndroidSchedulers.mainThread())).subscribe(new ApiCallback<WorkSettingInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(WorkSettingInfo workSettingInfo) {
                if (PatchProxy.isSupport(new Object[]{workSettingInfo}, this, changeQuickRedirect, false, "b046da70d196b58ca295827239ab1a86", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{workSettingInfo}, this, changeQuickRedirect, false, "b046da70d196b58ca295827239ab1a86");
                } else if (WorkSettingPresenter.this.view != null) {
                    WorkSettingPresenter.this.view.onWorkSettingFetchSuccess(workSettingInfo);
                    WorkSettingPresenter.this.view.onEndFetchWorkSettingInfo();
                }
            }

            @Override
            public void onApiError(@NonNull ApiException apiException) {
                if (PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect, false, "ac8e2e1eb775d9fcd54604442947ee18", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect, false, "ac8e2e1eb775d9fcd54604442947ee18");
                } else if (WorkSettingPresenter.this.view != null) {
                    WorkSettingPresenter.this.view.onWorkSettingFetchFailed(apiException);
                    WorkSettingPresenter.this.view.onEndFetchWorkSettingInfo();
                }
            }
        });
    }
}
