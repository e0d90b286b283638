/*
 * Stateless click listener that forwards every click, with its view, to the static
 * NaviAideHolder.onNavigationNoopClick, so the single shared INSTANCE can be set on any view.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NavigationNoopClickListener implements View.OnClickListener {
    private static final NavigationNoopClickListener INSTANCE = new NavigationNoopClickListener();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f3f4488f3d34ab9774865dd9470f0451", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f3f4488f3d34ab9774865dd9470f0451");
            return;
        }
        // Nothing is decided here; all handling, if any, is in the holder's static method.
        NaviAideHolder.onNavigationNoopClick(v);
    }
}
