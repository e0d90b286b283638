/*
 * Turns an error from an RxJava stream into feedback on the verify screen: it hides the loading
 * indicator on the presenter's view, then passes the Throwable to onLoginError. Each entry point
 * first asks PatchProxy whether a replacement is installed. create, createDeferred and call check
 * this class's own redirect field, and the body of call also checks the presenter's redirect. A
 * hit at any check returns early and skips everything after it. The only state is the presenter
 * captured at construction.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ErrorAction implements Action1 {
    /**
     * Static, so all instances share it. It defaults to null and is the redirect that every
     * PatchProxy check in this class reads.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final WaimaiVerifyPresenter presenter;

    public ErrorAction(WaimaiVerifyPresenter waimaiverifypresenter) {
        this.presenter = waimaiverifypresenter;
    }

    /**
     * Factory used in place of the constructor so that a patch can supply a different Action1.
     * Without a patch it returns a new ErrorAction bound to the given presenter.
     */
    public static Action1 create(WaimaiVerifyPresenter waimaiverifypresenter) {
        Object[] objArr = {waimaiverifypresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a7f0e85c84fe73c98c2491d2b17aad87", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a7f0e85c84fe73c98c2491d2b17aad87") : new ErrorAction(waimaiverifypresenter);
    }

    /**
     * Falls back to the constructor in the same way as create, but is guarded by its own hook id.
     */
    private static Action1 createDeferred(WaimaiVerifyPresenter waimaiverifypresenter) {
        Object[] objArr = {waimaiverifypresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6b3fceb0bf07c5cb11b1c134eea6dd8e", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6b3fceb0bf07c5cb11b1c134eea6dd8e") : new ErrorAction(waimaiverifypresenter);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4607e4efd8e8d60e3cfcf1b540405714", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4607e4efd8e8d60e3cfcf1b540405714");
            return;
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        // The cast throws ClassCastException if the stream hands over anything other than a
        // Throwable; a null item passes through as null.
        Throwable throwable = (Throwable) obj;
        // presenter-side patch hook
        Object[] presenterArgs = {throwable};
        ChangeQuickRedirect presenterRedirect = WaimaiVerifyPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "b31c6e2e9225f54a5f404728b54f259e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "b31c6e2e9225f54a5f404728b54f259e");
            return;
        }
        // Loading is hidden before the error callback, so the view does not keep showing progress
        // while it reports the failure.
        presenter.view.hideLoading();
        presenter.view.onLoginError(throwable);
    }
}
