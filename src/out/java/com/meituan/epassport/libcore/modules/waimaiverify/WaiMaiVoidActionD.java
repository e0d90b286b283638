/*
 * Bridges an RxJava Action1 to EPassportWaiMaiVerifyFragment.onLoginClickStatic: each emitted item
 * is cast to Void and forwarded together with the fragment held since construction. Construction
 * goes through create, which a patch may replace. call checks its own patch hook first and skips
 * the forward if a patch is installed. Apart from the shared static redirect, the fragment is the
 * only state.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class WaiMaiVoidActionD implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set in the constructor and never reassigned, so every emission goes to the same fragment.
     */
    private final EPassportWaiMaiVerifyFragment fragment;

    public WaiMaiVoidActionD(EPassportWaiMaiVerifyFragment epassportwaimaiverifyfragment) {
        this.fragment = epassportwaimaiverifyfragment;
    }

    /**
     * Returns a patched Action1 when one is installed, otherwise a new adapter around the
     * fragment.
     */
    public static Action1 create(EPassportWaiMaiVerifyFragment epassportwaimaiverifyfragment) {
        Object[] objArr = {epassportwaimaiverifyfragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "14437a6de26d2161c36a7a48d08fbeb7", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "14437a6de26d2161c36a7a48d08fbeb7") : new WaiMaiVoidActionD(epassportwaimaiverifyfragment);
    }

    private static Action1 createDeferred(EPassportWaiMaiVerifyFragment epassportwaimaiverifyfragment) {
        Object[] objArr = {epassportwaimaiverifyfragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5e10aa7dee25cf1e022ce0f5fe5ac0a0", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5e10aa7dee25cf1e022ce0f5fe5ac0a0") : new WaiMaiVoidActionD(epassportwaimaiverifyfragment);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d30178bea3917d71cada5ceae0cabf56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d30178bea3917d71cada5ceae0cabf56");
            return;
        }
        // The Void cast accepts only null; any other object throws ClassCastException before the
        // fragment method runs. The static target receives the fragment as its first argument.
        EPassportWaiMaiVerifyFragment.onLoginClickStatic(this.fragment, (Void) obj);
    }
}
