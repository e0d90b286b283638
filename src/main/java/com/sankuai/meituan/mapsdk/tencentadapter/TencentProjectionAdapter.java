package com.sankuai.meituan.mapsdk.tencentadapter;

import android.graphics.Point;
import android.graphics.PointF;

import com.sankuai.meituan.mapsdk.maps.interfaces.Projection2;
import com.sankuai.meituan.mapsdk.maps.interfaces.RegionCorners;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.VisibleRegion;
import com.tencent.tencentmap.mapsdk.maps.Projection;

/** Adapts the Tencent map's projection (which follows the map's current camera) to the SDK's Projection2. */
public final class TencentProjectionAdapter implements Projection2 {

    private final Projection projection;

    public TencentProjectionAdapter(Projection projection) {
        this.projection = projection;
    }

    @Override
    public Point toScreenLocation(LatLng latLng) {
        return latLng == null ? null : projection.toScreenLocation(CoordinateConverter.toTencentLatLng(latLng));
    }

    @Override
    public LatLng fromScreenLocation(Point point) {
        return point == null ? null : CoordinateConverter.toLatLng(projection.fromScreenLocation(point));
    }

    @Override
    public VisibleRegion getVisibleRegion() {
        final com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion region = projection.getVisibleRegion();
        return new VisibleRegion(new RegionCorners() {
            @Override
            public LatLng getNearLeft() {
                return CoordinateConverter.toLatLng(region.nearLeft);
            }

            @Override
            public LatLng getNearRight() {
                return CoordinateConverter.toLatLng(region.nearRight);
            }

            @Override
            public LatLng getFarLeft() {
                return CoordinateConverter.toLatLng(region.farLeft);
            }

            @Override
            public LatLng getFarRight() {
                return CoordinateConverter.toLatLng(region.farRight);
            }

            @Override
            public LatLngBounds getLatLngBounds() {
                return new LatLngBounds(CoordinateConverter.toLatLng(region.latLngBounds.southwest),
                        CoordinateConverter.toLatLng(region.latLngBounds.northeast));
            }
        });
    }

    @Override
    public PointF toScreenPointF(LatLng latLng) {
        Point point = toScreenLocation(latLng);
        return point == null ? null : new PointF(point.x, point.y);
    }
}
