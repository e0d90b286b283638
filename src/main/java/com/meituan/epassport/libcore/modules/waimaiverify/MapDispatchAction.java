/*
 * Forwards a Map that reaches this RxJava Action1 to the presenter's mobile-login request,
 * unchanged. A static factory wraps one presenter. Each call first asks PatchProxy whether a patch
 * replaces it, and only if not does it cast the value and call requestMobileLogin. Unlike
 * MapMergeAction, no captured parameters are merged in.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class MapDispatchAction implements rx.functions.Action1 {
    /**
     * Patch slot shared by every method of this class. PatchProxy.isSupport consults it on each
     * call, and when it reports a patch, control goes through accessDispatch instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter fixed at construction; every call delegates to it.
     */
    private final WaimaiVerifyPresenter presenter;

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Each method carries its own patch key string, so each can be replaced on its own.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7dabfa5b331cb087aa74ad9f3057d0fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7dabfa5b331cb087aa74ad9f3057d0fe");
        } else {
            // A null value passes the cast and reaches requestMobileLogin as null. Any non-Map
            // value throws ClassCastException here.
            this.presenter.requestMobileLogin((Map) obj);
        }
    }

    public MapDispatchAction(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        this.presenter = waimaiVerifyPresenter;
    }

    /**
     * Returns a fresh action on each call, so no instance is shared between callers.
     */
    public static rx.functions.Action1 create(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        Object[] objArr = {waimaiVerifyPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1e7db3a421bf76535070020efd7843e4", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1e7db3a421bf76535070020efd7843e4");
        }
        return new MapDispatchAction(waimaiVerifyPresenter);
    }

    /**
     * Private counterpart of create with its own patch key; it builds the same action.
     */
    private static rx.functions.Action1 newInstance(WaimaiVerifyPresenter waimaiVerifyPresenter) {
        Object[] objArr = {waimaiVerifyPresenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2cd909889dd521b96e17eafa57bdd20f", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2cd909889dd521b96e17eafa57bdd20f");
        }
        return new MapDispatchAction(waimaiVerifyPresenter);
    }
}
