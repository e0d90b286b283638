/*
 * Menu view for the parallel entry. It keeps an optional ImageView and returns it from getView for
 * the bound menu item. On setViewVisible it sets the parallel night drawable when the flag is true
 * or the day drawable when false. A null ImageView makes getView return null and setViewVisible do
 * nothing. The constructor and setViewVisible run a PatchProxy redirect in place of their body
 * when one is registered.
 */
package com.meituan.qcs.r.navigation.componentview.menu.menuview;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.meituan.qcs.r.module.map.menu.api.MenuView;
import com.meituan.qcs.r.navigation.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ParallelMenuView implements MenuView {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private ImageView imageView;

    public ParallelMenuView(@Nullable ImageView view) {
        Object[] v = new Object[]{view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(v, this, redirect, false, "a4f6c25965aefff5a00c82f04867a17e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(v, this, redirect, false, "a4f6c25965aefff5a00c82f04867a17e");
        } else {
            this.imageView = view;
        }
    }

    @Override
    @Nullable
    public View getView() {
        // May be null when the view was constructed without an ImageView.
        return this.imageView;
    }

    @Override
    public void setViewVisible(boolean isNightMode) {
        Object[] v = new Object[]{isNightMode ? (byte) 1 : 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(v, this, redirect, false, "73d067ad4215860d55b1194ca47ee341", 4611686018427387904L)) {
            PatchProxy.accessDispatch(v, this, redirect, false, "73d067ad4215860d55b1194ca47ee341");
        } else {
            // Local copy of the field, checked for null before the drawable is set.
            ImageView imageView = this.imageView;
            if (imageView != null) {
                if (isNightMode) {
                    imageView.setImageResource(R.drawable.navi_menu_ic_parallel_night);
                } else {
                    imageView.setImageResource(R.drawable.navi_menu_ic_parallel);
                }
            }
        }
    }
}
