/*
 * Merges a Map that reaches this Action1 into a parameter map captured at construction, then sends
 * the merged map to the presenter's mobile-login request. The captured map is changed in place. It
 * therefore keeps entries across calls, and anyone else holding it sees them. This class's own
 * patch check runs first, then one keyed on the presenter, and either can replace the rest of the
 * call.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class MapMergeAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final WaimaiVerifyPresenter presenter;
    /**
     * Held by reference and must be mutable, since putAll on an unmodifiable map throws
     * UnsupportedOperationException.
     */
    private final Map params;

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "067801fa98822a61abaedf9b3d327c1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "067801fa98822a61abaedf9b3d327c1d");
            return;
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        Map params = this.params;
        // A null value here makes putAll throw NullPointerException; a non-Map value fails this
        // cast.
        Map map = (Map) obj;
        // Patch hook of the presenter-side callback
        Object[] objArr2 = {params, map};
        ChangeQuickRedirect changeQuickRedirect3 = WaimaiVerifyPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, presenter, changeQuickRedirect3, false, "4603f02f7f22481694f5dd9984dee58a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, presenter, changeQuickRedirect3, false, "4603f02f7f22481694f5dd9984dee58a");
            return;
        }
        // Incoming entries overwrite equal keys. For example, params {a=1} merged with {a=2, b=3}
        // becomes {a=2, b=3}.
        params.putAll(map);
        // The whole merged map is sent, including any entries added by earlier calls.
        presenter.requestMobileLogin(params);
    }

    public MapMergeAction(WaimaiVerifyPresenter waimaiVerifyPresenter, Map map) {
        this.presenter = waimaiVerifyPresenter;
        this.params = map;
    }

    /**
     * Each call makes a new action but keeps the caller's map by reference, with no copy.
     */
    public static rx.functions.Action1 create(WaimaiVerifyPresenter waimaiVerifyPresenter, Map map) {
        Object[] objArr = {waimaiVerifyPresenter, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "21d4da38257a419797649d46263c2215", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "21d4da38257a419797649d46263c2215");
        }
        return new MapMergeAction(waimaiVerifyPresenter, map);
    }

    /**
     * Private counterpart of create under its own patch key.
     */
    private static rx.functions.Action1 newInstance(WaimaiVerifyPresenter waimaiVerifyPresenter, Map map) {
        Object[] objArr = {waimaiVerifyPresenter, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d27015c1e8d4a959bfb2167ab4e5f38a", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d27015c1e8d4a959bfb2167ab4e5f38a");
        }
        return new MapMergeAction(waimaiVerifyPresenter, map);
    }
}
