/*
 * Wraps an optional ImageView as a menu view that shows the SOS icon in a night or a day drawable.
 * The constructor stores the image view, getView returns it to the menu code, and setViewVisible
 * chooses the drawable from the night flag. Each method first tries the PatchProxy redirect and
 * runs its own body only when the redirect declines.
 */
package com.meituan.qcs.r.module.onroad.ui.navigation.menu;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.meituan.qcs.r.module.map.menu.api.MenuView;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SosMenuView implements MenuView {
    /**
     * When PatchProxy.isSupport accepts a call through this redirect, accessDispatch handles it
     * and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private ImageView icon;

    public SosMenuView(@Nullable ImageView imageView) {
        Object[] objArr = {imageView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ddc64744a038c94d225ff5e2f5ff66ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ddc64744a038c94d225ff5e2f5ff66ee");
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
        // true is packed as byte 1 and false as byte 0 for the redirect's argument array.
        Object[] objArr = {Byte.valueOf(isNightMode ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7b727182ed9a649cbf63cf6e2a742606", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7b727182ed9a649cbf63cf6e2a742606");
        } else if (this.icon == null) {
        } else {
            // A null image view makes the call a no-op; otherwise the night flag selects the night
            // drawable and its absence the day one.
            if (isNightMode) {
                this.icon.setImageResource(R.drawable.onroad_menu_ic_sos_night);
            } else {
                this.icon.setImageResource(R.drawable.onroad_menu_ic_sos);
            }
        }
    }
}
