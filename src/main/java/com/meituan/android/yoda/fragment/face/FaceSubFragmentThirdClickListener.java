/*
 * Wraps a FaceSubFragmentHandler as a View.OnClickListener whose clicks go to
 * FaceSubFragmentHandler.onThirdClick. create stores the handler, and each onClick forwards it
 * together with the clicked view. The listener keeps no state besides the handler, so one instance
 * can serve any number of clicks or views.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// Each method first lets a Robust hot-fix patch take over; otherwise the original code runs.
public final class FaceSubFragmentThirdClickListener implements View.OnClickListener {
    /**
     * Final and set once by the constructor. Every click passes this same handler to onThirdClick.
     */
    private final FaceSubFragmentHandler fragment;
    /**
     * Robust sets this static field when a patch for the class is present. Methods copy it to a
     * local so both patch calls see one value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FaceSubFragmentThirdClickListener(final FaceSubFragmentHandler fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final FaceSubFragmentHandler fragment) {
        Object[] objects = {fragment};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentThirdClickListener.changeQuickRedirect;
        // Static method, so the target is null and the static flag is true. The string identifies
        // this factory to the patch.
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "98e0d2316069b6c607866ac424e42be8", 4611686018427387904L)) {
            // The patch result is cast to View.OnClickListener and would throw ClassCastException
            // if it were any other type.
            return (View.OnClickListener) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true,
                    "98e0d2316069b6c607866ac424e42be8");
        }
        // Without a patch, a new listener is created on every call.
        return new FaceSubFragmentThirdClickListener(fragment);
    }

    private static View.OnClickListener obtain(final FaceSubFragmentHandler fragment) {
        Object[] objects = {fragment};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentThirdClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "01cffdda4ed58d6979b5b3c0e372c93c", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true,
                    "01cffdda4ed58d6979b5b3c0e372c93c");
        }
        return new FaceSubFragmentThirdClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // Only the view is packed as an argument. The instance goes as target so a patch can reach
        // the handler.
        Object[] objects = {v};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentThirdClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "60385a10c9ba9921ec0188446cafdbdf",
                4611686018427387906L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false,
                    "60385a10c9ba9921ec0188446cafdbdf");
            // Returning here skips onThirdClick once a patch has handled the click.
            return;
        }
        FaceSubFragmentHandler.onThirdClick(fragment, v);
    }
}
