package com.meituan.qcs.r.navigation.core;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.r.navigation.bean.PoiInfo;

import java.util.List;

/**
 * Read side of the navigation state. Every observe method returns a non-null stream, while route
 * and point getters may return null before a route exists.
 */
public interface NaviAide {

    @NonNull
    rx.c_2<Integer> observeProgress();

    @NonNull
    rx.c_2<Boolean> observeMuted();

    @NonNull
    rx.c_2<List<LatLng>> observeRoutePoints();

    @NonNull
    rx.c_2<NaviLocation> observeLocation();

    boolean isNavigating();

    boolean isRouteValid();

    boolean isRerouting();

    boolean isArrived();

    boolean isPaused();

    @Nullable
    NaviRouteInfo getRouteInfo();

    @Nullable
    List<NaviRouteInfo> getRouteInfos();

    @Nullable
    String getRouteId();

    @Nullable
    PoiInfo getStartPoint();

    @Nullable
    PoiInfo getEndPoint();

    /**
     * Index of the current point among getTotalCount points.
     */
    int getCurrentIndex();

    int getTotalCount();

    @NonNull
    rx.c_2<PoiInfo> observePoint();

    @NonNull
    rx.c_2<Drawable> observeTurnIcon();

    @NonNull
    rx.c_2<Drawable> observeNextTurnIcon();

    @NonNull
    rx.c_2<Drawable> observeLaneIcon();

    @NonNull
    rx.c_2<Integer> observeTurnType();

    @NonNull
    rx.c_2<Integer> observeRemainDistance();

    @NonNull
    rx.c_2<Integer> observeRemainTime();

    @NonNull
    rx.c_2<String> observeRoadName();

    @NonNull
    rx.c_2<Integer> observeLaneCount();

    @NonNull
    rx.c_2<Integer> observeSpeedLimit();

    @NonNull
    rx.c_2<String> observeNextRoadName();
}
