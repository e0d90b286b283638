package com.meituan.qcs.android.map.interfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.qcs.android.map.model.CameraModel;
import com.meituan.qcs.android.map.model.CircleOptions2;
import com.meituan.qcs.android.map.model.HeatMapOptions;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.LatLngBounds2;
import com.meituan.qcs.android.map.model.LocationStyle;
import com.meituan.qcs.android.map.model.MarkerOptions2;
import com.meituan.qcs.android.map.model.Poi2;
import com.meituan.qcs.android.map.model.PolygonOptions2;
import com.meituan.qcs.android.map.model.PolylineOptions2;
import com.meituan.qcs.android.map.model.RestrictBoundsFitMode;
import com.meituan.qcs.android.map.model.RouteStyle;
import com.meituan.qcs.android.map.model.TextPair;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 呼叫地图
 */
public interface QcsMap extends PlatformAware, OriginalObjectHolder {

    // 地图类型
    int MAP_TYPE_NORMAL = 1;
    /**
     * These values are what setMapType accepts; its own comment lists only normal, satellite and
     * night.
     */
    int MAP_TYPE_SATELLITE = 2;
    int MAP_TYPE_NIGHT = 3;
    int MAP_TYPE_NAVI = 4;

    /**
     * Modes for how the map follows the user location; none of the shown methods take them.
     */
    int LOCATION_MODE_NONE = 0;
    int LOCATION_MODE_FOLLOW = 1;
    int LOCATION_MODE_ROTATE = 2;

    /**
     * Returns the geographic point at the current camera center.
     */
    LatLng getMapCenter();

    /**
     * Pixel insets that shrink the area treated as the visible map.
     */
    void setPadding(int left, int top, int right, int bottom);


    /**
     * Passed to animateCamera; either onFinish or onCancel reports how the animation ended.
     */
    interface CancelableCallback {
        /**
         * 动画部分完成后调用此接口。
         */
        void onFinish();

        /**
         * 动画取消后调用此接口。
         */
        void onCancel();
    }

    /**
     * Fires once the map's drawn elements have loaded.
     */
    interface MapLoadedListener {
        /**
         * 地图图面元素加载完成。
         */
        void onMapLoaded();
    }

    /**
     * Receives the geographic point that was tapped.
     */
    interface MapClickListener {
        void onMapClick(LatLng latLng);
    }

    /**
     * onCameraChange fires when a gesture or camera move begins, and onCameraChangeFinish when it
     * ends.
     */
    interface CameraChangeListener {
        /**
         * 地图手势操作开始及地图动画开始 {@link QcsMap#animateCamera(MapObject, CancelableCallback)} 或
         * <p>{@link QcsMap#animateCamera(MapObject)} 或{@link QcsMap#moveCamera(MapObject)} 可触发此回调
         */
        void onCameraChange(CameraModel cameraPosition);


        /**
         * 地图操作结束，包括 地图手势操作结束及地图动画结束 {@link QcsMap#animateCamera(MapObject, CancelableCallback)}
         * <p>或 {@link QcsMap#animateCamera(MapObject)} 或{@link QcsMap#moveCamera(MapObject)} 可触发此回调
         */
        void onCameraChangeFinish(CameraModel cameraPosition);
    }

    /**
     * Receives the point of interest that was tapped on the base map.
     */
    interface PoiClickListener {
        void onPoiClick(Poi2 poi);
    }

    /**
     * Either callback may receive null, so implementations must check the marker.
     */
    interface MarkerSelectChangeListener {
        void onMarkerSelected(@Nullable Marker2 marker);
        void onMarkerDeselected(@Nullable Marker2 marker);
    }

    /**
     * Receives the geographic point that was long-pressed.
     */
    interface MapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    /**
     * The map hands back the captured map image here.
     */
    interface SnapshotListener {
        /**
         * 地图截图回调。
         *
         * @param bitmap 截取的地图图片。
         */
        void onSnapshotReady(Bitmap bitmap);
    }

    /**
     * getInfoWindow supplies the whole window, while getInfoContents supplies only the content
     * inside it.
     */
    interface InfoWindowAdapter {
        View getInfoWindow(Marker2 marker);

        /**
         * 如果这个方法返回null，使用人可以通过
         * {@link InfoWindowAdapter#getInfoContents(Marker2)} 和
         * {@link InfoWindowAdapter#getInfoWindow(Marker2)}去制定infowindow。
         */
        View getInfoContents(Marker2 marker);
    }

    /**
     * Receives the marker whose info window was tapped.
     */
    interface InfoWindowClickListener {
        void onInfoWindowClick(Marker2 marker);
    }

    /**
     * Receives the polyline that was tapped.
     */
    interface PolylineClickListener {
        void onPolylineClick(Polyline2 polyline);
    }


    /**
     * 平移地图，一般情况下会设置地图中心点
     *
     * @param cameraUpdate
     */
    void moveCamera(MapObject cameraUpdate);

    /**
     * 以动画方式移动地图，一般情况下会设置地图中心点
     *
     * @param cameraUpdate
     */
    void animateCamera(@NonNull MapObject cameraUpdate);

    /**
     * 以动画方式移动地图，一般情况下会设置地图中心点
     *
     * @param cameraUpdate
     * @param callback     此参数可以为null
     */
    void animateCamera(@NonNull MapObject cameraUpdate, CancelableCallback callback);

    /**
     * 指定时长以动画方式移动地图，一般情况下会设置地图中心点
     *
     * @param cameraUpdate
     * @param duration     动画时长
     * @param callback     此参数可以为null
     */
    void animateCamera(@NonNull MapObject cameraUpdate, long duration, CancelableCallback callback);

    /**
     * 停止动画
     */
    void stopAnimation();

    /**
     * 让原点处于屏幕指定位置
     *
     * @param x
     * @param y
     */
    void setPointToCenter(int x, int y);

    /**
     * 根据地图样式路径设置地图样式
     *
     * @param customMapStylePath 地图样式路径
     */
    void setCustomMapStylePath(String customMapStylePath);

    /**
     * 根据地图样式路径设置是否隐藏地图文字
     *
     * @param hideText         是否隐藏地图文字
     * @param mapStylePath     地图样式路径
     */
    void setMapViewStyle(boolean hideText, String mapStylePath);

    /**
     * 根据风格内容设置地图风格
     *
     * @param styleContentPair 地图样式内容配置
     */
    void setMapViewStyle(TextPair styleContentPair);

    /**
     * 根据风格内容和文字内容设置地图风格
     *
     * @param hideText         是否隐藏地图文字
     * @param styleContentPair 地图样式内容配置
     */
    void setMapViewStyle(boolean hideText, TextPair styleContentPair);

    /**
     * 设置是否启用自定义地图样式
     */
    void setMapCustomEnable(boolean enable);

    /**
     * 设置是否显示建筑物
     */
    void showBuildings(boolean show);


    /**
     * Source-retained only, so it gives no checking at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MapStyleType {}

    /**
     * 设置地图限制范围
     * @param latLngBounds
     * @param fitMode
     */
    void setRestrictBounds(LatLngBounds2 latLngBounds, RestrictBoundsFitMode fitMode);

    /**
     * 返回地图当前缩放级别
     *
     * @return
     */
    float getZoomLevel();

    /**
     * 返回地图的最大缩放级别
     *
     * @return
     */
    float getMaxZoomLevel();

    /**
     * 设置地图最大缩放级别，建议不超过20
     * @param maxZoomLevel
     */
    void setMaxZoomLevel(float maxZoomLevel);

    /**
     * 返回地图的最小缩放级别
     *
     * @return
     */
    float getMinZoomLevel();

    /**
     * 设置地图最小缩放级别，建议不小于3
     * @param minZoomLevel
     */
    void setMinZoomLevel(float minZoomLevel);

    /**
     * 返回当前缩放大小下每像素的距离
     * @return
     */
    float getScalePerPixel();

    /**
     * Kept only for existing callers.
     */
    @Deprecated
    String getMapPlatformId(Context context);

    /**
     * 获取地图截屏。
     *
     * @param listener 监听截屏事件。
     */
    void getMapScreenShot(final SnapshotListener listener);

    /**
     * @param visible 是否显示路况信息
     */
    void setTrafficEnabled(boolean visible);

    /**
     * @return 查询路况图层是否显示。
     */
    boolean isTrafficEnabled();

    /**
     * 设置路况渲染参数。
     * 设置路况线拥堵、缓行、畅通颜色，以及路况线宽度/样式。
     *
     * @param routeStyle 渲染路况的参数。
     */
    void setTrafficStyle(RouteStyle routeStyle);

    /**
     * 获取路况线渲染参数。
     *
     * @return 路况线渲染参数。
     */
    RouteStyle getTrafficStyle();

    /**
     * 设置地图类型
     * @param type
     * 值为下列之一：{@link #MAP_TYPE_NORMAL}，{@link #MAP_TYPE_SATELLITE}，{@link #MAP_TYPE_NIGHT}
     */
    void setMapType(int type);

    /**
     * 返回该地图的地图选项参数
     **/
    UiSettings getUiSettings();

    /**
     * 设置地图手势监听
     **/
    void setMapGestureListener(MapGestureListener listener);

    /**
     * 当地图从 "不可点击状态" 切换到 "可点击状态" 时, 是遵从顺其自然进行状态切换， 还是只触发一次点击监听。
     * @param clickOnce true 触发一次，false 反之
     */
    void clickToDeselectMarker(boolean clickOnce);

    /**
     * 设置定位蓝点样式
     **/
    void setMyLocationStyle(LocationStyle locationStyle);

    /**
     * 设置是否显示定位蓝点
     **/
    void setMyLocationEnabled(boolean enabled);

    /**
     * 获取当前地图状态
     **/
    CameraModel getCameraPosition();

    /**
     * 获取当前定位位置
     **/
    @Nullable
    Location getCurrentLocation();

    /**
     * 添加浮于地图的 `Circle`
     **/
    Circle2 addCircle(CircleOptions2 options2);

    /**
     * 添加浮于地图的热力图
     **/
    HeatOverlay2 addHeatOverlay(HeatMapOptions options);

    /**
     * 获取地图投影接口，利用 Projection 可以将地图坐标转化为屏幕坐标以及将屏幕坐标转化为地图坐标
     **/
    Projection2 getProjection();

    /**
     * 添加浮于地图的 `Marker`
     **/
    Marker2 addMarker(@NonNull MarkerOptions2 options);

    /**
     * 给地图添加一个 `Polygon`
     **/
    Polygon2 addPolygon(PolygonOptions2 polygonOptions2);

    /**
     * @param polylineOptions 线属性配置项
     * @return 添加的线
     */
    Polyline2 addPolyline(@NonNull PolylineOptions2 polylineOptions);

    /**
     * 设置相机更新监听
     **/
    void setOnCameraChangeListener(CameraChangeListener listener);

    /**
     * 添加相机更新监听
     **/
    void addOnCameraChangeListener(CameraChangeListener listener);

    /**
     * 移除相机更新监听
     **/
    void removeOnCameraChangeListener(CameraChangeListener listener);

    /**
     * 根据地图坐标显示这些坐标的边际
     **/
    void fitAllElement(boolean withAnimation, boolean withCircle, boolean withWarnings, int padLeft, int padTop, int padRight, int padBottom);

    /**
     * 根据元素名字显示该元素的最大边际
     **/
    void fitElement(List<OverlayElement> elements, boolean withAnimation, boolean withCircle, boolean withWarnings, int padLeft, int padTop, int padRight, int padBottom);

    /**
     * 地图初始化完成回调
     */
    void setOnMapLoadedListener(MapLoadedListener mapLoadedListener);

    /**
     * Sets the listener that receives location updates.
     */
    void setOnLocationChangedListener(LocationSource.LocationChangedListener listener);

    /**
     * @param locationSource 将地图的位置源对象设置为给定对象。
     */
    void setLocationSource(LocationSource locationSource);


    /**
     * 设置marker点击响应监听
     */
    void setOnMarkerClickListener(MarkerClickListener listener);

    /**
     * 设置地图点击响应监听
     */
    void setOnMapClickListener(MapClickListener listener);

    /**
     * 设置地图长按响应监听
     */
    void setOnMapLongClickListener(MapLongClickListener listener);

    /**
     * 设置拖拽监听器
     */
    void setOnMarkerDragListener(MarkerDragListener listener);

    /**
     * 设置POI点击响应监听
     */
    void setOnPoiClickListener(PoiClickListener listener);

    /**
     * 在手势操作地图发生状态变化之前，触发此回调
     * @deprecated
     */
    @Deprecated
    void addMapStatusChangeListener(MapStatusChangeListener listener);

    /**
     * 取消在手势操作地图发生状态变化之前，触发此回调
     * @deprecated
     */
    @Deprecated
    void removeMapStatusChangeListener(MapStatusChangeListener listener);

    /**
     * Receives the deprecated move events registered through addMapStatusChangeListener.
     */
    @Deprecated
    interface MapStatusChangeListener {
        /**
         * 地图滑动状态将要变化时触发
         *
         * @param status  地图滑动将要到达的状态
         * @param reason  地图区域将要变化的原因
         */
        void onCameraMove(CameraModel status, boolean reason);

        /**
         * 地图视角移动状态发生变化时触发
         *
         * @param status  地图区域将要变化到的状态
         * @param reason  地图区域已变化完成的原因
         */
        void onCameraMoveFinish(CameraModel status, boolean reason);

        /**
         * 滑动开始或停止时触发
         *
         * @param isStart 是否是滑动开始，true 开始，false 停止
         */
        void onMoveStateChange(boolean isStart);
    }

    /**
     * 清除地图上的元素
     */
    void clear();

    /**
     * The return value decides whether the default info window still opens.
     */
    interface MarkerClickListener {
        /**
         * 当点击 marker 时调用此接口。
         *
         * @param marker 被点击的 marker。
         * @return true 表示此事件已处理，false 表示此事件未处理。
         * 如果返回值为 false，则表示除用户自定义行为之外，SDK 仍会执行默认行为（显示 InfoWindow）；
         * 如果返回值为 true，则表示不再执行其他行为。
         */
        boolean onMarkerClick(Marker2 marker);
    }

    /**
     * Calls come in order: drag start, then repeated drag updates, then drag end.
     */
    interface MarkerDragListener {
        void onMarkerDragStart(Marker2 marker);

        void onMarkerDrag(Marker2 marker);

        void onMarkerDragEnd(Marker2 marker);
    }

    /**
     * 设置自定义信息窗口的适配器。通过给定的 {@link InfoWindowAdapter} 对象，
     * 自定义显示在地图上的 {@link Marker2} 信息窗口，使得用户自定义的内容可以显示在信息窗口上。
     * <p/>
     *
     * @param infoWindowAdapter 自定义的 infowindow 适配器方法。
     */
    void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter);

    /**
     * 设置信息窗口的点击事件监听。
     *
     * @param infoWindowClickListener 监听 infowindow 的点击。
     */

    void setOnInfoWindowClickListener(InfoWindowClickListener infoWindowClickListener);

    /**
     * 设置多信息窗口显示策略
     *
     * @param multiInfoWindowMode 是否支持同时存在多个信息窗
     */
    void setMultiInfoWindowEnabled(boolean multiInfoWindowMode);

    /**
     * Sets whether info windows are shown as views.
     */
    void setViewInfoWindowEnabled(boolean viewInfoWindowMode);

    /**
     * Adds a gesture listener, unlike setMapGestureListener, which replaces the single one.
     */
    void addMapGestureListener(MapGestureListener listener);
    void removeMapGestureListener(MapGestureListener listener);

    /**
     * Receives taps on any polyline.
     */
    void setOnPolylineClickListener(PolylineClickListener listener);
    /**
     * Kept only for existing callers.
     */
    @Deprecated
    void setLocationMarkerIcon(IconProvider icon);

    /**
     * Receives marker selection and deselection changes.
     */
    void setOnMarkerSelectChangeListener(MarkerSelectChangeListener listener);


}
