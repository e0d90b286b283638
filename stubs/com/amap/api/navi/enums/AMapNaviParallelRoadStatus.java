// Stand-in for the AMap SDK class com.amap.api.navi.enums.AMapNaviParallelRoadStatus (not served by any registry).
package com.amap.api.navi.enums;

/** Whether the car is on the main or the side road, and on or under an elevated road. */
public class AMapNaviParallelRoadStatus {

    private final int mParallelRoadStatusFlag;
    private final int mElevatedRoadStatusFlag;

    public AMapNaviParallelRoadStatus(int parallelRoadStatusFlag, int elevatedRoadStatusFlag) {
        this.mParallelRoadStatusFlag = parallelRoadStatusFlag;
        this.mElevatedRoadStatusFlag = elevatedRoadStatusFlag;
    }

    public int getmParallelRoadStatusFlag() {
        return mParallelRoadStatusFlag;
    }

    public int getmElevatedRoadStatusFlag() {
        return mElevatedRoadStatusFlag;
    }
}
