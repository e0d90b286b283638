/*
 * Adapts a FaceSubFragmentHandler to a View.OnClickListener that routes clicks to
 * FaceSubFragmentHandler.onSecondClick. create captures the handler, and each onClick passes it,
 * along with the clicked view, to that static method. It is built the same way as the first and
 * third click listeners and differs only in which handler method a click reaches.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// Each method first lets a Robust hot-fix patch take over; otherwise the original code runs.
public final class FaceSubFragmentSecondClickListener implements View.OnClickListener {
    /**
     * Robust fills this static slot when a patch for the class is loaded. Locals copy it so the
     * check and the dispatch agree.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored once by the constructor and handed to onSecondClick for every click, with no null
     * check here.
     */
    private final FaceSubFragmentHandler fragment;

    public FaceSubFragmentSecondClickListener(final FaceSubFragmentHandler fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final FaceSubFragmentHandler fragment) {
        Object[] objects = {fragment};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentSecondClickListener.changeQuickRedirect;
        // Static factory, so there is no target object and the static flag is true.
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "6d6042af11466b1b45e03e06e2683ac1", 4611686018427387904L)) {
            // The patch's return value is cast to View.OnClickListener and would throw
            // ClassCastException if it were another type.
            return (View.OnClickListener) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true,
                    "6d6042af11466b1b45e03e06e2683ac1");
        }
        // Without a patch, each call builds a new listener rather than reusing one.
        return new FaceSubFragmentSecondClickListener(fragment);
    }

    private static View.OnClickListener obtain(final FaceSubFragmentHandler fragment) {
        Object[] objects = {fragment};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentSecondClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "20d702dc529e281157e7f7873b78d7ad", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true,
                    "20d702dc529e281157e7f7873b78d7ad");
        }
        return new FaceSubFragmentSecondClickListener(fragment);
    }


    @Override
    public void onClick(View v) {
        // The clicked view is the only argument passed. The instance goes as target so a patch can
        // read the handler.
        Object[] objects = {v};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentSecondClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "7e96be9518875b80f3099cdbcb8d29b8",
                4611686018427387906L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false,
                    "7e96be9518875b80f3099cdbcb8d29b8");
            // Prevents onSecondClick from also running after a patch has handled the click.
            return;
        }
        FaceSubFragmentHandler.onSecondClick(fragment, v);
    }
}
