/*
 * Merges a Map that reaches this Action1 into a captured parameter map and sends the result to the
 * presenter's account-login request. MapErrorHandlerFunc creates it with the parameters of a
 * failed request. Any fields supplied afterwards are added to those same parameters before the
 * account login is requested. Two patch checks come before the work: this class's own, then one
 * keyed on the presenter.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class MapMergeStoreAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final WaimaiVerifyPresenter presenter;
    /**
     * The same map instance the creator holds. It is changed in place, so it must be mutable.
     */
    private final Map params;

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b343119834e7eec68dbbdeff4d68966f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b343119834e7eec68dbbdeff4d68966f");
            return;
        }
        WaimaiVerifyPresenter presenter = this.presenter;
        Map params = this.params;
        // A null value makes putAll throw NullPointerException; a non-Map value fails this cast.
        Map map = (Map) obj;
        // Patch hook of the presenter-side callback
        Object[] objArr2 = {params, map};
        ChangeQuickRedirect changeQuickRedirect3 = WaimaiVerifyPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, presenter, changeQuickRedirect3, false, "9c7025acda50a44f3fa0b47f610be7ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, presenter, changeQuickRedirect3, false, "9c7025acda50a44f3fa0b47f610be7ef");
            return;
        }
        // Values from the incoming map win on key clashes. For example, {user=x, code=1} plus
        // {code=2} gives {user=x, code=2}.
        params.putAll(map);
        // Unlike MapMergeAction, the merged map goes to requestAccountLogin.
        presenter.requestAccountLogin(params);
    }

    public MapMergeStoreAction(WaimaiVerifyPresenter waimaiVerifyPresenter, Map map) {
        this.presenter = waimaiVerifyPresenter;
        this.params = map;
    }

    /**
     * No copy of the map is taken, so later changes the caller makes to it also reach this action.
     */
    public static rx.functions.Action1 create(WaimaiVerifyPresenter waimaiVerifyPresenter, Map map) {
        Object[] objArr = {waimaiVerifyPresenter, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "159056ad6ab3b2991e58631b5ae9c4bf", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "159056ad6ab3b2991e58631b5ae9c4bf");
        }
        return new MapMergeStoreAction(waimaiVerifyPresenter, map);
    }

    /**
     * Private counterpart of create under its own patch key.
     */
    private static rx.functions.Action1 newInstance(WaimaiVerifyPresenter waimaiVerifyPresenter, Map map) {
        Object[] objArr = {waimaiVerifyPresenter, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b89512f9fb098e71ca88f9fcf44c377a", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b89512f9fb098e71ca88f9fcf44c377a");
        }
        return new MapMergeStoreAction(waimaiVerifyPresenter, map);
    }
}
