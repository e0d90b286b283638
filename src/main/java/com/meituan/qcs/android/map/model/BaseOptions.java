package com.meituan.qcs.android.map.model;

import android.graphics.Point;

import com.meituan.qcs.android.map.interfaces.MapObject;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The description of a camera move that CameraUpdateFactory2 builds and the map adapters read.
 * type says which fields hold the move: 0 zoom in, 1 zoom out, 2 zoom to (zoom), 3 zoom by
 * (zoomAmount), 4 zoom by about a screen point (zoomAmount, focus), 5 scroll by (scrollX,
 * scrollY), 6 camera position (cameraPosition), 7 centre (latLng), 8 centre and zoom
 * (centerLatLng, centerZoom), 9 bounds with one padding (bounds, boundsPadding), 10 bounds with a
 * padding per side (boundsForSides, paddingLeft/Top/Right/Bottom), 11 bounds with a horizontal and
 * a vertical padding (boundsForAxes, paddingX, paddingY), 12 bounds shown in a view of a given
 * size (boundsWithSize, width, height). -1 is no move.
 */
public abstract class BaseOptions implements MapObject {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int type = -1;
    public float zoom;
    public float zoomAmount;
    public Point focus;
    public float scrollX;
    public float scrollY;
    public CameraModel cameraPosition;
    public LatLng latLng;
    public LatLng centerLatLng;
    public float centerZoom;
    public LatLngBounds2 bounds;
    public int boundsPadding;
    public LatLngBounds2 boundsForSides;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public LatLngBounds2 boundsForAxes;
    public int paddingX;
    public int paddingY;
    public LatLngBounds2 boundsWithSize;
    public int width;
    public int height;

    public final void setLatLngBoundsPadding(LatLngBounds2 bounds, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.type = 10;
        this.boundsForSides = bounds;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    public final void setBoundsWithSize(LatLngBounds2 bounds, int width, int height) {
        this.type = 12;
        this.boundsWithSize = bounds;
        this.width = width;
        this.height = height;
    }

    /**
     * Whether the fields that this type reads are there: a point or bounds that is present and
     * valid, a camera position with a valid target, a focus point. Types without fields are valid,
     * -1 and unknown types are not.
     */
    public boolean isValid() {
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
                return true;
            case 4:
                return focus != null;
            case 6:
                return cameraPosition != null && isValid(cameraPosition.target);
            case 7:
                return isValid(latLng);
            case 8:
                return isValid(centerLatLng);
            case 9:
                return bounds != null && bounds.isValid();
            case 10:
                return boundsForSides != null && boundsForSides.isValid();
            case 11:
                return boundsForAxes != null && boundsForAxes.isValid();
            case 12:
                return boundsWithSize != null && boundsWithSize.isValid();
            default:
                return false;
        }
    }

    private static boolean isValid(LatLng point) {
        return point != null && point.isValid();
    }
}
