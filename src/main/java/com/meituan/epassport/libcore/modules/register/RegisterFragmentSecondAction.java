/*
 * Adapts an Rx emission into the registration fragment's send-verify-code step. call casts the
 * value to Void and passes it, together with the stored fragment, to the static
 * callSendVerifyCode, unless a Robust patch registered for call runs instead. create and
 * newInstance each return a new action bound to the given fragment.
 */
package com.meituan.epassport.libcore.modules.register;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RegisterFragmentSecondAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final EPassportRegisterFragment fragment;

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = RegisterFragmentSecondAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0972f1ce197a3f10d3c6c07f6250b5fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0972f1ce197a3f10d3c6c07f6250b5fc");
        } else {
            // Void has no instances, so this cast succeeds only for null; any other non-null
            // emission throws ClassCastException before the verify-code step runs.
            EPassportRegisterFragment.callSendVerifyCode(this.fragment, (Void) obj);
        }
    }

    public RegisterFragmentSecondAction(EPassportRegisterFragment ePassportRegisterFragment) {
        this.fragment = ePassportRegisterFragment;
    }

    /**
     * Returns the action as a raw Action1 so it can be handed directly to a subscribe call; when a
     * patch is registered, the patch's result is returned instead.
     */
    public static rx.functions.Action1 create(EPassportRegisterFragment ePassportRegisterFragment) {
        Object[] objArr = {ePassportRegisterFragment};
        ChangeQuickRedirect changeQuickRedirect = RegisterFragmentSecondAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "baa94cd48cf42038fa4fd234ace5615b", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "baa94cd48cf42038fa4fd234ace5615b");
        }
        return new RegisterFragmentSecondAction(ePassportRegisterFragment);
    }

    private static rx.functions.Action1 newInstance(EPassportRegisterFragment ePassportRegisterFragment) {
        Object[] objArr = {ePassportRegisterFragment};
        ChangeQuickRedirect changeQuickRedirect = RegisterFragmentSecondAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2e5cb8af7e78126d2b70f50eb9024e81", 4611686018427387904L)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2e5cb8af7e78126d2b70f50eb9024e81");
        }
        return new RegisterFragmentSecondAction(ePassportRegisterFragment);
    }
}
