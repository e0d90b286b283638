/*
 * Saves the reservation-order switch through a data source and reports the result to a
 * work-setting view. toggleReservation builds a ReservationOrderRequest, shows loading, cancels
 * any unfinished save and subscribes on an IO thread with delivery on the main thread.
 * ReservationCallback then calls showSuccess or showError and hides loading. The subscription
 * field is shared by each save, by onDetachView and by the fragment's onDestroy, so a new save or
 * a teardown cancels the one in flight.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.reservations;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.worksetting.model.ReservationOrderRequest;
import com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ReservationPresenterImpl implements ReservationContract.ReservationPresenter {

    /**
     * Supplies the save observable; set in the constructor and dereferenced without a null check.
     */
    ReservationContract.ReservationDataSource dataSource;
    /**
     * Receives the loading and result calls and is checked for null before each use; the
     * fragment's onClick also reads it directly.
     */
    WorkSettingContract.WorkSettingView view;
    /**
     * Current save, replaced on each save; package-visible, so ReservationOrderFragment runs saves
     * against it and cancels it.
     */
    Subscription subscription;
    /**
     * When PatchProxy.isSupport reports a redirect for a method, accessDispatch runs in its place
     * and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static accessor for the view; ReservationCallback reads presenter.view directly instead.
     */
    public static WorkSettingContract.WorkSettingView getView(ReservationPresenterImpl presenter) {
        return presenter.view;
    }

    /**
     * Empty, because the view arrives through the constructor.
     */
    @Override
    public void onAttachView(@NonNull WorkSettingContract.WorkSettingView workSettingView) {

    }

    public ReservationPresenterImpl(WorkSettingContract.WorkSettingView view, ReservationContract.ReservationDataSource reservationDataSource) {
        if (PatchProxy.isSupport(new Object[]{view, reservationDataSource}, this, changeQuickRedirect, false, "f135ed7e53cb7785401086d1be113973", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, reservationDataSource}, this, changeQuickRedirect, false, "f135ed7e53cb7785401086d1be113973");
            return;
        }
        this.view = view;
        this.dataSource = reservationDataSource;
    }

    @Override
    public void onDetachView(@NonNull WorkSettingContract.WorkSettingView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "42dcd6ac0caa7a1db0c7103f9b1c7633", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "42dcd6ac0caa7a1db0c7103f9b1c7633");
            return;
        }
        // Cancelling stops a pending save from calling back into a detached view.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    @Override
    public void toggleReservation(final boolean isReservationOrder) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isReservationOrder ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f310f7b93440f811d833fc24593b0d39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isReservationOrder ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f310f7b93440f811d833fc24593b0d39");
            return;
        }
        ReservationOrderRequest reservationOrderRequest = new ReservationOrderRequest();
        // The flag is the target state, and the type is always "reservationOrder".
        reservationOrderRequest.reservationOrder = isReservationOrder;
        reservationOrderRequest.type = "reservationOrder";
        // Shares its redirect key with submitReservation, so a redirect for that method also takes
        // over here once the request exists.
        if (PatchProxy.isSupport(new Object[]{reservationOrderRequest}, this, changeQuickRedirect, false, "e17ba4870bf854da9afa2665797ee827", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reservationOrderRequest}, this, changeQuickRedirect, false, "e17ba4870bf854da9afa2665797ee827");
            return;
        }
        if (this.view != null) {
            this.view.showLoading();
        }
        // Cancels any earlier save, so after taps for on then off only the off result reaches the
        // view.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        final Observable<Object> saveReservation = this.dataSource.saveReservation(reservationOrderRequest);
        // With a null observable there is no callback, so loading is hidden here.
        if (saveReservation != null) {
            // The request runs on an IO thread and the callback on the main thread, so the view is
            // touched only on the UI thread.
            this.subscription = (saveReservation.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(new ReservationCallback(this));
        } else if (this.view != null) {
            this.view.hideLoading();
        }
    }

    /**
     * Runs the show-loading, cancel and subscribe sequence for a ready request, under the same
     * redirect key that toggleReservation checks partway through.
     */
    private void submitReservation(@NonNull ReservationOrderRequest reservationOrderRequest) {
        if (PatchProxy.isSupport(new Object[]{reservationOrderRequest}, this, changeQuickRedirect, false, "e17ba4870bf854da9afa2665797ee827", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reservationOrderRequest}, this, changeQuickRedirect, false, "e17ba4870bf854da9afa2665797ee827");
            return;
        }
        if (this.view != null) {
            this.view.showLoading();
        }
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        final Observable<Object> saveReservation = this.dataSource.saveReservation(reservationOrderRequest);
        if (saveReservation == null) {
            return;
        }
        this.subscription = (saveReservation.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(new ReservationCallback(this));
    }

    /**
     * Passes the save result on to the presenter's view and hides its loading state.
     */
    public static final class ReservationCallback extends ApiCallback<Object> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Presenter whose current view gets the result when it arrives.
         */
        private final ReservationPresenterImpl presenter;

        public ReservationCallback(ReservationPresenterImpl presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSuccess(Object obj) {
            // Success is passed on before loading is hidden; a null view drops the result.
            if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "1cd216a72f8bd9d25bf2eae4069175e0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "1cd216a72f8bd9d25bf2eae4069175e0");
            } else if (presenter.view != null) {
                presenter.view.showSuccess(obj);
                presenter.view.hideLoading();
            }
        }

        @Override
        public final void onApiError(@NonNull ApiException apiException) {
            // Errors follow the same order, showError and then hideLoading, and are dropped when
            // the view is null.
            if (PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect, false, "776cf552792a202da3446c052e000ca1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect, false, "776cf552792a202da3446c052e000ca1");
            } else if (presenter.view != null) {
                presenter.view.showError(apiException);
                presenter.view.hideLoading();
            }
        }
    }
}
