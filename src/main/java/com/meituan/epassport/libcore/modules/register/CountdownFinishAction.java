/*
 * Relays the end of a CountdownButton countdown to the registration fragment. onCompletion calls
 * the fragment's static callResetCountdown with the stored fragment, unless a Robust patch
 * registered for it runs instead. The listener holds the fragment it was built with, and create
 * and newInstance each wrap the given fragment in a new listener.
 */
package com.meituan.epassport.libcore.modules.register;

import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CountdownFinishAction implements CountdownButton.OnCompletionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment whose countdown gets reset; it stays reachable for as long as the button holds this
     * listener.
     */
    private final EPassportRegisterFragment fragment;

    @Override
    public final void onCompletion() {
        // The argument array is empty because onCompletion takes no parameters, but PatchProxy
        // still needs an array.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CountdownFinishAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c98cc62570f44f456b49f73c7baf04b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c98cc62570f44f456b49f73c7baf04b1");
        } else {
            // Goes through a static helper on the fragment that takes the fragment as its first
            // argument.
            EPassportRegisterFragment.callResetCountdown(this.fragment);
        }
    }

    public CountdownFinishAction(EPassportRegisterFragment ePassportRegisterFragment) {
        this.fragment = ePassportRegisterFragment;
    }

    public static CountdownButton.OnCompletionListener create(EPassportRegisterFragment ePassportRegisterFragment) {
        Object[] objArr = {ePassportRegisterFragment};
        ChangeQuickRedirect changeQuickRedirect = CountdownFinishAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4cc117d7902e94f9c971dfebb5e19e70", 4611686018427387904L)) {
            return (CountdownButton.OnCompletionListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4cc117d7902e94f9c971dfebb5e19e70");
        }
        return new CountdownFinishAction(ePassportRegisterFragment);
    }

    private static CountdownButton.OnCompletionListener newInstance(EPassportRegisterFragment ePassportRegisterFragment) {
        Object[] objArr = {ePassportRegisterFragment};
        ChangeQuickRedirect changeQuickRedirect = CountdownFinishAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5280bcd0232e5b0fa630570ef0ba3d9e", 4611686018427387904L)) {
            return (CountdownButton.OnCompletionListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5280bcd0232e5b0fa630570ef0ba3d9e");
        }
        return new CountdownFinishAction(ePassportRegisterFragment);
    }
}
