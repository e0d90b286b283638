/*
 * Builds camera-move requests for a map as EmptyOverlayOptions objects, returned under the
 * MapObject interface. Each method creates a new object, sets an integer type code and fills only
 * the fields that code uses. Codes 0 and 1 carry nothing, 2 an absolute zoom, 3 and 4 a relative
 * zoom amount (4 also a focus point), and 5 a scroll offset. Codes 6, 7, 8 and 9 carry a camera
 * model, a coordinate, a center with zoom, and bounds with one padding. The remaining two builders
 * leave type and field selection to setters on the options object. As in the icon factory, each
 * method first offers its call to PatchProxy and returns the dispatched result when a redirect is
 * supported.
 */
package com.meituan.qcs.android.map.factory;

import android.graphics.Point;
import android.support.annotation.NonNull;

import com.meituan.qcs.android.map.interfaces.MapObject;
import com.meituan.qcs.android.map.model.BaseOptions;
import com.meituan.qcs.android.map.model.CameraModel;
import com.meituan.qcs.android.map.model.EmptyOverlayOptions;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.LatLngBounds2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * CameraUpdate工厂类
 * 提供生成CameraUpdate描述的工厂方法
 *
 */

public final class CameraUpdateFactory2 {

    /**
     * Shared static hook read by every method and passed to PatchProxy. Assigning it from outside
     * affects all builders in this class at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 生成类型为0的CameraUpdate
     */
    public static MapObject createDefault() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy.isSupport reports a redirect, accessDispatch's result is cast to MapObject
        // and returned, and the object below is never built. Every method here repeats this guard
        // with its own key.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1879107dddc88c0435f7b2fa85da5f8f", 4611686018427387904L)) {
            return (MapObject) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1879107dddc88c0435f7b2fa85da5f8f");
        }
        // The type field and data fields are assigned directly from another package, so they must
        // be public on BaseOptions. Type 0 with no data field set is the default request.
        final BaseOptions baseOptions = new EmptyOverlayOptions();
        baseOptions.type = 0;
        return baseOptions;
    }

    /**
     * 生成类型为1的CameraUpdate
     */
    public static MapObject createEmpty(){
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "52471809d09870cf9e38abfd349d2b73", 4611686018427387904L)) {
            return (MapObject) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "52471809d09870cf9e38abfd349d2b73");
        }
        final BaseOptions baseOptions = new EmptyOverlayOptions();
        // Differs from createDefault only by type code 1. Both leave every data field at the value
        // a fresh EmptyOverlayOptions starts with.
        baseOptions.type = 1;
        return baseOptions;
    }



    /**
     * 按dx、dy平移地图
     */
    public static MapObject scrollBy(final float dx, final float dy) {
        Object[] objArr = {Float.valueOf(dx), Float.valueOf(dy)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3ef7fd1dd814b1539a347fc32583c8d4", 4611686018427387904L)) {
            return (MapObject) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3ef7fd1dd814b1539a347fc32583c8d4");
        }
        final BaseOptions baseOptions = new EmptyOverlayOptions();
        // Type 5 stores the offsets exactly as given, with no check or rounding. For example,
        // scrollBy(100f, -50f) yields scrollX 100 and scrollY -50.
        baseOptions.type = 5;
        baseOptions.scrollX = dx;
        baseOptions.scrollY = dy;
        return baseOptions;
    }

    /**
     * 设置地图的缩放级别
     */
    public static MapObject zoomTo(final float zoom) {
        Object[] objArr = {Float.valueOf(zoom)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "acb5447e551b15189c6091e1bb73d0f8", 4611686018427387904L)) {
            return (MapObject) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "acb5447e551b15189c6091e1bb73d0f8");
        }
        final BaseOptions baseOptions = new EmptyOverlayOptions();
        // Type 2 is an absolute zoom level. No clamping happens here, so any range limit is left
        // to whatever consumes the object.
        baseOptions.type = 2;
        baseOptions.zoom = zoom;
        return baseOptions;
    }


    /**
     * 将地图的缩放级别相对于当前级别增加amount
     * 传入负值则缩小
     *
     * @param amount 缩小放大量，可传入负值
     * @return CameraUpdate
     */
    public static MapObject zoomBy(final float amount) {
        Object[] objArr = {Float.valueOf(amount)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "79dee00e5f2ef1e2aab592c07b999911", 4611686018427387904L)) {
            return (MapObject) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "79dee00e5f2ef1e2aab592c07b999911");
        }
        final BaseOptions baseOptions = new EmptyOverlayOptions();
        // Type 3 stores a relative change in zoomAmount, so -1.5 means zooming out by one and a
        // half levels. focus stays unset, and together with the type code this is what separates
        // it from zoomAt.
        baseOptions.type = 3;
        baseOptions.zoomAmount = amount;
        return baseOptions;
    }


    /**
     * 将地图的缩放级别向当前级别增加amount，并且保证指定点在地图上的位置不变
     * 传入负值则缩小
     * @param amount 缩放量，可传入负值
     * @param focus 缩放屏幕焦点
     * @return CameraUpdate
     */
    public static MapObject zoomAt(final float amount, @NonNull final Point focus) {
        Object[] objArr = {Float.valueOf(amount), focus};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "474409bc5fbc68985a61a4046bb6a490", 4611686018427387904L)) {
            return (MapObject) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "474409bc5fbc68985a61a4046bb6a490");
        }
        final BaseOptions baseOptions = new EmptyOverlayOptions();
        // Type 4 shares zoomAmount with zoomBy and adds focus. The Point is stored by reference,
        // so changing its x or y after this call also changes the stored focus. @NonNull is only
        // an annotation, so a null focus is stored as is.
        baseOptions.type = 4;
        baseOptions.zoomAmount = amount;
        baseOptions.focus = focus;
        return baseOptions;
    }

    /**
     * 根据{@link CameraModel} 新建可用于移动地图的描述信息CameraUpdate
     *
     * @param cameraPosition 地图位置和状态位置信息
     * @return CameraUpdate
     */
    public static MapObject newCameraPosition(@NonNull final CameraModel cameraPosition) {
        Object[] objArr = {cameraPosition};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1c2b6a803a73ff0a30b05e141e05cc0b", 4611686018427387904L)) {
            return (MapObject) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1c2b6a803a73ff0a30b05e141e05cc0b");
        }
        final BaseOptions baseOptions = new EmptyOverlayOptions();
        // Type 6 keeps the CameraModel by reference, not as a copy, so later changes to that
        // object show in this request.
        baseOptions.type = 6;
        baseOptions.cameraPosition = cameraPosition;
        return baseOptions;
    }

    /**
     * 根据传入的地理坐标位置{@link LatLng} 新建可用于移动地图的描述信息 CameraUpdate，地图的缩放级别不改变
     * @param latLng 地图位置的地理坐标描述类
     * @return CameraUpdate对象
     */
    public static MapObject newLatLng(@NonNull final LatLng latLng) {
        Object[] objArr = {latLng};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b41b4a280a30d8c1cccfc9c03b454f65", 4611686018427387904L)) {
            return (MapObject) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b41b4a280a30d8c1cccfc9c03b454f65");
        }
        final BaseOptions baseOptions = new EmptyOverlayOptions();
        // Type 7 writes latLng, which is a different field from the centerLatLng used by
        // newLatLngZoom. Code reading the request must pick the field that matches the type.
        baseOptions.type = 7;
        baseOptions.latLng = latLng;
        return baseOptions;
    }


    /**
     * 根据中心点位置和缩放级别(zoomTo)调整地图的中心和缩放
     *
     * @param latLng 中心点位置
     * @param zoom   地图缩放
     * @return CameraUpdate
     */
    public static MapObject newLatLngZoom(@NonNull final LatLng latLng, final float zoom) {
        Object[] objArr = {latLng, Float.valueOf(zoom)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a68ba40673440860f9d0bad565dd0f86", 4611686018427387904L)) {
            return (MapObject) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a68ba40673440860f9d0bad565dd0f86");
        }
        final BaseOptions baseOptions = new EmptyOverlayOptions();
        // Type 8 sets centerLatLng and centerZoom together, combining a move to a coordinate with
        // an absolute zoom like zoomTo in a single request.
        baseOptions.type = 8;
        baseOptions.centerLatLng = latLng;
        baseOptions.centerZoom = zoom;
        return baseOptions;
    }


    /**
     * 位移至指定的范围
     *
     * @param bounds {@link LatLngBounds2}
     * @param padding 留一些框框在边界的不计算
     * @return CameraUpdate
     */
    public static MapObject newLatLngBounds(@NonNull final LatLngBounds2 bounds, final int padding) {
        Object[] objArr = {bounds, Integer.valueOf(padding)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "03227e81ca6e276502ae48304209e710", 4611686018427387904L)) {
            return (MapObject) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "03227e81ca6e276502ae48304209e710");
        }
        final BaseOptions baseOptions = new EmptyOverlayOptions();
        // Type 9 keeps one padding for all four sides; for example, 40 is stored once in
        // boundsPadding. Unequal sides go through newLatLngBoundsPadding instead.
        baseOptions.type = 9;
        baseOptions.bounds = bounds;
        baseOptions.boundsPadding = padding;
        return baseOptions;
    }


    /**
     * 位移至指定的范围，上下左右边距均可配置
     * @param bounds {@link LatLngBounds2} 包裹范围
     * @param paddingLeft 左边距
     * @param paddingTop 上边距
     * @param paddingRight 右边距
     * @param paddingBottom 下边距
     * @return CameraUpdate
     */
    public static MapObject newLatLngBoundsPadding(
            @NonNull final LatLngBounds2 bounds,
            final int paddingLeft,
            final int paddingTop,
            final int paddingRight,
            final int paddingBottom) {
        Object[] objArr = {bounds, Integer.valueOf(paddingLeft), Integer.valueOf(paddingTop), Integer.valueOf(paddingRight), Integer.valueOf(paddingBottom)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1f5966467167ffe023b090474f6aa0b8", 4611686018427387904L)) {
            return (MapObject) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1f5966467167ffe023b090474f6aa0b8");
        }
        // Unlike the other builders, the variable is typed as EmptyOverlayOptions. No type code is
        // set here: setLatLngBoundsPadding decides which type and fields receive the bounds and
        // four paddings.
        final EmptyOverlayOptions baseOptions = new EmptyOverlayOptions();
        baseOptions.setLatLngBoundsPadding(bounds, paddingLeft, paddingTop, paddingRight, paddingBottom);
        return baseOptions;
    }


    /**
     * 根据可视区域的边界和View的宽高生成CameraUpdate
     * @param bounds 可视区域的边界
     * @param styleWidth View 宽
     * @param styleHeight View 高
     * @return CameraUpdate
     */
    public static MapObject newBoundsWithSize(@NonNull final LatLngBounds2 bounds, final int styleWidth, final int styleHeight) {
        Object[] objArr = {bounds, Integer.valueOf(styleWidth), Integer.valueOf(styleHeight)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "78e1f8e49e431a36d599266f9f7a2105", 4611686018427387904L)) {
            return (MapObject) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "78e1f8e49e431a36d599266f9f7a2105");
        }
        final BaseOptions baseOptions = new EmptyOverlayOptions();
        // No type code is assigned in this method. setBoundsWithSize fills the request from the
        // bounds and the given width and height, so the type code and fields it sets are what
        // receivers see.
        baseOptions.setBoundsWithSize(bounds, styleWidth, styleHeight);
        return baseOptions;
    }
}
