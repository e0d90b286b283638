/*
 * Adapts an Rx Action1 to the fragment's popup-dismiss handler. Each emitted value is forwarded,
 * together with the captured fragment, to the static
 * EPassportWaiMaiVerifyFragment.onPopupDismissClick. A PatchProxy check runs first and can replace
 * the forwarding.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class FragmentAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment reference is held for as long as this action stays subscribed.
     */
    private final EPassportWaiMaiVerifyFragment fragment;

    public FragmentAction(EPassportWaiMaiVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(EPassportWaiMaiVerifyFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns a new instance unless a patch for create is present, in which case the patched
        // result is cast to Action1.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7a81a6433c5e98ba43a0ef36c9823e62", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7a81a6433c5e98ba43a0ef36c9823e62") : new FragmentAction(fragment);
    }

    private static Action1 createDeferred(EPassportWaiMaiVerifyFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "44d19b915a193817a8017e44a8d32b99", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "44d19b915a193817a8017e44a8d32b99") : new FragmentAction(fragment);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is present, the patched body runs and onPopupDismissClick is not called.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "16312ef1ca68dcc6e102850237b7a87f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "16312ef1ca68dcc6e102850237b7a87f");
        } else {
            // The value is cast to Void, which has no public constructor, so in practice only null
            // passes this cast.
            EPassportWaiMaiVerifyFragment.onPopupDismissClick(this.fragment, (Void) obj);
        }
    }
}
