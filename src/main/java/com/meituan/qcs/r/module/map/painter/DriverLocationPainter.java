/*
 * Shows the driver's position through the map's my-location layer rather than through a marker.
 * draw creates a LocationSourceAdapter once, registers it as the map's location source, enables
 * the layer and sets its style. The map is then expected to hand the adapter a listener through
 * activate. setData passes each location to the base painter and, once draw has created the
 * adapter, pushes it on to that listener. clear only switches the layer off and keeps the adapter
 * for a later draw.
 */
package com.meituan.qcs.r.module.map.painter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.map.factory.BitmapDescriptorFactory2;
import com.meituan.qcs.android.map.interfaces.LocationSource;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LocationStyle;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.map.painter.api.BasePainter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DriverLocationPainter extends BasePainter<QcsLocation> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Created by the first draw with a non-null map and reused afterwards, so repeated draws
     * register the same adapter. While it is null, setData forwards nothing.
     */
    private LocationSourceAdapter locationSource;

    private static final String TAG = "DriverLocationPainter";

    /**
     * Bridges pushed locations to the LocationSource contract. The map supplies a listener in
     * activate and withdraws it in deactivate, and forwardLocation feeds that listener.
     */
    static final class LocationSourceAdapter implements LocationSource {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Null until the map calls activate, and null again after deactivate. It is
         * package-private so setData can reach it directly.
         */
        @Nullable
        LocationChangedListener listener;

        private LocationSourceAdapter() {
        }

        @Override
        public void activate(final LocationChangedListener locationChangedListener) {
            listener = locationChangedListener;
        }

        @Override
        public void deactivate() {
            listener = null;
        }

        public void forwardLocation(QcsLocation qcsLocation) {
            Object[] objArr = {qcsLocation};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c6c1b57c25c853abfba0fec45e2cb8e3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c6c1b57c25c853abfba0fec45e2cb8e3");
                return;
            }
            try {
                // A location is dropped silently when no listener is attached, when the location
                // is null, or when isPositiveLatLng returns false.
                if (listener != null && qcsLocation != null && qcsLocation.isPositiveLatLng()) {
                    listener.onLocationChanged(qcsLocation);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(TAG, e.getMessage());
            }
        }
    }

    public DriverLocationPainter(@NonNull Context context,
                                 @NonNull QcsMap mapView,
                                 @Nullable QcsLocation qcsLocation) {
        super(context, mapView, qcsLocation);
        Object[] objArr = {context, mapView, qcsLocation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "27940f9af0cd033b8d7098a5c42a7fe2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "27940f9af0cd033b8d7098a5c42a7fe2");
        }
    }

    @Override
    public void draw() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "044298e9b4d3c89e64ff66a2a6355588", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "044298e9b4d3c89e64ff66a2a6355588");
        } else if (map == null) {
        } else {
            // Only reached with a non-null map. A null map leaves locationSource null, so later
            // setData calls forward nothing.
            if (locationSource == null) {
                locationSource = new LocationSourceAdapter();
            }
            map.setLocationSource(locationSource);
            map.setMyLocationEnabled(true);
            // #50FFFFFF is white at alpha 0x50 (80 of 255, about 31% opaque) for the radius fill,
            // with a solid white stroke and the driver icon from resources. Mode 1 is passed to
            // the map as is.
            map.setMyLocationStyle(new LocationStyle()
                    .setRadiusFillColor(Color.parseColor("#50FFFFFF"))
                    .setStrokeColor(Color.WHITE)
                    .setIcon(BitmapDescriptorFactory2
                            .fromResource(context, R.drawable.map_painter_driver_location))
                    .setMode(1));
        }
    }

    @Override
    public void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fe21392bb7963bffbe171fff833efc14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fe21392bb7963bffbe171fff833efc14");
        } else if (map == null) {
        } else {
            // Only disables the layer. locationSource stays set and registered, so a later draw
            // reuses it.
            map.setMyLocationEnabled(false);
        }
    }

    @Override
    public void setData(QcsLocation qcsLocation) {
        Object[] objArr = {qcsLocation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "506c9028b58aa794c581a4749d52260e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "506c9028b58aa794c581a4749d52260e");
            return;
        }
        super.setData(qcsLocation);
        // Checks locationSource first, so locations sent before any draw reach only the base class
        // and are not forwarded.
        if (locationSource == null || qcsLocation == null || !qcsLocation.isPositiveLatLng()) {
            return;
        }
        // inlined body of LocationSourceAdapter.forwardLocation
        LocationSourceAdapter locationSourceAdapter = locationSource;
        Object[] objArr2 = {qcsLocation};
        ChangeQuickRedirect changeQuickRedirect2 = LocationSourceAdapter.patchRedirect;
        // Consults the adapter's own redirect with the same arguments and key as forwardLocation,
        // so this path dispatches the same way forwardLocation does.
        if (PatchProxy.isSupport(objArr2, locationSourceAdapter, changeQuickRedirect2, false, "c6c1b57c25c853abfba0fec45e2cb8e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, locationSourceAdapter, changeQuickRedirect2, false, "c6c1b57c25c853abfba0fec45e2cb8e3");
            return;
        }
        try {
            // The location checks repeat those above. Only the listener can still be null here,
            // when the map has not activated the adapter.
            if (locationSourceAdapter.listener != null && qcsLocation != null && qcsLocation.isPositiveLatLng()) {
                locationSourceAdapter.listener.onLocationChanged(qcsLocation);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, e.getMessage());
        }
    }
}
