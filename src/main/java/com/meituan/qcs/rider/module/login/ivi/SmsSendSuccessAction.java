/*
 * Handles a successful SMS send as an rx Action1: it hides the presenter's loading view and calls
 * onSendSmsSuccess on the view. create binds an instance to one presenter. The response content is
 * never read, but each method still checks a PatchProxy redirect first (this class's, then the
 * presenter's). When a redirect is supported, its dispatch replaces the body.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class SmsSendSuccessAction implements Action1 {
    /**
     * Static redirect shared by create and every instance of this action.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final IviLoginPresenter presenter;

    public SmsSendSuccessAction(IviLoginPresenter iviLoginPresenter) {
        this.presenter = iviLoginPresenter;
    }

    public static Action1 create(IviLoginPresenter iviLoginPresenter) {
        Object[] objArr = new Object[]{iviLoginPresenter};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "aa048b17acc05cd7a27e6183e558ee89", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "aa048b17acc05cd7a27e6183e558ee89");
        }
        // Each call to create returns a fresh action for the given presenter.
        return new SmsSendSuccessAction(iviLoginPresenter);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1df3d5c5d4859d4f4c73d73861c3e7db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1df3d5c5d4859d4f4c73d73861c3e7db");
            // A supported redirect's result is discarded and the method returns without touching
            // the view.
            return;
        }
        IviLoginPresenter iviLoginPresenter = this.presenter;
        // The cast happens only to build the argument array, yet a value that is not a
        // BizApiResponse still throws ClassCastException here.
        Object[] objArr2 = new Object[]{(BizApiResponse) obj};
        ChangeQuickRedirect changeQuickRedirect2 = IviLoginPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "fef04b7dafa0a9e6b720490e459e4099", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "fef04b7dafa0a9e6b720490e459e4099");
            // When the presenter's redirect is supported, its dispatch replaces both view calls.
            return;
        }
        // The loading view is hidden before the success callback, so onSendSmsSuccess runs with
        // loading already cleared; no response data reaches the view.
        iviLoginPresenter.view.hideLoading();
        iviLoginPresenter.view.onSendSmsSuccess();
    }
}
