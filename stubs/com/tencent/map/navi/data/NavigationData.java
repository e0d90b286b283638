// Stand-in for the Tencent navigation SDK's data class com.tencent.map.navi.data.NavigationData (SDK not in the tree).
package com.tencent.map.navi.data;

import android.graphics.Bitmap;
import app.navi.guidance.ElectronicEyeInfo;
import java.util.ArrayList;

/** What guidance shows on each tick: roads, distances, time, speeds, turn icons and what lies ahead. */
public class NavigationData {

    private String currentRoadName;
    private String nextRoadName;
    private int limitSpeed;
    private String exitName;
    private int leftTime;
    private int distanceToNextRoad;
    private int leftDistance;
    private int currentSpeed;
    private int turnDirection;
    private int nextNextTurnDirection;
    private TNKSpeedMonitorStatus speedMonitorStatus;
    private ArrayList<TNKNaviToWayPointInfo> toWayPointInfos;
    private ElectronicEyeInfo electronicEye;
    private Bitmap turnIcon;
    private Bitmap nextTurnIcon;

    public String getCurrentRoadName() {
        return currentRoadName;
    }

    public void setCurrentRoadName(String currentRoadName) {
        this.currentRoadName = currentRoadName;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public void setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
    }

    public int getLimitSpeed() {
        return limitSpeed;
    }

    public void setLimitSpeed(int limitSpeed) {
        this.limitSpeed = limitSpeed;
    }

    public void setExitName(String exitName) {
        this.exitName = exitName;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public int getDistanceToNextRoad() {
        return distanceToNextRoad;
    }

    public void setDistanceToNextRoad(int distanceToNextRoad) {
        this.distanceToNextRoad = distanceToNextRoad;
    }

    public int getLeftDistance() {
        return leftDistance;
    }

    public void setLeftDistance(int leftDistance) {
        this.leftDistance = leftDistance;
    }

    public int getCurrentSpeed() {
        return currentSpeed;
    }

    public void setCurrentSpeed(int currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public int getTurnDirection() {
        return turnDirection;
    }

    public void setTurnDirection(int turnDirection) {
        this.turnDirection = turnDirection;
    }

    public int getNextNextTurnDirection() {
        return nextNextTurnDirection;
    }

    public void setNextNextTurnDirection(int nextNextTurnDirection) {
        this.nextNextTurnDirection = nextNextTurnDirection;
    }

    public TNKSpeedMonitorStatus getSpeedMonitorStatus() {
        return speedMonitorStatus;
    }

    public void setSpeedMonitorStatus(TNKSpeedMonitorStatus speedMonitorStatus) {
        this.speedMonitorStatus = speedMonitorStatus;
    }

    public void setToWayPointInfos(ArrayList<TNKNaviToWayPointInfo> toWayPointInfos) {
        this.toWayPointInfos = toWayPointInfos;
    }

    public void setElectronicEye(ElectronicEyeInfo electronicEye) {
        this.electronicEye = electronicEye;
    }

    public Bitmap getTurnIcon() {
        return turnIcon;
    }

    public void setTurnIcon(Bitmap turnIcon) {
        this.turnIcon = turnIcon;
    }

    public Bitmap getNextTurnIcon() {
        return nextTurnIcon;
    }

    public void setNextTurnIcon(Bitmap nextTurnIcon) {
        this.nextTurnIcon = nextTurnIcon;
    }
}
