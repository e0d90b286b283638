/*
 * Re-enables the send-code button of a VerifySmsFragment once its countdown finishes, reaching the
 * button through the fragment's static accessor.
 */
package com.meituan.epassport.modules.password.view;

import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CountdownCompletionListener implements CountdownButton.OnCompletionListener {

    /**
     * Robust hot-patch hook: when PatchProxy reports a patch for onCompletion, accessDispatch runs
     * it instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifySmsFragment fragment;

    public CountdownCompletionListener(final VerifySmsFragment verifySmsFragment) {
        this.fragment = verifySmsFragment;
    }

    @Override
    public final void onCompletion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76894660958a2a1f8442741829de1cb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "76894660958a2a1f8442741829de1cb3");
        } else {
            // The button is looked up at call time, so the fragment's views must already be bound
            // when the countdown ends.
            VerifySmsFragment.getSendCodeButton(this.fragment).enableButton();
        }
    }
}
