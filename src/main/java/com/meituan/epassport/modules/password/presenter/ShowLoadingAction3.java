/*
 * Wraps a VerifySmsPresenter in an RxJava Action0. Running the action turns on the presenter's
 * progress display through VerifySmsPresenter.startLoadingFor. The presenter passes create(this)
 * to doOnSubscribe on its verifySmsCode request, so progress appears when that request is
 * subscribed. Each method first asks PatchProxy whether a patch is registered on
 * changeQuickRedirect for its key. If one is, the patch runs and the normal body is skipped.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;

public final class ShowLoadingAction3 implements Action0 {
    /**
     * Static patch hook, read by each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor; call() forwards to this presenter.
     */
    private final VerifySmsPresenter presenter;

    @Override
    public final void call() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "537dce9bffc7a6d9280b74daf1d961ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "537dce9bffc7a6d9280b74daf1d961ca");
            return;
        }
        // Goes through the public static startLoadingFor because the presenter's own startLoading
        // is private. Both set the view's progress to true.
        VerifySmsPresenter.startLoadingFor(this.presenter);
    }

    public ShowLoadingAction3(VerifySmsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new action on each call. A patch dispatch may return its own Action0 in its place.
     */
    public static Action0 create(VerifySmsPresenter presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "68f0bd0d332e350ddea25b125480b5b0", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "68f0bd0d332e350ddea25b125480b5b0");
        }
        return new ShowLoadingAction3(presenter);
    }

    /**
     * Builds the same kind of action as create, under a separate patch key.
     */
    private static Action0 createWithRetry(VerifySmsPresenter presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b899ddbc93b36cc9f955621169dec5fc", 4611686018427387904L)) {
            return (Action0) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b899ddbc93b36cc9f955621169dec5fc");
        }
        return new ShowLoadingAction3(presenter);
    }
}
