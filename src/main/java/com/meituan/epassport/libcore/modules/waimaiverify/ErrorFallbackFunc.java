/*
 * Turns an error from an Rx chain into the Observable that ErrorHandler.handleError returns, after
 * hiding the loading indicator of the presenter's view. The presenter and a Map are captured when
 * the instance is created, and every call passes that same Map along with a MapDispatchAction
 * bound to the presenter. Two PatchProxy checks can replace the work: one keyed on this class's
 * redirect field and one keyed on the presenter's.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Func1;

public final class ErrorFallbackFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final WaimaiVerifyPresenter presenter;
    /**
     * This is the reference given to the constructor, with no copy taken; it goes unchanged to
     * ErrorHandler.handleError on every call.
     */
    private final Map map;

    public ErrorFallbackFunc(WaimaiVerifyPresenter presenter, Map map) {
        this.presenter = presenter;
        this.map = map;
    }

    public static Func1 create(WaimaiVerifyPresenter presenter, Map map) {
        Object[] objArr = {presenter, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns a new instance unless a patch for create is present, in which case the patched
        // result is cast to Func1.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6004a3136e79525e71794e383724db23", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6004a3136e79525e71794e383724db23") : new ErrorFallbackFunc(presenter, map);
    }

    private static Func1 createDeferred(WaimaiVerifyPresenter presenter, Map map) {
        Object[] objArr = {presenter, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "76fdcafbf6cebf510d76340928c68d4c", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "76fdcafbf6cebf510d76340928c68d4c") : new ErrorFallbackFunc(presenter, map);
    }

    @Override
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fcab31f16f8885c7c7a354dd847752bc", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fcab31f16f8885c7c7a354dd847752bc");
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        Map map = this.map;
        // The input must be a Throwable; any other type throws ClassCastException here, before the
        // loading indicator is touched.
        Throwable e = (Throwable) obj;
        Object[] presenterArgs = {map, e};
        ChangeQuickRedirect presenterRedirect = WaimaiVerifyPresenter.changeQuickRedirect;
        // This check targets the presenter through WaimaiVerifyPresenter's redirect field, so a
        // patch on the presenter side can supply the Observable and skip hideLoading.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "cd0b015b2824980144f6d2f21c0b62b2", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "cd0b015b2824980144f6d2f21c0b62b2");
        }
        // Loading is hidden before the error is handed on, so the indicator is gone whatever
        // handleError goes on to do.
        presenter.view.hideLoading();
        return ErrorHandler.handleError(presenter.view.getFragmentActivity(), e, map, MapDispatchAction.create(presenter));
    }
}
