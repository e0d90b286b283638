// Stand-in for the AMap SDK class com.amap.api.maps.model.Polyline (not served by any registry).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line on the map: keeps its points and style. */
public final class Polyline {

    private final List<Polyline> owner;
    private final String id;
    List<LatLng> points;
    float width;
    int color;
    float zIndex;
    boolean visible;
    boolean dottedLine;
    List<Integer> custemTextureIndex;
    private PolylineOptions options;

    /** Made by the map, which keeps its polylines in {@code owner}. */
    public Polyline(List<Polyline> owner, String id, PolylineOptions options) {
        this.owner = owner;
        this.id = id;
        this.options = options;
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
        this.dottedLine = options.dottedLine;
        this.custemTextureIndex = options.customTextureIndex;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public void setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
    }

    public void setCustemTextureIndex(List<Integer> custemTextureIndex) {
        this.custemTextureIndex = custemTextureIndex;
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public String getId() {
        return id;
    }

    public void remove() {
        if (owner != null) {
            owner.remove(this);
        }
    }

    /**
     * Copies and stores the points; the AMap line is redrawn along them, but this stub draws
     * nothing.
     */
    public void setPoints(List<LatLng> points) {
        this.points = points == null ? new ArrayList<LatLng>() : new ArrayList<>(points);
    }

    public void setCustomTextureList(List<BitmapDescriptor> textures) {
        options.setCustomTextureList(textures);
    }

    /** Takes over everything the options say. */
    public void setOptions(PolylineOptions options) {
        if (options == null) {
            return;
        }
        this.options = options;
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
        this.dottedLine = options.dottedLine;
        this.custemTextureIndex = options.customTextureIndex;
    }
}
