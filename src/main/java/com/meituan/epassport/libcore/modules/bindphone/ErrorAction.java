/*
 * Action1 that ends a failed unbind request: given a Throwable, it hides the view's loading
 * indicator and then reports the error through onUnbindError. The static create factory builds one
 * instance per presenter. In call, two patch checks run in order: first this class's
 * changeQuickRedirect, then BindPhonePresenter.patchRedirect. Either check can take over the whole
 * call, in which case the view updates are skipped.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ErrorAction implements Action1 {
    /**
     * Patch redirect for this class. When PatchProxy.isSupport returns true for a call's
     * signature, accessDispatch supplies the result and the local body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter whose view receives the updates. It is set once in the constructor and is never
     * null-checked.
     */
    private final BindPhonePresenter presenter;

    public ErrorAction(BindPhonePresenter bindPhonePresenter) {
        this.presenter = bindPhonePresenter;
    }

    /**
     * Returns a new ErrorAction bound to the presenter, unless a patch on changeQuickRedirect
     * supplies the Action1 instead.
     */
    public static Action1 create(BindPhonePresenter bindPhonePresenter) {
        Object[] objArr = new Object[]{bindPhonePresenter};
        ChangeQuickRedirect changeQuickRedirect = ErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d563f021b59e5914e054cff06752f124", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d563f021b59e5914e054cff06752f124");
        }
        return new ErrorAction(bindPhonePresenter);
    }

    private static Action1 createInternal(BindPhonePresenter bindPhonePresenter) {
        Object[] objArr = new Object[]{bindPhonePresenter};
        ChangeQuickRedirect changeQuickRedirect = ErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8fcc5629530f61169f8c8b64e2a3b46b", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8fcc5629530f61169f8c8b64e2a3b46b");
        }
        return new ErrorAction(bindPhonePresenter);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = ErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "812655d80db74911ee99a8eff2c92d9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "812655d80db74911ee99a8eff2c92d9f");
            return;
        }
        BindPhonePresenter presenter = this.presenter;
        // The cast assumes the emitted value is a Throwable, and any other type throws
        // ClassCastException. A null value passes the cast and reaches onUnbindError as null.
        Throwable e = (Throwable) obj;
        // patch hook of the presenter-side handler
        Object[] presenterArgs = new Object[]{e};
        ChangeQuickRedirect presenterRedirect = BindPhonePresenter.patchRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "a81233d1c9aadf654662479482524a9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "a81233d1c9aadf654662479482524a9c");
            return;
        }
        // Loading is hidden before the error is reported, so the view is no longer busy when
        // onUnbindError runs.
        presenter.view.hideLoading();
        presenter.view.onUnbindError(e);
    }
}
