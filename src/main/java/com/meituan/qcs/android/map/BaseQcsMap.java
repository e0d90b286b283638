/*
 * Base map implementation that keeps the overlay registry, viewport helper and info-window state,
 * and fits the camera so chosen overlays show in full. A fit request goes from fitAllElement or
 * fitElement into the private fitAllElement. That method checks the view size and the registry,
 * then builds bounds in includeOverlay. includeOverlay gives each element type to its include
 * helper, which widens the shared bounds builder by the element's on-screen pixel extent (icon,
 * stroke, line width, heat radius) turned into degrees. The finished bounds go to animateCamera or
 * moveCamera with the caller's padding.
 */
package com.meituan.qcs.android.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.meituan.qcs.android.map.business.ListenerRegistry;
import com.meituan.qcs.android.map.business.MapUtils2;
import com.meituan.qcs.android.map.business.MapViewportHelper;
import com.meituan.qcs.android.map.business.MarkerMultiInfoWindowHelper;
import com.meituan.qcs.android.map.factory.CameraUpdateFactory2;
import com.meituan.qcs.android.map.interfaces.Circle2;
import com.meituan.qcs.android.map.interfaces.HeatOverlay2;
import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.android.map.interfaces.OverlayElement;
import com.meituan.qcs.android.map.interfaces.Polygon2;
import com.meituan.qcs.android.map.interfaces.Polyline2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.LatLngBounds2;
import com.meituan.qcs.android.map.model.MapLocationTracker;
import com.meituan.qcs.android.map.model.RestrictBoundsFitMode;

import java.util.Collection;
import java.util.List;

public abstract class BaseQcsMap implements QcsMap {
    protected Context mContext;
    protected ListenerRegistry mOverlayKeeper;
    protected MapViewportHelper mPaddingHolder;
    protected boolean mIsMultiInfoWindowEnabled;
    protected MapLocationTracker mCustomLocation;
    protected View mViewInfoWindow;
    protected QcsMap.InfoWindowAdapter mInfoWindowAdapter;
    protected MarkerMultiInfoWindowHelper mMarkerMultiInfoWindowHelper;

    /**
     * Camera-change state; updateCameraChangedType is its only writer in this class, and it keeps
     * the value 2 until it is reset to 0.
     */
    protected volatile int mCameraChangedType = 0x0;

    public BaseQcsMap(MapViewportHelper paddingHolder, Context context) {
        mContext = context;
        mOverlayKeeper = new ListenerRegistry();
        mPaddingHolder = paddingHolder;
        // The helper is given this map, so it must be built last, after the context and viewport
        // helper are set.
        mMarkerMultiInfoWindowHelper = new MarkerMultiInfoWindowHelper(mContext, mPaddingHolder, this);
    }

    @Override
    public void clear() {
        // Clears only the overlay registry; the info-window helper is not touched here.
        mOverlayKeeper.clearListeners();
    }

    @Override
    public void setMultiInfoWindowEnabled(boolean enabled) {
        this.mIsMultiInfoWindowEnabled = enabled;
        if (!enabled) {
            // Turning the feature off drops any info windows the helper already holds; turning it
            // on only sets the flag.
            mMarkerMultiInfoWindowHelper.clearInfoWindows();
        }
    }

    @Override
    public void fitAllElement(boolean ignoreCustomLocationMarker, boolean shouldAnimate, boolean supportInfoWindow, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        // Reads the field into a local once, so the null check and the call both use the same
        // registry.
        ListenerRegistry overlayKeeper = mOverlayKeeper;
        if (overlayKeeper == null) {
            return;
        }
        fitAllElement(overlayKeeper.getListeners(), ignoreCustomLocationMarker, shouldAnimate, supportInfoWindow, paddingLeft, paddingRight, paddingTop, paddingBottom);
    }

    @Override
    public void fitElement(List<OverlayElement> elementList, boolean ignoreCustomLocationMarker, boolean shouldAnimate, boolean supportInfoWindow, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        // Uses the caller's list in place of the registry, but the private method still returns
        // early when the registry is empty or its view size is not positive.
        fitAllElement(elementList, ignoreCustomLocationMarker, shouldAnimate, supportInfoWindow, paddingLeft, paddingRight, paddingTop, paddingBottom);
    }

    @Override
    public void setRestrictBounds(LatLngBounds2 restrictBounds, RestrictBoundsFitMode fitMode) {
        // NOOP
    }

    public ListenerRegistry getOverlayKeeper() {
        return mOverlayKeeper;
    }

    public boolean isMultiInfoWindowEnabled() {
        return mIsMultiInfoWindowEnabled;
    }

    public View getViewInfoWindow() {
        return mViewInfoWindow;
    }

    public QcsMap.InfoWindowAdapter getInfoWindowAdapter() {
        return mInfoWindowAdapter;
    }

    public MarkerMultiInfoWindowHelper getMarkerMultiInfoWindowHelper() {
        return mMarkerMultiInfoWindowHelper;
    }

    public void updateCameraChangedType(int action) {
        // 类型为2时只允许被重置为0
        switch (mCameraChangedType) {
            case 2:
                if (action == 0) {
                    mCameraChangedType = action;
                    break;
                }
                break;
            case 1:
            default:
                mCameraChangedType = action;
                break;
        }
    }

    /**
     * @return 圆的描边宽度
     */
    public float getCircleStrokeWidth(Circle2 circle2) {
        if (circle2 == null) {
            return 0;
        }
        // Returns the full stroke width; includeCircle halves it itself.
        return circle2.getStrokeWidth();
    }

    /**
     * @return 多边形描边宽度的一半
     */
    public float getPolygonStrokeWidth(Polygon2 polygon2) {
        if (polygon2 == null) {
            return 0;
        }
        // Halved here because a stroke extends half its width on each side of the outline, so
        // callers use the result directly as a pixel margin.
        return polygon2.getStrokeWidth() / 2;
    }

    /**
     * 按照参数配置调整地图经纬度与缩放级别
     *
     * @param collection              元素列表
     * @param ignoreCustomLocation    为false时不计入自定义定位的元素
     * @param shouldAnimate           是否动画
     * @param supportInfoWindow       是否计算infowindow
     * @param paddingLeft             左边距
     * @param paddingRight            右边距
     * @param paddingTop              上边距
     * @param paddingBottom           下边距
     */
    private void fitAllElement(Collection<OverlayElement> collection, boolean ignoreCustomLocation, boolean shouldAnimate, boolean supportInfoWindow, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        // Any of these cases ends the fit with no camera change: an unknown or zero-sized view
        // would give no degrees-per-pixel scale, and an empty registry has nothing to fit.
        if (mPaddingHolder == null ||
                mPaddingHolder.getViewHeight() <= 0 ||
                mPaddingHolder.getViewWidth() <= 0 ||
                mOverlayKeeper == null ||
                mOverlayKeeper.getListeners() == null ||
                mOverlayKeeper.getListeners().isEmpty()) {
            return;
        }

        int top = mPaddingHolder.getViewHeight();

        // The view width is passed as the first size and the height as the second, and the builder
        // is turned into bounds only after all refinement passes.
        LatLngBounds2 bounds2 = includeOverlay(collection, mPaddingHolder.getViewWidth(), top, ignoreCustomLocation, supportInfoWindow).build();
        // Invalid bounds, for example when every element was skipped, leave the camera as it is.
        if (!bounds2.isValid()) {
            return;
        }
        if (shouldAnimate) {
            // Padding is passed in left, top, right, bottom order, which differs from this
            // method's parameter order.
            animateCamera(CameraUpdateFactory2.newLatLngBoundsPadding(bounds2,
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom));
        } else {
            moveCamera(CameraUpdateFactory2.newLatLngBoundsPadding(bounds2,
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom));
        }
    }

    private LatLngBounds2.BoundsBuilder includeOverlay(Collection<OverlayElement> collection, int bottomHeight, int topHeight, boolean ignoreCustomLocation, boolean supportInfoWindow) {
        LatLngBounds2.BoundsBuilder builder = new LatLngBounds2.BoundsBuilder();
        // 因为使用bounds得到的degreesPerPixel，然后去更新bounds，所以不是同一个bounds，有一定的系统误差。下面通过多次循环减小误差.
        int loopCount = 8;
        while (loopCount-- > 0) {
            // The scale comes from the bounds gathered so far, so the first pass works from an
            // empty builder and later passes from the growing extent. Index 0 is used for latitude
            // and index 1 for longitude throughout.
            double[] degreesPerPixel = MapUtils2.getLatLngPerPixel(bottomHeight, topHeight, builder.build());
            // The builder is never reset, so the bounds can only grow from one pass to the next;
            // elements of other types are ignored.
            for (OverlayElement overlayElement : collection) {
                if (overlayElement instanceof Marker2) {
                    includeMarker((Marker2) overlayElement, builder, degreesPerPixel, ignoreCustomLocation, supportInfoWindow);
                } else if (overlayElement instanceof Polyline2) {
                    includePolyline(((Polyline2) overlayElement), builder, degreesPerPixel);
                } else if (overlayElement instanceof Circle2) {
                    includeCircle((Circle2) overlayElement, builder, degreesPerPixel, ignoreCustomLocation);
                } else if (overlayElement instanceof Polygon2) {
                    includePolygon((Polygon2) overlayElement, builder, degreesPerPixel);
                } else if (overlayElement instanceof HeatOverlay2) {
                    includeHeatOverlay((HeatOverlay2) overlayElement, builder, degreesPerPixel);
                }
            }
        }
        return builder;
    }

    private void includeCircle(Circle2 circle, LatLngBounds2.BoundsBuilder builder, double[] degreesPerPixel, boolean ignoreCustomLocation) {
        if (circle == null) {
            return;
        }
        // When ignoreCustomLocation is false, the custom location's own circle is left out of the
        // fit.
        if (!ignoreCustomLocation
                && mCustomLocation != null
                && mCustomLocation.circle != null
                && mCustomLocation.circle.equals(circle)) {
            return;
        }
        LatLng center = circle.getCenter();
        builder.include(center);
        double radius = circle.getRadius();
        // Half the stroke, in pixels, is the margin added outside the radius.
        float strokeWidth = getCircleStrokeWidth(circle) / 2;
        // When no radius points come back, only the center has been included.
        List<LatLng> circlePoints = MapUtils2.getRadiusPoints(center, radius);
        if (circlePoints == null || circlePoints.isEmpty()) {
            return;
        }
        for (LatLng latLng : circlePoints) {
            builder.include(latLng);
            // 横纵坐标的差异
            LatLng latLng1 = new LatLng(latLng.latitude + degreesPerPixel[0] * strokeWidth,
                    latLng.longitude - degreesPerPixel[1] * strokeWidth);
            LatLng latLng2 = new LatLng(latLng.latitude - degreesPerPixel[0] * strokeWidth,
                    latLng.longitude + degreesPerPixel[1] * strokeWidth);
            builder.include(latLng1);
            builder.include(latLng2);
        }
    }

    private void includeMarker(Marker2 marker, LatLngBounds2.BoundsBuilder builder, double[] degreesPerPixel, boolean ignoreCustomLocation, boolean supportInfoWindow) {
        if (marker == null) {
            return;
        }
        if (!ignoreCustomLocation
                && mCustomLocation != null
                && mCustomLocation.marker != null
                && mCustomLocation.marker.equals(marker)) {
            return;
        }

        LatLng position = marker.getPosition();
        // The position itself is always included, even when the marker has no icon or info window.
        builder.include(position);

        // 按图标锚点与信息窗尺寸扩展边界
        IconProvider provider = marker.getIcon();
        int iconHeight = 0;
        int iconWidth = 0;
        // A missing provider or bitmap leaves the icon size at zero, so only the info window, if
        // any, widens the bounds.
        if (provider != null) {
            Bitmap iconBmp = provider.getIcon(mContext);
            if (iconBmp != null) {
                iconWidth = iconBmp.getWidth();
                iconHeight = iconBmp.getHeight();
            }
        }
        int w = 0;
        int h = 0;
        // The info-window size counts only when the caller asks for it, a view exists, and this
        // marker's window is showing.
        if (supportInfoWindow
                && mViewInfoWindow != null
                && marker.isInfoWindowShown()) {
            w = mViewInfoWindow.getWidth();
            h = mViewInfoWindow.getHeight();
        }
        // Keeps only the part of the info window that is wider than the icon; for example, a 100
        // px window over a 40 px icon leaves 60 px, and a 30 px window leaves 0.
        w = iconWidth > w ? 0 : w - iconWidth;

        // Worked example: icon 40x60, anchor (0.5, 1.0), window 100x50 showing, so w is 60. The
        // latitude offset is 60*1 + 50 = 110 px and the longitude offset is 40*0.5 + 60/2 = 50 px.
        // w / 2 is integer division, so an odd w loses half a pixel.
        LatLng bottomInfoWindowLatlng = new LatLng(
                position.latitude + ((iconHeight * (double) marker.getAnchorY()) * degreesPerPixel[0] + h * degreesPerPixel[0]),
                position.longitude - ((iconWidth * (double) marker.getAnchorX()) * degreesPerPixel[1] + w / 2 * degreesPerPixel[1]));

        // With the same example, the latitude offset is 60*(1 - 1.0) = 0 px and the longitude
        // offset is 40*0.5 + 30 = 50 px the other way, so the icon's width is covered on both
        // sides of the anchor.
        LatLng topInfoWindowLatlng = new LatLng(
                position.latitude - (iconHeight * (double) (1 - marker.getAnchorY())) * degreesPerPixel[0],
                position.longitude + ((iconWidth * (double) (1 - marker.getAnchorX())) * degreesPerPixel[1] + w / 2 * degreesPerPixel[1]));

        builder.include(bottomInfoWindowLatlng);
        builder.include(topInfoWindowLatlng);
    }

    private void includePolyline(Polyline2 polyline, LatLngBounds2.BoundsBuilder builder, double[] degreesPerPixel) {
        if (polyline == null) {
            return;
        }
        List<LatLng> latLngList = polyline.getPoints();
        // Half the line width is how far the line reaches past each vertex, in pixels.
        float screenSize = (float) polyline.getWidth() / 2;
        if (latLngList == null || latLngList.isEmpty()) {
            return;
        }
        for (LatLng innerLatlng : latLngList) {
            builder.include(innerLatlng);

            // 横纵坐标的差异
            LatLng latLng = new LatLng(innerLatlng.latitude + degreesPerPixel[0] * screenSize,
                    innerLatlng.longitude - degreesPerPixel[1] * screenSize);
            LatLng latLng2 = new LatLng(innerLatlng.latitude - degreesPerPixel[0] * screenSize,
                    innerLatlng.longitude + degreesPerPixel[1] * screenSize);
            builder.include(latLng);
            builder.include(latLng2);
        }
    }

    private void includePolygon(Polygon2 polygon, LatLngBounds2.BoundsBuilder builder, double[] degreesPerPixel) {
        if (polygon == null) {
            return;
        }
        List<LatLng> latLngList = polygon.getPoints();
        // Already halved by getPolygonStrokeWidth, so no further division is done here.
        float size = getPolygonStrokeWidth(polygon);
        if (latLngList == null || latLngList.isEmpty()) {
            return;
        }
        for (LatLng item : latLngList) {
            builder.include(item);

            // 横纵坐标的差异
            LatLng latLng = new LatLng(item.latitude + degreesPerPixel[0] * size,
                    item.longitude - degreesPerPixel[1] * size);
            LatLng latLng2 = new LatLng(item.latitude - degreesPerPixel[0] * size,
                    item.longitude + degreesPerPixel[1] * size);
            builder.include(latLng);
            builder.include(latLng2);
        }
    }

    private void includeHeatOverlay(HeatOverlay2 heatOverlay, LatLngBounds2.BoundsBuilder builder, double[] degreesPerPixel) {
        if (heatOverlay == null) {
            return;
        }
        List<LatLng> latLngList = heatOverlay.getData();
        // The radius is used whole as a pixel margin around each data point, not halved as the
        // strokes are.
        int size = heatOverlay.getRadius();
        if (latLngList == null || latLngList.isEmpty()) {
            return;
        }
        for (LatLng item : latLngList) {
            builder.include(item);

            // 横纵坐标的差异
            LatLng latLng = new LatLng(item.latitude + degreesPerPixel[0] * size,
                    item.longitude - degreesPerPixel[1] * size);
            LatLng latLng2 = new LatLng(item.latitude - degreesPerPixel[0] * size,
                    item.longitude + degreesPerPixel[1] * size);
            builder.include(latLng);
            builder.include(latLng2);
        }
    }
}
