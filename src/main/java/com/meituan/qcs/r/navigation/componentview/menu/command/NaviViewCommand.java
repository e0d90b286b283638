/*
 * Menu button that, once bound, runs execute on each click and then puts the NaviView into the 2D
 * overview map mode. bind installs NaviViewClickListener on the bound view, and a click travels
 * through onToggleClick to toggleNaviView. Its checked state comes from the view's visibility
 * rather than from its selection.
 */
package com.meituan.qcs.r.navigation.componentview.menu.command;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.enums.NaviMapMode;
import com.meituan.qcs.r.module.map.menu.api.AbstractMenuItem;
import com.meituan.qcs.r.module.map.menu.api.MenuView;
import com.meituan.qcs.r.module.map.menu.api.MenuViewType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NaviViewCommand extends AbstractMenuItem {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Null-checked before each use, so a missing view only skips the map-mode change while execute
     * still runs.
     */
    @Nullable
    NaviView naviView;

    public NaviViewCommand(int id, @NonNull NaviView naviView) {
        super(2);
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(2), naviView}, this, changeRedirect, false, "f8236566802e5fd10ea3438729836361", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(2), naviView}, this, changeRedirect, false, "f8236566802e5fd10ea3438729836361");
        } else {
            this.naviView = naviView;
        }
    }

    @Override
    public final void bind(@Nullable MenuView menuView, @NonNull MenuViewType menuViewType) {
        if (PatchProxy.isSupport(new Object[]{menuView, menuViewType}, this, changeRedirect, false, "813014c7af823effd348c20b9424c7cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{menuView, menuViewType}, this, changeRedirect, false, "813014c7af823effd348c20b9424c7cb");
            return;
        }
        super.bind(menuView, menuViewType);
        // The click listener is set only when a view exists, so with no view nothing can reach
        // toggleNaviView.
        if (menuView != null && menuView.getView() != null) {
            menuView.getView().setOnClickListener(NaviViewClickListener.create(this));
        }
    }

    /**
     * The clicked view is not used; unless patched, the call goes straight to toggleNaviView.
     */
    public final void onToggleClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "4eb65ee9068d762ec21937d2c35cedcc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "4eb65ee9068d762ec21937d2c35cedcc");
        } else {
            toggleNaviView();
        }
    }

    /**
     * execute runs first, then the view switches to the route overview; if the view or its setting is null only
     * execute happens.
     */
    private void toggleNaviView() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "341ebb79450321b2f432d612f0968a4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "341ebb79450321b2f432d612f0968a4f");
            return;
        }
        execute();
        if (this.naviView != null && this.naviView.getNaviViewSetting() != null) {
            this.naviView.getNaviViewSetting().setMapMode(NaviMapMode.OVERVIEW_2D);
        }
    }

    @Override
    public final boolean isChecked() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "e65cc1a5ecc013b46bacf6c3ec1215bc", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "e65cc1a5ecc013b46bacf6c3ec1215bc")).booleanValue();
        }
        // Checked is true only when a view is bound and its visibility is anything but VISIBLE
        // (0). Examples: no menu view gives false, a view set to GONE (8) gives true, and a
        // visible view gives false.
        if (this.menuView == null || this.menuView.getView() == null || this.menuView.getView().getVisibility() == 0) {
            return false;
        }
        return true;
    }
}
