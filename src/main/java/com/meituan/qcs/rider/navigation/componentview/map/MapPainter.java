/*
 * Contract for a map layer that holds point painters, shows or hides them, switches mode by flag
 * and reports navigation toggles to registered callbacks.
 */
package com.meituan.qcs.rider.navigation.componentview.map;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.callback.ToggleCallback;
import com.meituan.qcs.r.module.map.painter.api.BasePainter;

public interface MapPainter {
    /**
     * Each flag is a distinct single bit, so several can be combined with | into one int.
     */
    public static final int FLAG_1 = 1;
    public static final int FLAG_16 = 16;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;

    void addPainter(BasePainter<LatLng> painter);

    void destroy();

    void hide();

    void removeNaviCallback(ToggleCallback callback);

    void removePainter(BasePainter painter);

    void setMode(int flag);

    void setNaviCallback(ToggleCallback callback);

    void show();
}
