/*
 * Builds the on-road navigation menu. attachToLayout inflates onroad_navi_menu into the given
 * container and keeps its root in rootView. createMenuView then wraps the report and SOS buttons
 * from that root in menu views and leaves every other id to NaviMenuView. attachToLayout has to
 * run before createMenuView is asked for id 3 or sosMenuId, since only then does rootView hold
 * those buttons.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.meituan.qcs.r.module.map.menu.api.MenuView;
import com.meituan.qcs.r.module.map.menu.api.MenuViewType;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.ui.navigation.menu.HalfSosMenuView;
import com.meituan.qcs.r.module.onroad.ui.navigation.menu.SosMenuView;
import com.meituan.qcs.rider.navigation.componentview.menu.NaviMenuView;
import com.meituan.qcs.r.navigation.componentview.menu.menuview.HalfReportMenuView;
import com.meituan.qcs.r.navigation.componentview.menu.menuview.ReportMenuView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NavigationMenuComponent extends NaviMenuView {
    /**
     * Menu id this class builds itself from btn_sos. Any id other than this and 3 goes to the
     * superclass.
     */
    public static final int sosMenuId = 101;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void attachToLayout(@NonNull FrameLayout layout) {
        Object[] objArr = {layout};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e1dc308bc289281063d848921948b616", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e1dc308bc289281063d848921948b616");
            return;
        }
        // Inflating with the container as parent but attachToRoot false gives the root FrameLayout
        // params without adding it yet.
        this.rootView = LayoutInflater.from(layout.getContext()).inflate(R.layout.onroad_navi_menu, layout, false);
        // Clearing first leaves the new root as the container's only child, even when
        // attachToLayout is called again on the same layout.
        layout.removeAllViews();
        layout.addView(this.rootView);
    }

    @Override
    @Nullable
    public final MenuView createMenuView(int menuId, @NonNull MenuViewType viewType) {
        Object[] objArr = {Integer.valueOf(menuId), viewType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b4705d2a5672577ac9abe0c8da217481", 4611686018427387904L)) {
            return (MenuView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b4705d2a5672577ac9abe0c8da217481");
        }
        // Example: id 3 with UNION_UP gives HalfReportMenuView, and id 3 with any other type gives
        // ReportMenuView. Id 101 with UNION_DOWN gives HalfSosMenuView, and id 101 with any other
        // type gives SosMenuView.
        if (menuId == 3) {
            ImageButton reportButton = (ImageButton) this.rootView.findViewById(R.id.btn_report);
            if (viewType == MenuViewType.UNION_UP) {
                return new HalfReportMenuView(reportButton);
            }
            return new ReportMenuView(reportButton);
        } else if (menuId != sosMenuId) {
            return super.createMenuView(menuId, viewType);
        } else {
            ImageButton sosButton = (ImageButton) this.rootView.findViewById(R.id.btn_sos);
            if (viewType == MenuViewType.UNION_DOWN) {
                return new HalfSosMenuView(sosButton);
            }
            return new SosMenuView(sosButton);
        }
    }
}
