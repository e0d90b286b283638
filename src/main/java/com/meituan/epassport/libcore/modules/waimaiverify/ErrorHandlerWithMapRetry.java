/*
 * Converts an error from a request stream into the Observable that ErrorHandler.handleError
 * returns, keeping the parameter map given at construction. It differs from the sibling handler
 * only in the action it passes along: ResultMapAction, whose call takes a Map and runs
 * presenter.requestAccountLogin with it. Any map the handler feeds that action therefore leads
 * back into the account login request. Patch hooks are checked first on this class and then on the
 * presenter, and either one cuts the rest short.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Func1;

public final class ErrorHandlerWithMapRetry implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The map passed to handleError; this instance reuses the same reference for every error it
     * handles.
     */
    private final Map params;
    private final WaimaiVerifyPresenter presenter;

    public ErrorHandlerWithMapRetry(WaimaiVerifyPresenter waimaiverifypresenter, Map map) {
        this.presenter = waimaiverifypresenter;
        this.params = map;
    }

    /**
     * Factory guarded by a patch hook; without a patch it pairs the presenter with the map in a
     * new instance.
     */
    public static Func1 create(WaimaiVerifyPresenter waimaiverifypresenter, Map map) {
        Object[] objArr = {waimaiverifypresenter, map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "566fe7b3ce426f01ddb7044b3fb40e31", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "566fe7b3ce426f01ddb7044b3fb40e31") : new ErrorHandlerWithMapRetry(waimaiverifypresenter, map);
    }

    /**
     * Same construction as create, under a different hook id.
     */
    private static Func1 createDeferred(WaimaiVerifyPresenter waimaiverifypresenter, Map map) {
        Object[] objArr = {waimaiverifypresenter, map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8df84b9307473e89bdce2e0ebb8b1d27", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8df84b9307473e89bdce2e0ebb8b1d27") : new ErrorHandlerWithMapRetry(waimaiverifypresenter, map);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eefcff6fc383c5d2371b3f4407a51889", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eefcff6fc383c5d2371b3f4407a51889");
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        Map params = this.params;
        // The cast throws ClassCastException for items that are not Throwables; a null item stays
        // null.
        Throwable throwable = (Throwable) obj;
        // presenter-side patch hook
        Object[] presenterArgs = {params, throwable};
        ChangeQuickRedirect presenterRedirect = WaimaiVerifyPresenter.changeQuickRedirect;
        // A presenter patch must return an rx.Observable, the same type the unpatched path yields.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "d31fa8f68133335d3b8158cb2c57f274", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "d31fa8f68133335d3b8158cb2c57f274");
        }
        // Loading is hidden before handleError runs, so whatever the handler does next starts from
        // a view with no progress shown.
        presenter.view.hideLoading();
        // ResultMapAction.create goes through its own patch hook, so a patch there can swap the
        // retry action without changing this class.
        return ErrorHandler.handleError(presenter.view.getFragmentActivity(), throwable, params, ResultMapAction.create(presenter));
    }
}
