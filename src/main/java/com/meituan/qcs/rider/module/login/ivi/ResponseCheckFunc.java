/*
 * Func1 applied to a BizApiResponse that returns the result of
 * RxRequestRewriter.handleWeakPassword. It passes that method the presenter's view, the response
 * and a new LoginSuccessAction. The presenter-level patch branch returns a Boolean, so the call's
 * result is used as a Boolean value.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ResponseCheckFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private final IviLoginPresenter presenter;

    public ResponseCheckFunc(IviLoginPresenter iviLoginPresenter) {
        this.presenter = iviLoginPresenter;
    }

    public static Func1 create(IviLoginPresenter iviLoginPresenter) {
        Object[] objArr = {iviLoginPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch in patchRedirect supports this static factory, the patched Func1 is
        // returned.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "934bdcb9ae8d4a946af69db8e2bd5d2e", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "934bdcb9ae8d4a946af69db8e2bd5d2e");
        }
        return new ResponseCheckFunc(iviLoginPresenter);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A supported instance patch supplies the result, and handleWeakPassword is not called.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7ab4d63129c2a540ea52efce8b5ba992", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7ab4d63129c2a540ea52efce8b5ba992");
        }
        IviLoginPresenter presenter = this.presenter;
        // The value must be a BizApiResponse; other types throw ClassCastException.
        BizApiResponse response = (BizApiResponse) obj;
        Object[] presenterArgs = {response};
        ChangeQuickRedirect presenterRedirect = IviLoginPresenter.changeQuickRedirect;
        // Checked against IviLoginPresenter.changeQuickRedirect with the presenter as target; when
        // a patch applies, its Boolean becomes the result.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "33a122a9a71ecf85b1bbf41bdff8ec7e", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "33a122a9a71ecf85b1bbf41bdff8ec7e");
        }
        // A fresh LoginSuccessAction is created on every call, so a user it receives goes straight
        // to the view's onLoginSuccess.
        return RxRequestRewriter.handleWeakPassword(presenter.view, response, LoginSuccessAction.create(presenter));
    }
}
