/*
 * Connects a CountdownButton's completion event to the fragment's countdown reset. When the
 * countdown finishes, the captured fragment is passed to the static
 * EPassportWaiMaiVerifyFragment.resetCountdownInner. A PatchProxy check runs first and can replace
 * that call.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CountdownFinishListener implements CountdownButton.OnCompletionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment reference is kept for as long as the button holds this listener.
     */
    private final EPassportWaiMaiVerifyFragment fragment;

    public CountdownFinishListener(EPassportWaiMaiVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public static CountdownButton.OnCompletionListener create(EPassportWaiMaiVerifyFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns a new instance unless a patch for create is present, in which case the patched
        // result is cast to the listener type.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bc15092aed0a042d3c44efeea46b7616", 4611686018427387904L) ? (CountdownButton.OnCompletionListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bc15092aed0a042d3c44efeea46b7616") : new CountdownFinishListener(fragment);
    }

    private static CountdownButton.OnCompletionListener createDeferred(EPassportWaiMaiVerifyFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "878c6e327ec81c55f47513a0ef1a51fa", 4611686018427387904L) ? (CountdownButton.OnCompletionListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "878c6e327ec81c55f47513a0ef1a51fa") : new CountdownFinishListener(fragment);
    }

    @Override
    public final void onCompletion() {
        // The argument array is empty because onCompletion takes no parameters.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ec308c696d211ff141690a8286a96d87", 4611686018427387904L)) {
            // When a patch is present, it runs in place of the reset, and resetCountdownInner is
            // not called.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ec308c696d211ff141690a8286a96d87");
        } else {
            // The reset is applied to the fragment captured at creation, not to whichever fragment
            // happens to be shown.
            EPassportWaiMaiVerifyFragment.resetCountdownInner(this.fragment);
        }
    }
}
