/*
 * Presenter for the sensitive-data modify screen. modifySensitive shows loading and sends the
 * parameter map through EPassportApiProxy. A response goes to SenseModifyResponseHandler and a
 * failure to SenseModifyErrorHandler, and both read this presenter's view field. Each request's
 * Subscription joins a CompositeSubscription, so unsubscribe cancels every request still pending.
 * Every method first offers the call to PatchProxy.
 */
package com.meituan.epassport.component;

import com.meituan.epassport.network.model.IntResult;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class SenseModifyPresenter implements SenseModifyContract.Presenter {
    public static ChangeQuickRedirect patchRedirect;

    public static final String TAG = "SenseModify";

    /**
     * Package-private, and read directly by both handlers and by the static getView accessor.
     */
    SenseModifyContract.View view;
    /**
     * Holds one Subscription for each modifySensitive call made since the last clear.
     */
    CompositeSubscription subscriptions;

    public static SenseModifyContract.View getView(SenseModifyPresenter presenter) {
        return presenter.view;
    }

    public SenseModifyPresenter(SenseModifyContract.View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "8d549d06f601ebfd01fd44c1925ecd71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "8d549d06f601ebfd01fd44c1925ecd71");
            return;
        }

        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void modifySensitive(HashMap<String, String> paramMap) {
        if (PatchProxy.isSupport(new Object[]{paramMap}, this, patchRedirect, false, "f51df27daaae6bc1bad47e1d59dda4df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paramMap}, this, patchRedirect, false, "f51df27daaae6bc1bad47e1d59dda4df");
        } else {
            view.showLoading();
            // The request runs on the io scheduler and passes through RxRequestRewriter's response
            // transformer. observeOn then moves delivery to the Android main thread, so both
            // handlers touch the view on that thread.
            Subscription subscription = EPassportApiProxy.getInstance().modifySensetive(paramMap)
                    .subscribeOn(Schedulers.io())
                    .compose(RxRequestRewriter.<IntResult>responseTransformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SenseModifyResponseHandler(this),
                            new SenseModifyErrorHandler(this));
            subscriptions.add(subscription);
        }
    }

    @Override
    public void unsubscribe() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "09ab541273821cd785a13c2784509107", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "09ab541273821cd785a13c2784509107");
        } else {
            // clear() unsubscribes and removes every pending request but leaves the composite
            // usable, so a later modifySensitive call still gets tracked.
            subscriptions.clear();
        }
    }
}
