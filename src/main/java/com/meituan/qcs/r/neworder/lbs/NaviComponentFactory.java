/*
 * Supplies the views a navigation session asks for through NaviViewProvider, and keeps the screen
 * minimal. Both side icons are fresh NaviInfoCardView objects, the map drawing comes from a new
 * PreNaviPainterFactory, and the menu is a do-nothing NaviMenu. The bottom button, bottom card,
 * panel and activity helper are all null. OnRoadNaviHolder passes a new instance of this class
 * each time it creates a controller, so no provider object is shared between sessions.
 */
package com.meituan.qcs.r.neworder.lbs;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.meituan.qcs.r.module.map.menu.api.MenuView;
import com.meituan.qcs.r.module.map.menu.api.MenuViewType;
import com.meituan.qcs.rider.navigation.componentview.map.PainterFactory;
import com.meituan.qcs.rider.navigation.componentview.menu.NaviMenu;
import com.meituan.qcs.r.navigation.componentview.view.ActivityHelper;
import com.meituan.qcs.r.navigation.componentview.view.BottomPanelView;
import com.meituan.qcs.r.navigation.componentview.view.IconView;
import com.meituan.qcs.r.navigation.componentview.view.NaviCardView;
import com.meituan.qcs.r.navigation.componentview.view.PanelView;
import com.meituan.qcs.r.navigation.core.NaviViewProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NaviComponentFactory implements NaviViewProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.qcs.r.navigation.core.NaviViewProvider
    @Nullable
    public final IconView getLeftIconView() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7ace445bce935c9634075c605bd6a045", 4611686018427387904L)) {
            return (IconView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7ace445bce935c9634075c605bd6a045");
        }
        // A new card view is built on every call, so the left and right sides never share one
        // object, and a caller that asks twice gets two views.
        return new NaviInfoCardView();
    }

    @Override // com.meituan.qcs.r.navigation.core.NaviViewProvider
    @NonNull
    public NaviMenu getMenuView() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "52f4193a68d9da0ec6c7b6b78de88022", 4611686018427387904L)) {
            return (NaviMenu) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "52f4193a68d9da0ec6c7b6b78de88022");
        }
        // Menu that shows nothing
        return new NaviMenu() {
            @Override
            public final void attachToLayout(@NonNull FrameLayout frameLayout) {
            }

            @Override
            public final void detachView() {
            }

            @Override
            @Nullable
            public final MenuView createMenuView(int i, @NonNull MenuViewType menuViewType) {
                return null;
            }
        };
    }

    @Override // com.meituan.qcs.r.navigation.core.NaviViewProvider
    @Nullable
    public final IconView getRightIconView() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f845f697d9522182501c3e27cea565aa", 4611686018427387904L)) {
            return (IconView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f845f697d9522182501c3e27cea565aa");
        }
        // This builds the same kind of card as the left side, but as a separate instance.
        return new NaviInfoCardView();
    }

    @Override // com.meituan.qcs.r.navigation.core.NaviViewProvider
    @NonNull
    public PainterFactory getMapView() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9353b1edb5d1edd9a618e8a24e7a8a7c", 4611686018427387904L)) {
            return (PainterFactory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9353b1edb5d1edd9a618e8a24e7a8a7c");
        }
        // Each call creates its own painter factory. It is a different object from the one
        // OnRoadNaviHolder keeps for the start and destination markers, so clearing the holder's
        // painters works on that other object, not on this one.
        return new PreNaviPainterFactory();
    }

    @Override // com.meituan.qcs.r.navigation.core.NaviViewProvider
    @Nullable
    public final BottomPanelView getButtonView() {
        // From here down, four slots return null, as their @Nullable contract allows. Callers of
        // this provider must accept null for the bottom button, bottom card, panel and activity
        // helper.
        return null;
    }

    @Override // com.meituan.qcs.r.navigation.core.NaviViewProvider
    @Nullable
    public final NaviCardView getBottomView() {
        return null;
    }

    @Override // com.meituan.qcs.r.navigation.core.NaviViewProvider
    @Nullable
    public final PanelView getPanelView() {
        return null;
    }

    @Override // com.meituan.qcs.r.navigation.core.NaviViewProvider
    @Nullable
    public final ActivityHelper getActivityHelper() {
        return null;
    }
}
