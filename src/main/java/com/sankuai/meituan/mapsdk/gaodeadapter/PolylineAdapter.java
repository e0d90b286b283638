/*
 * Wraps a native AMap polyline behind the Polyline2 interface, converting coordinates, options and
 * bitmap descriptors in both directions through MapModelConverter. Next to the native line it
 * keeps a PolylineOptions mirror. Setters for points, width, z-index and visibility update that
 * mirror. toPolylineOptions, getPattern and getMiterLimit read from it, and setPattern and
 * setMiterLimit write it back to the native line. setPointAt turns on trimming and then calls
 * insertPoint, which collapses the leading points of the mirrored list and sends the result to the
 * native line. Most methods start with a PatchProxy guard that can replace the whole method body.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.amap.api.maps.model.Polyline;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.business.MapReport;
import com.sankuai.meituan.mapsdk.maps.interfaces.Polyline2;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the native line and the mirror options. The native line is always used without a null
 * check except in setPoints, so the constructor must receive a non-null Polyline for the other
 * calls to work.
 */
public final class PolylineAdapter implements Polyline2 {
    /**
     * Static redirect consulted by every PatchProxy guard in this class. When PatchProxy.isSupport
     * reports a patch for a method's key, accessDispatch runs in its place and the method's own
     * body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private Polyline polyline;
    /**
     * Mirror of the line's options, which may be null. Each method checks it before use, and
     * insertPoint and toPolylineOptions depend on it being present.
     */
    protected PolylineOptions polylineOptions;
    private GaodeMTMap mapHost;
    /**
     * Used only to get a Context for the removal report in remove. It may be null, in which case a
     * null context is reported.
     */
    private View mapView;
    /**
     * Gates insertPoint. It is false until setPointAt sets it to true or setGeodesic stores a
     * value in it.
     */
    private boolean trimEnabled;

    /**
     * Stores the four references as given, with no copying or validation.
     */
    public PolylineAdapter(Polyline polyline, PolylineOptions options, GaodeMTMap mapHost, View mapView) {
        Object[] objArr = {polyline, options, mapHost, mapView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Patch guard: when a patch for this key is active, it handles the call and construction
        // stops before any field is assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "373104ff8771bcd1cae6093f6d51a12f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "373104ff8771bcd1cae6093f6d51a12f");
            return;
        }
        this.polyline = polyline;
        this.polylineOptions = options;
        this.mapHost = mapHost;
        this.mapView = mapView;
    }

    @Override
    public final void remove() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "258c14d958ffd5b2b5e7797a600541d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "258c14d958ffd5b2b5e7797a600541d5");
            return;
        }
        // Unregisters this adapter from the host's overlay keeper, if the host has one, before the
        // native line is removed. This keeps the host from going on tracking a line that no longer
        // exists.
        if (this.mapHost.getOverlayKeeper() != null) {
            this.mapHost.getOverlayKeeper().removeOverlay(this);
        }
        this.polyline.remove();
        // Reports the removal using the view's context, or null when no view was given, along with
        // the host's platform.
        MapReport.removePolyline(this.mapView == null ? null : this.mapView.getContext(), 0, this.mapHost.getPlatform());
    }

    @Override
    public final String getId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5eadf00e8b50e22715da90b1b22e35f6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5eadf00e8b50e22715da90b1b22e35f6");
        }
        return this.polyline.getId();
    }

    @Override
    public final List<LatLng> getPoints() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "095c8a77293069951d47325c96752bbe", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "095c8a77293069951d47325c96752bbe");
        }
        // Builds a new list on each call by converting every native point. A null native list is
        // returned as null, and changing the returned list has no effect on the line.
        List<com.amap.api.maps.model.LatLng> points = this.polyline.getPoints();
        if (points == null) {
            return null;
        }
        List<LatLng> result = new ArrayList<>();
        for (com.amap.api.maps.model.LatLng point : points) {
            result.add(MapModelConverter.toLatLng(point));
        }
        return result;
    }

    @Override
    public final void setPoints(@NonNull List<LatLng> points) {
        Object[] objArr = {points};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4dac8aaabdad05361019898f4cd08d29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4dac8aaabdad05361019898f4cd08d29");
            return;
        }
        // A null list leaves both the native line and the mirror unchanged, even though the
        // parameter is marked NonNull.
        List<com.amap.api.maps.model.LatLng> amapPoints = new ArrayList<>();
        if (points == null) {
            return;
        }
        for (LatLng point : points) {
            amapPoints.add(MapModelConverter.toAmapLatLng(point));
        }
        // The mirror is updated only after the native line, and only when a native line exists, so
        // the two change together. The mirror receives the caller's own list rather than the
        // converted copy.
        if (this.polyline != null) {
            this.polyline.setPoints(amapPoints);
            if (this.polylineOptions != null) {
                this.polylineOptions.setPoints(points);
            }
        }
    }

    @Override
    public final boolean isGeodesic() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d3f153487b02aadac3756d3d533c1d8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d3f153487b02aadac3756d3d533c1d8")).booleanValue();
        }
        return this.polyline.isDottedLine();
    }

    @Override
    public final void setDashed(boolean dashed) {
        Object[] objArr = new Object[]{Byte.valueOf(dashed ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54f0d4b1dbd06a3e63ae5b78853b081a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54f0d4b1dbd06a3e63ae5b78853b081a");
            return;
        }
        // Only the native line changes here. Unlike setWidth, the mirror returned by
        // toPolylineOptions does not record the dashed state.
        this.polyline.setDottedLine(dashed);
    }

    @Override
    public final float getWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a2ef4a38dc0404da50c6dc91b2aac19b", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a2ef4a38dc0404da50c6dc91b2aac19b")).floatValue();
        }
        return this.polyline.getWidth();
    }

    @Override
    public final void setWidth(float width) {
        Object[] objArr = new Object[]{Float.valueOf(width)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99be652625362ba11bd3e69873e78efa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99be652625362ba11bd3e69873e78efa");
            return;
        }
        // Width is written to both the native line and the mirror so that toPolylineOptions
        // reports the same value.
        this.polyline.setWidth(width);
        if (this.polylineOptions != null) {
            this.polylineOptions.width(width);
        }
    }

    @Override
    public final boolean isClickable() {
        // Clicking is not supported: this always returns false, and setClickable ignores its
        // argument.
        return false;
    }

    @Override
    public final void setClickable(boolean clickable) {
    }

    @Override
    public final int getColor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b7bb7f7a4d3725fb8c1451a1b2ae0d5d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b7bb7f7a4d3725fb8c1451a1b2ae0d5d")).intValue();
        }
        return this.polyline.getColor();
    }

    @Override
    public final void setColor(int color) {
        Object[] objArr = new Object[]{Integer.valueOf(color)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bdb3d443e5423d7181b669e7cb50e389", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bdb3d443e5423d7181b669e7cb50e389");
            return;
        }
        // Colour goes only to the native line. The mirror keeps whatever colour it had before.
        this.polyline.setColor(color);
    }

    @Override
    public final void setTexture(String texUrl) {
    }

    @Override
    public final float getZIndex() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f7438ce37c102c189a8a1cdb9bdce595", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f7438ce37c102c189a8a1cdb9bdce595")).floatValue();
        }
        return this.polyline.getZIndex();
    }

    @Override
    public final void setZIndex(float zIndex) {
        Object[] objArr = new Object[]{Float.valueOf(zIndex)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d494a97e10784fc3fca4e3b7e080b8a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d494a97e10784fc3fca4e3b7e080b8a7");
            return;
        }
        // Like setWidth, this keeps the native line and the mirror in step.
        this.polyline.setZIndex(zIndex);
        if (this.polylineOptions != null) {
            this.polylineOptions.zIndex(zIndex);
        }
    }

    @Override
    public final boolean isVisible() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee3551ff5d1f4fd341461ee64eba99b5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee3551ff5d1f4fd341461ee64eba99b5")).booleanValue();
        }
        return this.polyline.isVisible();
    }

    @Override
    public final void setVisible(boolean visible) {
        Object[] objArr = new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd6cc25b48889ab898b8aebef50e5618", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd6cc25b48889ab898b8aebef50e5618");
            return;
        }
        // Visibility is applied to the native line first, then recorded in the mirror when one
        // exists.
        this.polyline.setVisible(visible);
        if (this.polylineOptions != null) {
            this.polylineOptions.visible(visible);
        }
    }

    @Override
    public final void setPointAt(int index, LatLng latLng) {
        Object[] objArr = {Integer.valueOf(index), latLng};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7b6ba1f3e3a16c3292950e78b4a974e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7b6ba1f3e3a16c3292950e78b4a974e8");
            return;
        }
        // Turns on trimming before delegating. After this, insertPoint trims on every later call
        // as well, until setGeodesic stores false.
        this.trimEnabled = true;
        insertPoint(index, latLng);
    }

    @Override
    public final void setGeodesic(boolean trimEnabled) {
        // Only stores the flag that insertPoint checks. The native line is not touched.
        this.trimEnabled = trimEnabled;
    }

    // Moves every point before the given index onto that index's point, so the passed part of the line collapses.
    @Override
    public final void insertPoint(int index, LatLng latLng) {
        Object[] objArr = {Integer.valueOf(index), latLng};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "07c02e9eba56572ca63c10c7223464b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "07c02e9eba56572ca63c10c7223464b4");
        } else if (this.polylineOptions != null && this.trimEnabled) {
            List<LatLng> latLngs = this.polylineOptions.getPoints();
            if (latLngs != null && !latLngs.isEmpty()) {
                int N = latLngs.size();
                // Clamps the index into the range 0 to N-1. With N=5: index -2 becomes 0 and
                // nothing is replaced; index 3 replaces points 0 to 2 with point 3; index 9
                // becomes 4 and points 0 to 3 all take the last point. An empty list is excluded
                // by the check above.
                int index2 = Math.min(Math.max(0, index), Math.max(N - 1, 0));
                LatLng hideLatLng = latLngs.get(index2);
                for (int i = 0; i < index2; i++) {
                    // Writes into the list returned by the mirror's getPoints. The count stays N,
                    // so the native line keeps the same number of vertices, with the passed ones
                    // stacked on a single spot.
                    latLngs.set(i, hideLatLng);
                }
                // Converts the whole trimmed list and hands it to the native line in a fresh
                // ArrayList.
                this.polyline.setPoints(new ArrayList(MapModelConverter.toAmapLatLngs(latLngs)));
            }
        }
    }

    @Override
    public final void setIcons(List<BitmapDescriptor> icons) {
        Object[] objArr = {icons};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "45ac9a43be5072cf21e664ed905dc091", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "45ac9a43be5072cf21e664ed905dc091");
            return;
        }
        // Icons are converted to AMap descriptors and set as the native line's custom texture
        // list. setColors supplies the per-segment indices into this list.
        this.polyline.setCustomTextureList(MapModelConverter.toAmapBitmapDescriptors(icons));
    }

    @Override
    public final void setColorsWithIndices(int[] colorsWithIndices, int[] colorIndices) {
    }

    @Override
    public final void setColors(List<Integer> colors) {
        Object[] objArr = {colors};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "799b1f43a762df8e577c83b77a9e9d34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "799b1f43a762df8e577c83b77a9e9d34");
            return;
        }
        // The integers are passed unchanged to the native texture-index setter, so they are read
        // against the list set by setIcons.
        this.polyline.setCustemTextureIndex(colors);
    }

    @Override
    public final void setOptions(PolylineOptions options) {
        Object[] objArr = {options};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0e1201fc852a7d034c296ac3f1b08a6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0e1201fc852a7d034c296ac3f1b08a6a");
            return;
        }
        // Replaces the native line's options with a conversion of the given ones. The mirror field
        // is not reassigned, so later calls to toPolylineOptions may still return the old mirror.
        this.polyline.setOptions(MapModelConverter.toAmapPolylineOptions(options));
    }

    @Override
    public final void animateTo(Animation animation, LatLng latLng) {
    }

    @Override
    public final PolylineOptions toOptions() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1658a1fc8af098f7ba2d5d6130b889f3", 4611686018427387904L)) {
            return (PolylineOptions) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1658a1fc8af098f7ba2d5d6130b889f3");
        }
        // Always reads from the native line, so the result never includes mirror-only data such as
        // the pattern.
        return MapModelConverter.toPolylineOptions(this.polyline.getOptions());
    }

    @Override
    public final PolylineOptions toPolylineOptions(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a36bc2c16ce0cfce9af27a661d54579", 4611686018427387904L)) {
            return (PolylineOptions) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a36bc2c16ce0cfce9af27a661d54579");
        } else if (this.polylineOptions != null && this.polylineOptions.getVersion() != 1) {
            return this.polylineOptions;
        } else {
            return MapModelConverter.toPolylineOptions(this.polyline.getOptions());
        }
    }

    @Override
    public final PolylineOptions.PatternItem getPattern() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0fd13f6b90520e7b44c2b5b1e5a4db10", 4611686018427387904L)) {
            return (PolylineOptions.PatternItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0fd13f6b90520e7b44c2b5b1e5a4db10");
        } else if (this.polylineOptions == null) {
            return null;
        } else {
            return this.polylineOptions.getPattern();
        }
    }

    @Override
    public final void setPattern(PolylineOptions.PatternItem patternItem) {
        Object[] objArr = {patternItem};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "295ea2e03b681f6e0746fc72efb3658c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "295ea2e03b681f6e0746fc72efb3658c");
        } else if (patternItem != null && this.polylineOptions != null) {
            this.polylineOptions.pattern(patternItem);
            setOptions(this.polylineOptions);
        }
    }

    @Override
    public final PolylineOptions.Text getTextOptions() {
        // Text along the line is not supported: this returns null, and setTextOptions ignores its
        // argument.
        return null;
    }

    @Override
    public final void setTextOptions(PolylineOptions.Text text) {
    }

    @Override
    public final float getMiterLimit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ef8d89909fee0e6e5f9304e18979131", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ef8d89909fee0e6e5f9304e18979131")).floatValue();
        } else if (this.polylineOptions == null) {
            return 1.0f;
        } else {
            return this.polylineOptions.getAlpha();
        }
    }

    @Override
    public final void setMiterLimit(float miterLimit) {
        Object[] objArr = {Float.valueOf(miterLimit)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d4347a0486b929fdc9215cf340799770", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d4347a0486b929fdc9215cf340799770");
        } else if (this.polylineOptions != null) {
            this.polylineOptions.alpha(miterLimit);
            setOptions(this.polylineOptions);
        }
    }
}
