/*
 * Supplies the stock painters for the navigation map: createNaviPainter builds a
 * RoutePolylinePainter, createPointPainter a StartMarkerPainter, createTargetPainter an
 * EndMarkerPainter, createPassengerPainter a PassengerMarkerPainter and createLocationPainter a
 * DriverLocationPainter. Each call builds a fresh painter from the context, map and initial state
 * it is given, and none of the five returns null, even though the interface allows it. Before
 * that, each method asks PatchProxy whether a replacement is installed, and if one is, that
 * replacement's result is returned instead. The navi and passenger methods are final, so
 * subclasses can override only the point, target and location painters.
 */
package com.meituan.qcs.rider.navigation.componentview.map;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.r.module.map.painter.DriverLocationPainter;
import com.meituan.qcs.r.module.map.painter.EndMarkerPainter;
import com.meituan.qcs.r.module.map.painter.StartMarkerPainter;
import com.meituan.qcs.r.module.map.painter.api.BasePainter;
import com.meituan.qcs.r.navigation.componentview.map.painter.BaseNaviPainter;
import com.meituan.qcs.r.navigation.componentview.map.painter.PassengerMarkerPainter;
import com.meituan.qcs.r.navigation.componentview.map.painter.RoutePolylinePainter;
import com.meituan.qcs.r.navigation.provider.passenger.PassengerPosition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DefaultPainterFactory implements PainterFactory {
    /**
     * Redirect consulted by all five methods. When no patch is installed for a method, that
     * method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final, so subclasses cannot replace the route painter. The SDK type is passed to it
     * unchanged.
     */
    @Override
    public final BaseNaviPainter createNaviPainter(@NonNull Context context, @NonNull QcsMap map, @NonNull NaviSDKType type) {
        Object[] objArr = {context, map, type};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "efbf374761da603dfb8a5bc7c691be62", 4611686018427387904L)) {
            // A replacement must return a BaseNaviPainter, or this cast throws ClassCastException.
            return (BaseNaviPainter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "efbf374761da603dfb8a5bc7c691be62");
        }
        return new RoutePolylinePainter(context, map, type);
    }

    @Override
    public BasePainter<LatLng> createPointPainter(@NonNull Context context, @NonNull QcsMap map, @Nullable LatLng initialState) {
        Object[] objArr = {context, map, initialState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "62079aa142eeab940b727aaded95a837", 4611686018427387904L)) {
            // The cast is to the raw BasePainter type, so a replacement's element type is not
            // checked at this point.
            return (BasePainter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "62079aa142eeab940b727aaded95a837");
        }
        // A null initialState reaches StartMarkerPainter as given, which leaves that painter to
        // cope with a missing point.
        return new StartMarkerPainter(context, map, initialState);
    }

    @Override
    public BasePainter<LatLng> createTargetPainter(@NonNull Context context, @NonNull QcsMap map, @Nullable LatLng initialState) {
        Object[] objArr = {context, map, initialState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3af683659b5ef5e2f13409f502e031a3", 4611686018427387904L)) {
            return (BasePainter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3af683659b5ef5e2f13409f502e031a3");
        }
        // A new EndMarkerPainter is built on each call, so calling twice gives two painters on the
        // same map.
        return new EndMarkerPainter(context, map, initialState);
    }

    /**
     * Final like createNaviPainter, so a subclass cannot swap out this passenger painter.
     */
    @Override
    public final BasePainter<PassengerPosition> createPassengerPainter(@NonNull Context context, @NonNull QcsMap map, @Nullable PassengerPosition initialState) {
        Object[] objArr = {context, map, initialState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9c313ca0990a8cb476861600a6104a8c", 4611686018427387904L)) {
            return (BasePainter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9c313ca0990a8cb476861600a6104a8c");
        }
        return new PassengerMarkerPainter(context, map, initialState);
    }

    @Override
    public BasePainter<QcsLocation> createLocationPainter(@NonNull Context context, @NonNull QcsMap map, @Nullable QcsLocation initialState) {
        Object[] objArr = {context, map, initialState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d210f71288e457cd3479828cd79f2908", 4611686018427387904L)) {
            return (BasePainter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d210f71288e457cd3479828cd79f2908");
        }
        return new DriverLocationPainter(context, map, initialState);
    }
}
