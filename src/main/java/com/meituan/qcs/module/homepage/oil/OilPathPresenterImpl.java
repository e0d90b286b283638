/*
 * Loads the oil entry URL from an OilPathSource and hands the outcome to an OilPathView.
 * loadOilPath shows progress, then subscribes to fetchOilPath on the io scheduler and observes the
 * result on the main thread. A non-empty result goes to notifySuccess; an empty one or an
 * ApiException goes to notifyFailure. Both of these hide progress before calling the view.
 * Attaching starts a load, and detaching clears the CompositeSubscription so pending results are
 * dropped.
 */
package com.meituan.qcs.module.homepage.oil;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Oil URL业务层.
 * 从网络加载URL,分发是否网络错误,然后由View层做展示.
 *
 */
public final class OilPathPresenterImpl implements OilContract.OilPathPresenter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the constructor; the view argument of onAttachView and onDetachView is not
     * stored.
     */
    private OilContract.OilPathView view;
    private OilContract.OilPathSource source;
    /**
     * Holds every load subscription so onDetachView can cancel them together.
     */
    private CompositeSubscription subscriptions;

    @Override
    public void onAttachView(OilContract.OilPathView baseView) {
        Object[] objArr = {baseView};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d8bc79d22a7b06ebcfa714286c16c567", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d8bc79d22a7b06ebcfa714286c16c567");
        } else {
            // Every attach starts a new load, so attaching twice adds a second subscription.
            loadOilPath();
        }
    }

    @Override
    public void onDetachView(OilContract.OilPathView baseView) {
        Object[] objArr = {baseView};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d017a2174365eabc8a2a389ea0dd1623", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d017a2174365eabc8a2a389ea0dd1623");
        } else if (this.subscriptions != null) {
            // clear() unsubscribes all members but leaves the container usable, so a later attach
            // can add new loads.
            this.subscriptions.clear();
        }
    }

    public OilPathPresenterImpl(OilContract.OilPathSource oilPathSource, OilContract.OilPathView oilPathView) {
        Object[] objArr = {oilPathSource, oilPathView};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3881348cb845fcd1e8183b9b31775065", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3881348cb845fcd1e8183b9b31775065");
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.source = oilPathSource;
        this.view = oilPathView;
    }

    @Override
    public void loadOilPath() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8b7c8dc81d0c542a047d0fb44328c81", 4611686018427387904L)) {
            // With a null source nothing happens, and no progress dialog is shown.
            if (this.source != null) {
                if (this.view != null) {
                    this.view.showProgressDialog();
                }
                // The request runs on the io scheduler and the callbacks run on the main thread,
                // where the view can be touched.
                this.subscriptions.add((this.source.fetchOilPath().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(new ApiCallback<String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(@Nullable String result) {
                        Object[] objArr = {result};
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f0da28b169ff13f943cd841e8decc07e", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f0da28b169ff13f943cd841e8decc07e");
                        } else if (!TextUtils.isEmpty(result)) {
                            OilPathPresenterImpl.this.notifySuccess(result);
                        } else {
                            OilPathPresenterImpl.this.notifyFailure();
                        }
                    }

                    @Override
                    public void onApiError(@NonNull ApiException e) {
                        Object[] objArr = {e};
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "897195ddcfc781c39f41e0be2bce64bc", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "897195ddcfc781c39f41e0be2bce64bc");
                        } else {
                            // The view receives no detail about the ApiException, only the failure
                            // call.
                            OilPathPresenterImpl.this.notifyFailure();
                        }
                    }
                }));
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8b7c8dc81d0c542a047d0fb44328c81");
        }
    }

    private void notifySuccess(String url) {
        Object[] objArr = {url};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6ffb93fdbf532c8b3e3e2575ab242fb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6ffb93fdbf532c8b3e3e2575ab242fb4");
        } else if (this.view != null) {
            this.view.hideProgressDialog();
            this.view.onOilPathSuccess(url);
        }
    }

    private void notifyFailure() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4dcb7fe471203e867faf785a6830abd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4dcb7fe471203e867faf785a6830abd3");
        } else if (this.view != null) {
            this.view.hideProgressDialog();
            this.view.onOilPathFailure();
        }
    }
}
