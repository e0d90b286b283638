/*
 * Handles a failed login as an RxJava Action1: it takes the error, hides the view's loading state
 * and reports the error to the view through onLoginFailed. Each method first asks PatchProxy
 * whether a hot patch is installed for it. If one is, the patch runs and the method's own body is
 * skipped. call makes a second such check against the presenter's redirect. Instances are built
 * through create and keep a reference to the presenter, whose view is read afresh on every call.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;

public final class LoginFailureAction3 implements rx.functions.Action1 {
    /**
     * Static hot-patch redirect shared by every instance; each isSupport check on this class
     * consults it before its method body runs.
     */
    public static ChangeQuickRedirect changeRedirect;

    private final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter;

    @Override
    public final void call(final Object value) {
        Object[] args = {value};
        // If a patch is installed for call, it gets the raw value and this whole body is skipped,
        // including the presenter check below.
        if (com.meituan.robust.PatchProxy.isSupport(args, this, changeRedirect, false, "c74fe736b7f24f5500a261e62203ed72", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(args, this, changeRedirect, false, "c74fe736b7f24f5500a261e62203ed72");
            return;
        }
        // The emitted value must be a Throwable; any other type throws ClassCastException here,
        // after the class-level patch check has passed.
        final Throwable error = (Throwable) value;
        // the presenter's own hot-patch redirect may replace this handler body
        Object[] presenterArgs = {error};
        if (com.meituan.robust.PatchProxy.isSupport(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "a7a8e628ea522966a3894b4f14556548", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "a7a8e628ea522966a3894b4f14556548");
            return;
        }
        // hideLoading runs before onLoginFailed, so the view is out of its loading state before it
        // sees the error.
        presenter.view.hideLoading();
        presenter.view.onLoginFailed(error);
    }

    public LoginFailureAction3(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A patch on this factory can return a different Action1; otherwise it returns a new instance
     * bound to the given presenter.
     */
    public static rx.functions.Action1 create(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter) {
        Object[] args = {presenter};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "fdbb719ae57f3daa0b847363a9a0b4b2", 4611686018427387904L)) {
            return (rx.functions.Action1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "fdbb719ae57f3daa0b847363a9a0b4b2");
        }
        return new LoginFailureAction3(presenter);
    }

    /**
     * Builds the same instance as create but has its own patch key, so either factory can be
     * redirected separately.
     */
    private static rx.functions.Action1 createDefault(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter) {
        Object[] args = {presenter};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "e69a436c5412afe24635f7abc7f70c59", 4611686018427387904L)) {
            return (rx.functions.Action1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "e69a436c5412afe24635f7abc7f70c59");
        }
        return new LoginFailureAction3(presenter);
    }
}
