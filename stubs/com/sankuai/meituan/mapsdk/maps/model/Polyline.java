// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.Polyline (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.Polyline2;

/** A polyline on the map; calls go to the platform polyline. */
public class Polyline implements com.sankuai.meituan.mapsdk.maps.interfaces.i {

    private final Polyline2 delegate;

    public Polyline(Polyline2 delegate) {
        this.delegate = delegate;
    }

    public com.sankuai.meituan.mapsdk.maps.interfaces.i getMapElement() {
        return this;
    }

    public boolean isVisible() {
        return delegate.isVisible();
    }

    public void setVisible(boolean visible) {
        delegate.setVisible(visible);
    }

    public float getZIndex() {
        return delegate.getZIndex();
    }

    public void setZIndex(float zIndex) {
        delegate.setZIndex(zIndex);
    }

    public String getId() {
        return delegate.getId();
    }

    public void remove() {
        delegate.remove();
    }

    public java.util.List<LatLng> getPoints() {
        return delegate.getPoints();
    }

    public void setPoints(java.util.List<LatLng> points) {
        delegate.setPoints(points);
    }

    public int getColor() {
        return delegate.getColor();
    }

    public void setColor(int color) {
        delegate.setColor(color);
    }

    public float getWidth() {
        return delegate.getWidth();
    }

    public void setWidth(float width) {
        delegate.setWidth(width);
    }

    public void setOptions(PolylineOptions options) {
        delegate.setOptions(options);
    }

    public boolean isClickable() {
        return delegate.isClickable();
    }

    public void setClickable(boolean clickable) {
        delegate.setClickable(clickable);
    }

    /** Colours by point index: colours[i] from index indexes[i] on. */
    public void setColors(int[] colors, int[] indexes) {
        delegate.setColorsWithIndices(colors, indexes);
    }

    public float getAlpha() {
        PolylineOptions options = delegate.toOptions();
        return options == null ? 1f : options.getAlpha();
    }

    public void setAlpha(float alpha) {
        PolylineOptions options = delegate.toOptions();
        if (options != null) {
            delegate.setOptions(options.alpha(alpha));
        }
    }

    public PolylineOptions.PatternItem getPattern() {
        return delegate.getPattern();
    }

    public void setPattern(PolylineOptions.PatternItem pattern) {
        delegate.setPattern(pattern);
    }

    private boolean eraseable;

    /** Whether the part already driven may be erased from the line. */
    public void setEraseable(boolean eraseable) {
        this.eraseable = eraseable;
    }

    public boolean isEraseable() {
        return eraseable;
    }

    public void insertPoint(int index, LatLng point) {
        delegate.insertPoint(index, point);
    }

    public void setPointAt(int index, LatLng point) {
        delegate.setPointAt(index, point);
    }

    public void setDottedLine(boolean dotted) {
        delegate.setDashed(dotted);
    }

    public boolean isGeodesic() {
        return delegate.isGeodesic();
    }

    public void setGeodesic(boolean geodesic) {
        delegate.setGeodesic(geodesic);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Polyline && ((Polyline) o).delegate == delegate;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(delegate);
    }
}
