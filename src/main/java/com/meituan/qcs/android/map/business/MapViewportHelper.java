/*
 * Keeps the map's visible center aligned with the part of a view left over after padding, and
 * widens bounds-based camera updates by that padding. setPadding stores the four insets and, once
 * a map has been given through setMap and the insets fit inside the view, moves the map so the
 * padded center becomes its center. A layout listener registered in the constructor repeats that
 * whenever the view's bounds change. applyPadding rebuilds camera updates of three bounds types
 * with the insets added, and the remaining methods turn view points into size ratios or edge
 * offsets and report the view size.
 */
package com.meituan.qcs.android.map.business;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;

import com.meituan.qcs.android.map.factory.CameraUpdateFactory2;
import com.meituan.qcs.android.map.interfaces.MapObject;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.BaseOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MapViewportHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so one switch covers every instance; when false applyPadding returns its input
     * unchanged, while recentering is not affected.
     */
    public static boolean paddingEnabled = true;
    /**
     * The view whose width and height bound the padding; set only in the constructor.
     */
    private View mapView;
    /**
     * Null until setMap is called; while it is null no recentering happens.
     */
    private QcsMap map;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    public MapViewportHelper(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = MapViewportHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1e1c33f857cadd212e48991a7ee4b941", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1e1c33f857cadd212e48991a7ee4b941");
            return;
        }
        this.paddingLeft = 0;
        this.paddingTop = 0;
        this.paddingRight = 0;
        this.paddingBottom = 0;
        this.mapView = view;
        // With no view no layout listener is registered, and toRatio, getOffsetFromBottomRight and
        // the size getters return null or 0.
        if (this.mapView == null) {
            return;
        }
        this.mapView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() { // from class: com.meituan.qcs.android.map.business.MapViewportHelper.1
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnLayoutChangeListener
            public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Object[] objArr2 = {v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "4f3a6b9e53b1ddd64ee563cde7542461", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "4f3a6b9e53b1ddd64ee563cde7542461");
                } else if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
                } else {
                    // An unchanged layout is skipped above; a layout with every edge at 0 is
                    // ignored here, so no recentering is tried against an empty frame.
                    if (left == 0 && top == 0 && right == 0 && bottom == 0) {
                        return;
                    }
                    // Recentering uses the padding already stored, so insets set before the view
                    // was laid out take effect at its first real layout.
                    if (MapViewportHelper.this.isPaddingValid()) {
                        Point center = MapViewportHelper.this.getCenterPoint();
                        MapViewportHelper.this.map.setPointToCenter(center.x, center.y);
                    }
                }
            }
        });
    }

    public final void setMap(QcsMap qcsMap) {
        // Setting the map does not recenter by itself; the stored padding is applied at the next
        // setPadding call or layout change.
        this.map = qcsMap;
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        Object[] objArr = {Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)};
        ChangeQuickRedirect changeQuickRedirect = MapViewportHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "210414f374fb6878112284f8c9503441", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "210414f374fb6878112284f8c9503441");
            return;
        }
        // The insets are stored even when they do not fit, so a later layout that makes room can
        // still apply them.
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
        // Example: a 1080 by 1920 view with insets 0, 200, 0, 600 moves the map center to (540,
        // 760).
        if (isPaddingValid()) {
            Point center = getCenterPoint();
            this.map.setPointToCenter(center.x, center.y);
        }
    }

    // Rebuilds bounds-based camera updates with the view padding added to their own padding.
    public final MapObject applyPadding(MapObject mapObject) {
        Object[] objArr = {mapObject};
        ChangeQuickRedirect changeQuickRedirect = MapViewportHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f0ce1b6d78fc48726a4816716b2fbb3", 4611686018427387904L)) {
            return (MapObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f0ce1b6d78fc48726a4816716b2fbb3");
        }
        if (!paddingEnabled) {
            return mapObject;
        }
        // Nothing is changed when the insets do not fit the view, no map is set, or the input is
        // null.
        if (isPaddingValid() && mapObject != null) {
            try {
                // An object that is not a BaseOptions throws here; the catch below prints the
                // exception and the input comes back unchanged.
                BaseOptions baseOptions = (BaseOptions) mapObject;
                switch (baseOptions.type) {
                    case 9:
                        if (baseOptions.bounds == null) {
                            return mapObject;
                        }
                        // Argument order is left, top, right, bottom. A uniform padding of 20 with
                        // view padding 10, 0, 50, 0 becomes 30, 20, 70, 20.
                        return CameraUpdateFactory2.newLatLngBoundsPadding(baseOptions.bounds, baseOptions.boundsPadding + this.paddingLeft, baseOptions.boundsPadding + this.paddingTop, baseOptions.boundsPadding + this.paddingRight, baseOptions.boundsPadding + this.paddingBottom);
                    // Per-side padding: each side adds the matching view inset.
                    case 10:
                        if (baseOptions.boundsForSides == null) {
                            return mapObject;
                        }
                        return CameraUpdateFactory2.newLatLngBoundsPadding(baseOptions.boundsForSides, baseOptions.paddingLeft + this.paddingLeft, baseOptions.paddingTop + this.paddingTop, baseOptions.paddingRight + this.paddingRight, baseOptions.paddingBottom + this.paddingBottom);
                    // Per-axis padding: the horizontal value goes to left and right, the vertical
                    // one to top and bottom. With 30 and 40 and view insets 10, 200, 10, 600 the
                    // result is 40, 240, 40, 640.
                    case 11:
                        if (baseOptions.boundsForAxes == null) {
                            return mapObject;
                        }
                        return CameraUpdateFactory2.newLatLngBoundsPadding(baseOptions.boundsForAxes, baseOptions.paddingX + this.paddingLeft, baseOptions.paddingY + this.paddingTop, baseOptions.paddingX + this.paddingRight, baseOptions.paddingY + this.paddingBottom);
                    // Any other type passes through unchanged.
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mapObject;
        }
        return mapObject;
    }

    public final Point getCenterPoint() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MapViewportHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a902c9d9691b4331dd6ae9a5f89bcfbe", 4611686018427387904L)) {
            return (Point) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a902c9d9691b4331dd6ae9a5f89bcfbe");
        }
        int width = this.mapView.getWidth();
        int height = this.mapView.getHeight();
        // Midpoint of the area between the insets, with integer division: width 1080, left 100 and
        // right 0 give (1080 + 100 - 0) / 2 = 590.
        return new Point((width + this.paddingLeft - this.paddingRight) / 2, (height + this.paddingTop - this.paddingBottom) / 2);
    }

    public final PointF getCenterRatio() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MapViewportHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d0eddd5ac74dbac602e51397c7f0f2b", 4611686018427387904L)) {
            return (PointF) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d0eddd5ac74dbac602e51397c7f0f2b");
        }
        Point center = getCenterPoint();
        // The same padded center as fractions of the full view size: 590 in a 1080-wide view gives
        // about 0.546.
        return toRatio(center.x, center.y);
    }

    public final PointF toRatio(int x, int y) {
        Object[] objArr = {Integer.valueOf(x), Integer.valueOf(y)};
        ChangeQuickRedirect changeQuickRedirect = MapViewportHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db4ef32cbfd227f822df2d418d5824a2", 4611686018427387904L)) {
            return (PointF) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db4ef32cbfd227f822df2d418d5824a2");
        }
        if (this.mapView == null) {
            return null;
        }
        int width = this.mapView.getWidth();
        int height = this.mapView.getHeight();
        // Float division, so a view not yet measured (size 0) yields Infinity or NaN instead of an
        // exception.
        return new PointF((float) x / width, (float) y / height);
    }

    public final Point getOffsetFromBottomRight(int x, int y) {
        Object[] objArr = {Integer.valueOf(x), Integer.valueOf(y)};
        ChangeQuickRedirect changeQuickRedirect = MapViewportHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7cf60c9a61084e97eaeae6807fea7ce6", 4611686018427387904L)) {
            return (Point) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7cf60c9a61084e97eaeae6807fea7ce6");
        }
        if (this.mapView == null) {
            return null;
        }
        int width = this.mapView.getWidth();
        int height = this.mapView.getHeight();
        // Distance from the point to the right and bottom edges: x 1000 in a 1080-wide view gives
        // 80.
        return new Point(width - x, height - y);
    }

    public final int getViewWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MapViewportHelper.changeQuickRedirect;
        // Gives 0 when no view was given, as well as before the view is laid out.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "254b2e9623ec775474a2cfcabd3a2523", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "254b2e9623ec775474a2cfcabd3a2523")).intValue() : this.mapView == null ? 0 : this.mapView.getWidth();
    }

    public final int getViewHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MapViewportHelper.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "da3a4765e68fed4504b1395f189edd3c", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "da3a4765e68fed4504b1395f189edd3c")).intValue() : this.mapView == null ? 0 : this.mapView.getHeight();
    }

    private boolean isPaddingValid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MapViewportHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ed52b36b439faf04e91c17d9b5169b5c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ed52b36b439faf04e91c17d9b5169b5c")).booleanValue();
        }
        if (this.mapView == null || this.map == null) {
            return false;
        }
        int width = this.mapView.getWidth();
        int height = this.mapView.getHeight();
        // Each pair of opposite insets may use up the whole size but not more: left 600 and right
        // 600 fail in a 1080-wide view. Before the first layout the size is 0, so any nonzero
        // inset fails.
        return this.paddingLeft + this.paddingRight <= width && this.paddingTop + this.paddingBottom <= height;
    }

    /** The map view whose size the padding is measured against; null when none was given. */
    public View getMapView() {
        return mapView;
    }
}
