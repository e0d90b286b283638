/*
 * Connects a countdown button's completion callback to the SMS verification fragment. When the
 * countdown ends, the listener calls the fragment's static stopCountdown with the fragment
 * captured at construction. Each method checks PatchProxy first and forwards to a registered
 * replacement instead of running its body. Otherwise the factory builds a new listener and the
 * callback delegates straight to the fragment.
 */
package com.meituan.epassport.modules.password.view;

import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SendCodeClickListener implements CountdownButton.OnCompletionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifySmsCodeForAccountFragment fragment;

    public SendCodeClickListener(VerifySmsCodeForAccountFragment verifySmsCodeForAccountFragment) {
        this.fragment = verifySmsCodeForAccountFragment;
    }

    /**
     * Returns a fresh completion listener for the given fragment, unless PatchProxy supplies one
     * to use instead.
     */
    public static CountdownButton.OnCompletionListener create(VerifySmsCodeForAccountFragment verifySmsCodeForAccountFragment) {
        return PatchProxy.isSupport(new Object[]{verifySmsCodeForAccountFragment}, (Object) null, changeQuickRedirect, true, "06e779a4ee1b831e01e5fe622291fd30", 4611686018427387904L) ? (CountdownButton.OnCompletionListener) PatchProxy.accessDispatch(new Object[]{verifySmsCodeForAccountFragment}, (Object) null, changeQuickRedirect, true, "06e779a4ee1b831e01e5fe622291fd30") : new SendCodeClickListener(verifySmsCodeForAccountFragment);
    }

    private static CountdownButton.OnCompletionListener createListener(VerifySmsCodeForAccountFragment verifySmsCodeForAccountFragment) {
        return PatchProxy.isSupport(new Object[]{verifySmsCodeForAccountFragment}, (Object) null, changeQuickRedirect, true, "6689a32404391ab60107fd795ab45449", 4611686018427387904L) ? (CountdownButton.OnCompletionListener) PatchProxy.accessDispatch(new Object[]{verifySmsCodeForAccountFragment}, (Object) null, changeQuickRedirect, true, "6689a32404391ab60107fd795ab45449") : new SendCodeClickListener(verifySmsCodeForAccountFragment);
    }

    @Override
    public final void onCompletion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a0ddfd8abf29c3cbd9f9eb1729e566e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a0ddfd8abf29c3cbd9f9eb1729e566e");
            return;
        }
        // Runs once the countdown button reports completion; what stopping the countdown involves
        // is decided entirely by the fragment.
        VerifySmsCodeForAccountFragment.stopCountdown(this.fragment);
    }
}
