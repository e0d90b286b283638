// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.CameraUpdateMessage (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * What a camera update asks for. type: 0 zoom in, 1 zoom out, 2 zoom to, 3 zoom by, 4 zoom by
 * about a point, 5 scroll by, 6 camera position, 7 centre, 8 centre and zoom, 9 bounds with one
 * padding, 10 bounds with four paddings, 11 scroll by (second form), 12 bounds in a box of a given
 * size, 13 bounds with horizontal and vertical padding.
 */
public class CameraUpdateMessage {

    public int type;
    public CameraPosition newCameraPositionParamCameraPosition;
    public LatLng newLatLngParamLatLng;
    public LatLng newLatLngZoomParamLatLng;
    public float newLatLngZoomParamZoom;
    public LatLngBounds newLatLngBoundsParamBounds;
    public int newLatLngBoundsParamPadding;
    public LatLngBounds newLatLngBoundsRectParamBounds;
    public int newLatLngBoundsRectParamPaddingLeft;
    public int newLatLngBoundsRectParamPaddingRight;
    public int newLatLngBoundsRectParamPaddingTop;
    public int newLatLngBoundsRectParamPaddingBottom;
    public float scrollByParamPixX;
    public float scrollByParamPixY;
    public float zoomByParamAmount;
    public float zoomByParamFocusAmount;
    public Point zoomByParamFocus;
    public float zoomToParamZoom;
    public LatLngBounds newLatLngBoundsParamBounds2;
    public int width;
    public int height;
    public int newLatLngBoundsParamPadding2;
    public LatLngBounds newLatLngBoundsHorizontalVerticalParamBounds;
    public int newLatLngBoundsHorizontalVerticalParamPaddingHorizontal;
    public int newLatLngBoundsHorizontalVerticalParamPaddingVertical;

    public CameraUpdateMessage(int type) {
        this.type = type;
    }
}
