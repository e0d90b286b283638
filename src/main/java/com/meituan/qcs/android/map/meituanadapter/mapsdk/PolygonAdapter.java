/*
 * Wraps a map SDK polygon so callers can use it through the Polygon2 interface, forwarding queries
 * and changes to the one SDK polygon held by the adapter. Coordinates cross the boundary through
 * MapSdkConverter in both directions. Callers therefore only see the generic LatLng type, while
 * the SDK only receives its own. Each guarded method first asks the Robust PatchProxy whether a
 * hot patch has taken it over, and if so returns the patch's result instead of running its body.
 * Equality and hashing follow the wrapped polygon, so separate adapters over one SDK polygon act
 * as the same key.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.map.interfaces.Polygon2;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;

import java.util.List;

/**
 * 地图 SDK 多边形的适配类，将其适配为通用的 Polygon2 接口
 */
public final class PolygonAdapter implements Polygon2 {

    /**
     * Static hot-patch hook read by every PatchProxy check in this class; a patch installed here
     * can replace any guarded method of every instance at once.
     */
    public static ChangeQuickRedirect quickRedirect;

    private MeituanMapImpl map;
    /**
     * The SDK polygon that each call is forwarded to. It is assigned only in the constructor and
     * never replaced, which keeps equals and hashCode stable for the adapter's lifetime.
     */
    private Polygon polygon;

    /**
     * The polygon must be non-null, because every later method dereferences it without a check.
     */
    public PolygonAdapter(MeituanMapImpl map, @NonNull Polygon polygon) {
        // When a patch claims the constructor, it receives the arguments and the fields below stay
        // unassigned.
        if (PatchProxy.isSupport(new Object[]{map, polygon}, this, quickRedirect, false, "79f47145c9aa80b230fde0e7990cfbe4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, polygon}, this, quickRedirect, false, "79f47145c9aa80b230fde0e7990cfbe4");
            return;
        }
        this.map = map;
        this.polygon = polygon;
    }

    /**
     * Converts the point to the SDK coordinate type and asks the SDK polygon whether it lies
     * inside. A null point short-circuits to false without reaching the SDK or the converter.
     */
    @Override
    public final boolean contains(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, quickRedirect, false, "93a0cb6fa43cfd1e872e1392e13c8e57", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{latLng}, this, quickRedirect, false, "93a0cb6fa43cfd1e872e1392e13c8e57");
        }
        if (null != latLng) {
            return polygon.contains(MapSdkConverter.toSankuaiLatLng(latLng));
        }
        return false;
    }

    /**
     * Returns the SDK polygon's current outline after converting each point to the generic LatLng
     * type through MapSdkConverter.
     */
    @Override
    public final List<LatLng> getPoints() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3f28c0a8b8d45bd14a62b8952e1a7d07", 4611686018427387904L)) {
            return (List<LatLng>) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3f28c0a8b8d45bd14a62b8952e1a7d07");
        }
        return MapSdkConverter.toLatLngList(polygon.getPoints());
    }

    /**
     * Replaces the whole outline with the given points after converting them to SDK coordinates.
     * No null or emptiness check happens here; the list goes straight to MapSdkConverter.
     */
    @Override
    public final void setPoints(List<LatLng> points) {
        if (PatchProxy.isSupport(new Object[]{points}, this, quickRedirect, false, "61e27353a8290d5cbb00794fdef25ff2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{points}, this, quickRedirect, false, "61e27353a8290d5cbb00794fdef25ff2");
            return;
        }
        polygon.setPoints(MapSdkConverter.toSankuaiLatLngList(points));
    }

    @Override
    public final int getStrokeColor() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8cf3ef683674067b6236b20980ba1223", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8cf3ef683674067b6236b20980ba1223");
        }
        return polygon.getStrokeColor();
    }

    /**
     * Colors pass through as plain ints with no conversion, so the SDK's color encoding applies
     * unchanged in both the getter and the setter.
     */
    @Override
    public final void setStrokeColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, quickRedirect, false, "9a9ae7901f37641a1878bd3e1801fe60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, quickRedirect, false, "9a9ae7901f37641a1878bd3e1801fe60");
            return;
        }
        polygon.setStrokeColor(color);
    }

    @Override
    public final float getStrokeWidth() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e134a81620e682726014131b07f423d6", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e134a81620e682726014131b07f423d6");
        }
        return polygon.getStrokeWidth();
    }

    /**
     * The width is handed to the SDK as is, with no range check on this side.
     */
    @Override
    public final void setStrokeWidth(float width) {
        if (PatchProxy.isSupport(new Object[]{width}, this, quickRedirect, false, "173c1b3f78a76fa78972af165583b96f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{width}, this, quickRedirect, false, "173c1b3f78a76fa78972af165583b96f");
            return;
        }
        polygon.setStrokeWidth(width);
    }

    @Override
    public final int getFillColor() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "42c404b8f446648907678ecce601de60", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "42c404b8f446648907678ecce601de60");
        }
        return polygon.getFillColor();
    }

    @Override
    public final void setFillColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, quickRedirect, false, "c84819993747f882fa847f8fd4014a01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, quickRedirect, false, "c84819993747f882fa847f8fd4014a01");
            return;
        }
        polygon.setFillColor(color);
    }

    /**
     * The getter reports a float, but setZIndex below only takes an int. A value read here and
     * written back through an int cast loses its fraction: for example, 2.5 becomes 2.
     */
    @Override
    public final float getZIndex() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "80e5ebb5a0f8a688ed1bd75586ccd509", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "80e5ebb5a0f8a688ed1bd75586ccd509");
        }
        return polygon.getZIndex();
    }

    @Override
    public final void setZIndex(int zIndex) {
        if (PatchProxy.isSupport(new Object[]{zIndex}, this, quickRedirect, false, "e047889146f1caab983264c48c4bc3ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{zIndex}, this, quickRedirect, false, "e047889146f1caab983264c48c4bc3ce");
            return;
        }
        polygon.setZIndex(zIndex);
    }

    @Override
    public final boolean isVisible() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "418c0f7d65a059a178895ce2c510f47a", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "418c0f7d65a059a178895ce2c510f47a");
        }
        return polygon.isVisible();
    }

    @Override
    public final void setVisible(boolean visible) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object array that
        // the patch dispatch takes.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "3ee5749546305149391df399388f896b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "3ee5749546305149391df399388f896b");
            return;
        }
        polygon.setVisible(visible);
    }

    /**
     * Removes the SDK polygon from the map. The adapter keeps its reference afterwards, so later
     * calls still reach the removed SDK object.
     */
    @Override
    public final void remove() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "46ad91185d559d3ad0cccc7017f547a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "46ad91185d559d3ad0cccc7017f547a0");
            return;
        }
        polygon.remove();
    }

    /**
     * The identifier comes straight from the SDK polygon, so it matches whatever id the SDK
     * reports for the same shape.
     */
    @Override
    public final String getId() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6021cde2bf801ed474a4cc03c41f1309", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6021cde2bf801ed474a4cc03c41f1309");
        }
        return polygon.getId();
    }

    /**
     * Returns the wrapped SDK polygon cast unchecked to the caller's chosen type. Asking for any
     * type other than the SDK Polygon fails with a ClassCastException at the caller's assignment.
     * This method has no patch check, so it always runs this body.
     */
    @Override
    public final <T> T getOriginalObj() {
        return (T) polygon;
    }

    /**
     * Two adapters are equal when they wrap equal SDK polygons. The exact class comparison behaves
     * like instanceof here because the class is final.
     */
    @Override
    public final boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "cf270bb5b12d5a03a1e588ed3be421b8", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "cf270bb5b12d5a03a1e588ed3be421b8");
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PolygonAdapter that = (PolygonAdapter) o;
        return polygon.equals(that.polygon);
    }

    /**
     * Uses the wrapped polygon's hash, which keeps hashCode consistent with equals.
     */
    @Override
    public final int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "221723cede70b63a98193cb6a135ff62", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "221723cede70b63a98193cb6a135ff62");
        }
        return polygon.hashCode();
    }
}
