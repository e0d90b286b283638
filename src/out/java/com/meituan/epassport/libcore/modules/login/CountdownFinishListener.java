/*
 * Forwards the end of a CountdownButton countdown to the login fragment. It calls the static
 * EPassportMobileLoginFragment.onCountdownFinished with the fragment captured by create.
 * onCompletion takes no arguments, so its PatchProxy check passes an empty argument array. If a
 * patch is registered, the patch runs instead and the fragment is not notified.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CountdownFinishListener implements CountdownButton.OnCompletionListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Strong reference to the fragment, held for as long as the button keeps this listener.
     */
    private final EPassportMobileLoginFragment fragment;

    @Override
    public final void onCompletion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2e5dc6b6fa6c024d862ecd18fb3cf66c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2e5dc6b6fa6c024d862ecd18fb3cf66c");
            return;
        }
        // The handler is static, so the fragment has to be passed explicitly; it is forwarded
        // without a null check.
        EPassportMobileLoginFragment.onCountdownFinished(fragment);
    }

    public CountdownFinishListener(EPassportMobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Factory that defers to a patched factory when one is registered, otherwise binds the
     * fragment into a new listener.
     */
    public static CountdownButton.OnCompletionListener create(EPassportMobileLoginFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d1d5b8aff30dc089da27bb2d02417fe2", 4611686018427387904L)) {
            return (CountdownButton.OnCompletionListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d1d5b8aff30dc089da27bb2d02417fe2");
        }
        return new CountdownFinishListener(fragment);
    }

    private static CountdownButton.OnCompletionListener newInstance(EPassportMobileLoginFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f81d4be82f1ef910e4a465b22c49a6e8", 4611686018427387904L)) {
            return (CountdownButton.OnCompletionListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f81d4be82f1ef910e4a465b22c49a6e8");
        }
        return new CountdownFinishListener(fragment);
    }
}
