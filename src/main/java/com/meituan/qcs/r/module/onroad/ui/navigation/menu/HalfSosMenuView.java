/*
 * Wraps an optional ImageView as a menu view that shows the half SOS icon in a night or a day
 * drawable. The constructor stores the image view, getView hands it back to the menu code, and
 * setViewVisible swaps the drawable according to the night flag. Each method first offers the call
 * to the PatchProxy redirect and runs its own body only when the redirect declines.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation.menu;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.meituan.qcs.r.module.map.menu.api.MenuView;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HalfSosMenuView implements MenuView {
    /**
     * Static redirect checked by PatchProxy.isSupport at the top of each method; when it reports
     * support, the call goes to PatchProxy.accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private ImageView icon;

    public HalfSosMenuView(@Nullable ImageView imageView) {
        Object[] objArr = {imageView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6cb35e9faf8ca803d2107ef48b3c2f3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6cb35e9faf8ca803d2107ef48b3c2f3e");
        } else {
            this.icon = imageView;
        }
    }

    @Override // com.meituan.qcs.r.module.map.menu.api.MenuView
    @Nullable
    public final View getView() {
        return this.icon;
    }

    @Override // com.meituan.qcs.r.module.map.menu.api.MenuView
    public final void setViewVisible(boolean isNightMode) {
        // The boolean is boxed as a byte, 1 for true and 0 for false, to fill the argument array
        // for the redirect check.
        Object[] objArr = {Byte.valueOf(isNightMode ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d79c1a9a187228b764c0d588a27529a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d79c1a9a187228b764c0d588a27529a3");
        } else if (this.icon == null) {
        } else {
            // With no image view the call does nothing; otherwise true picks the night drawable
            // and false the day one.
            if (isNightMode) {
                this.icon.setImageResource(R.drawable.onroad_menu_ic_half_sos_night);
            } else {
                this.icon.setImageResource(R.drawable.onroad_menu_ic_half_sos);
            }
        }
    }
}
