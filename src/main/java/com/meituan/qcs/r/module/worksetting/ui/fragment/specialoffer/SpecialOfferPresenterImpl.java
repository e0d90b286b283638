/*
 * Turns a requested special-price flag into a request object, sends it through the model and
 * delivers the result to the view. The work runs on an IO thread and the result arrives on the
 * main thread. Only the latest request stays live: each new send unsubscribes the previous
 * subscription, and onDetachView unsubscribes the current one. The view gets showLoading before a
 * send and hideLoading after success, after error, or when the model returns no observable. Each
 * method first checks a static redirect, and when it claims the call, the method's own body is
 * skipped.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.specialoffer;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.worksetting.model.SpecialOfferRequest;
import com.meituan.qcs.r.module.worksetting.ui.fragment.WorkSettingContract;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class SpecialOfferPresenterImpl implements SpecialOfferContract.SpecialOfferPresenter {

    /**
     * Static and shared by all instances. While it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    SpecialOfferContract.SpecialOfferModel request;
    WorkSettingContract.WorkSettingView view;
    /**
     * Subscription of the latest request. It is null until the first send and is replaced on each
     * send.
     */
    Subscription subscription;

    @Override
    public final void onDetachView(WorkSettingContract.WorkSettingView view) {
        // When the redirect reports support for this call, the call is handed to it, and the
        // unsubscribe below does not run.
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "5ce97651d293acbaf191cdb4da741dd0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "5ce97651d293acbaf191cdb4da741dd0");
        } else if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public SpecialOfferPresenterImpl(WorkSettingContract.WorkSettingView view, SpecialOfferContract.SpecialOfferModel request) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{view, request}, this, patchRedirect, false, "695bbc8cff0978d7197aded47a54debc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, request}, this, patchRedirect, false, "695bbc8cff0978d7197aded47a54debc");
        } else {
            this.request = request;
            this.view = view;
        }
    }

    @Override
    public final void onAttachView(WorkSettingContract.WorkSettingView view) {

    }

    @Override
    public void setSpecialOffer(boolean value) {
        // The boolean is passed to the redirect as a byte, 1 for true and 0 for false.
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{(byte) (value ? 1 : 0)}, this, patchRedirect, false, "399d467fa28eb3f7c6453a4d9dceec24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (value ? 1 : 0)}, this, patchRedirect, false, "399d467fa28eb3f7c6453a4d9dceec24");
        } else {
            SpecialOfferRequest specialOffer = new SpecialOfferRequest();
            specialOffer.specialPriceOrder = value;
            // The type is set to the same name as the flag field being changed.
            specialOffer.type = "specialPriceOrder";
            sendSpecialOfferRequest(specialOffer);
        }
    }

    private void sendSpecialOfferRequest(@NonNull SpecialOfferRequest request) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "d9554ad57befe8e3eac80d68dd9b0a9c", 4611686018427387904L)) {
            // The explicit return skips the whole send when the redirect takes the call.
            PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "d9554ad57befe8e3eac80d68dd9b0a9c");
            return;
        }
        if (view != null) {
            view.showLoading();
        }
        // Cancels a still-running earlier request, so after two quick taps only the newer one can
        // call showSuccess. Each success flips the fragment's flag once.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // this.request is the model field. It is shadowed by the parameter of the same name, which
        // is the body being sent.
        Observable<Object> observable = this.request.requestSpecialOffer(request);
        // With no observable there is no callback, so the loading indicator is hidden here.
        if (observable == null) {
            if (view != null) {
                view.hideLoading();
            }
            return;
        }
        // The request runs on the IO scheduler, and callbacks are delivered on the Android main
        // thread so they can touch views.
        Observable<Object> tObservable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        subscription = tObservable.subscribe(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    // showSuccess runs before hideLoading, so the switch is already updated when
                    // the loading indicator goes away.
                    view.showSuccess(data);
                    view.hideLoading();
                }
            }

            @Override
            public void onApiError(@NonNull ApiException exception) {
                if (view != null) {
                    // On error the view shows its message and hides loading. The request is not
                    // retried.
                    view.showError(exception);
                    view.hideLoading();
                }
            }
        });
    }

}
