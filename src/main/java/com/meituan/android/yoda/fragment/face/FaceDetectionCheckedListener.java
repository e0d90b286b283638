/*
 * Passes a CompoundButton's checked-state changes on to a fragment. The listener holds one
 * FaceDetectionSubFragment1 and gives each event to that class's static handleCheckedChanged. The
 * factory and the callback each first ask PatchProxy whether patchRedirect takes the call. If it
 * does, the dispatched result is used and the normal body is skipped.
 */
package com.meituan.android.yoda.fragment.face;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the constructor and passed as the first argument of every forwarded event;
     * nothing here checks it for null.
     */
    private final FaceDetectionSubFragment1 fragment;

    public FaceDetectionCheckedListener(FaceDetectionSubFragment1 fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(FaceDetectionSubFragment1 fragment) {
        Object[] objArr = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The static factories pass null and true here, while the instance callback passes this
        // and false.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ccff8945cc48a0a571c023d1a550422f", 4611686018427387904L)) {
            // The redirect's returned object is cast and returned in place of a new listener.
            return (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ccff8945cc48a0a571c023d1a550422f");
        }
        return new FaceDetectionCheckedListener(fragment);
    }

    private static CompoundButton.OnCheckedChangeListener createHelper(FaceDetectionSubFragment1 fragment) {
        Object[] objArr = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f8c47374190cd65597e5542773472324", 4611686018427387904L)) {
            return (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f8c47374190cd65597e5542773472324");
        }
        return new FaceDetectionCheckedListener(fragment);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The boolean is stored as a byte, 1 for true and 0 for false, for the patch check; the
        // original boolean isChecked is still passed on below.
        Object[] objArr = new Object[]{compoundButton, isChecked ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c93df25291b881e6d85502edad18410d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c93df25291b881e6d85502edad18410d");
            // Returning here stops the same event from also reaching the fragment handler below.
            return;
        }
        // Hands over the held fragment, the button and the unconverted isChecked flag.
        FaceDetectionSubFragment1.handleCheckedChanged(this.fragment, compoundButton, isChecked);
    }
}
