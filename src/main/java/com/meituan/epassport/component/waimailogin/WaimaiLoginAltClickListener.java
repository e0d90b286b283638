/*
 * Adapts a WaimaiLoginView to View.OnClickListener, so that a click on any view this listener is
 * set on reaches the static WaimaiLoginView.handleAltClick together with the stored view and the
 * clicked view. The only state is that one final reference, so one instance can serve several
 * views.
 */
package com.meituan.epassport.component.waimailogin;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener like WaimaiLoginClickListener, but it forwards clicks to
 * WaimaiLoginView.handleAltClick instead of handleClick.
 */
public final class WaimaiLoginAltClickListener implements View.OnClickListener {

    /**
     * Read by each method's PatchProxy.isSupport check. When that check succeeds, the body is
     * skipped and PatchProxy.accessDispatch supplies the result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction and never checked, so a null here reaches handleAltClick as is.
     */
    private final WaimaiLoginView manager;

    public WaimaiLoginAltClickListener(WaimaiLoginView manager) {
        this.manager = manager;
    }

    /**
     * Outside the patch path, each call builds a new listener, so two calls never share an
     * instance.
     */
    public static View.OnClickListener create(WaimaiLoginView manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "aee21203afe4aa89cc33886162a54645", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "aee21203afe4aa89cc33886162a54645");
        }
        return new WaimaiLoginAltClickListener(manager);
    }

    private static View.OnClickListener obtain(WaimaiLoginView manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e40558a1395c71795bee73e93290a3e5", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e40558a1395c71795bee73e93290a3e5");
        }
        return new WaimaiLoginAltClickListener(manager);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ecf4fefb5c378c60bd6303a9e5a9274f", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ecf4fefb5c378c60bd6303a9e5a9274f");
        } else {
            // The stored view goes first and the clicked view second, which is the argument order
            // handleAltClick takes.
            WaimaiLoginView.handleAltClick(this.manager, view);
        }
    }
}
