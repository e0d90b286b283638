/*
 * Fetches the pre-login agreement and hands it to the view, or null on error, and can set a local
 * passed flag. Attaching the view starts a load, and detaching clears pending loads held in a
 * shared composite.
 */
package com.meituan.qcs.rider.module.splash.prelegal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.splash.model.AgreementInfo;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class PreAgreementPresenterImpl implements PreAgreementContract.PreAgreementPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PreAgreementContract.PreAgreementView view;
    private PreAgreementContract.PreAgreementModel model;
    /**
     * Holds in-flight loads. clear() on detach unsubscribes them but keeps the composite usable
     * for later loads.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public PreAgreementPresenterImpl(
            PreAgreementContract.PreAgreementView view,
            PreAgreementContract.PreAgreementModel model) {
        this.view = view;
        this.model = model;
        // Registers itself with the view during construction, before any load starts.
        view.setPresenter(this);
    }

    @Override
    public void onAttachView(PreAgreementContract.PreAgreementView view) {
        // Each attach issues a new request, and results go to the view passed to the constructor.
        loadPreAgreement();
    }

    @Override
    public void onDetachView(PreAgreementContract.PreAgreementView view) {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    @Override
    public void loadPreAgreement() {
        // The request runs on the io scheduler and results are observed on the Android main
        // thread, so the view is updated on the UI thread.
        final Observable<AgreementInfo> agreements = model.getPreAgreements2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // on failure the view is still notified, with no agreement
        Subscription subscription = agreements.subscribe(new ApiCallback<AgreementInfo>() {
            @Override
            public void onApiError(@NonNull ApiException e) {
                deliverAgreement(null);
            }

            @Override
            public void onSuccess(@Nullable AgreementInfo agreementInfo) {
                deliverAgreement(agreementInfo);
            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public void mockLegal() {
        // Stores true under this key in the default preference store; nothing here reads it back.
        PreferenceStore.getDefault().putBoolean("qcs_pre_agreement_mock_legal", true);
    }

    /**
     * Skips delivery when there is no view.
     */
    private void deliverAgreement(AgreementInfo sInfo) {
        if (this.view != null) {
            this.view.showAgreementDialog(sInfo);
        }
    }
}
