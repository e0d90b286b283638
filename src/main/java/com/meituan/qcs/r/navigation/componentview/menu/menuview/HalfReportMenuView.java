/*
 * ReportMenuView variant that shows half-report icons in place of the report ones. getView is
 * inherited and final, so the view it returns is the one passed up to ReportMenuView. This class
 * keeps its own copy because the parent's field is private, and its setViewVisible override uses
 * that copy to pick the night or day half-report drawable.
 */
package com.meituan.qcs.r.navigation.componentview.menu.menuview;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.meituan.qcs.r.navigation.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HalfReportMenuView extends ReportMenuView {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private ImageView imageView;

    public HalfReportMenuView(@Nullable ImageView view) {
        // The parent stores the same ImageView, so getView and setViewVisible work on one view.
        super(view);
        Object[] v = new Object[]{view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(v, this, redirect, false, "314cb3c1541a93f0af53825318da62bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(v, this, redirect, false, "314cb3c1541a93f0af53825318da62bb");
        } else {
            this.imageView = view;
        }
    }

    @Override
    public void setViewVisible(boolean isNightMode) {
        Object[] v = new Object[]{isNightMode ? (byte) 1 : 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(v, this, redirect, false, "745514e4baaffddbb80785c08b1793b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(v, this, redirect, false, "745514e4baaffddbb80785c08b1793b2");
        } else {
            ImageView imageView = this.imageView;
            // A null view leaves the icon unset.
            if (imageView != null) {
                if (isNightMode) {
                    imageView.setImageResource(R.drawable.navi_menu_ic_half_report_night);
                } else {
                    imageView.setImageResource(R.drawable.navi_menu_ic_half_report);
                }
            }
        }
    }
}
