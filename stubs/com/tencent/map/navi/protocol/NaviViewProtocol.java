// Stand-in for the Tencent navigation SDK's panel protocol com.tencent.map.navi.protocol.NaviViewProtocol (not in the tree).
package com.tencent.map.navi.protocol;

import android.graphics.Bitmap;

/** What every guidance panel takes: its margins, the enlarged junction, day/night, GPS state and the turn icon. */
public interface NaviViewProtocol {
    void setPanelRegionMargin(int... margins);

    void updateEnlargedIntersection(Bitmap bitmap, boolean flag);

    void setDayNightMode(boolean night);

    void setGPSSignal(Boolean signal);

    void updateTurnIcon(Bitmap bitmap);
}
