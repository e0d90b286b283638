/*
 * Click listener bound to one NaviAideHolder that forwards each click, with its view, to that
 * holder's onNavigationFlagClick. It keeps per-instance state, unlike the singleton listeners
 * beside it, so one is built per holder through create or the constructor.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NavigationFlagClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once at construction and never checked; a null holder fails with NullPointerException
     * only when a click arrives.
     */
    private final NaviAideHolder navigator;

    public NavigationFlagClickListener(NaviAideHolder navigator) {
        this.navigator = navigator;
    }

    public static View.OnClickListener create(NaviAideHolder navigator) {
        Object[] objArr = {navigator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // There is no receiver in this static factory, so PatchProxy gets a null target and true
        // where the instance methods pass false.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "32455047b9c95329dbf86b691a513cd0", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "32455047b9c95329dbf86b691a513cd0");
        }
        return new NavigationFlagClickListener(navigator);
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "81eee5c14383157833f619e783c462af", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "81eee5c14383157833f619e783c462af");
            return;
        }
        this.navigator.onNavigationFlagClick(v);
    }
}
