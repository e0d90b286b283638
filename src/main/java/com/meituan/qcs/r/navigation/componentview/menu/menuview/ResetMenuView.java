/*
 * Menu view for the reset entry that stores an optional ImageView and exposes it through getView.
 * On setViewVisible it sets the reset night drawable for a true flag and the plain reset drawable
 * for false. A null ImageView makes getView return null and leaves setViewVisible without effect.
 * Unlike the other image views here, setViewVisible returns straight after a PatchProxy redirect
 * instead of using an else branch, with the same effect.
 */
package com.meituan.qcs.r.navigation.componentview.menu.menuview;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.meituan.qcs.r.module.map.menu.api.MenuView;
import com.meituan.qcs.r.navigation.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetMenuView implements MenuView {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private ImageView imageView;

    public ResetMenuView(@Nullable ImageView view) {
        Object[] v = new Object[]{view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(v, this, redirect, false, "9a992663b28d98858d47df88c789c416", 4611686018427387904L)) {
            PatchProxy.accessDispatch(v, this, redirect, false, "9a992663b28d98858d47df88c789c416");
        } else {
            this.imageView = view;
        }
    }

    @Override
    @Nullable
    public View getView() {
        return this.imageView;
    }

    @Override
    public void setViewVisible(boolean isNightMode) {
        Object[] v = new Object[]{isNightMode ? (byte) 1 : 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(v, this, redirect, false, "62d12192fe0f0ace985dd26e298755f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(v, this, redirect, false, "62d12192fe0f0ace985dd26e298755f8");
            // Skips the local body once the redirect has handled the call.
            return;
        }
        ImageView imageView = this.imageView;
        // No ImageView means no icon change.
        if (imageView != null) {
            if (isNightMode) {
                imageView.setImageResource(R.drawable.navi_menu_ic_reset_night);
            } else {
                imageView.setImageResource(R.drawable.navi_menu_ic_reset);
            }
        }
    }
}
