/*
 * Maps a BizApiResponse to a Boolean in an Rx chain by handing it to
 * RxRequestRewriter.handleWeakPassword. Each call passes the presenter's view, the response, and a
 * new UserLoginAction bound to the presenter, and returns whatever handleWeakPassword returns.
 * PatchProxy checks, one on this class and one on the presenter, can each supply the result
 * instead.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ResponseToBooleanFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the presenter's view and the presenter itself are read from this field, and both are
     * read on each call.
     */
    private final WaimaiVerifyPresenter presenter;

    public ResponseToBooleanFunc(WaimaiVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(WaimaiVerifyPresenter presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns a new instance unless a patch for create is present, in which case the patched
        // result is cast to Func1.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4b56a93aeec6f45b9c2299c36842eaf9", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4b56a93aeec6f45b9c2299c36842eaf9") : new ResponseToBooleanFunc(presenter);
    }

    private static Func1 createDeferred(WaimaiVerifyPresenter presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "387af4d3e49f060ada2306154aac22fb", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "387af4d3e49f060ada2306154aac22fb") : new ResponseToBooleanFunc(presenter);
    }

    @Override
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1b77df1bda90c3744c053fa3055675f5", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1b77df1bda90c3744c053fa3055675f5");
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        // The input must be a BizApiResponse, or a ClassCastException is thrown before
        // handleWeakPassword runs.
        BizApiResponse response = (BizApiResponse) obj;
        Object[] presenterArgs = {response};
        ChangeQuickRedirect presenterRedirect = WaimaiVerifyPresenter.changeQuickRedirect;
        // A patch on the presenter side supplies the Boolean here, and handleWeakPassword is then
        // not called.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "fc50f1c1cfb2b50cbed826c09840bcba", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "fc50f1c1cfb2b50cbed826c09840bcba");
        }
        // A new UserLoginAction is created on every call and is given to handleWeakPassword
        // together with the view and the response.
        return RxRequestRewriter.handleWeakPassword(presenter.view, response, UserLoginAction.create(presenter));
    }
}
