// Stand-in for the Tencent navigation SDK's data class com.tencent.map.navi.data.RouteSegment (SDK not in the tree).
package com.tencent.map.navi.data;

import java.util.ArrayList;

/** One guidance segment of a route: its path index range, exit action, direction and road names. */
public class RouteSegment {

    public int startNum;
    public int endNum;
    public String exitAction;
    private String direction;
    public int endLight;
    public String info;
    public int distance;
    public String roadName;
    public ArrayList<RoadName> segRoadNames;

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public int getEndNum() {
        return endNum;
    }

    public void setEndNum(int endNum) {
        this.endNum = endNum;
    }

    public String getExitAction() {
        return exitAction;
    }

    public void setExitAction(String exitAction) {
        this.exitAction = exitAction;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setEndLight(int endLight) {
        this.endLight = endLight;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
