/*
 * Reports a failed SMS send to the view as an RxJava Action1: it hides loading, then passes the
 * Throwable to onSendSmsFailed. It mirrors LoginFailureAction3 except for the view method it calls
 * at the end. Each method runs a PatchProxy hot patch in place of its body when one is installed,
 * and call also checks the presenter's redirect with the error as its argument.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;

public final class SendSmsErrorAction implements rx.functions.Action1 {
    /**
     * Shared static redirect; when isSupport finds no patch for a method, that method runs its own
     * body.
     */
    public static ChangeQuickRedirect changeRedirect;

    private final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter;

    @Override
    public final void call(final Object value) {
        Object[] args = {value};
        // A patch found here replaces the whole body, including the presenter-level check.
        if (com.meituan.robust.PatchProxy.isSupport(args, this, changeRedirect, false, "5b868497a36725874df865b5b2c7c6df", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(args, this, changeRedirect, false, "5b868497a36725874df865b5b2c7c6df");
            return;
        }
        // A non-Throwable value throws ClassCastException here; a null value passes through to
        // onSendSmsFailed as null.
        final Throwable error = (Throwable) value;
        // the presenter's own hot-patch redirect may replace this handler body
        Object[] presenterArgs = {error};
        if (com.meituan.robust.PatchProxy.isSupport(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "ed7e9ce6771e451cfaf38535c47d1e7e", 4611686018427387904L)) {
            com.meituan.robust.PatchProxy.accessDispatch(presenterArgs, presenter, com.meituan.epassport.libcore.modules.login.LoginPresenter.changeQuickRedirect, false, "ed7e9ce6771e451cfaf38535c47d1e7e");
            return;
        }
        // hideLoading comes first, so the view leaves its loading state before it handles the
        // error.
        presenter.view.hideLoading();
        presenter.view.onSendSmsFailed(error);
    }

    public SendSmsErrorAction(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a patch's Action1 if one is installed, otherwise a new instance for the presenter.
     */
    public static rx.functions.Action1 create(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter) {
        Object[] args = {presenter};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "69af80f6d1f4d7569d2a3c84d44b3c2a", 4611686018427387904L)) {
            return (rx.functions.Action1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "69af80f6d1f4d7569d2a3c84d44b3c2a");
        }
        return new SendSmsErrorAction(presenter);
    }

    /**
     * Same construction as create under its own patch key.
     */
    private static rx.functions.Action1 createDefault(final com.meituan.epassport.libcore.modules.login.LoginPresenter presenter) {
        Object[] args = {presenter};
        if (com.meituan.robust.PatchProxy.isSupport(args, null, changeRedirect, true, "6086b9bd9541c95700ebf45c73e53bfd", 4611686018427387904L)) {
            return (rx.functions.Action1) com.meituan.robust.PatchProxy.accessDispatch(args, null, changeRedirect, true, "6086b9bd9541c95700ebf45c73e53bfd");
        }
        return new SendSmsErrorAction(presenter);
    }
}
