/*
 * Adapts an Rx Action1 to the fragment's send-SMS handler. Each emitted value is forwarded,
 * together with the captured fragment, to the static EPassportWaiMaiVerifyFragment.onSendSmsClick.
 * A PatchProxy check runs first and can replace the forwarding.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class FragmentSecondAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment reference is held for as long as this action lives.
     */
    private final EPassportWaiMaiVerifyFragment fragment;

    public FragmentSecondAction(EPassportWaiMaiVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(EPassportWaiMaiVerifyFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns a new instance unless a patch for create is present, in which case the patched
        // result is cast to Action1.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e9763e1f4775389028a16a33b953f39d", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e9763e1f4775389028a16a33b953f39d") : new FragmentSecondAction(fragment);
    }

    private static Action1 createDeferred(EPassportWaiMaiVerifyFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9e1118cbf342e55a9b7c1a92468b3d77", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9e1118cbf342e55a9b7c1a92468b3d77") : new FragmentSecondAction(fragment);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is present, the patched body runs and onSendSmsClick is not called.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c4908efa0b9603e62dcba6d1416c098d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c4908efa0b9603e62dcba6d1416c098d");
        } else {
            // The value is cast to Void; Void has no public constructor, so in practice only null
            // passes this cast.
            EPassportWaiMaiVerifyFragment.onSendSmsClick(this.fragment, (Void) obj);
        }
    }
}
