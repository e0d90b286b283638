/*
 * Passes a Map that reaches this Action1 straight to the presenter's account-login request,
 * without merging captured parameters. It mirrors MapDispatchAction except for the presenter
 * method it calls. A factory wraps one presenter, and each call runs the body only when PatchProxy
 * reports no patch for it.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class MapSubmitAction implements rx.functions.Action1 {
    /**
     * Patch slot read by every method here. A patch reported through it diverts the call to
     * accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final WaimaiVerifyPresenter presenter;

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "019578e5e918219a0bf58f1893ab7fc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "019578e5e918219a0bf58f1893ab7fc4");
        } else {
            // The value is cast, not copied, so requestAccountLogin gets the very map that
            // arrived, null included. A non-Map value throws ClassCastException.
            this.presenter.requestAccountLogin((Map) obj);
        }
    }

    public MapSubmitAction(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        this.presenter = waimaiVerifyPresenter;
    }

    /**
     * Returns a new instance on each call; nothing is cached.
     */
    public static rx.functions.Action1 create(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        Object[] objArr = {waimaiVerifyPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "750764f647c2183a9f530c539c4bff9a", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "750764f647c2183a9f530c539c4bff9a");
        }
        return new MapSubmitAction(waimaiVerifyPresenter);
    }

    /**
     * Private duplicate of create under its own patch key.
     */
    private static rx.functions.Action1 newInstance(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        Object[] objArr = {waimaiVerifyPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bf5206b3ccc2476f99b5220733080c08", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bf5206b3ccc2476f99b5220733080c08");
        }
        return new MapSubmitAction(waimaiVerifyPresenter);
    }
}
