/*
 * Draws a straight two-point polyline on a QcsMap from the driver's location to the passenger's
 * position, reading both from painters given through setLocationSource and setPassengerSource.
 * draw and setData both go through redrawPolyline, which removes the current line and adds a new
 * one only when both sources hold usable data; clear only removes it. Width, line type and texture
 * depend on the NaviSDKType given at construction. The sources are not watched, so the line
 * changes only when draw or setData is called on this painter.
 */
package com.meituan.qcs.r.navigation.componentview.map.painter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.interfaces.Polyline2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.PolylineOptions2;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.module.map.painter.api.BasePainter;
import com.meituan.qcs.r.navigation.provider.passenger.PassengerPosition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoutePolylinePainter extends BaseNaviPainter {
    /**
     * Supplies the passenger end of the line; while null, redrawPolyline draws nothing.
     */
    @Nullable
    private BasePainter<PassengerPosition> passengerSource;

    /**
     * Supplies the driver end of the line from its QcsLocation's latitude and longitude; while
     * null, nothing is drawn.
     */
    @Nullable
    private BasePainter<QcsLocation> locationSource;

    /**
     * Last polyline added to the map; removePolyline takes it off the map but leaves this
     * reference set.
     */
    @Nullable
    private Polyline2 polyline;

    /**
     * Chooses the style in buildPolylineOptions; AMAP gets its own texture, width and line type.
     */
    @NonNull
    private NaviSDKType sdkType;

    public static ChangeQuickRedirect changeQuickRedirect;

    public RoutePolylinePainter(
            @NonNull Context context,
            @NonNull QcsMap map,
            @NonNull NaviSDKType sdkType) {
        super(context, map, sdkType);
        Object[] os = {context, map, sdkType};
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, quickRedirect, false, "ec17ccdec5d33e335858c6ae4173ec58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, quickRedirect, false, "ec17ccdec5d33e335858c6ae4173ec58");
            return;
        }
        this.sdkType = sdkType;
    }

    @Override
    public final void setPassengerSource(@Nullable BasePainter<PassengerPosition> passengerSource) {
        // Only stores the reference; the line reflects it after the next draw or setData.
        this.passengerSource = passengerSource;
    }

    @Override
    public final void setLocationSource(@Nullable BasePainter<QcsLocation> locationSource) {
        this.locationSource = locationSource;
    }

    @Override
    public final void draw() {
        Object[] os = new Object[0];
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, quickRedirect, false, "3f4b69092b20389c2e61e3e0a91b2af1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, quickRedirect, false, "3f4b69092b20389c2e61e3e0a91b2af1");
            return;
        }
        redrawPolyline();
    }

    @Override
    public final void clear() {
        Object[] os = new Object[0];
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, quickRedirect, false, "9d4f1113f89e4d9c627df60bca2b59ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, quickRedirect, false, "9d4f1113f89e4d9c627df60bca2b59ab");
            return;
        }
        removePolyline();
    }

    @Override
    public final void setData(Object data) {
        Object[] os = {data};
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, quickRedirect, false, "499ac025f14dcb12cd175cdde70abcda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, quickRedirect, false, "499ac025f14dcb12cd175cdde70abcda");
            return;
        }
        // The data itself is not used for the line; setData acts as a trigger to rebuild it from
        // the two sources.
        super.setData(data);
        redrawPolyline();
    }

    private void redrawPolyline() {
        Object[] os = new Object[0];
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, quickRedirect, false, "799e1b41b86a42a289d0575e2f0e2c51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, quickRedirect, false, "799e1b41b86a42a289d0575e2f0e2c51");
            return;
        }
        // Removing first means a failed check below leaves no line on the map rather than an
        // outdated one.
        removePolyline();
        if (locationSource != null && passengerSource != null && map != null) {
            PassengerPosition passengerPosition = passengerSource.getData();
            // A passenger without a position stops here, so buildPolylineOptions never receives a
            // null end point.
            if (passengerPosition == null || passengerPosition.getPosition() == null) {
                return;
            }
            QcsLocation driverLocation = locationSource.getData();
            if (driverLocation == null) {
                return;
            }
            PolylineOptions2 options = buildPolylineOptions(
                    new LatLng(driverLocation.getLatitude(), driverLocation.getLongitude()), passengerPosition.getPosition());
            polyline = map.addPolyline(options);
        }
    }

    private void removePolyline() {
        Object[] os = new Object[0];
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, quickRedirect, false, "ac155495f262c925772d4a0bdd33a877", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, quickRedirect, false, "ac155495f262c925772d4a0bdd33a877");
            return;
        }
        if (polyline != null) {
            polyline.remove();
        }
    }

    @NonNull
    private PolylineOptions2 buildPolylineOptions(
            @NonNull LatLng start, @NonNull LatLng end) {
        Object[] os = {start, end};
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, quickRedirect, false, "484e4807ece4bed75b2a17104ec96ae9", 4611686018427387904L)) {
            return (PolylineOptions2) PatchProxy.accessDispatch(os, this, quickRedirect, false, "484e4807ece4bed75b2a17104ec96ae9");
        }
        int polylineWidth = DisplayUtils.dpToPx(AppContextHolder.getAppContext(), 8.0f);
        int polylineLineType = 4;

        String textureName = "polyline_dot.png";
        // Default style is 8 dp wide, line type 4 and texture polyline_dot.png; for AMAP it
        // becomes 12 dp, line type 3 and polyline_dot_gaode.png.
        if (sdkType == NaviSDKType.AMAP) {
            textureName = "polyline_dot_gaode.png";
            polylineWidth = DisplayUtils.dpToPx(AppContextHolder.getAppContext(), 12.0f);
            polylineLineType = 3;
        }

        return new PolylineOptions2()
                .addPoint(start).addPoint(end)
                .setWidth((float) polylineWidth)
                .setLineType(polylineLineType)
                .setZIndex(1.0f).setTextureName(textureName);
    }
}
