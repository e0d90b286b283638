// Stand-in for the AMap SDK class com.amap.api.navi.model.NaviInfo (not served by any registry).
package com.amap.api.navi.model;

/** Where navigation stands: current step, link and point, what is left, and the roads. */
public class NaviInfo {

    int curStep;
    int curLink;
    int curPoint;
    int curStepRetainDistance;
    int pathRetainDistance;
    int pathRetainTime;
    int currentSpeed;
    int direction;
    int iconType;
    int naviType;
    String currentRoadName;
    String nextRoadName;

    /** Progress on a route with no road names: current step, link and point, metres left in the step and on the route, seconds left. */
    public NaviInfo(int curStep, int curLink, int curPoint, int curStepRetainDistance, int pathRetainDistance, int pathRetainTime) {
        this.curStep = curStep;
        this.curLink = curLink;
        this.curPoint = curPoint;
        this.curStepRetainDistance = curStepRetainDistance;
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
        this.currentRoadName = "";
        this.nextRoadName = "";
    }

    public int getCurStep() {
        return curStep;
    }

    public int getCurLink() {
        return curLink;
    }

    public int getCurPoint() {
        return curPoint;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }

    public int getCurrentSpeed() {
        return currentSpeed;
    }

    public int getDirection() {
        return direction;
    }

    public int getIconType() {
        return iconType;
    }

    public int getNaviType() {
        return naviType;
    }

    public String getCurrentRoadName() {
        return currentRoadName;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }
}
