/*
 * Wraps RxRequestRewriter.handleWeakPassword for use on a response stream. Each BizApiResponse
 * goes to it together with the presenter's view and a UserRefreshAction built on the same
 * presenter, and its Boolean result is returned as Object to fit the raw Func1 interface. Before
 * that, a patch under this class's redirect may return any object in place of the result. A patch
 * under the presenter's redirect must yield a Boolean because of the cast applied to its result.
 * No state beyond the presenter is kept.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * Filter step for a response stream: yields the Boolean from RxRequestRewriter.handleWeakPassword, with
 * the view and a verify callback passed in.
 */
public final class VerifyResponseFunc2 implements Func1 {
    /**
     * Static and null unless set; read by all three guarded methods.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final WaimaiVerifyPresenter presenter;

    public VerifyResponseFunc2(WaimaiVerifyPresenter waimaiverifypresenter) {
        this.presenter = waimaiverifypresenter;
    }

    /**
     * Without a patch it returns a new instance for the presenter; a patch may return any Func1.
     */
    public static Func1 create(WaimaiVerifyPresenter waimaiverifypresenter) {
        Object[] objArr = {waimaiverifypresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3dddabb4aa0345828b13a5bae0838400", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3dddabb4aa0345828b13a5bae0838400") : new VerifyResponseFunc2(waimaiverifypresenter);
    }

    private static Func1 createDeferred(WaimaiVerifyPresenter waimaiverifypresenter) {
        Object[] objArr = {waimaiverifypresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "70ed5a23fe3ff508cf7f18b2214a9ddb", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "70ed5a23fe3ff508cf7f18b2214a9ddb") : new VerifyResponseFunc2(waimaiverifypresenter);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc3ee23e78bdea779001cb78d7830604", 4611686018427387904L)) {
            // The class-level patch result is returned as is, without the Boolean cast applied to
            // the presenter hook below.
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc3ee23e78bdea779001cb78d7830604");
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        // Items that are not BizApiResponse fail this cast.
        BizApiResponse response = (BizApiResponse) obj;
        // presenter-side patch hook
        Object[] presenterArgs = {response};
        ChangeQuickRedirect presenterRedirect = WaimaiVerifyPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "99c52c2fae3f4d2b3197dbf860fcc9f9", 4611686018427387904L)) {
            // A presenter patch that returns something other than a Boolean throws
            // ClassCastException here.
            return (Boolean) PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "99c52c2fae3f4d2b3197dbf860fcc9f9");
        }
        // A new UserRefreshAction is created for each response, so each call to handleWeakPassword
        // gets its own callback bound to this presenter.
        return RxRequestRewriter.handleWeakPassword(presenter.view, response, UserRefreshAction.create(presenter));
    }
}
