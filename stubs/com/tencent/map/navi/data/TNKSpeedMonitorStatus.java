// Stand-in for the Tencent navigation SDK's data class com.tencent.map.navi.data.TNKSpeedMonitorStatus (SDK not in the tree).
package com.tencent.map.navi.data;

/** The state of an interval speed check: average speed so far and distance left in it. */
public class TNKSpeedMonitorStatus {

    private int aveSpeed;
    private int remainDistace;

    public int getAveSpeed() {
        return aveSpeed;
    }

    public void setAveSpeed(int aveSpeed) {
        this.aveSpeed = aveSpeed;
    }

    public int getRemainDistace() {
        return remainDistace;
    }

    public void setRemainDistace(int remainDistace) {
        this.remainDistace = remainDistace;
    }
}
