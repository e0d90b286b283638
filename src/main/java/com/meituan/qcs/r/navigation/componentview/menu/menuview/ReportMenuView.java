/*
 * Base menu view for the report entry, holding an optional ImageView and switching its icon
 * between report day and night drawables. It is not final: HalfReportMenuView extends it and
 * overrides setViewVisible with its own icons while inheriting getView. Because getView is final,
 * every subclass exposes the view stored here. The constructor and setViewVisible defer to
 * PatchProxy when a redirect is registered.
 */
package com.meituan.qcs.r.navigation.componentview.menu.menuview;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.meituan.qcs.r.module.map.menu.api.MenuView;
import com.meituan.qcs.r.navigation.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReportMenuView implements MenuView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Private, so a subclass that needs the view keeps its own reference, as HalfReportMenuView
     * does.
     */
    @Nullable
    private ImageView imageView;

    public ReportMenuView(@Nullable ImageView view) {
        Object[] v = new Object[]{view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(v, this, redirect, false, "ab38434ff4d837b4e28cd1ca9113c740", 4611686018427387904L)) {
            PatchProxy.accessDispatch(v, this, redirect, false, "ab38434ff4d837b4e28cd1ca9113c740");
        } else {
            this.imageView = view;
        }
    }

    @Override
    @Nullable
    public final View getView() {
        return this.imageView;
    }

    @Override
    public void setViewVisible(boolean isNightMode) {
        Object[] v = new Object[]{isNightMode ? (byte) 1 : 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(v, this, redirect, false, "e3418ce87b5a0d59b7be638a196996be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(v, this, redirect, false, "e3418ce87b5a0d59b7be638a196996be");
        } else {
            ImageView imageView = this.imageView;
            // With a null view the icon is left unset.
            if (imageView != null) {
                if (isNightMode) {
                    imageView.setImageResource(R.drawable.navi_menu_ic_report_night);
                } else {
                    imageView.setImageResource(R.drawable.navi_menu_ic_report);
                }
            }
        }
    }
}
