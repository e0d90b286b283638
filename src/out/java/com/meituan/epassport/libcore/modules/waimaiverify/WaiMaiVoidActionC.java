/*
 * Adapts an RxJava Action1 to the fragment's static onLoginModeClickStatic, passing along the
 * fragment captured at construction and the emitted item as a Void. create returns this adapter
 * unless a patch supplies another Action1, and call runs an installed patch instead of forwarding.
 * The fragment stays reachable through the final field for as long as the action itself is
 * referenced.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class WaiMaiVoidActionC implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed at construction; every call forwards to this same fragment.
     */
    private final EPassportWaiMaiVerifyFragment fragment;

    public WaiMaiVoidActionC(EPassportWaiMaiVerifyFragment epassportwaimaiverifyfragment) {
        this.fragment = epassportwaimaiverifyfragment;
    }

    /**
     * Patch-aware factory; without a patch it wraps the given fragment.
     */
    public static Action1 create(EPassportWaiMaiVerifyFragment epassportwaimaiverifyfragment) {
        Object[] objArr = {epassportwaimaiverifyfragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9a68aadb709cd06ecd5d42787795992f", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9a68aadb709cd06ecd5d42787795992f") : new WaiMaiVoidActionC(epassportwaimaiverifyfragment);
    }

    private static Action1 createDeferred(EPassportWaiMaiVerifyFragment epassportwaimaiverifyfragment) {
        Object[] objArr = {epassportwaimaiverifyfragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "93a2229febb2ac58a681bd6fa0f02a7d", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "93a2229febb2ac58a681bd6fa0f02a7d") : new WaiMaiVoidActionC(epassportwaimaiverifyfragment);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b90ff95e01ef98b5c92476ede1a63ef1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b90ff95e01ef98b5c92476ede1a63ef1");
            return;
        }
        // A Void reference can only be null, so any non-null item fails this cast with
        // ClassCastException. The fragment is passed explicitly because the target method is
        // static.
        EPassportWaiMaiVerifyFragment.onLoginModeClickStatic(this.fragment, (Void) obj);
    }
}
