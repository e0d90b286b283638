/*
 * Handles a failed SMS send as an rx Action1. It hides the presenter's loading view and then
 * passes the Throwable to the view's onSendSmsFailed. create binds an instance to one presenter.
 * Each method first checks a PatchProxy redirect and, when it is supported, dispatches to it and
 * returns without running its own body. The structure matches LoginFailureAction2, but the error
 * is routed to the SMS callback.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class SmsSendFailureAction implements Action1 {
    /**
     * Static redirect shared by create and all instances.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final IviLoginPresenter presenter;

    public SmsSendFailureAction(IviLoginPresenter iviLoginPresenter) {
        this.presenter = iviLoginPresenter;
    }

    public static Action1 create(IviLoginPresenter iviLoginPresenter) {
        Object[] objArr = new Object[]{iviLoginPresenter};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3aa096fa4035d122ce0209bb79b9e605", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3aa096fa4035d122ce0209bb79b9e605");
        }
        // Always a new action holding only the given presenter.
        return new SmsSendFailureAction(iviLoginPresenter);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "519740ef6de9db21ff06e72f6ef0b423", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "519740ef6de9db21ff06e72f6ef0b423");
            // The dispatched value is ignored because the method is void; the view calls below are
            // skipped.
            return;
        }
        IviLoginPresenter iviLoginPresenter = this.presenter;
        // A value that is not a Throwable fails this cast with ClassCastException.
        Throwable th = (Throwable) obj;
        Object[] objArr2 = new Object[]{th};
        ChangeQuickRedirect changeQuickRedirect2 = IviLoginPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "6e33d7b938b72604e359480cec83bea0", 4611686018427387904L)) {
            // A supported presenter-level redirect likewise replaces both view calls.
            PatchProxy.accessDispatch(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "6e33d7b938b72604e359480cec83bea0");
            return;
        }
        // The loading view is hidden before the failure callback, so the view is out of its
        // loading state when onSendSmsFailed runs.
        iviLoginPresenter.view.hideLoading();
        iviLoginPresenter.view.onSendSmsFailed(th);
    }
}
