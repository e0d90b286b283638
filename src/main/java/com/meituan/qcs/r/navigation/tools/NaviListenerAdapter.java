/*
 * Gives an empty INavigationListener so subclasses override only the navigation events they care
 * about. Methods marked final, such as the ETA, traffic, camera, road name, reroute-start and
 * error callbacks, cannot be overridden, so every subclass ignores those events; the rest are open
 * no-ops.
 */
package com.meituan.qcs.r.navigation.tools;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.callback.INavigationListener;
import com.meituan.qcs.android.navi.base.entry.LaneInfo;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.entry.NaviLocation;

import java.util.List;

/**
 * INavigationListener 的空实现
 * 部分回调为 final，子类不可覆写
 */

public class NaviListenerAdapter implements INavigationListener {

    @Override
    public void onTurnIconChanged(Drawable icon) {

    }

    /**
     * Being final, this and the other final callbacks here stay empty in every subclass; handling
     * these events means implementing INavigationListener directly.
     */
    @Override
    public final void onEtaChanged(int eta) {

    }
    @Override
    public final void onTrafficStatusChanged(int status) {

    }

    @Override
    public final void onCarLocationChanged(float x, float y) {

    }

    @Override
    public final void onIconChanged(Drawable icon) {

    }

    @Override
    public void onNextIconChanged(Drawable icon) {

    }

    @Override
    public void onRemainingDistanceChanged(int remainingDistance) {

    }

    @Override
    public void onRouteProgress(int state, int newRouteRequestCode) {

    }

    @Override
    public void onRemainingTimeChanged(int remainingTime) {

    }

    @Override
    public void onSpeedChanged(int speedMeterPerSec) {

    }

    @Override
    public final void onCameraChanged(int distanceMeters) {

    }

    @Override
    public final void onRouteChanged(@Nullable LaneInfo laneInfo) {

    }

    @Override
    public final void onDetailLevelChanged(int zoomLevel) {

    }

    @Override
    public final void onRoadNameChanged(String roadName) {

    }

    @Override
    public void onSpeak(String textToSpeak) {

    }

    /**
     * Open for override; the adapter keeps no state, so overriding methods need not call super.
     */
    @Override
    public void onLocationUpdate(@NonNull NaviLocation location) {
    }

    @Override
    public final void onRouteUpdated(List<LatLng> points) {
    }

    @Override
    public void onRouteError(int type, @NonNull NaviError error) {

    }

    @Override
    public void onMuteChanged(boolean mute) {

    }

    @Override
    public void onTrafficLightChanged(int color) {

    }

    @Override
    public void onStartNavigation() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onNavigationStop() {

    }

    @Override
    public void onLaneGuideChanged(int laneInfo) {

    }

    /**
     * Errors delivered here are dropped; onRouteError above is the overridable path for route
     * errors.
     */
    @Override
    public final void onError(@NonNull NaviError error) {

    }

    /**
     * Only the reroute start is final; onRerouteFinish below stays overridable, so a subclass sees
     * reroute ends but not starts.
     */
    @Override
    public final void onRerouteStart() {

    }

    @Override
    public void onRerouteFinish() {

    }
}
