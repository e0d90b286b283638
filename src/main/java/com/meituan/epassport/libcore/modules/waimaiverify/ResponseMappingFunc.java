/*
 * Maps each BizApiResponse to the result of the weak-password check, handing that check the
 * presenter's view and an action that reports a user as logged in. The call first passes two patch
 * checks, one for this class and one keyed on the presenter. Only then does it build a fresh
 * UserSaveAction and call RxRequestRewriter.handleWeakPassword. Whether the user is then reported
 * depends on handleWeakPassword running that action.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Func1 mapping a BizApiResponse to the Boolean from RxRequestRewriter.handleWeakPassword, with a
 * UserSaveAction attached for the view.
 */
public final class ResponseMappingFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of the view passed to the check and of the presenter captured by each UserSaveAction.
     */
    private final WaimaiVerifyPresenter presenter;

    @Override
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "11c7e2dac532c9e4ea2713dd423104be", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "11c7e2dac532c9e4ea2713dd423104be");
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        // A value that is not a BizApiResponse throws ClassCastException here.
        BizApiResponse response = (BizApiResponse) obj;
        // Patch hook of the presenter-side callback
        Object[] objArr2 = {response};
        ChangeQuickRedirect changeQuickRedirect3 = WaimaiVerifyPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, presenter, changeQuickRedirect3, false, "0259415535a3b6f31496d37af9bb7d85", 4611686018427387904L)) {
            // When a patch on the presenter is reported, its result is cast to Boolean and
            // returned in place of the check below.
            return (Boolean) PatchProxy.accessDispatch(objArr2, presenter, changeQuickRedirect3, false, "0259415535a3b6f31496d37af9bb7d85");
        }
        // A new UserSaveAction is built for every response, each bound to the same presenter. The
        // view is read at call time.
        return RxRequestRewriter.handleWeakPassword(presenter.view, response, UserSaveAction.create(presenter));
    }

    public ResponseMappingFunc(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        this.presenter = waimaiVerifyPresenter;
    }

    /**
     * Each call returns a new mapping function tied to the given presenter.
     */
    public static rx.functions.Func1 create(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        Object[] objArr = {waimaiVerifyPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d90e946f554b55c9eb7727f15a2a0fcf", 4611686018427387904L)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d90e946f554b55c9eb7727f15a2a0fcf");
        }
        return new ResponseMappingFunc(waimaiVerifyPresenter);
    }

    /**
     * Private counterpart of create with a separate patch key.
     */
    private static rx.functions.Func1 newInstance(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        Object[] objArr = {waimaiVerifyPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3ebc1589dd8f7cd84e521950dab01a2a", 4611686018427387904L)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3ebc1589dd8f7cd84e521950dab01a2a");
        }
        return new ResponseMappingFunc(waimaiVerifyPresenter);
    }
}
