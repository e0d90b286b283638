/*
 * Func1 applied to a BizApiResponse that returns the result of
 * RxRequestRewriter.handleSensitiveUser. It passes that method the presenter's view, the response
 * and a UserSuccessAction created for the same presenter. It has the same shape as
 * ResponseCheckFunc, differing only in the rewriter method and the action supplied. The
 * presenter-level patch branch returns a Boolean.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ResponseConvertFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private final IviLoginPresenter presenter;

    public ResponseConvertFunc(IviLoginPresenter iviLoginPresenter) {
        this.presenter = iviLoginPresenter;
    }

    public static Func1 create(IviLoginPresenter iviLoginPresenter) {
        Object[] objArr = {iviLoginPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The factory returns the patched Func1 when patchRedirect holds a patch supporting this
        // static call.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5957dee8474f9db1423a0cb4795c1b70", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5957dee8474f9db1423a0cb4795c1b70");
        }
        return new ResponseConvertFunc(iviLoginPresenter);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If the instance patch applies, its value is returned and handleSensitiveUser is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e49807cb3d2128505a4a029668c8bbf7", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e49807cb3d2128505a4a029668c8bbf7");
        }
        IviLoginPresenter presenter = this.presenter;
        // A non-BizApiResponse value throws ClassCastException here.
        BizApiResponse response = (BizApiResponse) obj;
        Object[] presenterArgs = {response};
        ChangeQuickRedirect presenterRedirect = IviLoginPresenter.changeQuickRedirect;
        // A presenter-level patch, looked up through IviLoginPresenter.changeQuickRedirect, can
        // supply the Boolean result in place of the rewriter call.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "0279b60b1e06f0ba6f92ff01a52b75a5", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "0279b60b1e06f0ba6f92ff01a52b75a5");
        }
        // A new UserSuccessAction is built for each response and passed as the action that
        // handleSensitiveUser receives.
        return RxRequestRewriter.handleSensitiveUser(presenter.view, response, UserSuccessAction.create(presenter));
    }
}
