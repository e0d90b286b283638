/*
 * Supplies the map-painting part and the menu part of the navigation screen by overriding the two
 * NaviComponentFactory hooks with on-road classes. Neither result is cached: each call builds a
 * new object. The @NonNull contract holds because a constructor cannot return null. Like the rest
 * of the package, each method first yields to a PatchProxy dispatch when one is registered.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.neworder.lbs.NaviComponentFactory;
import com.meituan.qcs.rider.navigation.componentview.map.PainterFactory;
import com.meituan.qcs.rider.navigation.componentview.menu.NaviMenu;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NavigationComponentFactory extends NaviComponentFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public final PainterFactory getMapView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4251b6f1da202556e71a4ee79d19c872", 4611686018427387904L)) {
            return (PainterFactory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4251b6f1da202556e71a4ee79d19c872");
        }
        // A new OnRoadPainterFactory on each call, so callers never share a painter factory.
        return new OnRoadPainterFactory();
    }

    @Override
    @NonNull
    public final NaviMenu getMenuView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "03f68c288ee6f7fc29a2f0b4454ccdc4", 4611686018427387904L)) {
            return (NaviMenu) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "03f68c288ee6f7fc29a2f0b4454ccdc4");
        }
        // The returned menu needs attachToLayout before its createMenuView can find the report and
        // SOS buttons.
        return new NavigationMenuComponent();
    }
}
