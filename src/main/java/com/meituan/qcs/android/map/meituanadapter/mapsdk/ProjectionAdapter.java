/*
 * Adapts an SDK map projection to Projection2 for converting between geographic coordinates and
 * screen pixels. Geographic values cross through MapSdkConverter. android.graphics.Point is shared
 * by both sides, so it passes through unchanged. The visible region is returned wrapped in a
 * VisibleRegionAdapter.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.graphics.Point;

import com.meituan.qcs.android.map.interfaces.Projection2;
import com.meituan.qcs.android.map.interfaces.VisibleRegion2;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.Projection;

/**
 * 地图 SDK 投影的适配类，将其适配为通用的 Projection2 接口
 */
public final class ProjectionAdapter implements Projection2 {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * The SDK projection used for every conversion. The constructor stores it without a null
     * check.
     */
    private Projection projection;

    public ProjectionAdapter(Projection projection) {
        if (PatchProxy.isSupport(new Object[]{projection}, this, quickRedirect, false, "30b7d24b8eb41d7a4caf5a7da4359112", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{projection}, this, quickRedirect, false, "30b7d24b8eb41d7a4caf5a7da4359112");
            return;
        }
        this.projection = projection;
    }

    /**
     * Builds a new VisibleRegionAdapter on each call around the region the SDK reports at that
     * moment.
     */
    @Override
    public final VisibleRegion2 getVisibleRegion() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "fe77cbeb4136f75d924cee14f20b4581", 4611686018427387904L)) {
            return (VisibleRegion2) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "fe77cbeb4136f75d924cee14f20b4581");
        }
        return new VisibleRegionAdapter(projection.getVisibleRegion());
    }

    /**
     * Only the input LatLng needs converting, because the SDK already returns an android Point.
     */
    @Override
    public final Point toScreenLocation(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, quickRedirect, false, "461616b068eb87282b4b1341c9e8b514", 4611686018427387904L)) {
            return (Point) PatchProxy.accessDispatch(new Object[]{latLng}, this, quickRedirect, false, "461616b068eb87282b4b1341c9e8b514");
        }
        return projection.toScreenLocation(MapSdkConverter.toSankuaiLatLng(latLng));
    }

    /**
     * The screen point goes in as is, and the SDK coordinate that comes back is converted to the
     * generic LatLng.
     */
    @Override
    public final LatLng fromScreenLocation(Point point) {
        if (PatchProxy.isSupport(new Object[]{point}, this, quickRedirect, false, "5a8339e67f92265d985e81bf65e6a3c9", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[]{point}, this, quickRedirect, false, "5a8339e67f92265d985e81bf65e6a3c9");
        }
        return MapSdkConverter.toLatLng(projection.fromScreenLocation(point));
    }

    /**
     * Returns the SDK projection cast unchecked to the caller's type; this method has no patch
     * check.
     */
    @Override
    public final <T> T getOriginalObj() {
        return (T) projection;
    }
}
