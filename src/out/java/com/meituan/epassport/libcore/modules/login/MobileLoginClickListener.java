/*
 * Routes a click to EPassportMobileLoginFragment.getCaptchaCode, passing the fragment bound by
 * create along with the clicked View. A PatchProxy check runs first; if a patch is registered, it
 * handles the click and the fragment call is skipped.
 */
package com.meituan.epassport.libcore.modules.login;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MobileLoginClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Strong reference to the fragment, held for as long as the clicked view keeps this listener.
     */
    private final EPassportMobileLoginFragment fragment;

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c5c8f9df202f8752fa8ac638de408690", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c5c8f9df202f8752fa8ac638de408690");
            return;
        }
        // The handler is static, so the fragment is passed explicitly along with the View that
        // received the click.
        EPassportMobileLoginFragment.getCaptchaCode(fragment, view);
    }

    public MobileLoginClickListener(EPassportMobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Factory that defers to a patched factory when one is registered, otherwise binds the
     * fragment into a new listener.
     */
    public static View.OnClickListener create(EPassportMobileLoginFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "abd4a36a42432c0fc8fba5ac3f4c4d56", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "abd4a36a42432c0fc8fba5ac3f4c4d56");
        }
        return new MobileLoginClickListener(fragment);
    }

    private static View.OnClickListener newInstance(EPassportMobileLoginFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "dee8333f51431c3f209d54a264d3ba65", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "dee8333f51431c3f209d54a264d3ba65");
        }
        return new MobileLoginClickListener(fragment);
    }
}
