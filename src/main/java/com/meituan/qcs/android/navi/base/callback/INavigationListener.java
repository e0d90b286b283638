package com.meituan.qcs.android.navi.base.callback;

import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.entry.LaneInfo;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.entry.NaviLocation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Guidance events. Distances and times are plain ints whose units are given only where stated,
 * such as km/h for speed.
 */
public interface INavigationListener {

    /**
     * 偏航事件
     */
    default void onOffRoute() {
    }

    /**
     * 开始重算
     */
    void onRerouteStart();

    /**
     * Paired with onRerouteStart; it follows a reroute that began after onOffRoute.
     */
    void onRerouteFinish();

    /**
     * 开始导航
     */
    void onStartNavigation();

    /**
     * 到达目的地
     */
    void onArriveDestination();

    /**
     * speed change
     *
     * @param speed km/h
     */
    void onSpeedChanged(int speed);

    /**
     * Reports the new mute state of voice guidance.
     */
    void onMuteChanged(boolean isMute);

    /**
     * @param lng position lng
     * @param lat position lat
     */
    void onCarLocationChanged(float lng, float lat);

    /**
     * 进度条变化事件
     *
     * @param remainTime     剩余时间
     * @param remainDistance 剩余距离
     */
    void onRouteProgress(int remainTime, int remainDistance);

    /**
     * Single-value updates; onRouteProgress carries the remaining time and distance together.
     */
    void onRemainingTimeChanged(int remainTime);

    void onRemainingDistanceChanged(int remainDistance);

    void onEtaChanged(int eta);

    /**
     * May fire on every road change, so keep any work done here light.
     */
    void onRoadNameChanged(String roadName);

    /**
     * 下一路段图标切换
     */
    void onNextIconChanged(Drawable nextIcon);

    /**
     * 车道信息图标切换
     *
     * @param laneInfo see {@link LaneInfo}
     */
    void onRouteChanged(@Nullable LaneInfo laneInfo);

    /**
     * 左转有效图标切换
     *
     * @param icon [Drawable]
     */
    void onIconChanged(Drawable icon);

    /**
     * 转向图标图标切换
     *
     * @param icon [Drawable]
     */
    void onTurnIconChanged(Drawable icon);

    /** The SDK's code of the turn icon just shown (optional). */
    default void onIconTypeChanged(int iconType) {
    }

    /**
     * Text that guidance is about to speak.
     */
    void onSpeak(String speakMessage);

    /**
     * Source-only marker annotations for int status values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface RouteDataStatusRange {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface RouteReSearchCauseRange {
    }

    /**
     * Full list of points of the new or changed route.
     */
    void onRouteUpdated(List<LatLng> paths);

    void onLocationUpdate(@NonNull NaviLocation naviLocation);

    /**
     * The value passed is an int camera type code.
     */
    void onCameraChanged(int guidCameraType);

    void onError(@NonNull NaviError error);


    /**
     * 触发算路返回结构
     *
     * @param guideResponseCode 返回码
     * @param error             错误数据
     */
    void onRouteError(int guideResponseCode,@NonNull NaviError error);


    /**
     * 详细程度发生改变
     *
     * @param level 详细程度，[0,4]
     */
    void onDetailLevelChanged(@IntRange(from = 0, to = 4) int level);


    /**
     * @param regularRoadStatus 路况状态
     */
    void onTrafficStatusChanged(int regularRoadStatus);

    /**
     * The eyeCode is an int status code passed through without change.
     */
    default void onDemolitionReminding(int eyeCode) {
    }

    /**
     * 虚线导航标签
     *
     * @param eyeCode 信号灯状态
     */
    default void onExpEnlargementMapStatus(int eyeCode) {
    }

    /**
     * @param distance distance to the next traffic light
     */
    default void onTrafficLightChanged(int distance) {
    }

    default void onNavigationStop() {
    }

    default void onLaneGuideChanged(int type) {
    }
}
