// Stand-in for the AMap SDK interface com.amap.api.navi.ParallelRoadListener (not served by any registry).
package com.amap.api.navi;

import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;

/** Told when the car moves between main and side road or on and off an elevated road. */
public interface ParallelRoadListener {

    void notifyParallelRoad(AMapNaviParallelRoadStatus status);
}
