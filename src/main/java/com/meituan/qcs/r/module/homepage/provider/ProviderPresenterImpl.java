/*
 * Sends a driver id to the data source off the main thread and turns the outcome into view calls:
 * success hides the selection panel through onSelectionSuccess, and an API error is shown as a
 * message. The constructor wires itself into the view. Every pending request is kept in one
 * CompositeSubscription so onDetachView can drop them together. Calls to loadProviders may
 * overlap, and each adds its own subscription.
 */
package com.meituan.qcs.r.module.homepage.provider;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class ProviderPresenterImpl implements ProviderSelectContract.ProviderPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds every in-flight request; it is created once in the constructor and afterwards only
     * cleared, never replaced.
     */
    private CompositeSubscription subscriptions;
    /**
     * Package-visible and also exposed by getView, so the anonymous callback inside loadProviders
     * can reach it.
     */
    ProviderSelectContract.ProviderView view;
    private ProviderSelectContract.ProviderDataSource model;

    public static ProviderSelectContract.ProviderView getView(ProviderPresenterImpl providerPresenterImpl) {
        return providerPresenterImpl.view;
    }

    @Override
    public final void onAttachView(ProviderSelectContract.ProviderView providerView) {
    }

    @Override
    public final void onDetachView(ProviderSelectContract.ProviderView providerView) {
        Object[] objArr = {providerView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the call goes to the patch and the body
        // is skipped; most methods in these files open with the same guard.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "84d27d06ad97d287d3ff4fd8d4e929da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "84d27d06ad97d287d3ff4fd8d4e929da");
        } else {
            // clear unsubscribes pending requests so their callbacks never reach a detached view.
            // Unlike unsubscribe, it leaves the composite usable for later loadProviders calls.
            this.subscriptions.clear();
        }
    }

    public ProviderPresenterImpl(ProviderSelectContract.ProviderView providerView, ProviderSelectContract.ProviderDataSource providerDataSource) {
        Object[] objArr = {providerView, providerDataSource};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "15e1e4c61907aa4631ee698a5ff0b3de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "15e1e4c61907aa4631ee698a5ff0b3de");
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.view = providerView;
        this.model = providerDataSource;
        // Runs last, so the view is handed a presenter whose subscriptions and model are already
        // set.
        this.view.setPresenter(this);
    }

    @Override
    public final void loadProviders(long driverId) {
        Object[] objArr = {new Long(driverId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c7f3d611a82bf95f55c1df3ea4677639", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c7f3d611a82bf95f55c1df3ea4677639");
            return;
        }
        // The request runs on the io scheduler and results come back on the Android main thread,
        // so the view callbacks below may touch widgets.
        Observable<String> observable = this.model.fetchProviders(driverId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // subscribe the callback and keep the subscription so it can be dropped on detach
        this.subscriptions.add(observable.subscribe(new ApiCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Object result) {
                // The untyped result is cast to String; a value of another type throws
                // ClassCastException here.
                Object[] args = {(String) result};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "1954ddde34d1e6d95f619e1f7a73d892", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "1954ddde34d1e6d95f619e1f7a73d892");
                } else {
                    ProviderPresenterImpl.getView(ProviderPresenterImpl.this).onSelectionSuccess();
                }
            }

            public final void onSuccess(String str) {
                Object[] args = {str};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "1954ddde34d1e6d95f619e1f7a73d892", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "1954ddde34d1e6d95f619e1f7a73d892");
                } else {
                    ProviderPresenterImpl.getView(ProviderPresenterImpl.this).onSelectionSuccess();
                }
            }

            @Override
            public final void onApiError(@NonNull ApiException apiException) {
                Object[] args = {apiException};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "50331096ef5ae168ed09c826ee4c6f15", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "50331096ef5ae168ed09c826ee4c6f15");
                } else {
                    // Only the msg text of the exception is passed on; the fragment shows it as a
                    // toast.
                    ProviderPresenterImpl.getView(ProviderPresenterImpl.this).showMessage(apiException.msg);
                }
            }
        }));
    }
}
