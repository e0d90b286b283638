/*
 * A Func1 that maps each BizApiResponse to the value of RxRequestRewriter.handleSensitiveUser. It
 * passes that method the presenter's view, the response and a UserSuccessAction for the same
 * presenter. Unlike the Action1 classes beside it, both patch points here return a value: the
 * outer one any Object, the presenter one cast to Boolean.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResponseHandler implements rx.functions.Func1 {
    public static ChangeQuickRedirect redirect;
    private final IviLoginPresenter presenter;

    public ResponseHandler(IviLoginPresenter iviLoginPresenter) {
        this.presenter = iviLoginPresenter;
    }

    @Override
    public final java.lang.Object call(java.lang.Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7dd1319e8f60a623e98c20b1d81897e0", 4611686018427387904L)) {
            // A patched result is returned directly as the function's output.
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7dd1319e8f60a623e98c20b1d81897e0");
        }
        IviLoginPresenter iviLoginPresenter = this.presenter;
        BizApiResponse response = (BizApiResponse) obj;
        // patch hook of the presenter's handler
        Object[] handlerArgs = {response};
        ChangeQuickRedirect presenterRedirect = IviLoginPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(handlerArgs, iviLoginPresenter, presenterRedirect, false, "14d8043593c56bc63bfe571870546def", 4611686018427387904L)) {
            // The presenter-level patch result is cast to Boolean before it is returned.
            return (java.lang.Boolean) PatchProxy.accessDispatch(handlerArgs, iviLoginPresenter, presenterRedirect, false, "14d8043593c56bc63bfe571870546def");
        }
        // A new UserSuccessAction is built for each response; when invoked, it reports the User
        // through the view's onLoginSuccess.
        return RxRequestRewriter.handleSensitiveUser(iviLoginPresenter.view, response, UserSuccessAction.create(iviLoginPresenter));
    }

    /**
     * Factory returning the Func1; a patch may supply another one.
     */
    public static rx.functions.Func1 create(IviLoginPresenter iviLoginPresenter) {
        Object[] objArr = {iviLoginPresenter};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "fb159bcc3e707d700e06bcd2a7a241a2", 4611686018427387904L)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "fb159bcc3e707d700e06bcd2a7a241a2");
        }
        return new ResponseHandler(iviLoginPresenter);
    }
}
