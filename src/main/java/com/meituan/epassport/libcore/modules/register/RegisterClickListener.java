/*
 * Forwards a click to the registration fragment's static callFinishActivity, passing the stored
 * fragment and the clicked view, unless a Robust patch registered for onClick runs in its place.
 * Each listener is bound to one fragment at construction. create and newInstance each return a new
 * listener for the fragment they receive, typed as View.OnClickListener.
 */
package com.meituan.epassport.libcore.modules.register;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RegisterClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment the click acts on; it is set once in the constructor.
     */
    private final EPassportRegisterFragment fragment;

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = RegisterClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c2b9a2300073d1fcda4bd839e999f2b", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c2b9a2300073d1fcda4bd839e999f2b");
        } else {
            // The view argument is passed through exactly as it was received by onClick.
            EPassportRegisterFragment.callFinishActivity(this.fragment, view);
        }
    }

    public RegisterClickListener(EPassportRegisterFragment ePassportRegisterFragment) {
        this.fragment = ePassportRegisterFragment;
    }

    /**
     * Factory for callers that need a listener instance; when a patch is registered, the listener
     * it returns is used instead.
     */
    public static View.OnClickListener create(EPassportRegisterFragment ePassportRegisterFragment) {
        Object[] objArr = {ePassportRegisterFragment};
        ChangeQuickRedirect changeQuickRedirect = RegisterClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "dc07d603d061f3ddc28cc2c5c231945a", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "dc07d603d061f3ddc28cc2c5c231945a");
        }
        return new RegisterClickListener(ePassportRegisterFragment);
    }

    private static View.OnClickListener newInstance(EPassportRegisterFragment ePassportRegisterFragment) {
        Object[] objArr = {ePassportRegisterFragment};
        ChangeQuickRedirect changeQuickRedirect = RegisterClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e6f16d9aa43594ad827ef4fe51bdcfc6", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e6f16d9aa43594ad827ef4fe51bdcfc6");
        }
        return new RegisterClickListener(ePassportRegisterFragment);
    }
}
