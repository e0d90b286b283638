/*
 * Maps an error from a request stream to the Observable produced by the shared ErrorHandler. It
 * carries the parameter map captured at construction, so the handler can work with the original
 * request. call hides the loading indicator, then delegates with the view's fragment activity, the
 * Throwable, the map and a MapSubmitAction built on the same presenter. As in the other stream
 * callbacks here, PatchProxy is consulted first under this class's redirect and then under the
 * presenter's, and a hit returns the patch result directly.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Func1;

public final class ErrorHandlerWithMap implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the constructor argument by reference, so changes its owner makes later are visible
     * when call runs.
     */
    private final Map params;
    private final WaimaiVerifyPresenter presenter;

    public ErrorHandlerWithMap(WaimaiVerifyPresenter waimaiverifypresenter, Map map) {
        this.presenter = waimaiverifypresenter;
        this.params = map;
    }

    /**
     * Returns a patched Func1 when one is installed, otherwise a new handler tied to this
     * presenter and map.
     */
    public static Func1 create(WaimaiVerifyPresenter waimaiverifypresenter, Map map) {
        Object[] objArr = {waimaiverifypresenter, map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c13454c4b1818216bc190990ec318fb7", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c13454c4b1818216bc190990ec318fb7") : new ErrorHandlerWithMap(waimaiverifypresenter, map);
    }

    private static Func1 createDeferred(WaimaiVerifyPresenter waimaiverifypresenter, Map map) {
        Object[] objArr = {waimaiverifypresenter, map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1fd56191ef68b289d8691710c9790051", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1fd56191ef68b289d8691710c9790051") : new ErrorHandlerWithMap(waimaiverifypresenter, map);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae932f96d4a577fcb32095a373284d65", 4611686018427387904L)) {
            // A class-level patch replaces the whole body, including the presenter hook and the
            // loading-state change.
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae932f96d4a577fcb32095a373284d65");
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        Map params = this.params;
        // Input that is not a Throwable fails this cast with ClassCastException.
        Throwable throwable = (Throwable) obj;
        // presenter-side patch hook
        Object[] presenterArgs = {params, throwable};
        ChangeQuickRedirect presenterRedirect = WaimaiVerifyPresenter.changeQuickRedirect;
        // A presenter patch must return an rx.Observable, the same type the unpatched path yields.
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "fd38b25c1ef28d170242e090746c2a4a", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "fd38b25c1ef28d170242e090746c2a4a");
        }
        presenter.view.hideLoading();
        // The activity is read when call runs rather than at construction, and a new
        // MapSubmitAction is created for each error handled.
        return ErrorHandler.handleError(presenter.view.getFragmentActivity(), throwable, params, MapSubmitAction.create(presenter));
    }
}
