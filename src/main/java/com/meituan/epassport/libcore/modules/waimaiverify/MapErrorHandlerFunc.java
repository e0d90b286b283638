/*
 * Turns a failure into whatever ErrorHandler.handleError produces, after hiding the view's loading
 * indicator. It captures the presenter and the request's parameter map. On error it builds a
 * MapMergeStoreAction over those same two objects, so that action, if run, merges new fields into
 * the original map and requests an account login. Two patch checks run in order, first this
 * class's and then one keyed on the presenter, and either can end the call before the view is
 * touched.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class MapErrorHandlerFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final WaimaiVerifyPresenter presenter;
    /**
     * Request parameters, held by reference. The same instance goes to ErrorHandler and to
     * MapMergeStoreAction, so that action writes into the very map ErrorHandler was given.
     */
    private final Map params;

    @Override
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a9ef36b6874b7738b5adb060defc8dda", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a9ef36b6874b7738b5adb060defc8dda");
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        Map params = this.params;
        // The incoming value must be a Throwable; anything else throws ClassCastException.
        Throwable throwable = (Throwable) obj;
        // Patch hook of the presenter-side callback
        Object[] objArr2 = {params, throwable};
        ChangeQuickRedirect changeQuickRedirect3 = WaimaiVerifyPresenter.changeQuickRedirect;
        // This presenter-keyed check lets a patch on the presenter replace the handling below; its
        // branch returns an rx.Observable.
        if (PatchProxy.isSupport(objArr2, presenter, changeQuickRedirect3, false, "a1e343de2f024a78a96d76ea13818a8a", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr2, presenter, changeQuickRedirect3, false, "a1e343de2f024a78a96d76ea13818a8a");
        }
        // Loading is hidden first, so the indicator is gone before handleError runs, whatever it
        // does with the activity.
        presenter.view.hideLoading();
        // The activity is read from the view at call time, not at construction.
        return ErrorHandler.handleError(presenter.view.getFragmentActivity(), throwable, params, MapMergeStoreAction.create(presenter, params));
    }

    public MapErrorHandlerFunc(WaimaiVerifyPresenter waimaiVerifyPresenter, Map map) {
        this.presenter = waimaiVerifyPresenter;
        this.params = map;
    }

    /**
     * Each call returns a new function bound to the given presenter and map, without copying the
     * map.
     */
    public static rx.functions.Func1 create(WaimaiVerifyPresenter waimaiVerifyPresenter, Map map) {
        Object[] objArr = {waimaiVerifyPresenter, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "abd860b60d62877191255179dd5911b5", 4611686018427387904L)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "abd860b60d62877191255179dd5911b5");
        }
        return new MapErrorHandlerFunc(waimaiVerifyPresenter, map);
    }

    private static rx.functions.Func1 newInstance(WaimaiVerifyPresenter waimaiVerifyPresenter, Map map) {
        Object[] objArr = {waimaiVerifyPresenter, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "883535a70a68e71561048a82777eb12c", 4611686018427387904L)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "883535a70a68e71561048a82777eb12c");
        }
        return new MapErrorHandlerFunc(waimaiVerifyPresenter, map);
    }
}
