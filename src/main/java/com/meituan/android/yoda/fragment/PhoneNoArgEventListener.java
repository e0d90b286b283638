/*
 * Adapts a CompletePhoneFragment to ChooseTypeCallback: each callback with no arguments becomes a
 * call to the fragment's clickNext. Every method first gives PatchProxy, through the shared
 * patchRedirect hook, the chance to take over the call, and runs its own body only otherwise.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.ChooseTypeCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhoneNoArgEventListener implements ChooseTypeCallback {
    /**
     * A static hook shared by all instances; it is read at the top of each method rather than
     * cached.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final CompletePhoneFragment fragment;

    public PhoneNoArgEventListener(CompletePhoneFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * When a patch answers, the returned callback comes from it rather than from the constructor.
     */
    public static ChooseTypeCallback create(CompletePhoneFragment fragment) {
        Object[] objArr = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "394c27044aefaa8cbec3d52f98189214", 4611686018427387904L)) {
            return (ChooseTypeCallback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "394c27044aefaa8cbec3d52f98189214");
        }
        return new PhoneNoArgEventListener(fragment);
    }

    private static ChooseTypeCallback createHelper(CompletePhoneFragment fragment) {
        Object[] objArr = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f075585c6a47fa3cd55eaa2b1f3f9534", 4611686018427387904L)) {
            return (ChooseTypeCallback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f075585c6a47fa3cd55eaa2b1f3f9534");
        }
        return new PhoneNoArgEventListener(fragment);
    }

    @Override
    public final void onEvent() {
        // The array is empty because the callback carries no arguments, but PatchProxy still needs
        // an array to pass along.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b4b4d7697721adfd687722d3f7b07557", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b4b4d7697721adfd687722d3f7b07557");
            return;
        }
        // Runs only when no patch handled the event.
        this.fragment.clickNext();
    }
}
