/*
 * Turns an error from an Rx chain into the Observable that ErrorHandler.handleLoginError returns,
 * after hiding the loading indicator of the presenter's view. The presenter and a Map are captured
 * at creation. On each call the Map is passed twice: once directly to handleLoginError, and once
 * inside a new MapMergeAction built from the presenter and that Map. PatchProxy checks on this
 * class and on the presenter can each replace the work.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Func1;

public final class ErrorRetryFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final WaimaiVerifyPresenter presenter;
    /**
     * The same reference is given both to handleLoginError and to each MapMergeAction this
     * instance builds.
     */
    private final Map map;

    public ErrorRetryFunc(WaimaiVerifyPresenter presenter, Map map) {
        this.presenter = presenter;
        this.map = map;
    }

    public static Func1 create(WaimaiVerifyPresenter presenter, Map map) {
        Object[] objArr = {presenter, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns a new instance unless a patch for create is present, in which case the patched
        // result is cast to Func1.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7bc9c9610e921f1a41b6472194832e0f", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7bc9c9610e921f1a41b6472194832e0f") : new ErrorRetryFunc(presenter, map);
    }

    private static Func1 createDeferred(WaimaiVerifyPresenter presenter, Map map) {
        Object[] objArr = {presenter, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f4f642816257856e2a743aa6a8636358", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f4f642816257856e2a743aa6a8636358") : new ErrorRetryFunc(presenter, map);
    }

    @Override
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "160ed1768e53b9a0b5f8f7b93061c6ae", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "160ed1768e53b9a0b5f8f7b93061c6ae");
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        Map map = this.map;
        // The input must be a Throwable, or a ClassCastException is thrown before the loading
        // indicator is hidden.
        Throwable e = (Throwable) obj;
        Object[] presenterArgs = {map, e};
        ChangeQuickRedirect presenterRedirect = WaimaiVerifyPresenter.changeQuickRedirect;
        // A patch registered against the presenter can return its own Observable here and skip
        // both hideLoading and handleLoginError.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "2ef0a6889b05f917fea85cf7fc985567", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "2ef0a6889b05f917fea85cf7fc985567");
        }
        presenter.view.hideLoading();
        // A new MapMergeAction is built on every call, so none is shared between errors.
        return ErrorHandler.handleLoginError(presenter.view.getFragmentActivity(), e, map, MapMergeAction.create(presenter, map));
    }
}
