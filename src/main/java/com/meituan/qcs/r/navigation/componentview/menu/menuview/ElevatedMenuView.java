/*
 * Wraps an optional ImageView as a menu view whose icon switches between a day and a night
 * drawable. getView hands the ImageView to whichever menu item binds this view, and setViewVisible
 * chooses the drawable from its flag. With a null ImageView, getView returns null and
 * setViewVisible sets nothing. The constructor and setViewVisible defer to a PatchProxy redirect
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

public final class ElevatedMenuView implements MenuView {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private ImageView imageView;

    public ElevatedMenuView(@Nullable ImageView view) {
        Object[] v = new Object[]{view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(v, this, redirect, false, "6ec14e7ec82c455841b241988beed094", 4611686018427387904L)) {
            PatchProxy.accessDispatch(v, this, redirect, false, "6ec14e7ec82c455841b241988beed094");
        } else {
            this.imageView = view;
        }
    }

    @Override
    @Nullable
    public View getView() {
        // Returned as stored and possibly null; the menu items in this document check for null
        // before using it.
        return this.imageView;
    }

    // The flag selects the night icon.
    @Override
    public void setViewVisible(boolean isNightMode) {
        Object[] v = new Object[]{isNightMode ? (byte) 1 : 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(v, this, redirect, false, "1f54252fbce5fba887ad05c52a32d532", 4611686018427387904L)) {
            PatchProxy.accessDispatch(v, this, redirect, false, "1f54252fbce5fba887ad05c52a32d532");
        } else {
            // Read once into a local so the null check and the drawable call see the same
            // reference.
            ImageView imageView = this.imageView;
            if (imageView != null) {
                if (isNightMode) {
                    imageView.setImageResource(R.drawable.navi_menu_ic_elevated_night);
                } else {
                    imageView.setImageResource(R.drawable.navi_menu_ic_elevated);
                }
            }
        }
    }
}
