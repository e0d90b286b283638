/*
 * Wraps a WaimaiLoginView as a View.OnClickListener: each click calls the static
 * WaimaiLoginView.handleClick with the stored view and the view that was clicked. Outside the
 * patch path, create and obtain each build a new instance, and the only state it carries is that
 * final reference.
 */
package com.meituan.epassport.component.waimailogin;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that forwards every click to WaimaiLoginView.handleClick together with the
 * manager it was built with.
 */
public final class WaimaiLoginClickListener implements View.OnClickListener {

    /**
     * Consulted by every method below through PatchProxy.isSupport. A successful check replaces
     * the normal body with PatchProxy.accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor and not validated; whatever was passed in, null included, is
     * handed on to handleClick.
     */
    private final WaimaiLoginView manager;

    public WaimaiLoginClickListener(WaimaiLoginView manager) {
        this.manager = manager;
    }

    public static View.OnClickListener create(WaimaiLoginView manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7a065629770ae2fc6c38243d0034b881", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7a065629770ae2fc6c38243d0034b881");
        }
        return new WaimaiLoginClickListener(manager);
    }

    private static View.OnClickListener obtain(WaimaiLoginView manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0332d3555544b7bf87960784414a8416", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0332d3555544b7bf87960784414a8416");
        }
        return new WaimaiLoginClickListener(manager);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the patch check succeeds, the click is handled by PatchProxy.accessDispatch alone,
        // so handleClick does not run for that click.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "238ef238fd56a194bf559630badc9b00", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "238ef238fd56a194bf559630badc9b00");
        } else {
            WaimaiLoginView.handleClick(this.manager, view);
        }
    }
}
