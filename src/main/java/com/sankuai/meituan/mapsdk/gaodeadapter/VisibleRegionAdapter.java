/*
 * Presents one Gaode VisibleRegion through the SDK's RegionCorners interface. Its bounds and four
 * corner points are converted with MapModelConverter only when first requested. Each getter checks
 * Robust's PatchProxy first, then fills its own cache field once and returns that same object on
 * later calls. The wrapped region is fixed at construction and the caches are never cleared, so a
 * region that has changed needs a new adapter.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.model.VisibleRegion;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.RegionCorners;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * 可视区域四个角的经纬度点及经纬度范围
 */
public final class VisibleRegionAdapter implements RegionCorners {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Each cache field starts null and is filled by its getter on first use. If the converter
     * returns null, the conversion is simply repeated on the next call.
     */
    private LatLng farLeftCache;
    private LatLng farRightCache;
    private LatLngBounds cachedBounds;
    private LatLng nearLeftCache;
    private LatLng nearRightCache;
    /**
     * Read on every cache miss. If a patch handles the constructor, this field is left null and an
     * unpatched getter would throw NullPointerException when it accesses the field.
     */
    private VisibleRegion visibleRegion;

    public VisibleRegionAdapter(VisibleRegion visibleRegion) {
        if (PatchProxy.isSupport(new Object[]{visibleRegion}, this, patchRedirect, false, "375439199e21cbb4f8fb994054dd404c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visibleRegion}, this, patchRedirect, false, "375439199e21cbb4f8fb994054dd404c");
            return;
        }
        this.visibleRegion = visibleRegion;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.RegionCorners
    public final LatLngBounds getLatLngBounds() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2a974ca55c1208ba88278dfbf23c038e", 4611686018427387904L)) {
            return (LatLngBounds) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2a974ca55c1208ba88278dfbf23c038e");
        }
        // Converted once only, so repeated calls return the same LatLngBounds instance without
        // redoing the conversion.
        if (this.cachedBounds == null) {
            this.cachedBounds = MapModelConverter.toLatLngBounds(this.visibleRegion.latLngBounds);
        }
        return this.cachedBounds;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.RegionCorners
    public final LatLng getNearLeft() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5e336d2e4bded2992a90f661461d491e", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5e336d2e4bded2992a90f661461d491e");
        }
        // Same lazy pattern as the bounds. Each corner has its own field, so requesting one corner
        // never converts the others.
        if (this.nearLeftCache == null) {
            this.nearLeftCache = MapModelConverter.toLatLng(this.visibleRegion.nearLeft);
        }
        return this.nearLeftCache;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.RegionCorners
    public final LatLng getNearRight() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2251a142bb898cb01ebf20e7fc58b141", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2251a142bb898cb01ebf20e7fc58b141");
        }
        if (this.nearRightCache == null) {
            this.nearRightCache = MapModelConverter.toLatLng(this.visibleRegion.nearRight);
        }
        return this.nearRightCache;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.RegionCorners
    public final LatLng getFarLeft() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d45f97678d12dbf1da30a12f4fec5b86", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d45f97678d12dbf1da30a12f4fec5b86");
        }
        if (this.farLeftCache == null) {
            this.farLeftCache = MapModelConverter.toLatLng(this.visibleRegion.farLeft);
        }
        return this.farLeftCache;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.RegionCorners
    public final LatLng getFarRight() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1a4c25c01d1deeb3ce5349cf360d8b8d", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1a4c25c01d1deeb3ce5349cf360d8b8d");
        }
        if (this.farRightCache == null) {
            this.farRightCache = MapModelConverter.toLatLng(this.visibleRegion.farRight);
        }
        return this.farRightCache;
    }
}
