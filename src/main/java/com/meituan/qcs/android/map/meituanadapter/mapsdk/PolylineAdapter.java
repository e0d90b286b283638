/*
 * Wraps a map SDK polyline behind the Polyline2 interface, forwarding each call to the one SDK
 * polyline held by the adapter. Points move through MapSdkConverter in both directions. The line
 * style is likewise converted between PolylineOptions2.Style and the SDK's pattern items. Most
 * methods first let the Robust PatchProxy hand the call to an installed hot patch. getOriginalObj,
 * setPoint, setDottedLine, isGeodesic and setGeodesic have no such check and always run their own
 * body. Equality and hashing follow the wrapped polyline.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.map.interfaces.Polyline2;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.PolylineOptions2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;

import java.util.List;

/**
 * 地图 SDK 折线的适配类，将其适配为通用的 Polyline2 接口
 */
public final class PolylineAdapter implements Polyline2 {

    /**
     * Static hot-patch hook read by each guarded method below; a patch set here affects every
     * instance of this class.
     */
    public static ChangeQuickRedirect quickRedirect;

    private MeituanMapImpl map;
    /**
     * The SDK polyline that all calls forward to. It is assigned only in the constructor, which
     * keeps equals and hashCode stable.
     */
    private Polyline polyline;

    /**
     * The polyline must be non-null, because no method checks it before forwarding.
     */
    public PolylineAdapter(MeituanMapImpl map, @NonNull Polyline polyline, PolylineOptions2 options) {
        // When a patch claims the constructor, it receives all three arguments and the fields here
        // stay unassigned.
        if (PatchProxy.isSupport(new Object[]{map, polyline, options}, this, quickRedirect, false, "2d6ff5699b223ddd2b04645ffbb85c37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, polyline, options}, this, quickRedirect, false, "2d6ff5699b223ddd2b04645ffbb85c37");
            return;
        }
        this.map = map;
        this.polyline = polyline;
    }

    @Override
    public final String getId() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9595a2bae27e4566fa78db23a535fc25", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9595a2bae27e4566fa78db23a535fc25");
        }
        return polyline.getId();
    }

    /**
     * Removes the SDK polyline from the map. The adapter still holds the reference, so later calls
     * go to the removed SDK object.
     */
    @Override
    public final void remove() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5facba15db9aed371af21998e249e735", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5facba15db9aed371af21998e249e735");
            return;
        }
        polyline.remove();
    }

    /**
     * Converts the SDK polyline's current points into generic LatLng values through
     * MapSdkConverter.
     */
    @Override
    public final List<LatLng> getPoints() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "94e64137c4d44cfd1e92edf101c83730", 4611686018427387904L)) {
            return (List<LatLng>) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "94e64137c4d44cfd1e92edf101c83730");
        }
        return MapSdkConverter.toLatLngList(polyline.getPoints());
    }

    /**
     * Replaces every point of the line with the converted list. The list is marked non-null and is
     * not checked here.
     */
    @Override
    public final void setPoints(@NonNull List<LatLng> points) {
        if (PatchProxy.isSupport(new Object[]{points}, this, quickRedirect, false, "2ff47a1407806e0743ef79812a9c0bbc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{points}, this, quickRedirect, false, "2ff47a1407806e0743ef79812a9c0bbc");
            return;
        }
        polyline.setPoints(MapSdkConverter.toSankuaiLatLngList(points));
    }

    @Override
    public final float getWidth() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d4f847d7f2ca46c0f38f2cb08b78d7b0", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d4f847d7f2ca46c0f38f2cb08b78d7b0");
        }
        return polyline.getWidth();
    }

    /**
     * The width goes to the SDK unchanged; any unit or range rule is the SDK's own.
     */
    @Override
    public final void setWidth(float width) {
        if (PatchProxy.isSupport(new Object[]{width}, this, quickRedirect, false, "f6f7479ff1ff6aa1895a0d50854796aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{width}, this, quickRedirect, false, "f6f7479ff1ff6aa1895a0d50854796aa");
            return;
        }
        polyline.setWidth(width);
    }

    @Override
    public final int getColor() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c5fec6413e2106431d3ab94070450e80", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c5fec6413e2106431d3ab94070450e80");
        }
        return polyline.getColor();
    }

    /**
     * The color is an int passed through without conversion, matching what getColor returns.
     */
    @Override
    public final void setColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, quickRedirect, false, "90226d4959237091f73072c1d8c0b237", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, quickRedirect, false, "90226d4959237091f73072c1d8c0b237");
            return;
        }
        polyline.setColor(color);
    }

    @Override
    public final float getZIndex() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5ebda9300bf1d1e562d84c25bd794a9d", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5ebda9300bf1d1e562d84c25bd794a9d");
        }
        return polyline.getZIndex();
    }

    /**
     * Accepts a float to satisfy the interface, but the SDK setter takes an int.
     */
    @Override
    public final void setZIndex(float zIndex) {
        if (PatchProxy.isSupport(new Object[]{zIndex}, this, quickRedirect, false, "d316c86e6d3b9c3e97cefb8d60b3b6bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{zIndex}, this, quickRedirect, false, "d316c86e6d3b9c3e97cefb8d60b3b6bd");
            return;
        }
        // The cast truncates toward zero. For example, 2.7 becomes 2 and -1.5 becomes -1, so
        // fractional z-indexes collapse onto whole layers.
        polyline.setZIndex((int) zIndex);
    }

    @Override
    public final boolean isVisible() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "106b25e29cc5dda47d2ea1fee388f6c5", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "106b25e29cc5dda47d2ea1fee388f6c5");
        }
        return polyline.isVisible();
    }

    @Override
    public final void setVisible(boolean visible) {
        // The flag is boxed as a Byte, 1 or 0, for the patch dispatch arguments; the other boolean
        // setters use the same encoding.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "636d17fb813b3ee4e8f41946a7e57563", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "636d17fb813b3ee4e8f41946a7e57563");
            return;
        }
        polyline.setVisible(visible);
    }

    /**
     * Forwards both arrays to the SDK's setColors in the same order, colorValues first. Their
     * lengths and meaning are left to the SDK, since nothing is checked here.
     */
    @Override
    public final void setColorValues(int[] colorValues, int[] colors) {
        if (PatchProxy.isSupport(new Object[]{colorValues, colors}, this, quickRedirect, false, "26100deaa1b80f1e752e0cfd2bdbe462", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{colorValues, colors}, this, quickRedirect, false, "26100deaa1b80f1e752e0cfd2bdbe462");
            return;
        }
        polyline.setColors(colorValues, colors);
    }

    /**
     * Returns the SDK polyline's clickable flag directly.
     */
    public final boolean isClickable() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "dad9b2936a26948f0763a352a1ce14da", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "dad9b2936a26948f0763a352a1ce14da");
        }
        return polyline.isClickable();
    }

    public final void setClickable(boolean clickable) {
        // The clickable flag is boxed as a Byte, 1 or 0, like the other boolean arguments sent to
        // a patch.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(clickable ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "e10cf3b74a9a8ed1acc28fbcc022e10f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(clickable ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "e10cf3b74a9a8ed1acc28fbcc022e10f");
            return;
        }
        polyline.setClickable(clickable);
    }

    @Override
    public final float getAlpha() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "35fb5c1a6bab1bb2b941450da105b22a", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "35fb5c1a6bab1bb2b941450da105b22a");
        }
        return polyline.getAlpha();
    }

    /**
     * The alpha value is passed through unchanged, with no clamping on this side.
     */
    @Override
    public final void setAlpha(float alpha) {
        if (PatchProxy.isSupport(new Object[]{alpha}, this, quickRedirect, false, "bfc7dc2d342da9b11786ba27d5a79d51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{alpha}, this, quickRedirect, false, "bfc7dc2d342da9b11786ba27d5a79d51");
            return;
        }
        polyline.setAlpha(alpha);
    }

    /**
     * Reads the SDK pattern and converts it to the generic Style through
     * MapSdkConverter.toPatternModel. setStyle does the reverse with toPatternItem, so a style
     * only survives a round trip if the two converters mirror each other.
     */
    @Override
    public final PolylineOptions2.Style getStyle() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "064446549b396761ff47d84784ba32e0", 4611686018427387904L)) {
            return (PolylineOptions2.Style) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "064446549b396761ff47d84784ba32e0");
        }
        return MapSdkConverter.toPatternModel(polyline.getPattern());
    }

    /**
     * Converts the generic style to SDK pattern items and applies them to the line.
     */
    @Override
    public final void setStyle(PolylineOptions2.Style style) {
        if (PatchProxy.isSupport(new Object[]{style}, this, quickRedirect, false, "6b89a2dae3ef7e198241663957b09b15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{style}, this, quickRedirect, false, "6b89a2dae3ef7e198241663957b09b15");
            return;
        }
        polyline.setPattern(MapSdkConverter.toPatternItem(style));
    }

    /**
     * Forwards the eraseable flag to the SDK polyline unchanged.
     */
    public final void setEraseable(boolean eraseable) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(eraseable ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "82c28a7829c7073bf964703ec93c20c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(eraseable ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "82c28a7829c7073bf964703ec93c20c7");
            return;
        }
        polyline.setEraseable(eraseable);
    }

    /**
     * Converts one point and inserts it at the given index of the SDK polyline. The index is not
     * range-checked here.
     */
    public final void insertPoint(int index, LatLng latLng) {
        // The int index is boxed as an Integer to fit the patch dispatch's Object array.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), latLng}, this, quickRedirect, false, "b1b936843f91788d789b311974a19546", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), latLng}, this, quickRedirect, false, "b1b936843f91788d789b311974a19546");
            return;
        }
        polyline.insertPoint(index, MapSdkConverter.toSankuaiLatLng(latLng));
    }

    /**
     * Adapters are equal when they wrap equal SDK polylines. Because the class is final, the exact
     * class test accepts the same objects that instanceof would.
     */
    @Override
    public final boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "9232a369dc294e12cd0993e1fb50a40f", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "9232a369dc294e12cd0993e1fb50a40f");
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PolylineAdapter that = (PolylineAdapter) o;
        return polyline.equals(that.polyline);
    }

    /**
     * Delegates to the wrapped polyline's hash, so it agrees with equals.
     */
    @Override
    public final int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "45e121a133e567c634711ef07bbdb5ef", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "45e121a133e567c634711ef07bbdb5ef");
        }
        return polyline.hashCode();
    }

    /**
     * Returns the wrapped SDK polyline cast unchecked to the caller's type, without a patch check.
     * A mismatched target type fails at the caller's assignment.
     */
    @Override
    public final <T> T getOriginalObj() {
        return (T) polyline;
    }

    /**
     * Overwrites the single point at index with the converted coordinate through the SDK's
     * setPointAt. Like the three methods after it, it has no patch check.
     */
    @Override
    public final void setPoint(int index, LatLng latLng) {
        polyline.setPointAt(index, MapSdkConverter.toSankuaiLatLng(latLng));
    }

    /**
     * Forwards the dotted flag straight to the SDK polyline.
     */
    @Override
    public final void setDottedLine(boolean dottedLine) {
        polyline.setDottedLine(dottedLine);
    }

    @Override
    public final boolean isGeodesic() {
        return polyline.isGeodesic();
    }

    /**
     * Forwards the geodesic flag to the SDK. isGeodesic above reads it back from the same SDK
     * object.
     */
    @Override
    public final void setGeodesic(boolean geodesic) {
        polyline.setGeodesic(geodesic);
    }
}
