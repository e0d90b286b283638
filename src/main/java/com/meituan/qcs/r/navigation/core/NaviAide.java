/*
 * Declares a read-only view of navigation state in two styles: RxJava 1 Observables for values
 * that change over time, and plain getters and boolean checks for snapshots read on demand. The
 * Observable methods are @NonNull, so callers can subscribe directly. The object getters are
 * @Nullable and must be null-checked before use.
 */
package com.meituan.qcs.r.navigation.core;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.r.navigation.bean.PoiInfo;

import java.util.List;

public interface NaviAide {

    @NonNull
    rx.Observable<Integer> observeProgress();

    @NonNull
    rx.Observable<Boolean> observeMuted();

    @NonNull
    rx.Observable<List<LatLng>> observeRoutePoints();

    @NonNull
    rx.Observable<NaviLocation> observeLocation();

    boolean isNavigating();

    boolean isRouteValid();

    boolean isRerouting();

    boolean isArrived();

    boolean isPaused();

    /**
     * May return null, as may the route list, route id and both endpoints below, so check each
     * result.
     */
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
     * These return primitives, so they never signal absence with null.
     */
    int getCurrentIndex();

    int getTotalCount();

    @NonNull
    rx.Observable<PoiInfo> observePoint();

    @NonNull
    rx.Observable<Drawable> observeTurnIcon();

    @NonNull
    rx.Observable<Drawable> observeNextTurnIcon();

    @NonNull
    rx.Observable<Drawable> observeLaneIcon();

    @NonNull
    rx.Observable<Integer> observeTurnType();

    @NonNull
    rx.Observable<Integer> observeRemainDistance();

    @NonNull
    rx.Observable<Integer> observeRemainTime();

    @NonNull
    rx.Observable<String> observeRoadName();

    @NonNull
    rx.Observable<Integer> observeLaneCount();

    @NonNull
    rx.Observable<Integer> observeSpeedLimit();

    @NonNull
    rx.Observable<String> observeNextRoadName();
}
