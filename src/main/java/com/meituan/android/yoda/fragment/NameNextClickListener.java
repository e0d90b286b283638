/*
 * Turns a click into a call to CompleteNameFragment.submitName; the clicked view is not passed on.
 * create and onClick each ask PatchProxy first whether the static quickRedirect should handle the
 * call instead.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NameNextClickListener implements View.OnClickListener {

    /**
     * Shared across instances; checked at the top of every method.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The fragment that handles each click; set once in the constructor.
     */
    private final CompleteNameFragment fragment;

    public NameNextClickListener(CompleteNameFragment completeNameFragment) {
        this.fragment = completeNameFragment;
    }

    /**
     * Returns a new listener on each call, or the cast PatchProxy.accessDispatch result when
     * redirected.
     */
    public static View.OnClickListener create(CompleteNameFragment completeNameFragment) {
        Object[] objArr = {completeNameFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2a5c10fd05d46dd7c8434c68ed618021", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2a5c10fd05d46dd7c8434c68ed618021");
        }
        return new NameNextClickListener(completeNameFragment);
    }

    private static View.OnClickListener newInstance(CompleteNameFragment completeNameFragment) {
        Object[] objArr = {completeNameFragment};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f9a4390b2f6439a57df8e2a0d327704a", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f9a4390b2f6439a57df8e2a0d327704a");
        }
        return new NameNextClickListener(completeNameFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // The view is still given to the redirect check, even though submitName takes no argument.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c0d59def4e58163e73b3ecccd7a7eab2", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c0d59def4e58163e73b3ecccd7a7eab2");
            return;
        }
        this.fragment.submitName();
    }
}
