/*
 * Success callback for the change-password subscription. changePassword2 passes create's result as
 * the onNext action. Each emitted item is cast to BizApiResponse and forwarded with the bound
 * presenter to ChangePasswordPresenter.handleSuccessFor. That method checks isAlive, dismisses
 * loading and calls the view's onPostSuccess.
 */
package com.meituan.epassport.component;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class HandleSuccessAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound at construction and never replaced; every item from this subscription goes to this
     * presenter.
     */
    private final ChangePasswordPresenter presenter;

    public HandleSuccessAction(ChangePasswordPresenter changePasswordPresenter) {
        this.presenter = changePasswordPresenter;
    }

    /**
     * Returns a new action on each call unless PatchProxy supplies a replacement.
     */
    public static Action1 create(ChangePasswordPresenter changePasswordPresenter) {
        Object[] objArr = {changePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "999f2cb0b7fbbbbb136ded8670530c25", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "999f2cb0b7fbbbbb136ded8670530c25");
        }
        return new HandleSuccessAction(changePasswordPresenter);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d54f39271a67d05a27eb615d553c3a38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d54f39271a67d05a27eb615d553c3a38");
            return;
        }
        // The raw item is cast to BizApiResponse, so any other emitted type throws
        // ClassCastException here. If the Observable emits more than once, each item reaches
        // handleSuccessFor.
        ChangePasswordPresenter.handleSuccessFor(this.presenter, (BizApiResponse) obj);
    }

    /**
     * Same construction as create, under another PatchProxy identifier.
     */
    private static Action1 wrap(ChangePasswordPresenter changePasswordPresenter) {
        Object[] objArr = {changePasswordPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "10ebd36293da231bd7e0451c34755ce7", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "10ebd36293da231bd7e0451c34755ce7");
        }
        return new HandleSuccessAction(changePasswordPresenter);
    }
}
