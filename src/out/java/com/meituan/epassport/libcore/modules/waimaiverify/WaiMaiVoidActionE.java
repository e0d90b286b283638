/*
 * Forwards each item from an RxJava stream to the fragment's static onProtocolClickStatic, casting
 * the item to Void and adding the fragment captured at construction. create and createDeferred
 * both build this adapter unless their patch hook returns a replacement. call likewise yields to
 * an installed patch before forwarding. The class holds no state other than the fragment and the
 * static redirect.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class WaiMaiVoidActionE implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final reference captured once; the static handler receives this fragment on every call.
     */
    private final EPassportWaiMaiVerifyFragment fragment;

    public WaiMaiVoidActionE(EPassportWaiMaiVerifyFragment epassportwaimaiverifyfragment) {
        this.fragment = epassportwaimaiverifyfragment;
    }

    /**
     * Factory guarded by a patch hook; without a patch it returns a new adapter for the fragment.
     */
    public static Action1 create(EPassportWaiMaiVerifyFragment epassportwaimaiverifyfragment) {
        Object[] objArr = {epassportwaimaiverifyfragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "26b81f8a692a2215e2debc8caef2ebf6", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "26b81f8a692a2215e2debc8caef2ebf6") : new WaiMaiVoidActionE(epassportwaimaiverifyfragment);
    }

    private static Action1 createDeferred(EPassportWaiMaiVerifyFragment epassportwaimaiverifyfragment) {
        Object[] objArr = {epassportwaimaiverifyfragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "03cfd0140758b12c86190a7ec3001c39", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "03cfd0140758b12c86190a7ec3001c39") : new WaiMaiVoidActionE(epassportwaimaiverifyfragment);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7d7b2a27035e848013798bdec8511577", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7d7b2a27035e848013798bdec8511577");
            return;
        }
        // Only null survives the cast to Void; a non-null item throws ClassCastException. The
        // fragment is passed in because onProtocolClickStatic is static.
        EPassportWaiMaiVerifyFragment.onProtocolClickStatic(this.fragment, (Void) obj);
    }
}
