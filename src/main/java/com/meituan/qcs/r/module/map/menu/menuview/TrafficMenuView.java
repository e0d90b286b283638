/*
 * Wraps an optional ImageView as a MenuView. getView hands that same image back to the caller, and
 * setViewVisible swaps its drawable between the day and night traffic icons. A null image is
 * tolerated throughout, so getView then returns null and setViewVisible does nothing.
 */
package com.meituan.qcs.r.module.map.menu.menuview;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.meituan.qcs.r.module.map.menu.R;
import com.meituan.qcs.r.module.map.menu.api.MenuView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final public class TrafficMenuView implements MenuView {
    /**
     * When set, PatchProxy may take over a call. Each method first asks PatchProxy.isSupport with
     * its arguments and, if that returns true, runs PatchProxy.accessDispatch instead of its own
     * body.
     */
    public static ChangeQuickRedirect patchRedirect;
    @Nullable
    private ImageView trafficImage;

    public TrafficMenuView(@Nullable ImageView trafficImage) {
        Object[] objArr = {trafficImage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e8d95f035621a28749389932e4869ba4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e8d95f035621a28749389932e4869ba4");
            return;
        }
        this.trafficImage = trafficImage;
    }

    @Nullable
    @Override
    public View getView() {
        return this.trafficImage;
    }

    @Override
    public void setViewVisible(boolean isNightMode) {
        // The flag is passed as a Byte, 1 for night and 0 for day, because the argument array
        // holds objects.
        Object[] objArr = {Byte.valueOf(isNightMode ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1b04d4363397f2fd6733575bc6431acd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1b04d4363397f2fd6733575bc6431acd");
        } else if (this.trafficImage == null) {
        } else {
            if (isNightMode) {
                this.trafficImage.setImageResource(R.drawable.map_menu_ic_traffic_night);
            } else {
                this.trafficImage.setImageResource(R.drawable.map_menu_ic_traffic);
            }
        }
    }
}
