/*
 * Passes each emitted Map to the presenter's requestMobileLogin. create binds the action to one
 * presenter, and a patch can replace either create or call.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class MapStoreAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect redirect;
    private final IviLoginPresenter presenter;

    public MapStoreAction(IviLoginPresenter iviLoginPresenter) {
        this.presenter = iviLoginPresenter;
    }

    @Override
    public final void call(java.lang.Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Single patch point; there is no separate check on the presenter's handler in this class.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6340602952ac90a78d5e8aa249452bdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6340602952ac90a78d5e8aa249452bdb");
        } else {
            // Unchecked cast: a non-Map item throws ClassCastException and requestMobileLogin is
            // not called.
            this.presenter.requestMobileLogin((java.util.Map) obj);
        }
    }

    /**
     * Factory; a patch may supply its own Action1.
     */
    public static rx.functions.Action1 create(IviLoginPresenter iviLoginPresenter) {
        Object[] objArr = {iviLoginPresenter};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2caee5da97fb8b1e58b313b5a5cf5f11", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2caee5da97fb8b1e58b313b5a5cf5f11");
        }
        return new MapStoreAction(iviLoginPresenter);
    }
}
