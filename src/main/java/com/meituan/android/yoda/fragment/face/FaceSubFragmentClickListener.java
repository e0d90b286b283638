/*
 * Wraps a FaceSubFragmentHandler in a View.OnClickListener so that a click reaches
 * FaceSubFragmentHandler.onFirstClick. Callers get an instance from create, which keeps the
 * handler in a final field. Each onClick then passes that handler and the clicked view to the
 * static onFirstClick method.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// Each method first lets a Robust hot-fix patch take over; otherwise the original code runs.
public final class FaceSubFragmentClickListener implements View.OnClickListener {
    /**
     * Robust fills this static slot when a patch for the class is loaded. Each method reads it
     * into a local once, so the support check and the dispatch use the same redirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor and passed unchanged to onFirstClick on every click. Nothing
     * here checks it for null.
     */
    private final FaceSubFragmentHandler fragment;

    public FaceSubFragmentClickListener(final FaceSubFragmentHandler fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final FaceSubFragmentHandler fragment) {
        Object[] objects = {fragment};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentClickListener.changeQuickRedirect;
        // The method is static, so no target object is given and the static flag is true. The
        // string names this method to the patch.
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "b3606d2107b836d1192bebbd6c78390d", 4611686018427387904L)) {
            // Whatever the patch returns is cast to View.OnClickListener, so any other type would
            // throw ClassCastException here.
            return (View.OnClickListener) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true,
                    "b3606d2107b836d1192bebbd6c78390d");
        }
        // Without a patch, every call builds a fresh listener; instances are not cached or shared.
        return new FaceSubFragmentClickListener(fragment);
    }

    private static View.OnClickListener obtain(final FaceSubFragmentHandler fragment) {
        Object[] objects = {fragment};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "3fa866d2bd12ea303548fc333151c557", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true,
                    "3fa866d2bd12ea303548fc333151c557");
        }
        return new FaceSubFragmentClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // Only the clicked view is packed for the patch. The stored handler reaches it through
        // this, which is passed as the target.
        Object[] objects = {v};
        ChangeQuickRedirect changeQuickRedirect = FaceSubFragmentClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "ded023025d4726203a622df03aca9c46",
                4611686018427387906L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false,
                    "ded023025d4726203a622df03aca9c46");
            // Returning here keeps a patched click from also running onFirstClick.
            return;
        }
        FaceSubFragmentHandler.onFirstClick(fragment, v);
    }
}
