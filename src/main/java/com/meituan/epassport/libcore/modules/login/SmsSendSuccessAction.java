/*
 * Rx Action1 that, for each item, hides the presenter view's loading indicator and then tells that
 * view the SMS send succeeded. The item is cast to BizApiResponse but its content is never read.
 * Dispatch passes two Robust PatchProxy checks in turn, first this action's own
 * changeQuickRedirect and then LoginPresenter's. A redirect at either level replaces both view
 * calls.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Hides loading and reports a successful SMS send to the presenter's view.
 */
public final class SmsSendSuccessAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter whose view field receives both calls; that view must be set before an item
     * arrives, or the calls throw NullPointerException.
     */
    private final LoginPresenter presenter;




    public SmsSendSuccessAction(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LoginPresenter presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1f453e944d4bf1a8d08fc8d18cff817c", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1f453e944d4bf1a8d08fc8d18cff817c");
        }
        return new SmsSendSuccessAction(presenter);
    }

    private static Action1 createLater(LoginPresenter presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5eab99d557552aaec12233de0ba3ad63", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5eab99d557552aaec12233de0ba3ad63");
        }
        return new SmsSendSuccessAction(presenter);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "788b852a75337ed5c9d2bf21a15ebf06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "788b852a75337ed5c9d2bf21a15ebf06");
        } else {
            LoginPresenter loginPresenter = presenter;
            // The cast to BizApiResponse rejects any other non-null type with ClassCastException;
            // a null item passes through unchanged.
            Object[] presenterArgs = {(BizApiResponse) obj};
            ChangeQuickRedirect presenterRedirect = LoginPresenter.changeQuickRedirect;
            // This second check runs on the presenter's own redirect, with the presenter as target
            // and the response as the only argument.
            if (PatchProxy.isSupport(presenterArgs, loginPresenter, presenterRedirect, false, "4d7cc835684b7179152c934df87a5fee", 4611686018427387904L)) {
                PatchProxy.accessDispatch(presenterArgs, loginPresenter, presenterRedirect, false, "4d7cc835684b7179152c934df87a5fee");
                return;
            }
            // Loading is hidden before the success callback, so the view handles success with the
            // indicator already gone.
            loginPresenter.view.hideLoading();
            loginPresenter.view.onSendSmsSuccess();
        }
    }
}
