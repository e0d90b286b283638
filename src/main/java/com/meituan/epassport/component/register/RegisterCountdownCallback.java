/*
 * Completion listener for a CountdownButton that, when the countdown finishes, calls
 * _lambda$initViewAction$264 on the AbsPrettyRegisterActivity it was built with; unlike the click
 * listeners, it passes no view or other argument. The obtain factory creates the instance, and
 * each method first lets PatchProxy run a replacement body registered through quickRedirect.
 */
package com.meituan.epassport.component.register;

import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards the countdown completion to the register activity.
 */
public final class RegisterCountdownCallback implements CountdownButton.OnCompletionListener {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Strong reference kept for the listener's lifetime, so the activity stays reachable while the
     * button holds this listener.
     */
    private final AbsPrettyRegisterActivity activity;

    public RegisterCountdownCallback(AbsPrettyRegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a fresh listener on each call; nothing is cached or shared between buttons.
     */
    public static CountdownButton.OnCompletionListener obtain(final AbsPrettyRegisterActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "47e7e619503320054de18c40a7db4d6b", 4611686018427387904L)) {
            return (CountdownButton.OnCompletionListener)PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "47e7e619503320054de18c40a7db4d6b");
        }
        return new RegisterCountdownCallback(activity);
    }

    private static CountdownButton.OnCompletionListener obtainInternal(final AbsPrettyRegisterActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "6beec1d99e950f57500935f0a823635b", 4611686018427387904L)) {
            return (CountdownButton.OnCompletionListener)PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "6beec1d99e950f57500935f0a823635b");
        }
        return new RegisterCountdownCallback(activity);
    }

    @Override
    public final void onCompletion() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3e703a2de43001263469e9ed42b5a105", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3e703a2de43001263469e9ed42b5a105");
            return;
        }
        // Runs once for each completion event the button delivers; the activity alone decides what
        // follows, such as re-enabling the code request.
        activity._lambda$initViewAction$264();
    }
}
