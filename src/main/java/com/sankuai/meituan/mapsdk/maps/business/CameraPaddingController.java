/*
 * Keeps a map's camera center in the middle of the area inside a set of pixel paddings, and widens
 * bounds-fitting camera updates by the same paddings. The padding fields, the map from setMap and
 * the view given to the constructor are shared by every method. isCenterable gates both
 * recentering and padding merging: it stays false until a map and a view exist and the paddings
 * fit inside the view. Recentering runs from setPadding and from the view's layout listener, so
 * setMap has to come first for the center to move. The static enabled flag turns off only the
 * merging in buildCameraUpdate.
 */
package com.sankuai.meituan.mapsdk.maps.business;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;

import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateMessage;
import com.sankuai.meituan.mapsdk.maps.MTMap;

public final class CameraPaddingController {

    /**
     * Static, so one switch covers every controller in the process; when false, buildCameraUpdate
     * wraps messages unchanged, but setPadding and layout changes still recenter the camera.
     */
    public static boolean enabled = true;
    /**
     * Null until setMap is called; while it is null, isCenterable is false, so nothing recenters
     * and no padding is merged.
     */
    public MTMap map;

    /**
     * Pixel paddings; assigning them directly skips the recenter that setPadding performs, so the
     * new values only take effect at the next layout change or setPadding call.
     */
    public int paddingLeft = 0;

    public int paddingTop = 0;

    public int paddingRight = 0;

    public int paddingBottom = 0;
    private View mapView;
    private int mode;

    /**
     * A null view leaves the controller without a layout listener, and the view-dependent methods
     * that check it return false, null or 0; getCenterPoint and getCenterProportion need a
     * non-null view.
     */
    public CameraPaddingController(View mapView, int mode) {
        this.mode = mode;
        this.mapView = mapView;
        if (this.mapView == null) {
            return;
        }
        // The padded center depends on the current width and height, so it is recomputed whenever
        // the view's bounds change.
        this.mapView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Skip when the bounds are unchanged or empty
                if (left == oldLeft && top == oldTop &&
                        right == oldRight && bottom == oldBottom) {
                    return;
                }
                if (left == 0 && top == 0 && right == 0 && bottom == 0) {
                    return;
                }
                updateCenterFromLayout(CameraPaddingController.this);
            }
        });
    }

    /**
     * Forwards to the instance method; the layout listener calls it with the enclosing controller.
     */
    public static void updateCenterFromLayout(CameraPaddingController controller) {
        controller.updateCameraCenter();
    }

    /**
     * Does nothing until a map and a view are set and the paddings fit; it then passes the x and y
     * of the pixel point from getCenterPoint to the map.
     */
    public void updateCameraCenter() {

        if (isCenterable()) {
            Point point = getCenterPoint();
            map.setCameraCenterProportion(point.x, point.y);
        }
    }

    public void setMap(MTMap map) {
        this.map = map;
    }

    /**
     * Stores all four sides before recentering, so the center is computed from the complete new
     * padding.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        updateCameraCenter();
    }

    /**
     * Wraps the message in a CameraUpdate, except for the three bounds-fitting message types read
     * below. For those, the message's own padding is added to this controller's padding on each
     * side, and the update is rebuilt through newLatLngBoundsRect. A null message, other types,
     * missing bounds, disabled merging, unfitting padding and any exception all yield the plain
     * wrapper.
     */
    public CameraUpdate buildCameraUpdate(CameraUpdateMessage message) {

        if (!enabled) {
            return new CameraUpdate(message);
        }
        if (isCenterable()) {
            if (message != null) {
                try {

                    // Cases 9, 10 and 13 differ in which bounds and padding fields they read: one
                    // uniform padding, four separate sides, or a horizontal and a vertical value.
                    // newLatLngBoundsRect takes left, right, top, bottom in that order. Example
                    // for case 9: message padding 20 with controller paddings left 100, right 0,
                    // top 200, bottom 400 gives 120, 20, 220, 420.
                    switch (message.type) {
                        case 9:
                            if (message.newLatLngBoundsParamBounds == null) {
                                return new CameraUpdate(message);
                            }
                            return CameraUpdateFactory.newLatLngBoundsRect(
                                    message.newLatLngBoundsParamBounds,
                                    message.newLatLngBoundsParamPadding + paddingLeft,
                                    message.newLatLngBoundsParamPadding + paddingRight,
                                    message.newLatLngBoundsParamPadding + paddingTop,
                                    message.newLatLngBoundsParamPadding + paddingBottom);
                        case 10:
                            if (message.newLatLngBoundsRectParamBounds == null) {
                                return new CameraUpdate(message);
                            }
                            return CameraUpdateFactory.newLatLngBoundsRect(
                                    message.newLatLngBoundsRectParamBounds,
                                    message.newLatLngBoundsRectParamPaddingLeft + paddingLeft,
                                    message.newLatLngBoundsRectParamPaddingRight + paddingRight,
                                    message.newLatLngBoundsRectParamPaddingTop + paddingTop,
                                    message.newLatLngBoundsRectParamPaddingBottom + paddingBottom);
                        // The horizontal value goes to both left and right and the vertical value
                        // to both top and bottom, before each side's controller padding is added.
                        case 13:
                            if (message.newLatLngBoundsHorizontalVerticalParamBounds == null) {
                                return new CameraUpdate(message);
                            }
                            return CameraUpdateFactory
                                    .newLatLngBoundsRect(message.newLatLngBoundsHorizontalVerticalParamBounds,
                                            message.newLatLngBoundsHorizontalVerticalParamPaddingHorizontal + paddingLeft,
                                            message.newLatLngBoundsHorizontalVerticalParamPaddingHorizontal + paddingRight,
                                            message.newLatLngBoundsHorizontalVerticalParamPaddingVertical + paddingTop,
                                            message.newLatLngBoundsHorizontalVerticalParamPaddingVertical + paddingBottom);
                    }
                } catch (Exception e) {
                    // Any failure while building falls through to the unmodified wrapper below.
                    e.printStackTrace();
                }
                return new CameraUpdate(message);
            }
            return new CameraUpdate(message);

        } else {
            return new CameraUpdate(message);
        }
    }


    // Center of the area left inside the padding
    public Point getCenterPoint() {
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        // Midpoint of the unpadded span: with width 1080, left 100 and right 0, x is (1080 + 100 -
        // 0) / 2 = 590, the middle of pixels 100 to 1080; integer division drops any half pixel.
        int x = (width + paddingLeft - paddingRight) / 2;
        int y = (height + paddingTop - paddingBottom) / 2;
        return new Point(x, y);
    }

    /**
     * Gives the same padded center as a fraction of the view size.
     */
    public PointF getCenterProportion() {
        Point center = getCenterPoint();
        return toProportion(center.x, center.y);
    }


    public PointF toProportion(int x, int y) {
        if (mapView == null) {
            return null;
        }
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        // Float division, so 590 in a 1080-wide view gives about 0.546; a view with zero width or
        // height gives an infinite or NaN component.
        return new PointF((float) x / width, (float) y / height);
    }

    // Distances from the point to the right and bottom edges of the view
    public Point mirrorPoint(int x, int y) {
        if (mapView == null) {
            return null;
        }
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        // For a 1080 by 1920 view, point (100, 300) gives (980, 1620).
        return new Point(width - x, height - y);
    }

    /**
     * Returns 0 instead of failing when no view was given; getViewHeight does the same.
     */
    public int getViewWidth() {
        if (mapView == null) {
            return 0;
        }
        return mapView.getWidth();
    }

    public int getViewHeight() {
        if (mapView == null) {
            return 0;
        }
        return mapView.getHeight();
    }

    // The padding has to fit inside the view
    private boolean isCenterable() {
        if (mapView == null || map == null) {
            return false;
        }
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        // Equality passes, so paddings that exactly fill a side still count. With width 1080, left
        // 600 and right 500 sum to 1100, so recentering and padding merging are both skipped.
        if (paddingLeft + paddingRight <= width && paddingTop + paddingBottom <= height) {
            return true;
        } else {
            return false;
        }
    }


}
