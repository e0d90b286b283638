// Stands in for the navigation module's LBS event reporter interface (road-side switches chosen by the driver).
package com.meituan.qcs.r.navigation.core.lbsreport;

public interface LbsReportListener {

    /** The driver switched between main and side road. */
    void onParallelRoad();

    /** The driver switched between elevated road and the road below. */
    void onBridgeRoad();
}
