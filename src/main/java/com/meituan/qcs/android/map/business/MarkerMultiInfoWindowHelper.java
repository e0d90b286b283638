/*
 * Draws each map marker's info window into a bitmap and shows that bitmap as a separate,
 * non-draggable marker, so several info windows can be on screen at once. showInfoWindow gets a
 * view from the map's info-window adapter. It measures and draws the view into a bitmap no larger
 * than the viewport size from MapViewportHelper, computes an anchor that places the bitmap above
 * the owner's icon, and adds a marker for it, keeping the owner/window pair in infoWindowMarkers.
 * The setters look up that pair to move, redraw, animate or remove the window marker, and they
 * return early unless the map has multi-info-window mode on. Each method except setListener first
 * offers the call to PatchProxy and skips its own body when PatchProxy takes it.
 */
package com.meituan.qcs.android.map.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.meituan.qcs.android.map.BaseQcsMap;
import com.meituan.qcs.android.map.MapLogger;
import com.meituan.qcs.android.map.factory.BitmapDescriptorFactory2;
import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.MarkerOptions2;
import com.meituan.qcs.android.map.model.animation.Animation;
import com.meituan.qcs.android.map.model.animation.MapAnimation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 将InfoWindow绘制成独立的Marker，以支持同时显示多个InfoWindow。
 */
public final class MarkerMultiInfoWindowHelper {

    /**
     * 默认padding信息
     */
    public static int defaultPadding = 12;
    /**
     * Read by each PatchProxy check in this class; nothing shown here assigns it.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * InfoWindow Marker集合
     */
    public Map<Marker2, Marker2> infoWindowMarkers;

    /**
     * 各种Padding信息
     */
    private MapViewportHelper paddingHolder;

    /**
     * 上下文
     */
    private Context context;

    /**
     * Info窗点击Listener
     */
    private QcsMap.InfoWindowClickListener listener;
    /**
     * 底图
     */
    private BaseQcsMap map;

    /**
     * 默认在Marker与Info之间的间隔
     */
    private int defaultOffsetY;

    /**
     * 截图缓存
     */
    private Bitmap cachedBitmap;

    /**
     * 构造方法
     *
     * @param context  context
     * @param holder   Padding
     * @param qcsMap   底图
     */
    public MarkerMultiInfoWindowHelper(final Context context, final MapViewportHelper holder,
                                       final BaseQcsMap qcsMap) {
        // When PatchProxy.isSupport reports true, the whole call goes to PatchProxy.accessDispatch
        // and the normal body is skipped; every method below except setListener opens with the
        // same pattern under its own key string.
        if (PatchProxy.isSupport(new Object[]{context, holder, qcsMap},
                this, quickRedirect, false, "9a4a990eae39a1db16c07eadcfad31fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, holder, qcsMap}, this,
                    quickRedirect, false, "9a4a990eae39a1db16c07eadcfad31fb");
            return;
        }
        // Pairs are keyed by the owner marker with the generated window marker as value, so an
        // owner has at most one window; the field is public, so outside code can read or change
        // the pairs directly.
        this.infoWindowMarkers = new HashMap<>();
        this.context = context;
        this.paddingHolder = holder;
        this.map = qcsMap;
        // The static default is copied once here, so a later change to defaultPadding only affects
        // helpers built afterwards; calculateAnchor uses this copy when a marker's own offset is
        // not positive.
        defaultOffsetY = defaultPadding;
    }

    /**
     * 设置Info的点击事件监听
     *
     * @param infoWindowClickListener infoWindowClickListener
     */
    public void setListener(QcsMap.InfoWindowClickListener infoWindowClickListener) {
        // Only stored; createInfoWindowMarker reads it to set clickability, so window markers
        // already on the map keep the clickable state they got when created.
        this.listener = infoWindowClickListener;
    }

    /**
     * 显示InfoWindow
     *
     * @param marker Marker
     */
    public void showInfoWindow(final Marker2 marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, quickRedirect, false,
                "0f1bc314d90d3fb63b32212e02d9f337", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marker}, this, quickRedirect, false,
                    "0f1bc314d90d3fb63b32212e02d9f337");
            return;
        }
        // Unlike the setters below, this path does not check isMultiInfoWindowEnabled; it only
        // needs a marker and an adapter.
        if (marker != null && map.getInfoWindowAdapter() != null) {
            // 不允许显示InfoWindow
            if (!marker.isInfoWindowEnabled()) {
                MapLogger.debug("[MarkerMultiInfoWindowHelper] showInfoWindow --> marker"
                        + ".isInfoWindowEnable(): " + marker.isInfoWindowEnabled());
                return;
            }
            // An existing pair is redrawn in place rather than replaced, so calling this twice
            // never adds a second window marker for the same owner.
            Marker2 tMarker = infoWindowMarkers.get(marker);
            // 已存放信息，则更新
            if (tMarker == null) {
                View infoWindowView = getInfoWindowView(marker);
                Marker2 tInfoWindowMarker = createInfoWindowMarker(marker, infoWindowView);
                // On any failure (no view, no owner icon, non-positive viewport size, or the map
                // returning no marker) nothing is stored, so hasInfoWindow keeps returning false
                // for this owner.
                if (tInfoWindowMarker == null) {
                    MapLogger.debug("[MarkerMultiInfoWindowHelper] showInfoWindow -->  "
                            + "tInfoWindowMarker is null");
                    return;
                }
                infoWindowMarkers.put(marker, tInfoWindowMarker);
            } else {
                // The adapter is asked for a fresh view each time, so changed adapter content
                // appears on a repeated call.
                updateInfoWindowMarker(marker, tMarker, getInfoWindowView(marker));
            }
        } else {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] showInfoWindow --> marker: " + marker
                    + ", mMap.getInfoWindowAdapter(): " + map.getInfoWindowAdapter());
        }
    }

    /**
     * 移除InfoWindow
     *
     * @param marker Marker
     */
    public void removeInfoWindow(final Marker2 marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, quickRedirect, false,
                "638148a29d5b9a1e533fda206eb5e807", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marker}, this, quickRedirect, false,
                    "638148a29d5b9a1e533fda206eb5e807");
            return;
        }
        if (marker == null) {
            return;
        }
        // The window marker is taken off the map before the pair is dropped; an owner with no pair
        // is ignored.
        Marker2 tMarker = infoWindowMarkers.get(marker);
        if (tMarker != null) {
            tMarker.remove();
            infoWindowMarkers.remove(marker);
        }
    }

    /**
     * InfoWindow Marker是否包含该 Marker
     *
     * @param marker Marker
     *
     * @return 是否包含
     */
    public boolean hasInfoWindow(final Marker2 marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, quickRedirect, false,
                "8d95c0962caa2d2595a869b40fac79e8", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{marker}, this, quickRedirect,
                    false, "8d95c0962caa2d2595a869b40fac79e8");
        }
        if (marker == null) {
            return false;
        }
        // Looks only at owners (keys); passing a window marker here returns false, and
        // isIntercepted is the check for those.
        return infoWindowMarkers.containsKey(marker);
    }

    /**
     * 当前的InfoWindow Marker是否拦截
     *
     * @param marker Marker
     *
     * @return 是否拦截
     */
    public boolean isIntercepted(final Marker2 marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, quickRedirect, false,
                "de06cb8f63dc660b5c46faad248b738b", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{marker}, this, quickRedirect,
                    false, "de06cb8f63dc660b5c46faad248b738b");
        }
        if (marker == null) {
            return false;
        }
        // Checks the values, i.e. the generated window markers, so a caller can tell a clicked
        // marker is a window rather than an owner; containsValue scans the whole map, so the cost
        // grows with the number of open windows.
        boolean tIsIntercept = infoWindowMarkers.containsValue(marker);
        MapLogger.debug("[MarkerMultiInfoWindowHelper] createInfoWindowMarker --> "
                + "tIsIntercept: " + tIsIntercept);
        return tIsIntercept;
    }

    /**
     * 清空所有InfoWindow Marker
     */
    public void clearInfoWindows() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false,
                "270c668133c034a999c92ec31a377742", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false,
                    "270c668133c034a999c92ec31a377742");
            return;
        }
        // Markers are removed inside the loop but the map is cleared only afterwards, since
        // removing HashMap entries during entrySet iteration would throw
        // ConcurrentModificationException.
        for (Map.Entry<Marker2, Marker2> entry : infoWindowMarkers.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().remove();
            }
        }
        infoWindowMarkers.clear();
    }

    /**
     * 设置Marker的坐标点
     *
     * @param marker marker
     * @param latLng latLng
     */
    public void setPosition(final Marker2 marker, final LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{marker, latLng}, this, quickRedirect, false,
                "e735db5b75166dab0f2e45b949f7a5af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marker, latLng}, this, quickRedirect, false,
                    "e735db5b75166dab0f2e45b949f7a5af");
            return;
        }
        if (marker == null || latLng == null || map == null) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] setPosition --> marker: " + marker
                    + ", latlng: " + latLng + ", mMap: " + map);
            return;
        }
        // 未开启多InfoWindow
        if (!map.isMultiInfoWindowEnabled()) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] setPosition --> mMap"
                    + ".isMultiInfoWindowEnabled(): " + map.isMultiInfoWindowEnabled());
            return;
        }
        // Only the window marker's position changes; its anchor is relative to the owner's icon,
        // so the window keeps the same pixel offset above the new point.
        Marker2 tCombineMarker = infoWindowMarkers.get(marker);
        if (tCombineMarker != null) {
            tCombineMarker.setPosition(latLng);
            MapLogger.debug("[MarkerMultiInfoWindowHelper] setPosition --> done");
        }
    }

    /**
     * 设置Marker的图标
     *
     * @param marker          marker
     * @param bitmapDescriptor 资源
     */
    public void setIcon(final Marker2 marker, final IconProvider bitmapDescriptor) {
        if (PatchProxy.isSupport(new Object[]{marker, bitmapDescriptor}, this, quickRedirect,
                false, "432ac8065a655df9f5674fa10037d716", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marker, bitmapDescriptor}, this, quickRedirect,
                    false, "432ac8065a655df9f5674fa10037d716");
            return;
        }
        // The bitmapDescriptor argument is only checked here; the redraw below reads
        // marker.getIcon(), so the owner must already hold the new icon when this is called.
        if (marker == null || bitmapDescriptor == null || bitmapDescriptor.getIcon(context) == null
                || map == null) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] setIcon --> marker: " + marker
                    + ", icon: " + bitmapDescriptor
                    + ", icon.getBitmap(mContext): "
                    + (bitmapDescriptor == null ? null : bitmapDescriptor.getIcon(context))
                    + ", mMap: " + map);
            return;
        }
        // 未开启多InfoWindow
        if (!map.isMultiInfoWindowEnabled()) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] setIcon --> mMap"
                    + ".isMultiInfoWindowEnabled(): " + map.isMultiInfoWindowEnabled());
            return;
        }
        Marker2 tCombineMarker = infoWindowMarkers.get(marker);
        if (tCombineMarker != null) {
            // A new icon can change the icon width and height used in calculateAnchor, so the
            // bitmap and anchor are rebuilt rather than the window just being moved.
            View infoWindowView = getInfoWindowView(marker);
            updateInfoWindowMarker(marker, tCombineMarker, infoWindowView);
            MapLogger.debug("[MarkerMultiInfoWindowHelper] setIcon --> done");
        }
    }

    /**
     * 设置Marker的锚点
     *
     * @param marker  marker
     * @param anchorU 横向锚点
     * @param anchorV 纵向锚点
     */
    public void setAnchor(final Marker2 marker, final float anchorU, final float anchorV) {
        if (PatchProxy.isSupport(new Object[]{marker, anchorU, anchorV}, this, quickRedirect,
                false, "9c40f2f9cf4165ab7cb5011a0c2a0422", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marker, anchorU, anchorV}, this, quickRedirect,
                    false, "9c40f2f9cf4165ab7cb5011a0c2a0422");
            return;
        }
        if (marker == null || map == null) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] setAnchor --> marker: " + marker
                    + ", mMap: " + map);
            return;
        }
        // 未开启多InfoWindow
        if (!map.isMultiInfoWindowEnabled()) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] setAnchor --> mMap"
                    + ".isMultiInfoWindowEnabled(): " + map.isMultiInfoWindowEnabled());
            return;
        }
        Marker2 tCombineMarker = infoWindowMarkers.get(marker);
        if (tCombineMarker != null) {
            // The anchor is read back through marker.getAnchorX and getAnchorY during the update,
            // so the owner must already carry the new anchor when this runs.
            View infoWindowView = getInfoWindowView(marker);
            updateInfoWindowMarker(marker, tCombineMarker, infoWindowView);
            MapLogger.debug("[MarkerMultiInfoWindowHelper] setAnchor --> done");
        }
    }

    /**
     * 设置Marker的显示状态
     *
     * @param marker  marker
     * @param visible 是否显示
     */
    public void setVisible(final Marker2 marker, final boolean visible) {
        if (PatchProxy.isSupport(new Object[]{marker, visible ? (byte) 1 : (byte) 0}, this,
                quickRedirect, false, "52ffe8ccbfcae06d4452520fee3cfdb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marker, visible ? (byte) 1 : (byte) 0}, this,
                    quickRedirect, false, "52ffe8ccbfcae06d4452520fee3cfdb4");
            return;
        }
        if (marker == null || map == null) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] setVisible --> marker: " + marker
                    + ", mMap: " + map);
            return;
        }
        // 未开启多InfoWindow
        if (!map.isMultiInfoWindowEnabled()) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] setVisible --> mMap"
                    + ".isMultiInfoWindowEnabled(): " + map.isMultiInfoWindowEnabled());
            return;
        }
        Marker2 tCombineMarker = infoWindowMarkers.get(marker);
        if (tCombineMarker != null) {
            // Hiding drops the pair entirely; making the owner visible again brings nothing back
            // here, so showInfoWindow must be called again.
            if (!visible) {
                removeInfoWindow(marker);
            }
            MapLogger.debug("[MarkerMultiInfoWindowHelper] setVisible --> done");
        }
    }

    /**
     * 设置InfoWindow是否可用
     *
     * @param marker          marker
     * @param enable 是否可用
     */
    public void setInfoWindowEnable(final Marker2 marker, final boolean enable) {
        if (PatchProxy.isSupport(new Object[]{marker, enable ? (byte) 1 : (byte) 0}, this,
                quickRedirect, false, "bec3ae5447dc03c07f787389a1c04fdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marker, enable ? (byte) 1 : (byte) 0}, this,
                    quickRedirect, false, "bec3ae5447dc03c07f787389a1c04fdb");
            return;
        }
        if (marker == null || map == null) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] setInfoWindowEnable --> marker: "
                    + marker + ", mMap: " + map);
            return;
        }
        // 未开启多InfoWindow
        if (!map.isMultiInfoWindowEnabled()) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] setInfoWindowEnable --> mMap"
                    + ".isMultiInfoWindowEnabled(): " + map.isMultiInfoWindowEnabled());
            return;
        }
        Marker2 tCombineMarker = infoWindowMarkers.get(marker);
        if (tCombineMarker != null) {
            // Disabling drops the window and its pair; enabling again creates nothing here, and a
            // later showInfoWindow call is what rebuilds it.
            if (!enable) {
                removeInfoWindow(marker);
            }
            MapLogger.debug("[MarkerMultiInfoWindowHelper] setInfoWindowEnable --> done");
        }
    }

    /**
     * 设置Marker的显示层级
     *
     * @param marker marker
     * @param zIndex 值
     */
    public void setZIndex(final Marker2 marker, final float zIndex) {
        if (PatchProxy.isSupport(new Object[]{marker, zIndex}, this, quickRedirect, false,
                "bade6295e78d47a447e8ad82ae873d9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marker, zIndex}, this, quickRedirect, false,
                    "bade6295e78d47a447e8ad82ae873d9d");
            return;
        }
        if (marker == null || map == null) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] setZIndex --> marker: " + marker
                    + ", mMap: " + map);
            return;
        }
        // 未开启多InfoWindow
        if (!map.isMultiInfoWindowEnabled()) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] setZIndex --> mMap"
                    + ".isMultiInfoWindowEnabled(): " + map.isMultiInfoWindowEnabled());
            return;
        }
        Marker2 tCombineMarker = infoWindowMarkers.get(marker);
        if (tCombineMarker != null) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] setVisible --> done");
        }
    }

    /**
     * 执行动画
     *
     * @param marker    marker
     * @param animation 动画
     */
    public void startAnimation(final Marker2 marker, final Animation animation) {
        if (PatchProxy.isSupport(new Object[]{marker, animation}, this, quickRedirect, false,
                "3b71cb9a643274d277c212546a486faf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marker, animation}, this, quickRedirect, false,
                    "3b71cb9a643274d277c212546a486faf");
            return;
        }
        if (marker == null || map == null || animation == null) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] startAnimation --> marker: " + marker
                    + ", animation: " + animation + ", mMap: " + map);
            return;
        }
        // 未开启多InfoWindow
        if (!map.isMultiInfoWindowEnabled()) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] startAnimation --> mMap"
                    + ".isMultiInfoWindowEnabled(): " + map.isMultiInfoWindowEnabled());
            return;
        }
        Marker2 tCombineMarker = infoWindowMarkers.get(marker);
        // Only MapAnimation instances are applied; any other Animation subtype is ignored without
        // a log line, and the animation runs on the window marker, not on the owner.
        if (tCombineMarker != null && animation instanceof MapAnimation) {
            tCombineMarker.setAnimation(animation);
            tCombineMarker.startAnimation();
            MapLogger.debug("[MarkerMultiInfoWindowHelper] startAnimation --> done");
        }
    }

    /**
     * 创建InfoWindow Marker
     *
     * @param marker         Marker
     * @param infoWindowView View
     *
     * @return Marker
     */
    private Marker2 createInfoWindowMarker(final Marker2 marker, final View infoWindowView) {
        if (PatchProxy.isSupport(new Object[]{marker, infoWindowView}, this, quickRedirect,
                false, "5eaf6db57d970c6a14a9fa451befceb4", 4611686018427387904L)) {
            return (Marker2) PatchProxy.accessDispatch(
                    new Object[]{marker, infoWindowView}, this, quickRedirect, false,
                    "5eaf6db57d970c6a14a9fa451befceb4");
        }
        // Every early exit returns null, which showInfoWindow treats as failure and stores no
        // pair.
        if (marker == null || infoWindowView == null || paddingHolder == null
                || context == null || map == null) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] createInfoWindowMarker --> marker: "
                    + marker + ", infoWindowView: " + infoWindowView
                    + ", mPaddingHolder: " + paddingHolder
                    + ", mContext: " + context
                    + ", mMap: " + map);
            return null;
        }
        // The owner's icon bitmap is required because calculateAnchor measures it to place the
        // window.
        if (marker.getIcon() == null || marker.getIcon().getIcon(context) == null) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] createInfoWindowMarker --> "
                    + "marker.getIcon(): " + marker.getIcon()
                    + ", marker.getIcon().getBitmap(mContext): "
                    + (marker.getIcon() == null ? null : marker.getIcon().getIcon(context)));
            return null;
        }
        // The view is measured with at most the viewport's width and height from paddingHolder as
        // bounds.
        Bitmap tIcon = viewToBitmap(infoWindowView, paddingHolder.getViewWidth(), paddingHolder.getViewHeight(),
                marker.getIcon(), marker.getAnchorX(), marker.getAnchorY(), 0);
        if (tIcon == null) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] createInfoWindowMarker --> tIcon is "
                    + "null");
            return null;
        }
        MarkerOptions2 tOptions = new MarkerOptions2();
        tOptions.position = marker.getPosition();
        // The window marker has its own info window turned off and cannot be dragged, so it stays
        // a plain picture tied to the owner's position.
        tOptions.infoWindowEnable = false;
        tOptions.draggable = false;
        tOptions.visible = true;
        // 2.147483647E9F is Integer.MAX_VALUE as a float, the top of the int range, so the window
        // sorts after markers with ordinary z values.
        tOptions.zIndex = 2.147483647E9F;
        tOptions = tOptions.setBitmapDescriptor(BitmapDescriptorFactory2.fromBitmap(tIcon));
        // 计算锚点
        float[] anchor = calculateAnchor(marker, tIcon);
        tOptions.setAnchor(anchor[0], anchor[1]);
        // addMarker may return null; the caller then stores nothing.
        Marker2 tInfoWindowMarker = map.addMarker(tOptions);
        if (tInfoWindowMarker != null) {
            // Clickable only when a listener was set before this window was created.
            tInfoWindowMarker.setClickable(this.listener != null);
        }
        return tInfoWindowMarker;
    }

    /**
     * 更新InfoWindow Marker
     *
     * @param marker          Marker
     * @param combinationMarker Marker
     * @param infoWindowView  View
     */
    private void updateInfoWindowMarker(final Marker2 marker,
                                        final Marker2 combinationMarker, final View infoWindowView) {
        if (PatchProxy.isSupport(new Object[]{marker, combinationMarker, infoWindowView},
                this, quickRedirect, false, "f8984e9247587c9231fa54cb592d5dd8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{marker, combinationMarker, infoWindowView},
                    this, quickRedirect, false, "f8984e9247587c9231fa54cb592d5dd8");
            return;
        }
        if (marker == null || infoWindowView == null || paddingHolder == null
                || context == null || map == null) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] updateInfoWindowMarker --> marker: "
                    + marker + ", infoWindowView: " + infoWindowView
                    + ", mPaddingHolder: " + paddingHolder
                    + ", mContext: " + context
                    + ", mMap: " + map);
            return;
        }
        MapViewportHelper tMapViewportHelper = paddingHolder;
        Bitmap tIcon = viewToBitmap(infoWindowView, tMapViewportHelper.getViewWidth(),
                tMapViewportHelper.getViewHeight(), marker.getIcon(), marker.getAnchorX(), marker.getAnchorY(), 0);
        if (tIcon == null) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] updateInfoWindowMarker --> tIcon is "
                    + "null");
            return;
        }
        // 计算锚点
        float[] anchor = calculateAnchor(marker, tIcon);
        // Both values are recomputed because a new view can have a different size, which changes
        // the fractional anchor even when the owner has not moved.
        combinationMarker.setAnchor(anchor[0], anchor[1]);
        combinationMarker.setIcon(BitmapDescriptorFactory2.fromBitmap(tIcon));
    }

    /**
     * 计算锚点的位置比例<br/>
     * 规则:
     * u:icon 占 bitmap 的左右比例 标准位置0.5<br/>
     * v:bitmap右下角 + bitmap整体偏移距离(默认y) 占 bitmap 的比例 偏移位置 0
     *
     * @param marker Marker
     * @param bitmap 图标
     *
     * @return 锚点
     */
    private float[] calculateAnchor(final Marker2 marker, final Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{marker, bitmap}, this, quickRedirect, false,
                "9fd01a09891e480eb63c3da1ea98629c", 4611686018427387904L)) {
            return (float[]) PatchProxy.accessDispatch(new Object[]{marker, bitmap},
                    this, quickRedirect, false, "9fd01a09891e480eb63c3da1ea98629c");
        }
        // Both callers reach this only after viewToBitmap returned non-null, which needs the
        // owner's icon and its bitmap, so these calls rely on that precondition.
        Bitmap tMarkerIconBitmap = marker.getIcon().getIcon(context);
        // Horizontal shift in pixels of the owner icon's centre from the map point: a 40 px wide
        // icon with anchorX 0.25 gives round(40 * -0.25) = -10, so the icon centre lies 10 px
        // right of the point.
        int tUOffset = Math.round(tMarkerIconBitmap.getWidth() * (marker.getAnchorX() - 0.5F));
        int tVOffsetForMarker =
                Math.round(tMarkerIconBitmap.getHeight() * marker.getAnchorY());
        // Vertical distance from the map point up to the icon top plus the gap: a 60 px icon with
        // anchorY 1.0, no positive marker offset and the default 12 gives 60 + 12 = 72.
        int tVOffset = tVOffsetForMarker
                + (marker.getInfoWindowOffsetY() > 0 ? marker.getInfoWindowOffsetY() : defaultOffsetY);
        // With a 200 x 80 window bitmap, tU = -10 / 200 + 0.5 = 0.45, which centres the window
        // over the icon, and tV = 72 / 80 + 1 = 1.9, an anchor below the bitmap that puts its
        // bottom edge 72 px above the point, 12 px over the icon top.
        float tU = tUOffset * 1.0F / bitmap.getWidth() + 0.5F;
        float tV = tVOffset * 1.0F / bitmap.getHeight() + 1F;
        return new float[]{
                tU, tV
        };
    }

    /**
     * 生成Bitmap
     *
     * @param view        View
     * @param measureSpec 最大宽
     * @param heightSpec  最大高
     *
     * @return Bitmap
     */
    private Bitmap viewToBitmap(final View view, final int measureSpec,
                                final int heightSpec, final IconProvider bitmapDescriptor,
                                final float markerAnchorU, final float markerAnchorV,
                                final int pixelDensity) {
        if (PatchProxy.isSupport(new Object[]{view, measureSpec, heightSpec, bitmapDescriptor,
                markerAnchorU, markerAnchorV, pixelDensity}, this, quickRedirect, false,
                "6c9e8f2e08b9796485f1509542084892", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(
                    new Object[]{view, measureSpec, heightSpec, bitmapDescriptor,
                            markerAnchorU, markerAnchorV, pixelDensity},
                    this, quickRedirect, false, "6c9e8f2e08b9796485f1509542084892");
        }
        // A non-positive viewport size or a missing owner icon yields null instead of a bitmap.
        if (view == null || measureSpec <= 0 || heightSpec <= 0 || bitmapDescriptor == null
                || bitmapDescriptor.getIcon(context) == null) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] viewToBitmap --> infoWindowView: "
                    + view
                    + ", width: " + measureSpec
                    + ", height: " + heightSpec
                    + ", bitmapDescriptor: " + bitmapDescriptor
                    + ", bitmapDescriptor.getBitmap(mContext): "
                    + (bitmapDescriptor == null ? null : bitmapDescriptor.getIcon(context)));
            return null;
        }
        // AT_MOST lets the view take its wrap-content size up to the viewport bounds; layout must
        // follow measure so that draw has valid bounds.
        view.measure(View.MeasureSpec.makeMeasureSpec(measureSpec, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(heightSpec, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int tBitmapWidth = view.getMeasuredWidth();
        int tBitmapHeight = view.getMeasuredHeight();
        // One bitmap is reused and reallocated only when the measured size changes, so windows of
        // equal size get the same Bitmap object back and each call overwrites its pixels;
        // Bitmap.createBitmap rejects a zero width or height, so the view must measure to a
        // non-zero size.
        if (cachedBitmap == null || tBitmapWidth != cachedBitmap.getWidth()
                || tBitmapHeight != cachedBitmap.getHeight()) {
            cachedBitmap =
                    Bitmap.createBitmap(tBitmapWidth,
                            tBitmapHeight, Bitmap.Config.ARGB_4444);
        }
        Canvas tCanvas = new Canvas(cachedBitmap);
        // 透明背景
        tCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        view.draw(tCanvas);
        return cachedBitmap;
    }

    /**
     * 获取InfoWindow View
     *
     * @param marker Marker
     *
     * @return View
     */
    private View getInfoWindowView(final Marker2 marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, quickRedirect, false,
                "74b7f812851f64a7854636cf56d1ef6e", 4611686018427387904L)) {
            return (View) PatchProxy
                    .accessDispatch(new Object[]{marker}, this, quickRedirect, false,
                            "74b7f812851f64a7854636cf56d1ef6e");
        }
        if (marker == null || map == null) {
            MapLogger.debug("[MarkerMultiInfoWindowHelper] getInfoWindowView --> marker: "
                    + marker + ", mMap: " + map);
            return null;
        }
        // 窗口View
        View view = map.getInfoWindowAdapter().getInfoWindow(marker);
        if (view == null) {
            view = map.getInfoWindowAdapter().getInfoWindow(marker);
        }
        // A view with no background gets one with alpha 0, so only the view's own content shows on
        // the cleared bitmap.
        if (view != null && view.getBackground() == null) {
            view.setBackgroundColor(0x00FFFFFF);
        }
        return view;
    }
}
