/*
 * Presents an AMap Polygon as a Polygon2 owned by a GaodeMTMap. Style, visibility and z-index
 * calls go straight through to the wrapped polygon, while vertex lists are converted between this
 * SDK's LatLng and AMap's LatLng, with the SDK-side list cached in points. remove() takes the
 * shape out of the owner's overlay keeper, removes the native polygon and reports the removal
 * through MapReport, using the view's context when a view was given. Each method first lets
 * PatchProxy divert the call to a registered replacement under its own key.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.amap.api.maps.model.Polygon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.business.MapReport;
import com.sankuai.meituan.mapsdk.maps.interfaces.Polygon2;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 多边形
 */
public final class PolygonAdapter implements Polygon2 {
    /**
     * Static hook shared by all instances and passed to every PatchProxy check below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the real styling and geometry; apart from points, no property is kept locally.
     */
    private Polygon polygon;
    /**
     * Supplies the overlay keeper unregistered in remove() and the platform value sent with the
     * removal report.
     */
    private GaodeMTMap owner;
    /**
     * Cache of the vertices in SDK form: filled by getPoints on first read or replaced by
     * setPoints, and once non-null it is returned without re-reading the polygon.
     */
    private List<LatLng> points;
    /**
     * Used only to obtain a Context for the removal report; may be null.
     */
    private View view;


    /**
     * The caller supplies an already created AMap polygon; when PatchProxy diverts construction,
     * the method returns before any field is set.
     */
    public PolygonAdapter(Polygon polygon, GaodeMTMap owner, View view) {
        Object[] objArr = {polygon, owner, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ae68f74b5aa62193f433e5193b590f11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ae68f74b5aa62193f433e5193b590f11");
            return;
        }
        this.polygon = polygon;
        this.owner = owner;
        this.view = view;
    }


    @Override
    public final void remove() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6129f5fc789f9aa6c0d4661300963ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6129f5fc789f9aa6c0d4661300963ba");
            return;
        }
        // The keeper may be absent, in which case the native polygon is still removed and the
        // removal reported.
        if (this.owner.getOverlayKeeper() != null) {
            this.owner.getOverlayKeeper().removeOverlay(this);
        }
        this.polygon.remove();

        // A null view leads to a null context being reported rather than an exception.
        MapReport.removePolygon(view == null ? null : view.getContext(), 0, this.owner.getPlatform());

    }


    @Override
    public final String getId() {


        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d958d3a7356ad7a191724d3e2da1f1a4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d958d3a7356ad7a191724d3e2da1f1a4");
        }
        // The id comes from the AMap polygon, so it matches the native overlay's id.
        return this.polygon.getId();
    }


    @Override
    public final List<LatLng> getPoints() {


        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6737bb027c2656544a8ab1760314f3b", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6737bb027c2656544a8ab1760314f3b");
        }
        // Converts lazily on first read: an AMap polygon with vertices (30.0, 120.0), (30.1,
        // 120.0), (30.1, 120.1) yields three SDK LatLng values with the same coordinates in the
        // same order.
        if (this.points == null) {
            List<com.amap.api.maps.model.LatLng> points = this.polygon.getPoints();
            // A null list from the polygon returns null and leaves the cache empty, so the next
            // call tries again.
            if (points == null) {
                return null;
            }
            this.points = new ArrayList();
            for (com.amap.api.maps.model.LatLng point : points) {
                this.points.add(new LatLng(point.latitude, point.longitude));
            }
        }
        return this.points;
    }


    @Override
    public final void setPoints(@NonNull List<LatLng> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6e0d5842b17da6cacfab697732c85608", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6e0d5842b17da6cacfab697732c85608");
        } else if (list != null && list.size() != 0) {
            try {
                // Sized to the input so a list of n vertices converts into n AMap points without
                // resizing.
                List arrayList = new ArrayList(list.size());
                for (LatLng latLng : list) {
                    arrayList.add(MapModelConverter.toAmapLatLng(latLng));
                }
                this.polygon.setPoints(arrayList);
                // The cache is set only after the polygon accepted the new points, so an exception
                // during conversion or in setPoints leaves the cache at its old value. The
                // caller's own list is stored, so getPoints then returns that same list object.
                this.points = list;

            } catch (Exception e) {
                // Any exception is printed and swallowed; the caller gets no signal that the
                // update failed.
                e.printStackTrace();

            }
        }
    }


    @Override
    public final float getStrokeWidth() {


        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a6bbf2ca14652da8560379238ba39d69", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a6bbf2ca14652da8560379238ba39d69")).floatValue();
        }
        // Read from the polygon each time; the value is not cached here.
        return this.polygon.getStrokeWidth();
    }


    @Override
    public final void setStrokeWidth(float width) {
        Object[] objArr = {Float.valueOf(width)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "da3117d4a2375a5250a8e31f06fbf964", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "da3117d4a2375a5250a8e31f06fbf964");
        } else {
            // Width goes through unchanged, so its units are those AMap's setStrokeWidth uses.
            this.polygon.setStrokeWidth(width);
        }
    }


    @Override
    public final int getStrokeColor() {


        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ae8693970766b03ec345c6a7d553009", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ae8693970766b03ec345c6a7d553009")).intValue();
        }
        return this.polygon.getStrokeColor();
    }


    @Override
    public final void setStrokeColor(int color) {
        Object[] objArr = {color};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "031ceeb45650952628936314608436b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "031ceeb45650952628936314608436b5");
        } else {
            // The color int is passed as is, with no conversion between color formats.
            this.polygon.setStrokeColor(color);
        }
    }


    @Override
    public final int getFillColor() {


        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ae369564e99542274691fbb2d2647341", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ae369564e99542274691fbb2d2647341")).intValue();
        }
        return this.polygon.getFillColor();
    }


    @Override
    public final void setFillColor(int color) {
        Object[] objArr = {color};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e5f6416cf1a7a92a62dd642be37dcfef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e5f6416cf1a7a92a62dd642be37dcfef");
        } else {
            this.polygon.setFillColor(color);
        }
    }


    @Override
    public final float getZIndex() {


        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "012772db0e2998d7e685cc519e473251", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "012772db0e2998d7e685cc519e473251")).floatValue();
        }
        return this.polygon.getZIndex();
    }


    @Override
    public final void setZIndex(float zIndex) {
        Object[] objArr = {Float.valueOf(zIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9c4d325b7c7ad41da8108f88919443dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9c4d325b7c7ad41da8108f88919443dc");
        } else {
            // Z-index is forwarded unchanged; ordering against other overlays follows AMap's
            // handling of it.
            this.polygon.setZIndex(zIndex);
        }
    }


    @Override
    public final boolean isVisible() {


        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7eab8658dbaaf6d53931c1789e850004", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7eab8658dbaaf6d53931c1789e850004")).booleanValue();
        }
        return this.polygon.isVisible();
    }


    @Override
    public final void setVisible(boolean visible) {
        // The boolean travels to PatchProxy as byte 1 or 0.
        Object[] objArr = {visible ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5f3f7f870c11a4757159055e31e40bdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5f3f7f870c11a4757159055e31e40bdf");
        } else {
            this.polygon.setVisible(visible);
        }
    }


    @Override
    public final boolean contains(@NonNull LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1b9495c1a174c1a29eb21f194c91105e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1b9495c1a174c1a29eb21f194c91105e")).booleanValue();
        }
        try {
            // The point is converted to AMap form and the test runs on the native polygon; any
            // exception during conversion or the test is printed and reported as false, so false
            // can also mean the check itself failed.
            return this.polygon.contains(MapModelConverter.toAmapLatLng(latLng));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
