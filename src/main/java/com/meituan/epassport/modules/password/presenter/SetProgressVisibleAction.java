/*
 * Wraps a PasswordPresenter and a boolean into an RxJava Action0 whose call() sets the presenter
 * view's progress indicator to that boolean. Each factory method and call() first asks
 * PatchProxy.isSupport whether a replacement is registered on the static changeQuickRedirect
 * field, and when it is, returns through PatchProxy.accessDispatch instead of running its own
 * body. call() then repeats the same check against PasswordPresenter's redirect before touching
 * the view, so a patch on either class can take over the work.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SetProgressVisibleAction implements rx.functions.Action0 {
    /**
     * Never assigned in this class, so it keeps whatever value outside code gives it; every
     * guarded method hands it to PatchProxy.isSupport as the switch that decides whether the
     * normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PasswordPresenter presenter;
    private final boolean show;

    /**
     * Stores both arguments as given, with no null check; a null presenter is kept and only
     * matters once call() reaches the view.
     */
    public SetProgressVisibleAction(final PasswordPresenter passwordPresenter, final boolean b) {
        this.presenter = passwordPresenter;
        this.show = b;
    }

    public static rx.functions.Action0 create(final PasswordPresenter passwordPresenter, final boolean b) {
        // The boolean travels to PatchProxy packed as a byte inside the Object[], so true becomes
        // (byte) 1 and false becomes (byte) 0.
        final Object[] array = {passwordPresenter, (byte)(b ? 1 : 0)};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.SetProgressVisibleAction.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "b7d7006a38a4c80f49b9062acfdbd4a6", 4611686018427387904L)) {
            return (rx.functions.Action0)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "b7d7006a38a4c80f49b9062acfdbd4a6");
        }
        return new SetProgressVisibleAction(passwordPresenter, b);
    }

    private static rx.functions.Action0 newInstance(final PasswordPresenter passwordPresenter, final boolean b) {
        final Object[] array = {passwordPresenter, (byte)(b ? 1 : 0)};
        final ChangeQuickRedirect changeQuickRedirect = com.meituan.epassport.modules.password.presenter.SetProgressVisibleAction.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, true, "81f26b328b044f634d3721a66a86c70c", 4611686018427387904L)) {
            return (rx.functions.Action0)PatchProxy.accessDispatch(array, null, changeQuickRedirect, true, "81f26b328b044f634d3721a66a86c70c");
        }
        return new SetProgressVisibleAction(passwordPresenter, b);
    }

    @Override
    public final void call() {
        final Object[] array = new Object[0];
        final ChangeQuickRedirect changeQuickRedirect = SetProgressVisibleAction.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, false, "9cba0acd31687b3718db31c71d343568", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, false, "9cba0acd31687b3718db31c71d343568");
            return;
        }
        final PasswordPresenter presenter = this.presenter;
        final boolean show = this.show;
        // Packed the same way as in create, but checked against PasswordPresenter's redirect
        // rather than this class's own.
        final Object[] presenterArgs = {(byte)(show ? 1 : 0)};
        final ChangeQuickRedirect presenterRedirect = PasswordPresenter.changeQuickRedirect;
        // presenter-side hot-patch hook
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "59049152406c4fbd01f1286e114a84b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "59049152406c4fbd01f1286e114a84b0");
            return;
        }
        // Reached only when neither redirect claims the call; false hides the indicator and true
        // shows it.
        presenter.view.showProgress(show);
    }
}
