/*
 * Stateless click listener that forwards every click, with its view, to the static
 * NaviAideHolder.onNavigationClick.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * The handler lives in a static NaviAideHolder method, so this one INSTANCE can be set on any
     * number of views.
     */
    private static final NavigationClickListener INSTANCE = new NavigationClickListener();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6d412f9f0e7813ee1f924581664415ff", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6d412f9f0e7813ee1f924581664415ff");
            return;
        }
        // The clicked view is passed through unchanged.
        NaviAideHolder.onNavigationClick(v);
    }
}
