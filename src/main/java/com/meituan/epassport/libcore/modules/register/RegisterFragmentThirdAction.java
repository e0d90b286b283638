/*
 * Adapts an Rx emission into the registration fragment's submit step. call casts the value to Void
 * and passes it, together with the stored fragment, to the static callSubmitRegister, unless a
 * Robust patch registered for call runs instead. create and newInstance each return a new action
 * bound to the given fragment.
 */
package com.meituan.epassport.libcore.modules.register;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RegisterFragmentThirdAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final EPassportRegisterFragment fragment;

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = RegisterFragmentThirdAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c356d9c624360bb82ad8503e79e8f744", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c356d9c624360bb82ad8503e79e8f744");
        } else {
            // Void has no instances, so this cast succeeds only for null; any other non-null
            // emission throws ClassCastException before the submit step runs.
            EPassportRegisterFragment.callSubmitRegister(this.fragment, (Void) obj);
        }
    }

    public RegisterFragmentThirdAction(EPassportRegisterFragment ePassportRegisterFragment) {
        this.fragment = ePassportRegisterFragment;
    }

    /**
     * Returns the action as a raw Action1 so it can be handed directly to a subscribe call; when a
     * patch is registered, the patch's result is returned instead.
     */
    public static rx.functions.Action1 create(EPassportRegisterFragment ePassportRegisterFragment) {
        Object[] objArr = {ePassportRegisterFragment};
        ChangeQuickRedirect changeQuickRedirect = RegisterFragmentThirdAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "414b0bd22682a7ae9e9b3f79723142d7", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "414b0bd22682a7ae9e9b3f79723142d7");
        }
        return new RegisterFragmentThirdAction(ePassportRegisterFragment);
    }

    private static rx.functions.Action1 newInstance(EPassportRegisterFragment ePassportRegisterFragment) {
        Object[] objArr = {ePassportRegisterFragment};
        ChangeQuickRedirect changeQuickRedirect = RegisterFragmentThirdAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3800ff414d058c2beeb74fe5e7c3046c", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3800ff414d058c2beeb74fe5e7c3046c");
        }
        return new RegisterFragmentThirdAction(ePassportRegisterFragment);
    }
}
