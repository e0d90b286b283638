/*
 * Holds a presenter captured at creation. On each call it passes the presenter's view, the
 * response and a new UserUpdateAction bound to that presenter, then returns the result as the
 * mapped value. PatchProxy checks, one keyed on this class and one keyed on WaimaiVerifyPresenter,
 * can each supply the Boolean in its place.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * Maps a BizApiResponse to a Boolean through RxRequestRewriter.handleSensitiveUser, as opposed to
 * checkResponse.
 */
public final class VerifyResponseFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The presenter's view is read from this field on each call, so the view current at call time
     * is the one used.
     */
    private final WaimaiVerifyPresenter presenter;

    public VerifyResponseFunc(WaimaiVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(WaimaiVerifyPresenter presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns a new instance unless a patch for create is present, in which case the patched
        // result is cast to Func1.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "13f0fb2ff2d84863ea6d6c1d543fdb74", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "13f0fb2ff2d84863ea6d6c1d543fdb74") : new VerifyResponseFunc(presenter);
    }

    private static Func1 createDeferred(WaimaiVerifyPresenter presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8c7c2068ef45091ac794a3825567b8bc", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8c7c2068ef45091ac794a3825567b8bc") : new VerifyResponseFunc(presenter);
    }

    @Override
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "182583cbab94f1a81bb975c800d07c85", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "182583cbab94f1a81bb975c800d07c85");
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        // The input must be a BizApiResponse; any other type throws ClassCastException before
        // handleSensitiveUser runs.
        BizApiResponse response = (BizApiResponse) obj;
        Object[] presenterArgs = {response};
        ChangeQuickRedirect presenterRedirect = WaimaiVerifyPresenter.changeQuickRedirect;
        // When a patch targets the presenter, its Boolean is returned and neither UserUpdateAction
        // nor handleSensitiveUser is reached.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "c5f5aca792b37eaf5ff803e7eb93a5e5", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "c5f5aca792b37eaf5ff803e7eb93a5e5");
        }
        // A fresh UserUpdateAction is created on every call, so repeated responses never share
        // one.
        return RxRequestRewriter.handleSensitiveUser(presenter.view, response, UserUpdateAction.create(presenter));
    }
}
