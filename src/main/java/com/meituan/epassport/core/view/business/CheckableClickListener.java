/*
 * Wraps one CheckableLayout in a click listener, so a click on any view it is attached to is
 * routed to CheckableLayout.handleClick together with that view. Both static factories build a new
 * listener on each call, so each layout gets its own instance. The layout is fixed at construction
 * and never replaced.
 */
package com.meituan.epassport.core.view.business;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CheckableClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    /**
     * Target passed back on every click. It is not checked for null here, so a null layout reaches
     * handleClick as is.
     */
    private final CheckableLayout layout;

    public static View.OnClickListener create(CheckableLayout layout) {
        Object[] objArr = {layout};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // A registered patch for the factory returns its own listener instead of a new one.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "fa757b7f9962807797e2e1de8665bf0f", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "fa757b7f9962807797e2e1de8665bf0f");
        }
        return new CheckableClickListener(layout);
    }

    public CheckableClickListener(CheckableLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3dc91470508f2aec91aed86a135f89d9", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3dc91470508f2aec91aed86a135f89d9");
            return;
        }
        CheckableLayout.handleClick(this.layout, v);
    }

    /**
     * Builds the same kind of listener as create, through a private path that only this class can
     * reach.
     */
    private static View.OnClickListener createForLayout(CheckableLayout layout) {
        Object[] objArr = {layout};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "29e10b40aa9eba72ff5e1295e8bbada0", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "29e10b40aa9eba72ff5e1295e8bbada0");
        }
        CheckableClickListener checkableClickListener = new CheckableClickListener(layout);
        return checkableClickListener;
    }
}
