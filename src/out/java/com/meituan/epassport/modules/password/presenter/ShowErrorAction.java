/*
 * Error callback for the password presenter. It takes a Throwable, turns off the view's progress
 * indicator, and passes the error, together with the view, to ErrorHandler.handle. The call method
 * checks PatchProxy twice: first for this class, then for the presenter-side handler. A patch at
 * either point takes over the whole handling and the body is skipped. Both factories return a new
 * instance bound to one presenter.
 */
package com.meituan.epassport.modules.password.presenter;

import com.meituan.epassport.network.errorhanding.ErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ShowErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter whose view is updated; it is set once in the constructor and never reassigned.
     */
    private final PasswordPresenter presenter;

    @Override
    public void call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = ShowErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "96740218e3e2a9317ef8da21270fef9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "96740218e3e2a9317ef8da21270fef9f");
            return;
        }
        // A non-Throwable argument throws ClassCastException here; null passes the cast and is
        // handed on.
        Throwable throwable = (Throwable) obj;
        // patch hook of the presenter's handler
        Object[] presenterArgs = new Object[]{throwable};
        ChangeQuickRedirect presenterRedirect = PasswordPresenter.changeQuickRedirect;
        // This check uses the presenter as receiver and the presenter's redirect, so a patch there
        // replaces both the progress reset and the error handling.
        if (PatchProxy.isSupport(presenterArgs, this.presenter, presenterRedirect, false, "d256c0ce2990f768eddb61c4d7cdfd98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, this.presenter, presenterRedirect, false, "d256c0ce2990f768eddb61c4d7cdfd98");
            return;
        }
        // Progress is hidden before the error is handled, so the indicator is off whatever
        // ErrorHandler then does.
        this.presenter.view.showProgress(false);
        ErrorHandler.handle(this.presenter.view, throwable);
    }

    public ShowErrorAction(PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    public static Action1 create(PasswordPresenter passwordPresenter) {
        Object[] objArr = new Object[]{passwordPresenter};
        ChangeQuickRedirect changeQuickRedirect = ShowErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ab6bdd40fff45b9ff086d0eee18932ad", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ab6bdd40fff45b9ff086d0eee18932ad");
        }
        return new ShowErrorAction(passwordPresenter);
    }

    /**
     * Same construction as create, but checked under its own patch key.
     */
    private static Action1 createInstance(PasswordPresenter passwordPresenter) {
        Object[] objArr = new Object[]{passwordPresenter};
        ChangeQuickRedirect changeQuickRedirect = ShowErrorAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e94d3ec39024f4be70bba7f2e8388ef3", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e94d3ec39024f4be70bba7f2e8388ef3");
        }
        return new ShowErrorAction(passwordPresenter);
    }
}
