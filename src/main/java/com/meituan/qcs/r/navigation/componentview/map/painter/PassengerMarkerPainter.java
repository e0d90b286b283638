/*
 * Draws one passenger location marker on a map and keeps it in step with incoming positions. draw
 * creates the marker once, either at the current position or hidden at 0,0 when no data exists
 * yet. setData then rebuilds a hidden marker through clear and draw, or rotates and animates an
 * existing one to the new position. The marker and markerHidden fields are the shared state, and
 * setData changes nothing on the map until draw has created a marker. Each method first lets
 * PatchProxy claim the call and, if it does, skips its own body.
 */
package com.meituan.qcs.r.navigation.componentview.map.painter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.animation.LinearInterpolator;

import com.meituan.qcs.android.map.factory.BitmapDescriptorFactory2;
import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.MarkerOptions2;
import com.meituan.qcs.android.map.model.animation.MapAnimation;
import com.meituan.qcs.r.module.map.painter.api.BasePainter;
import com.meituan.qcs.r.navigation.R;
import com.meituan.qcs.r.navigation.provider.passenger.PassengerPosition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PassengerMarkerPainter extends BasePainter<PassengerPosition> {
    /**
     * Null until draw adds a marker, and again after clear.
     */
    private Marker2 marker;
    /**
     * True only while the marker was created invisible at 0,0 for lack of data.
     */
    private boolean markerHidden;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PassengerMarkerPainter(
            @NonNull Context context,
            @NonNull QcsMap map,
            @Nullable PassengerPosition passengerPosition) {
        super(context, map, passengerPosition);
        Object[] os = {context, map, passengerPosition};
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        // When dispatched, this runs after super has already stored context, map and data.
        if (PatchProxy.isSupport(os, this, quickRedirect, false, "84a4fd876d9477a548d6fea91ecfd58d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, quickRedirect, false, "84a4fd876d9477a548d6fea91ecfd58d");
            return;
        }
    }

    @Override
    public final void draw() {
        Object[] os = new Object[0];
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, quickRedirect, false, "b174ecd21b1e4c0e944345b1c6a3a337", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, quickRedirect, false, "b174ecd21b1e4c0e944345b1c6a3a337");
            return;
        }
        QcsMap qcsMap = this.map;
        // With no map or context, nothing is drawn and marker stays null, so later setData calls
        // only store their data.
        if (qcsMap != null && context != null) {
            // Repeated draw calls add no second marker; later positions arrive through setData.
            if (marker == null) {
                MarkerOptions2 markerOptions = new MarkerOptions2()
                        .setDraggable(false)
                        .setInfoWindowEnable(false)
                        .setAnchor(0.5f, 0.5f)
                        .setZIndex(2.0f)
                        .setBitmapDescriptor(BitmapDescriptorFactory2.fromResource(context, R.drawable.navi_ic_passenger_location));
                if (data != null) {
                    // The accuracy value is used as the rotation, narrowed to float, as in
                    // setData.
                    markerOptions.setPosition(data.getPosition()).setRotation((float) data.getAccuracy());
                } else {
                    markerOptions.setPosition(new LatLng(0.0, 0.0));
                    markerOptions.setVisible(false);
                    markerHidden = true;
                }
                marker = qcsMap.addMarker(markerOptions);
            }
        }
    }

    @Override
    public final void clear() {
        Object[] os = new Object[0];
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, quickRedirect, false, "4229c571c2591ddd1b1823e836e75641", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, quickRedirect, false, "4229c571c2591ddd1b1823e836e75641");
            return;
        }
        // With no marker this is a no-op; markerHidden can only be true while a marker exists.
        if (marker != null) {
            marker.remove();
            marker = null;
            markerHidden = false;
        }
    }

    @Override
    public final void setData(@Nullable final PassengerPosition data) {
        Object[] os = {data};
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, quickRedirect, false, "bcccd5df3b6ef9ad95baa7ffd6218956", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, quickRedirect, false, "bcccd5df3b6ef9ad95baa7ffd6218956");
            return;
        }
        // Stored first so that the rebuild below has draw read the new position.
        super.setData(data);
        // A marker created hidden at 0,0 is rebuilt at the real position rather than moved there.
        if (marker != null && data != null && markerHidden) {
            // clear nulls marker and resets markerHidden, so draw builds a visible marker from
            // data.
            clear();
            draw();
            return;
        }
        // Null data leaves the marker where it is.
        if (marker != null && data != null) {
            marker.setRotation((float) data.getAccuracy());
            // Moves linearly from the current spot to the new position over 500 ms.
            MapAnimation mapAnimation = new MapAnimation(data.getPosition());
            mapAnimation.setDuration(500L);
            mapAnimation.setInterpolator(new LinearInterpolator());
            // Made visible here in case the marker was hidden.
            marker.setVisible(true);
            marker.setAnimation(mapAnimation);
            marker.startAnimation();
        }
    }
}
