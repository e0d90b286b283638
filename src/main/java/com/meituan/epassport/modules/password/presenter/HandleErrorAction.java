/*
 * Error callback for the password presenter: it takes a Throwable, hides the view's progress
 * indicator, and passes the error, together with the view, to ApiErrorHandler. Before running,
 * each method asks PatchProxy whether a patch replaces it. If one does, the method hands its
 * arguments to the patch and returns without running its own body. The call method makes two such
 * checks, first for this class and then for the presenter, so a patch on either side takes over
 * the whole handling. Both factories return a new instance typed as Action1 unless a patch
 * supplies one.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class HandleErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter whose view gets the progress and error updates; it is set once in the constructor
     * and never reassigned.
     */
    private final PasswordPresenter presenter;

    @Override
    public void call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = HandleErrorAction.changeQuickRedirect;
        // When a patch is registered for this method, it receives the raw argument and everything
        // below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "804658ff017387242ffb1cdee9e864dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "804658ff017387242ffb1cdee9e864dd");
            return;
        }
        // A value that is not a Throwable throws ClassCastException here; null passes the cast.
        Throwable throwable = (Throwable) obj;
        // patch hook of the presenter's handler
        Object[] presenterArgs = new Object[]{throwable};
        ChangeQuickRedirect presenterRedirect = PasswordPresenter.changeQuickRedirect;
        // This check targets the presenter's own redirect with the presenter as receiver, so a
        // patch there replaces both the progress reset and the error handling.
        if (PatchProxy.isSupport(presenterArgs, this.presenter, presenterRedirect, false, "7c816430fb4972b75cff4774f80e031d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, this.presenter, presenterRedirect, false, "7c816430fb4972b75cff4774f80e031d");
            return;
        }
        // Progress is turned off first, so it is already hidden whatever ApiErrorHandler then does
        // with the error.
        this.presenter.view.showProgress(false);
        ApiErrorHandler.handleError(this.presenter.view, throwable);
    }

    public HandleErrorAction(PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    public static Action1 create(PasswordPresenter passwordPresenter) {
        Object[] objArr = new Object[]{passwordPresenter};
        ChangeQuickRedirect changeQuickRedirect = HandleErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "348cf3a28fdf74346e37bd01af0e5edd", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "348cf3a28fdf74346e37bd01af0e5edd");
        }
        return new HandleErrorAction(passwordPresenter);
    }

    /**
     * Builds the same instance as create, but is checked under its own patch key.
     */
    private static Action1 createInstance(PasswordPresenter passwordPresenter) {
        Object[] objArr = new Object[]{passwordPresenter};
        ChangeQuickRedirect changeQuickRedirect = HandleErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "944ed99b56dd2bb6a9b1a453b6b1ead6", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "944ed99b56dd2bb6a9b1a453b6b1ead6");
        }
        return new HandleErrorAction(passwordPresenter);
    }
}
