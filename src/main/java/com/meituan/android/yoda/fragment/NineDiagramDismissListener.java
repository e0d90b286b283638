/*
 * Carries two strings chosen at creation time to the nine-diagram fragment when a dialog is
 * dismissed. create captures the fragment and both strings, and onDismiss, unless a Robust patch
 * takes over, calls notifyListeners with those strings and the dismissed dialog. Because the
 * strings are captured when the listener is built, the fragment receives the values from that
 * moment, not any values it holds at dismissal.
 */
package com.meituan.android.yoda.fragment;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramDismissListener implements DialogInterface.OnDismissListener {

    // Robust patch redirect; a supporting patch takes over the guarded methods.
    public static ChangeQuickRedirect redirector;

    private final NineDiagramDialogFragment fragment;
    /**
     * Passed to notifyListeners in first position, ahead of tagTwo; swapping the constructor
     * arguments swaps what the fragment receives.
     */
    private final String tagOne;
    /**
     * Second string handed to notifyListeners, fixed for the life of the listener like tagOne.
     */
    private final String tagTwo;

    public NineDiagramDismissListener(final NineDiagramDialogFragment fragment,
                                      final String tagOne,
                                      final String tagTwo) {
        this.fragment = fragment;
        this.tagOne = tagOne;
        this.tagTwo = tagTwo;
    }

    public static DialogInterface.OnDismissListener create(final NineDiagramDialogFragment fragment,
                                                           final String tagOne,
                                                           final String tagTwo) {
        // The three arguments go into the array in declaration order, and a patch receives them in
        // this same order.
        Object[] args = new Object[]{fragment, tagOne, tagTwo};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "0ce61aa9a3e9533574e002f5a0973c37", 4611686018427387904L)) {
            return (DialogInterface.OnDismissListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "0ce61aa9a3e9533574e002f5a0973c37");
        }
        return new NineDiagramDismissListener(fragment, tagOne,
                tagTwo);
    }

    private static DialogInterface.OnDismissListener newInstance(final NineDiagramDialogFragment fragment,
                                                                 final String tagOne,
                                                                 final String tagTwo) {
        Object[] args = new Object[]{fragment, tagOne, tagTwo};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "39df93c2f542bda6898b39f720074a34", 4611686018427387904L)) {
            return (DialogInterface.OnDismissListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "39df93c2f542bda6898b39f720074a34");
        }
        return new NineDiagramDismissListener(fragment, tagOne,
                tagTwo);
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        Object[] args = new Object[]{dialog};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "70f764eab67278ef35c690f02b88ef4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "70f764eab67278ef35c690f02b88ef4f");
            return;
        }
        // The dialog argument is forwarded as given, so the fragment sees exactly which dialog was
        // dismissed.
        fragment.notifyListeners(tagOne, tagTwo, dialog);
    }
}
