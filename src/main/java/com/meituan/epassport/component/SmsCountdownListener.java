/*
 * Bridges a CountdownButton's finish event back to SMSVerificationFragment. When the countdown
 * completes, onCompletion hands the held fragment to the static
 * SMSVerificationFragment.resetCountdown. Instances come from create and are set as the button's
 * completion listener, and each method first checks PatchProxy for a patched body.
 */
package com.meituan.epassport.component;

import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsCountdownListener implements CountdownButton.OnCompletionListener {
    /**
     * Patch hook consulted by all three PatchProxy guards; while it is empty, the bodies below
     * run.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final SMSVerificationFragment fragment;

    public SmsCountdownListener(SMSVerificationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A patched create returns the dispatched listener instead of constructing one.
     */
    public static CountdownButton.OnCompletionListener create(SMSVerificationFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "7110431fd6a5468dc45fdc02539a5739", 4611686018427387904L)) {
            return (CountdownButton.OnCompletionListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "7110431fd6a5468dc45fdc02539a5739");
        }
        return new SmsCountdownListener(fragment);
    }

    /**
     * Same as create: a new listener per call, with no cache.
     */
    private static CountdownButton.OnCompletionListener createCached(SMSVerificationFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "aae17a4e0368a3485029fca1f75ad783", 4611686018427387904L)) {
            return (CountdownButton.OnCompletionListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "aae17a4e0368a3485029fca1f75ad783");
        }
        return new SmsCountdownListener(fragment);
    }

    @Override
    public final void onCompletion() {
        // A patch here takes over completion handling, so the reset below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a719484f569ac9123504090a2c57398b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a719484f569ac9123504090a2c57398b");
            return;
        }
        SMSVerificationFragment.resetCountdown(fragment);
    }
}
