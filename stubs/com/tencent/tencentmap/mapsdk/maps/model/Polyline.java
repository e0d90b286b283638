// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.model.Polyline (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A line on a map: keeps its points and style, the per-segment colours it was given, how far it
 * has been erased (travelled) and the turn arrow it shows.
 */
public final class Polyline {

    private final List<Polyline> owner;
    private final String id;
    private PolylineOptions options;
    private List<LatLng> points;
    private int color;
    private float width;
    private int zIndex;
    private int level;
    private boolean visible = true;
    private boolean clickable;
    private boolean eraseable;
    private int[] segmentColors;
    private int[] segmentStarts;
    private int erasedIndex = -1;
    private LatLng erasedPoint;
    private int turnArrowIndex = -1;
    private int turnArrowLength;
    private Object tag;

    /** Made by the map, which keeps its lines in {@code owner}. */
    public Polyline(List<Polyline> owner, String id, PolylineOptions options) {
        this.owner = owner;
        this.id = id;
        this.options = options;
        this.points = new ArrayList<>(options.points);
        this.color = options.color;
        this.width = options.width;
        this.zIndex = options.zIndex;
        this.level = options.level;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points == null ? new ArrayList<LatLng>() : new ArrayList<>(points);
        erasedIndex = -1;
        erasedPoint = null;
    }

    public PolylineOptions getPolylineOptions() {
        return options;
    }

    public void setPolylineOptions(PolylineOptions options) {
        if (options != null) {
            this.options = options;
        }
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        this.segmentColors = null;
        this.segmentStarts = null;
    }

    /** Colours by segment: colors[i] from point index starts[i] on. */
    public void setColors(int[] colors, int[] starts) {
        this.segmentColors = colors;
        this.segmentStarts = starts;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setEraseable(boolean eraseable) {
        this.eraseable = eraseable;
    }

    /** Marks the line as travelled up to {@code point}, which lies after point index {@code index}. */
    public void eraseTo(int index, LatLng point) {
        if (!eraseable || index < 0 || index >= points.size()) {
            return;
        }
        erasedIndex = index;
        erasedPoint = point;
    }

    public void addTurnArrow(int index, int length) {
        turnArrowIndex = index;
        turnArrowLength = length;
    }

    public void cleanTurnArrow() {
        turnArrowIndex = -1;
        turnArrowLength = 0;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void remove() {
        if (owner != null) {
            owner.remove(this);
        }
    }
}
