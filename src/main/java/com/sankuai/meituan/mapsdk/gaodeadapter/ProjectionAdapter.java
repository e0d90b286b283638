/*
 * Adapts the native AMap Projection to the SDK's Projection2 interface, converting between SDK
 * LatLng values, screen pixel points and OpenGL-space points. It holds only the native projection
 * given at construction. Each call converts its argument, asks that projection, and converts the
 * answer back. Null arguments give null. The two integer-pixel conversions also catch any
 * exception, print its stack trace and return null.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.graphics.Point;
import android.graphics.PointF;

import com.amap.api.maps.Projection;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.Projection2;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.VisibleRegion;

public final class ProjectionAdapter implements Projection2 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Native projection that every conversion delegates to; assigned once in the constructor
     * unless a patch replaces the constructor.
     */
    private Projection projection;

    public ProjectionAdapter(Projection projection2) {
        Object[] objArr = {projection2};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2682e7b303443089534dec8e7448a9ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2682e7b303443089534dec8e7448a9ef");
            return;
        }
        this.projection = projection2;
    }

    @Override
    public final VisibleRegion getVisibleRegion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d5a5e98a70bc09e65f9aef288df0b65", 4611686018427387904L)) {
            return (VisibleRegion) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d5a5e98a70bc09e65f9aef288df0b65");
        }
        // Wraps the native region twice, first in VisibleRegionAdapter and then in the SDK's
        // VisibleRegion, creating new objects on each call.
        return new VisibleRegion(new VisibleRegionAdapter(this.projection.getVisibleRegion()));
    }

    @Override
    public final Point toScreenLocation(LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ce8d8adf1e8296752ffc466646984d4b", 4611686018427387904L)) {
            return (Point) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ce8d8adf1e8296752ffc466646984d4b");
        } else if (latLng == null) {
            return null;
        } else {
            try {
                // Builds the native LatLng directly from latitude and longitude instead of going
                // through MapModelConverter.
                return this.projection.toScreenLocation(new com.amap.api.maps.model.LatLng(latLng.latitude, latLng.longitude));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    public final LatLng fromScreenLocation(Point point) {
        Object[] objArr = {point};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "71d4ad0957a976a51f7e8f6db8e560d1", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "71d4ad0957a976a51f7e8f6db8e560d1");
        } else if (point == null) {
            return null;
        } else {
            try {
                // The native result is converted back to an SDK LatLng; failures are handled as in
                // toScreenLocation.
                return MapModelConverter.toLatLng(this.projection.fromScreenLocation(point));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    public final PointF toScreenPointF(LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3268b24da19c7fa8cc455f5a73878d49", 4611686018427387904L)) {
            return (PointF) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3268b24da19c7fa8cc455f5a73878d49");
        } else if (latLng == null) {
            return null;
        } else {
            // Unlike the two methods above, no exception is caught here, so a failure in the
            // native conversion reaches the caller.
            return this.projection.toOpenGLLocation(MapModelConverter.toAmapLatLng(latLng));
        }
    }
}
