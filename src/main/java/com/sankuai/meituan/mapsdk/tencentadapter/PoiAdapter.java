/*
 * Exposes a map-library MapPoi as a Locatable, with the POI's name as the title and its position
 * passed through CoordinateConverter.toLatLng. The POI is stored once by the constructor and read
 * again on every call. Each method first asks PatchProxy whether a patch is registered on the
 * static changeQuickRedirect; if one is, the patch result is used and the body is skipped.
 */
package com.sankuai.meituan.mapsdk.tencentadapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.Locatable;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MapPoi;

/**
 * Wraps a map-library MapPoi behind Locatable. Unlike PolylineAdapter, it does not check the wrapped
 * object for null, so both getters throw NullPointerException if it was built with null.
 */
public final class PoiAdapter implements Locatable {
    /**
     * Static hook that each method's PatchProxy.isSupport check consults before running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the constructor; it stays null if the constructor call is redirected to a patch.
     */
    private MapPoi mapPoi;

    public PoiAdapter(MapPoi mapPoi) {
        Object[] objArr = {mapPoi};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is registered, accessDispatch runs instead and the method returns early, so
        // the field assignment below never happens.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "10deb59cbd75ed116bf98e81abe67690", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "10deb59cbd75ed116bf98e81abe67690");
            return;
        }
        this.mapPoi = mapPoi;
    }

    @Override
    public final String getTitle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ce953b6ba5cd98df2b0dc403b1da7024", 4611686018427387904L)) {
            // A patched getTitle returns the dispatch result cast to String.
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ce953b6ba5cd98df2b0dc403b1da7024");
        }
        // The title is the POI's name, read again on each call.
        return this.mapPoi.getName();
    }

    @Override
    public final LatLng getPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f8dc2af2343ad5665a966651f5b7979e", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f8dc2af2343ad5665a966651f5b7979e");
        }
        // The position is converted on every call rather than cached, so it follows the POI's
        // current position.
        return CoordinateConverter.toLatLng(this.mapPoi.getPosition());
    }
}
