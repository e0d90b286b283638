// Stand-in for the AMap SDK class com.amap.api.maps.model.Arc (not served by any registry).
package com.amap.api.maps.model;

import java.util.List;

/** An arc on the map. */
public final class Arc {

    private final List<Arc> owner;
    private final String id;
    float strokeWidth;
    int strokeColor;
    float zIndex;
    boolean visible;

    /** Made by the map, which keeps its arcs in {@code owner}. */
    public Arc(List<Arc> owner, String id, ArcOptions options) {
        this.owner = owner;
        this.id = id;
        this.strokeWidth = options.strokeWidth;
        this.strokeColor = options.strokeColor;
        this.zIndex = options.zIndex;
        this.visible = options.visible;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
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

    public String getId() {
        return id;
    }

    public void remove() {
        if (owner != null) {
            owner.remove(this);
        }
    }
}
