/*
 * Adapts an Rx emission into the registration fragment's country-popup-dismissed handler. call
 * casts the value to Void and passes it, together with the stored fragment, to the static
 * callOnCountryPopupDismissed, unless a Robust patch registered for call runs instead. create and
 * newInstance each return a new action bound to the given fragment.
 */
package com.meituan.epassport.libcore.modules.register;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RegisterFragmentAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final EPassportRegisterFragment fragment;

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = RegisterFragmentAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "164f0c90c96d39a5b72d815a215b1897", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "164f0c90c96d39a5b72d815a215b1897");
        } else {
            // Void has no instances, so this cast succeeds only for null; any other non-null
            // emission throws ClassCastException before the fragment is reached.
            EPassportRegisterFragment.callOnCountryPopupDismissed(this.fragment, (Void) obj);
        }
    }

    public RegisterFragmentAction(EPassportRegisterFragment ePassportRegisterFragment) {
        this.fragment = ePassportRegisterFragment;
    }

    /**
     * Returns the action as a raw Action1 so it can be handed directly to a subscribe call; when a
     * patch is registered, the patch's result is returned instead.
     */
    public static rx.functions.Action1 create(EPassportRegisterFragment ePassportRegisterFragment) {
        Object[] objArr = {ePassportRegisterFragment};
        ChangeQuickRedirect changeQuickRedirect = RegisterFragmentAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "53b55088a3347101eafda9550066c462", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "53b55088a3347101eafda9550066c462");
        }
        return new RegisterFragmentAction(ePassportRegisterFragment);
    }

    private static rx.functions.Action1 newInstance(EPassportRegisterFragment ePassportRegisterFragment) {
        Object[] objArr = {ePassportRegisterFragment};
        ChangeQuickRedirect changeQuickRedirect = RegisterFragmentAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9e5a98301ce54cebbdd476222d38809c", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9e5a98301ce54cebbdd476222d38809c");
        }
        return new RegisterFragmentAction(ePassportRegisterFragment);
    }
}
