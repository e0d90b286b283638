/*
 * Error callback for the change-password subscription. changePassword2 passes create's result as
 * the onError action. call casts the Throwable and forwards it, with the bound presenter, to
 * ChangePasswordPresenter.handleErrorFor. The action keeps no state besides that presenter.
 */
package com.meituan.epassport.component;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class HandleErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; the action keeps the presenter reachable for as long as the
     * subscription holds the action.
     */
    private final ChangePasswordPresenter presenter;

    public HandleErrorAction(ChangePasswordPresenter changePasswordPresenter) {
        this.presenter = changePasswordPresenter;
    }

    /**
     * Static factory that returns a fresh instance on each call unless PatchProxy supplies a
     * replacement.
     */
    public static Action1 create(ChangePasswordPresenter changePasswordPresenter) {
        Object[] objArr = {changePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e749f786f5c6eeeeb27b80ef1a3ba1ac", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e749f786f5c6eeeeb27b80ef1a3ba1ac");
        }
        return new HandleErrorAction(changePasswordPresenter);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a4a733692ff8f5e76105d83fa10dbcd2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a4a733692ff8f5e76105d83fa10dbcd2");
            return;
        }
        // A non-Throwable argument fails the cast with ClassCastException before the presenter is
        // reached.
        ChangePasswordPresenter.handleErrorFor(this.presenter, (Throwable) obj);
    }

    /**
     * Builds the same action as create, under a different PatchProxy identifier.
     */
    private static Action1 wrap(ChangePasswordPresenter changePasswordPresenter) {
        Object[] objArr = {changePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b825500af1af2fcc5d8c60fbbd1d409f", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b825500af1af2fcc5d8c60fbbd1d409f");
        }
        return new HandleErrorAction(changePasswordPresenter);
    }
}
