// Stand-in for the AMap SDK class com.amap.api.maps.model.Marker (not served by any registry).
package com.amap.api.maps.model;

import android.graphics.Point;
import com.amap.api.maps.model.animation.Animation;
import java.util.List;

/** A marker on the map: keeps what it was made with and what it was told since. */
public final class Marker {

    private final List<Marker> owner;
    private final String id;
    private MarkerOptions options;
    LatLng position;
    BitmapDescriptor icon;
    boolean draggable;
    boolean visible;
    float zIndex;
    float rotateAngle;
    boolean infoWindowEnable;
    boolean clickable;
    Object object;
    String title;
    String snippet;
    private float anchorU;
    private float anchorV;
    private boolean infoWindowShown;
    private Animation animation;
    private Point pixelPosition;

    /** Made by the map, which keeps its markers in {@code owner}. */
    public Marker(List<Marker> owner, String id, MarkerOptions options) {
        this.owner = owner;
        this.id = id;
        this.options = options;
        this.position = options.position;
        this.icon = options.icon;
        this.draggable = options.draggable;
        this.visible = options.visible;
        this.zIndex = options.zIndex;
        this.rotateAngle = options.rotateAngle;
        this.infoWindowEnable = options.infoWindowEnable;
        this.title = options.title;
        this.snippet = options.snippet;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Only stores the point; the AMap marker moves on the shown map, but this stub redraws
     * nothing.
     */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public void setInfoWindowEnable(boolean infoWindowEnable) {
        this.infoWindowEnable = infoWindowEnable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getId() {
        return id;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    /** Pins the marker to a point of the screen instead of the map. */
    public void setPositionByPixels(int x, int y) {
        this.pixelPosition = new Point(x, y);
    }

    /** Draws the marker above all others. */
    public void setToTop() {
        float top = zIndex;
        if (owner != null) {
            for (Marker m : owner) {
                top = Math.max(top, m.zIndex + 1);
            }
        }
        zIndex = top;
    }

    public void showInfoWindow() {
        infoWindowShown = infoWindowEnable && visible;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Plays the animation at once (no frames are drawn here): its listener hears start and end. */
    public boolean startAnimation() {
        if (animation == null) {
            return false;
        }
        animation.play();
        return true;
    }

    public void remove() {
        infoWindowShown = false;
        if (owner != null) {
            owner.remove(this);
        }
    }

    public void destroy() {
        remove();
    }

    /** Takes over everything the options say. */
    public void setMarkerOptions(MarkerOptions options) {
        if (options == null) {
            return;
        }
        this.options = options;
        this.position = options.position;
        this.icon = options.icon;
        this.draggable = options.draggable;
        this.visible = options.visible;
        this.zIndex = options.zIndex;
        this.rotateAngle = options.rotateAngle;
        this.infoWindowEnable = options.infoWindowEnable;
        this.title = options.title;
        this.snippet = options.snippet;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
    }
}
