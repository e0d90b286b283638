/*
 * Wraps one Tencent map line behind Polyline2. Setters write to the Tencent line, to the shared
 * PolylineOptions or to both, and each getter reads whichever side the matching setter writes. The
 * single-point edits read the current points, change that list and write it all back through
 * setPoints, so options and line get the new list together. remove() clears the line and drops the
 * adapter from the map's overlay keeper.
 */
package com.sankuai.meituan.mapsdk.tencentadapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.maps.interfaces.Polyline2;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a Tencent map line to the SDK's Polyline2. The line's points, colour, width, layering and
 * visibility live on the Tencent line; the SDK options the line was made from keep the rest
 * (pattern, textures, dashes, geodesic).
 */
public final class TencentPolylineAdapter implements Polyline2 {

    private final Polyline polyline;
    /**
     * Never null: the constructor substitutes an empty PolylineOptions. It is returned live by
     * toOptions and toPolylineOptions.
     */
    private final PolylineOptions options;
    private final TencentMTMap map;
    /**
     * Stored only; 0 until set.
     */
    private float miterLimit;
    private PolylineOptions.Text textOptions;

    public TencentPolylineAdapter(@NonNull Polyline polyline, PolylineOptions options, TencentMTMap map) {
        this.polyline = polyline;
        this.options = options == null ? new PolylineOptions() : options;
        this.map = map;
    }

    /**
     * Package-level access to the wrapped line for other adapter classes.
     */
    Polyline getTencentPolyline() {
        return polyline;
    }

    @Override
    public void setPoints(@NonNull List<LatLng> points) {
        polyline.setPoints(CoordinateConverter.toTencentLatLngs(points));
        // Options get their own copy, so later changes to the caller's list do not alter them.
        options.setPoints(new ArrayList<>(points));
    }

    @Override
    public List<LatLng> getPoints() {
        // Converted anew on each call, so callers may change the returned list freely; setPointAt
        // and insertPoint rely on this.
        return CoordinateConverter.toLatLngs(polyline.getPoints());
    }

    @Override
    public void setMiterLimit(float miterLimit) {
        this.miterLimit = miterLimit;
    }

    @Override
    public float getMiterLimit() {
        return miterLimit;
    }

    @Override
    public void setGeodesic(boolean geodesic) {
        options.geodesic(geodesic);
    }

    @Override
    public boolean isGeodesic() {
        return options.isGeodesic();
    }

    /** One colour per segment, in point order. */
    @Override
    public void setColors(List<Integer> colors) {
        // Builds parallel arrays where colour i starts at point i. Example: three colours give
        // starts {0, 1, 2}. An empty list gives two empty arrays.
        int[] values = new int[colors.size()];
        int[] starts = new int[colors.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = colors.get(i);
            starts[i] = i;
        }
        polyline.setColors(values, starts);
        options.colorValues(colors);
    }

    @Override
    public void setColorsWithIndices(int[] colorsWithIndices, int[] colorIndices) {
        // Passed straight to the Tencent line; options are not updated, so toOptions does not show
        // these colours.
        polyline.setColors(colorsWithIndices, colorIndices);
    }

    @Override
    public void setIcons(List<BitmapDescriptor> icons) {
        options.setCustomTextureList(icons);
    }

    @Override
    public void setDashed(boolean dashed) {
        options.setDottedLine(dashed);
    }

    @Override
    public void setColor(int color) {
        polyline.setColor(color);
        options.color(color);
    }

    @Override
    public int getColor() {
        return polyline.getColor();
    }

    @Override
    public void setVisible(boolean visible) {
        polyline.setVisible(visible);
    }

    @Override
    public boolean isVisible() {
        return polyline.isVisible();
    }

    @Override
    public void setZIndex(float zIndex) {
        // The cast truncates, so 2.9 is stored as 2 and getZIndex then returns 2.0.
        polyline.setZIndex((int) zIndex);
    }

    @Override
    public float getZIndex() {
        return polyline.getZIndex();
    }

    @Override
    public void setWidth(float width) {
        // Only the Tencent line is changed; options keep their old width.
        polyline.setWidth(width);
    }

    @Override
    public float getWidth() {
        return polyline.getWidth();
    }

    @Override
    public void setPointAt(int index, LatLng point) {
        List<LatLng> points = getPoints();
        // An index outside 0..size-1 is ignored without error. Example: with 3 points, index 3
        // does nothing.
        if (index >= 0 && index < points.size()) {
            points.set(index, point);
            setPoints(points);
        }
    }

    @Override
    public void insertPoint(int polylineIndex, LatLng latLng) {
        List<LatLng> points = getPoints();
        // The index may equal the size, which appends. Example: with 3 points, index 3 adds a
        // fourth point.
        if (polylineIndex >= 0 && polylineIndex <= points.size()) {
            points.add(polylineIndex, latLng);
            setPoints(points);
        }
    }

    /** An asset texture of one colour. */
    @Override
    public void setTexture(String texUrl) {
        options.setColorTexture(texUrl);
    }

    @Override
    public PolylineOptions toOptions() {
        // Width, z-index and visibility are never written to options here, so read those through
        // the getters instead.
        return options;
    }

    /** Line animations are not drawn by the Tencent map: nothing moves. */
    @Override
    public void animateTo(Animation animation, LatLng latLng) {
    }

    @Override
    public PolylineOptions.PatternItem getPattern() {
        return options.getPattern();
    }

    @Override
    public void setPattern(PolylineOptions.PatternItem pattern) {
        options.pattern(pattern);
    }

    @Override
    public String getId() {
        // The id comes from the Tencent line itself.
        return polyline.getId();
    }

    @Override
    public void remove() {
        // Removing the line comes first; the overlay keeper entry is dropped only when a map and a
        // keeper exist.
        polyline.remove();
        if (map != null && map.getOverlayKeeper() != null) {
            map.getOverlayKeeper().removeOverlay(this);
        }
    }

    @Override
    public boolean isClickable() {
        return options.isClickable();
    }

    @Override
    public void setClickable(boolean clickable) {
        // Written to both sides; isClickable reads options.
        polyline.setClickable(clickable);
        options.clickable(clickable);
    }

    @Override
    public void setTextOptions(PolylineOptions.Text textOptions) {
        this.textOptions = textOptions;
    }

    @Override
    public PolylineOptions.Text getTextOptions() {
        return textOptions;
    }

    @Override
    public void setOptions(PolylineOptions polylineOptions) {
        if (polylineOptions == null) {
            return;
        }
        // Points, colour, width, z-index and visibility go through the setters and reach the
        // Tencent line. Alpha and pattern are only stored in options.
        setPoints(polylineOptions.getPoints());
        setColor(polylineOptions.getColor());
        setWidth(polylineOptions.getWidth());
        setZIndex(polylineOptions.getZIndex());
        setVisible(polylineOptions.isVisible());
        options.alpha(polylineOptions.getAlpha());
        options.pattern(polylineOptions.getPattern());
    }

    @Override
    public PolylineOptions toPolylineOptions(Context context) {
        // Same live object that toOptions returns; the context is not used.
        return options;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TencentPolylineAdapter && polyline.equals(((TencentPolylineAdapter) o).polyline);
    }

    @Override
    public int hashCode() {
        return polyline.hashCode();
    }
}
