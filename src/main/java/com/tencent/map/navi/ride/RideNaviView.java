/*
 * Draws a ride navigation session on a Tencent map inside a FrameLayout. The constructor builds
 * the MapView, the camera controller and the turn panel, and the TencentRideNaviListener callbacks
 * drive everything after that. onUpdateCurrentRoute stores the route and draws the polyline, the
 * start, end and waypoint markers, the road-name segments and the milestone markers.
 * onUpdateAttachedLocation moves the car and compass markers, drops passed milestones, moves the
 * camera for the current NaviMode and erases the travelled part of the line. naviMode,
 * bounceReturnMode and lastLocation are shared by the marker, camera and mode code, so setNaviMode
 * replays the last location through all of them.
 */
package com.tencent.map.navi.ride;

import navi.auth.NaviModeHolder;
import app.navi.route.RouteLocation;
import app.navi.sdk.engine.data.poi.RoutePoint;
import app.navi.device.MapUtil;
import app.navi.device.ViewBitmapUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.map.navi.NaviMapActionCallback;
import com.tencent.map.navi.NaviModeChangeCallback;
import com.tencent.map.navi.TencentNavi;
import com.tencent.map.navi.TencentRideNaviListener;
import com.tencent.map.navi.a.MarkerAnimator;
import com.tencent.map.navi.segment.RouteSegments;
import com.tencent.map.navi.car.DayNightMode;
import com.tencent.map.navi.car.NaviMode;
import com.tencent.map.navi.data.AttachedLocation;
import com.tencent.map.navi.data.CustomizedIcons;
import com.tencent.map.navi.data.NaviPoi;
import com.tencent.map.navi.data.NaviTts;
import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.navi.data.TNKNaviToWayPointInfo;
import com.tencent.map.navi.ui.OnRoadTypeChangeListener;
import com.tencent.map.navi.ui.car.CarNaviInfoPanel;
import com.tencent.map.navisdk.R;
import com.tencent.map.ui.CarNaviPanel;
import com.tencent.map.ui.MapBaseView;
import com.tencent.map.ui.NaviCameraController;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.OverlayLevel;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends MapBaseView, which supplies mapView, mTencentMap, the start and end marker fields and
 * infoWindowEnabled, none of which are declared in this class. Bounce mode is a timed state:
 * setNoneMode posts bounceRunnable on the main-thread handler, and setNaviMode, onStopNavi and
 * destroy cancel it.
 */
public class RideNaviView extends MapBaseView implements TencentRideNaviListener {

    /**
     * Static, so it is shared by every instance of this view; initMap reads it once for each view
     * it builds.
     */
    private static TencentMapOptions mapOptions = null;

    /**
     * Turn panel, created by createNaviPanel and laid over the map; fitRouteBounds adds its height
     * to the top padding.
     */
    private CarNaviPanel naviPanel;
    /**
     * Speed-only panel that showNaviInfoPanel creates on demand; once it exists it also receives
     * navigation data and mode changes.
     */
    CarNaviInfoPanel infoPanel;

    /**
     * First and last route points, set by updateStartMarker and updateEndMarker; the config
     * methods place the centre-anchored start and end markers at these points.
     */
    private LatLng from, to;
    /**
     * Point list of the current route; the erase code uses it to find the route segment around the
     * car.
     */
    private List<LatLng> mPoints;
    /**
     * True between onStartNavi and onStopNavi; car and compass markers are created or moved only
     * while it is set.
     */
    private boolean navigating;

    /**
     * Positions of the route's start and destination POIs, which carry the bottom-anchored real
     * start and end markers.
     */
    private LatLng startPosition;
    private LatLng endPosition;
    /**
     * Polyline of the current route; each drawRouteLine replaces it and clearAllRouteUI nulls it.
     */
    private Polyline routeLine;
    /**
     * Rebuilt by updateWaypoints from the route data; configWayPointMarkerpresentation redraws its
     * markers from this list.
     */
    private List<RoutePoint> waypoints = new ArrayList<>();
    /**
     * One entry per waypoint that has a position, including markers already removed from the map
     * because their custom icon was null; while the list is non-empty, updateWaypoints does
     * nothing.
     */
    private List<Marker> waypointMarkers = new ArrayList<>();
    /**
     * Created on the first location of a session; fitRouteBounds also reads its position to keep
     * the car in view.
     */
    private Marker carMarker;
    private Marker compassMarker;
    /**
     * Shown or hidden by updateNaviModeUi and removed by removeMarkers.
     */
    private Marker arrowMarker;
    /**
     * Caller bitmaps from setCustomizedIcons; a null entry means the asset icon is used for that
     * state.
     */
    private Bitmap customCarIcon;
    private Bitmap weakGpsCarIcon;
    private Bitmap compassDayIcon;
    private Bitmap compassNightIcon;

    /**
     * Starts true and is changed only by onGpsStatusChanged; it selects the normal or the
     * weak-signal car icon.
     */
    private boolean gpsValid = true;

    /**
     * Polylines keyed by route id; drawRouteLine adds an entry for each route it draws.
     */
    private HashMap<String, Polyline> routeLines = new HashMap<>();

    /**
     * Current route; fitRouteBounds and updateRouteNameSegments read it.
     */
    private RouteData routeData;
    /**
     * Milestone markers in the order they were added, each tagged with its route point index; the
     * list is created lazily by addMilestoneMarker.
     */
    private ArrayList<Marker> milestoneMarkers;

    private NaviCameraController cameraController;  // 导航相机控制器
    /**
     * Set by onStop and cleared by onResume; while it is set, attached locations are dropped.
     */
    private boolean paused;                          // 页面是否处于停止状态

    /**
     * Notified with the new mode by setNaviMode and by setNoneMode.
     */
    NaviModeChangeCallback modeChangeCallback;
    OnRoadTypeChangeListener roadTypeChangeListener;
    NaviMapActionCallback mapActionCallback;

    /**
     * Read by the marker, camera, erase and compass code on every location; changed here by
     * setNaviMode, setNoneMode and restoreBounceMode.
     */
    NaviMode naviMode = NaviMode.MODE_3DCAR_TOWARDS_UP;
    /**
     * Starts equal to naviMode; setNoneMode sets it to the mode to return to, and setNaviMode
     * resets it to the chosen mode.
     */
    NaviMode bounceReturnMode = naviMode;
    private NaviMode previousNaviMode;  // 上一次 setNaviMode 前的模式

    // 起终点自定义图标
    private Bitmap startIcon;     // 起点自定义图标
    private Bitmap endIcon;       // 终点自定义图标
    private Bitmap realStartIcon;    // 真实起点图标
    private Bitmap realEndIcon;      // 真实终点图标
    private ArrayList<Bitmap> waypointIcons;  // 途经点自定义图标
    /**
     * Set only when a config method receives a null bitmap; the update methods then skip that
     * marker, although a later non-null bitmap is drawn again because the icon test comes first.
     */
    private boolean startIconCleared;   // 标记起点图标是否被清除
    private boolean endIconCleared;     // 标记终点图标是否被清除
    private boolean waypointIconsCleared; // 标记途经点图标是否被清除

    // 主题相关字段
    private DayNightMode dayNightMode = DayNightMode.DAY_MODE;  // 当前主题模式
    private boolean nightMode = false;          // 夜间模式标志
    private boolean autoNightMode = false;
    /**
     * Passed to every asset load in this class; onChangeRes sets it.
     */
    private boolean dayMode = true;             // 日夜模式标志 true=白天, false=黑夜
    /**
     * onChangeRes sets it when the day flag flips; refreshIcons reloads the icons and then clears
     * it.
     */
    private boolean iconsDirty = false;      // 主题切换后标记需要更新 Marker 图标

    // UI配置字段
    boolean hasAttachedLocation = false;         // 是否已收到过定位回调（用于区分首次相机移动与后续平滑动画）
    /**
     * Reset to 0 for a new route and updated from each valid location; remaining overview fits the
     * bounds from this index.
     */
    int mPrePointIndex = -1;            // 最近一次定位的前一路线点索引

    // 相机比例相关字段（用于 2D/3D 模式下车辆在地图中的显示位置比例）
    private float proportionX3D = 0.5f;      // 3D模式X轴比例，默认0.5（居中）
    private float proportionY3D = 0.75f;     // 3D模式Y轴比例，默认0.75（偏下）
    private float proportionX2D = 0.5f;      // 2D模式X轴比例，默认0.5
    private float proportionY2D = 0.75f;     // 2D模式Y轴比例，默认0.75
    int pendingCount = 0;
    private int eraseType = 0;               // 路线擦除类型: 0 或 1（1 时路线可擦除）
    /**
     * destroy nulls it, and every method that uses it checks for null first.
     */
    Handler handler = new Handler(Looper.getMainLooper());          // 主线程 Handler（用于组合模式自动返回）

    private boolean realEndIconCleared; // 标记真实终点图标是否被清除
    /**
     * setVisibleRegionMargin keeps these values at or above the defaults shown.
     */
    private int marginTop = 40;              // 相机可视区域上边距（单位 px）
    private int marginBottom = 20;           // 相机可视区域下边距（单位 px）
    private int marginLeft = 10;             // 相机可视区域左边距（单位 px）
    private int marginRight = 10;            // 相机可视区域右边距（单位 px）

    private boolean panelEnabled = true;     // 导航面板是否显示
    private int lineWidth = 0;               // 路线宽度（0 表示使用 SDK 默认值，> 0 时手动设置）
    private int mArrowSpacing = 100;         // 方向箭头间距（单位像素）

    /**
     * Both colours are read only when drawRouteLine builds a polyline, so the line already on the
     * map keeps its colours until the next route.
     */
    private int lineColor = -9650551;        // 路线绘制颜色
    private int eraseColor = -4013374;       // 路线擦除颜色
    /**
     * setBounceTime changes this value in whole seconds.
     */
    long bounceTimeMs = 5000;          // 组合模式返回时间（毫秒）
    boolean bounceEnabled = true;           // 是否启用组合模式自动返回

    private int frameCounter = 0;           // 余程概览相机更新频率控制计数器（每 5 次更新一次）

    private boolean compassDefault3D = true;
    private boolean compassDefault2D = true;
    private boolean compassDefaultOverview = false;
    private boolean compassDefaultRemainingOverview = false;
    private boolean compassDefaultRemainingRoute = false;

    /**
     * updateNaviModeUi resets all four of these on every setNaviMode, so a choice made with
     * setCompassMarkerVisible lasts only until the mode changes.
     */
    private boolean compassVisible3D = true;     // 3D 模式指南针可见性
    private boolean compassVisible2D = true;    // 2D 模式指南针可见性
    private boolean overviewCompassVisible = false;  // 全览模式指南针可见性
    private boolean remainingOverviewCompassVisible = false;  // 余程概览模式指南针可见性
    private boolean compassDefault = true;

    private ArrayList<LatLng> extraPoints = new ArrayList<>();  // 额外概览点集合（调用方可通过 updateExtraPointsInVisibleRegion 传入自定义点，纳入 bounds 计算）

    /**
     * Starts true, unlike the other cleared flags, so the real start pin is not drawn until
     * configStartPointMarkerpresentation supplies its bitmap.
     */
    private boolean realStartIconCleared = true;  // 标记真实起点图标是否被清除

    /**
     * Zoom used for the first camera move in initMap and for every 3D and 2D camera update in
     * updateCamera.
     */
    private int zoomLevel = 18;              // 相机缩放级别（默认 18）

    // 车辆 Marker 旋转节流：记录上次设置的传感器方向，仅当角度差 > 7.5° 时才更新
    private float lastCompassRotation = -1f;  // 上次设置的旋转角度（-1 表示尚未设置）

    // 组合模式超时后执行的自动返回任务
    Runnable bounceRunnable = new ModeSwitchTask(this);

    /**
     * Chains to the three-argument constructor, which builds the map and the panel.
     */
    public RideNaviView(Context context) {
        this(context, null);
    }

    /**
     * 自适应相机视野以覆盖指定范围内的所有路线点。
     *
     * 核心逻辑：
     * 1. 从第 startIndex 个点开始向后遍历路线点，每个非空点纳入 LatLngBounds
     * 2. 余程概览模式下，额外将 extraPoints（调用方提供的自定义点）纳入 bounds
     * 3. 将当前车辆位置纳入 bounds，确保车辆在视野内
     * 4. 通过 CameraUpdateFactory.newLatLngBoundsRect 创建带边距的相机更新并应用
     *
     * 在全览（MODE_OVERVIEW）和余程概览（MODE_REMAINING_OVERVIEW）模式下使用。
     *
     * @param startIndex 起始点索引。全览模式传 0（从起点开始），余程概览模式传 mPrePointIndex
     */
    private void fitRouteBounds(int startIndex) {
        // A missing or empty route leaves the camera where it is.
        if (routeData == null) {
            return;
        }

        List<LatLng> points = routeData.getRoutePoints();
        if (points == null) {
            return;
        }

        int length = points.size();
        if (length <= 0) {
            return;
        }

        // 构建 LatLngBounds.Builder，遍历所有路线点（从 startIndex 开始）纳入 bounds
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // Points before startIndex are left out. For example, mPrePointIndex 120 on a 300-point
        // route fits only points 120 to 299.
        for (int i = startIndex; i < length; i++) {
            LatLng point = points.get(i);
            if (point != null) {
                boundsBuilder.include(point);
            }
        }

        // 仅余程概览模式下，将调用方提供的额外点也纳入 bounds
        if (naviMode == NaviMode.MODE_REMAINING_OVERVIEW && extraPoints != null && extraPoints.size() > 0) {
            for (LatLng point : extraPoints) {
                // 跳过 (0,0) 的无效点
                if (point.latitude != 0 || point.longitude != 0) {
                    boundsBuilder.include(point);
                }
            }
        }

        // 确保车辆当前位置也包含在 bounds 内
        LatLng carPosition = getCarPosition();
        if (carPosition != null) {
            // A car marker at exactly 0,0 is treated as having no position and is left out of the
            // bounds.
            boolean isZero = carPosition.latitude == 0 && carPosition.longitude == 0;
            if (!isZero) {
                boundsBuilder.include(carPosition);
            }
        }

        // 根据 bounds 和各边距构建相机更新，应用到地图
        LatLngBounds bounds = boundsBuilder.build();
        // The top padding grows by the panel height so the route is not drawn under the turn
        // panel; for example, marginTop 40 and a 200 px panel give 240 px.
        int paddingTop = marginTop;
        if (naviPanel == null) {
            paddingTop = marginTop;
        } else {
            paddingTop = marginTop + naviPanel.getPanelHeightWithTop();
        }
        // moveCamera applies the bounds at once, without animation; updateCamera calls this on
        // each location that needs a refit.
        if (mTencentMap != null) {
            CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(bounds, marginLeft, marginRight, paddingTop, marginBottom);
            mTencentMap.moveCamera(update);
        }
    }

    /**
     * 移除当前位置之前的所有里程碑 Marker。
     * 遍历里程碑列表，移除所有 tag（创建时保存的路线点索引）小于当前位置的 Marker。
     *
     * @param position 当前车辆吸附的路线点索引
     */
    private void removeMilestonesBefore(int position) {
        // The early exit compares only against the first marker's tag, which is the point index
        // stored by addMilestoneMarker, in the order updateMilestones added the markers.
        if (milestoneMarkers == null || milestoneMarkers.size() == 0) {
            return;
        }
        // 如果当前位置小于等于第一个里程碑的 tag，无需移除
        if (position <= (int) milestoneMarkers.get(0).getTag()) {
            return;
        }
        // 从后向前遍历，移除 tag < position 的里程碑 Marker
        for (int i = milestoneMarkers.size() - 1; i >= 0; i--) {
            Marker marker = milestoneMarkers.get(i);
            if (position > (int) marker.getTag()) {
                marker.remove();
                milestoneMarkers.remove(marker);
            }
        }
    }

    /**
     * 创建里程碑 Marker 的 Bitmap 图标。
     * 使用 milestones_marker_layout.xml 布局，设置距离文字后渲染为 Bitmap。
     *
     * @param distance 格式化的距离文字（如 "1km"、"0.5km"）
     * @return 里程碑 Marker 的 Bitmap
     */
    private Bitmap createMilestoneBitmap(String distance) {
        // The layout is inflated with no parent and never attached; it only serves as a template
        // that viewToBitmap turns into a new marker image for each milestone.
        Context context = getContext();
        // 使用 LayoutInflater 加载 milestones_marker_layout 布局
        View inflate = LayoutInflater.from(context).inflate(R.layout.milestones_marker_layout, null);
        // 设置距离文字
        TextView textView = inflate.findViewById(R.id.tv_mil_distance);
        textView.setText(distance);
        // 将 View 渲染为 Bitmap
        Bitmap bitmap = ViewBitmapUtil.viewToBitmap(inflate);
        return bitmap;
    }

    /**
     * 销毁导航界面，释放所有资源
     */
    private void destroy() {
        // The panel and the route drawing go first, while the markers still belong to a live map.
        if (naviPanel != null) {
            naviPanel.release();          // 释放 naviPanel 的内部资源
            this.removeView(naviPanel);  // 从布局中移除
            naviPanel = null;
        }
        // 清除所有路线 UI（polyline 和 markers）
        clearAllRouteUI();
        // With the handler nulled, later setNoneMode, setBounceEnabled and setBounceTime calls
        // find no handler and schedule nothing.
        if (handler != null) {
            handler.removeCallbacks(bounceRunnable);  // 移除组合模式自动返回的延迟回调
            handler.removeCallbacksAndMessages(null);            // 清除所有待处理消息
            handler = null;
        }
        if (mapView != null) {
            this.removeView(mapView);  // 从布局中移除地图控件
            mapView = null;
        }
        // After this, the methods that check mTencentMap, such as applyRoute, updateCarMarker and
        // updateCameraProportion, do nothing.
        if (mTencentMap != null) {
            mTencentMap = null;
        }
        if (cameraController != null) {
            cameraController = null;
        }
        nightMode = false;
        // 清理途经点图标
        if (waypointIcons != null) {
            waypointIcons.clear();
            waypointIcons = null;
        }
    }

    /**
     * 根据当前导航模式更新相机中心点比例。
     * 设置车辆在地图视口中的显示位置（3D 模式使用 3D 比例，其他模式使用 2D 比例）。
     */
    final void updateCameraProportion() {
        // Only the 3D mode uses the 3D pair; 2D, overview, remaining overview and bounce all use
        // the 2D pair. As a result, setting the pair for a mode other than the current one shows
        // only after setNaviMode switches to that mode.
        if (mTencentMap == null) {
            return;
        }
        // 3D 模式：使用 3D 比例参数
        if (NaviMode.MODE_3DCAR_TOWARDS_UP == naviMode) {
            mTencentMap.setCameraCenterProportion(proportionX3D, proportionY3D);
        } else {
            // 2D/全览/余程概览模式：使用 2D 比例参数
            mTencentMap.setCameraCenterProportion(proportionX2D, proportionY2D);
        }
    }

    /**
     * 重新加载所有 Marker 类对象的 Icon。
     * 当 iconsDirty 为 true 时执行（例如切换日/夜模式后需要更新 Marker 图标）。
     *
     * 逻辑：对每个 Marker，如果对应的自定义图标为 null（未通过 configXxxPointMarkerpresentation 设置自定义图标），
     * 则按 dayMode 重新从 assets 加载默认图标并设置到 Marker 上。
     */
    private void refreshIcons() {
        // 仅当图标需要更新时才执行刷新
        if (!iconsDirty) {
            // Nothing is reloaded unless onChangeRes saw the day flag change.
            return;
        }
        // 刷新起点 Marker 图标（仅未自定义时）
        if (startMarker != null && startIcon == null) {
            Bitmap bitmap = MapUtil.loadAssetBitmap(getContext(), "line_start_point.png", dayMode);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            startMarker.setIcon(bitmapDescriptor);
        }
        // 刷新真实起点 Marker 图标（仅未自定义时）
        if (realStartMarker != null && realStartIcon == null) {
            Bitmap bitmap = MapUtil.loadAssetBitmap(getContext(), "line_real_start_point.png", dayMode);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            realStartMarker.setIcon(bitmapDescriptor);
        }
        // 刷新终点 Marker 图标（仅未自定义时）
        if (endMarker != null && endIcon == null) {
            Bitmap bitmap = MapUtil.loadAssetBitmap(getContext(), "line_end_point.png", dayMode);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            endMarker.setIcon(bitmapDescriptor);
        }
        // 刷新真实终点 Marker 图标（仅未自定义时）
        if (realEndMarker != null && realEndIcon == null) {
            Bitmap bitmap = MapUtil.loadAssetBitmap(getContext(), "line_real_end_point.png", dayMode);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            realEndMarker.setIcon(bitmapDescriptor);
        }
        // 刷新途经点 Marker 图标（仅未自定义时）
        if (waypointMarkers.size() > 0 && waypointIcons == null) {
            Bitmap bitmap = MapUtil.loadAssetBitmap(getContext(), "line_pass_point.png", dayMode);
            for (Marker marker : waypointMarkers) {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }
        }
        // 刷新车辆位置 Marker 图标
        if (carMarker != null) {
            // The car icon follows gpsValid and prefers the caller's icon for that state; for
            // example, a weak signal with no weakGpsCarIcon loads the weak-location asset.
            Bitmap bitmap = gpsValid ? customCarIcon : weakGpsCarIcon;
            if (bitmap == null) {
                bitmap = MapUtil.loadAssetBitmap(getContext(), gpsValid ? "navi_marker_location.png" : "navi_marker_weak_location.png", dayMode);
            }
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            carMarker.setIcon(bitmapDescriptor);
        }
        // 刷新指南针 Marker 图标（根据夜间/日间模式加载不同资源）
        if (compassMarker != null) {
            // 根据夜间模式选择对应的指南针图标
            Bitmap bitmap = nightMode ? compassNightIcon : compassDayIcon;
            if (bitmap == null) {
                bitmap = nightMode
                        ? MapUtil.loadAssetBitmap(getContext(), "navi_location_compass_nav_night.png", dayMode)
                        : MapUtil.loadAssetBitmap(getContext(), "navi_location_compass_nav.png", dayMode);
            }
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            compassMarker.setIcon(bitmapDescriptor);
        }
        // 重置标志
        iconsDirty = false;
    }

    /**
     * 移除车辆位置 Marker、指南针 Marker、起终点、途经点和里程碑 Marker。
     */
    private void removeMarkers() {
        // 移除车辆位置 Marker
        if (carMarker != null) {
            // Each marker field is nulled after removal, so the update methods create fresh
            // markers for the next route or location instead of moving removed ones.
            carMarker.remove();
            carMarker = null;
        }
        // 移除指南针 Marker
        if (compassMarker != null) {
            compassMarker.remove();
            compassMarker = null;
        }
        // 移除起点 Marker
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        // 移除真实起点 Marker
        if (realStartMarker != null) {
            realStartMarker.remove();
            realStartMarker = null;
        }
        // 移除终点 Marker
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        // 移除真实终点 Marker
        if (realEndMarker != null) {
            realEndMarker.remove();
            realEndMarker = null;
        }
        // 移除箭头 Marker
        if (arrowMarker != null) {
            arrowMarker.remove();
            arrowMarker = null;
        }
        // 逐个移除途经点 Marker 并清空列表
        for (Marker marker : waypointMarkers) {
            marker.remove();
        }
        // Emptying the list also lets updateWaypoints draw waypoints again for the next route.
        waypointMarkers.clear();
        // 移除里程碑 Marker 并清空列表
        if (milestoneMarkers != null && milestoneMarkers.size() != 0) {
            for (Marker marker : milestoneMarkers) {
                marker.remove();
            }
            milestoneMarkers.clear();
        }
    }

    /**
     * 将路线名称分段数据传递给 NaviCameraController。
     * 从 routeData 中解析出路线名称文本和对应的坐标段。
     * 在 applyRoute() 中路线绘制完成后调用。
     */
    private void updateRouteNameSegments() {
        // 先清除之前的道路名分段
        cameraController.clearRouteNameSegments();
        RouteSegments segments = new RouteSegments();
        boolean hasParsed = false;
        if (routeData != null) {
            // parse reports whether names and points were filled; when it returns false, or there
            // is no route, the controller keeps no segments because they were cleared first.
            hasParsed = segments.parse(routeData);
        }
        if (hasParsed) {
            cameraController.addRouteNameSegments(segments.names, segments.points);
        }
    }

    /**
     * 获取车辆当前位置。
     *
     * @return 车辆位置 Marker 的坐标 (LatLng)，如果 carMarker 尚未创建则返回 null
     */
    private LatLng getCarPosition() {
        // Null until the first location of a navigation session creates the car marker.
        LatLng position;
        if (carMarker == null) {
            position = null;
        } else {
            position = carMarker.getPosition();
        }
        return position;
    }

    /**
     * 绑定相机变化监听器，并将触摸监听器绑定到地图内部的 SurfaceView 上。
     * 遍历 MapView 的所有子 View，找到 SurfaceView 并设置 RideTouchListener。
     */
    private void attachTouchListeners() {
        // Both are null after destroy, so a later start binds nothing.
        if (cameraController == null || mapView == null) {
            return;
        }
        // 设置相机变化监听器
        cameraController.setOnCameraChangeListener(cameraChangeListener);
        // The first SurfaceView child is taken as the map's drawing surface; if none is found, no
        // touch listener is set.
        int childCount = mapView.getChildCount();
        View surfaceView = null;
        // 遍历地图的子 View，找到 SurfaceView（地图渲染层）
        for (int i = 0; i < childCount; i++) {
            View child = mapView.getChildAt(i);
            if (child != null && child instanceof SurfaceView) {
                surfaceView = child;
                break;
            }
        }
        // 为 SurfaceView 设置触摸监听器
        if (surfaceView != null) {
            surfaceView.setOnTouchListener(touchListener);
        }
    }

    /**
     * 初始化地图实例
     *
     * 步骤：
     * 1. 使用 mapOptions 配置创建或复用 TencentMapOptions
     * 2. 创建 MapView 并添加到当前 View
     * 3. 从 MapView 获取 TencentMap 实例，设置地图样式为 1012
     * 4. 隐藏默认控件（指南针、缩放按钮、定位按钮）
     * 5. 设置默认缩放级别（18 级）
     * 6. 以 2D 样式绘制建筑柱体
     * 7. 创建 NaviCameraController 用于自定义相机控制，并设置路线点击监听
     */
    private void initMap() {
        // 复用静态配置的 mapOptions
        TencentMapOptions options = mapOptions == null ? new TencentMapOptions() : mapOptions;
        // When setTencentMapOptions supplied the options, the same object is shared by every view,
        // so the device id is written into that shared instance each time.
        options.setCustomUserID(TencentNavi.getDeviceId(getContext()));
        MapView mapView = new MapView(getContext(), options);
        this.mapView = mapView;
        // 将地图控件添加到当前布局中
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The MapView is added first, so the panels added later by createNaviPanel and
        // showNaviInfoPanel are drawn on top of it, because FrameLayout draws later children above
        // earlier ones.
        addView(this.mapView, layoutParams);
        mTencentMap = mapView.getMap(options);
        mTencentMap.setMapStyle(1012);
        // 隐藏默认控件
        mTencentMap.getUiSettings().setCompassEnabled(false);
        mTencentMap.getUiSettings().setZoomControlsEnabled(false);
        mTencentMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 设置默认缩放级别
        mTencentMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        // 以 2D 样式绘制建筑柱体
        mTencentMap.setDrawPillarWith2DStyle(true);
        // 创建自定义相机控制器
        cameraController = new NaviCameraController(mTencentMap);
        // 设置路线折线点击监听
        PolylineClickHandler clickListener = new PolylineClickHandler(this);
        // The click handler is built with this view, so polyline taps reach this instance.
        mTencentMap.setOnPolylineClickListener(clickListener);
    }

    /**
     * 刷新导航面板。先更新相机比例以适应当前模式，
     * 然后根据 panelEnabled 决定是否创建/显示导航面板。
     */
    private void refreshNaviPanel() {
        // 1. 根据当前模式更新相机中心点比例
        updateCameraProportion();
        // 2. 根据 panelEnabled 标志决定是否创建导航面板
        if (panelEnabled) {
            // With the panel disabled, nothing is created; setNaviPanelEnabled(true) calls this
            // method again later.
            createNaviPanel();
        }
    }

    /**
     * 判断指南针是否应隐藏。
     *
     * 当前模式（组合模式下为其返回模式）对应的指南针可见性标志为 false 时返回 true。
     * 组合模式返回全览时使用全览的可见性标志。
     */
    private boolean shouldHideCompass() {
        // In bounce mode the compass follows the flag of the mode it will return to. A return to
        // full overview uses the overview flag.
        return ((NaviMode.MODE_OVERVIEW == naviMode) && !overviewCompassVisible)
                || ((NaviMode.MODE_REMAINING_OVERVIEW == naviMode) && !remainingOverviewCompassVisible)
                || ((NaviMode.MODE_3DCAR_TOWARDS_UP == naviMode) && !compassVisible3D)
                || ((NaviMode.MODE_2DMAP_TOWARDS_NORTH == naviMode) && !compassVisible2D)
                || ((NaviMode.MODE_BOUNCE == naviMode) && (NaviMode.MODE_OVERVIEW == bounceReturnMode) && !overviewCompassVisible)
                || ((NaviMode.MODE_BOUNCE == naviMode) && (NaviMode.MODE_3DCAR_TOWARDS_UP == bounceReturnMode) && !compassVisible3D)
                || ((NaviMode.MODE_BOUNCE == naviMode) && (NaviMode.MODE_2DMAP_TOWARDS_NORTH == bounceReturnMode) && !compassVisible2D)
                || ((NaviMode.MODE_BOUNCE == naviMode) && (NaviMode.MODE_REMAINING_OVERVIEW == bounceReturnMode) && !remainingOverviewCompassVisible);
    }

    /**
     * 解绑相机变化监听器和触摸监听器
     */
    private void detachTouchListeners() {
        // Searches for the same first SurfaceView child as attachTouchListeners, so the listener
        // set there is the one that gets cleared.
        if (cameraController == null || mapView == null) {
            return;
        }
        // 移除相机变化监听器
        cameraController.setOnCameraChangeListener(null);
        // 移除 SurfaceView 上的触摸监听器
        int childCount = mapView.getChildCount();
        View surfaceView = null;
        for (int i = 0; i < childCount; i++) {
            View child = mapView.getChildAt(i);
            if (child != null && child instanceof SurfaceView) {
                surfaceView = child;
                break;
            }
        }
        if (surfaceView != null) {
            surfaceView.setOnTouchListener(null);
        }
    }

    /**
     * 若当前为组合模式，则恢复到组合模式的返回模式。
     * 在导航结束时调用。
     */
    private void restoreBounceMode() {
        // 仅在当前为组合模式时恢复
        if (naviMode == NaviMode.MODE_BOUNCE) {
            // onStopNavi cancels the bounce timer first, so without this step naviMode could stay
            // MODE_BOUNCE with no pending task left to end it.
            naviMode = bounceReturnMode;
        }
    }

    /**
     * 创建导航面板（CarNaviPanel）并添加到当前视图中。
     * 只创建一次，之后通过 setVisibility 控制显隐。
     */
    private void createNaviPanel() {
        // 如果面板未创建，则创建并添加
        if (naviPanel == null) {
            // Later calls reuse the panel but hide it until onUpdateNavigationData shows it again.
            naviPanel = new CarNaviPanel(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(naviPanel, layoutParams);
        }
        // 面板默认不可见，收到导航数据后显示
        naviPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * 进入组合模式（MODE_BOUNCE）。
     * 组合模式会在一段时间后自动切回指定的模式。
     *
     * 执行流程：
     * 1. 检查 handler 是否已销毁，若已销毁则不做任何事
     * 2. 将 naviMode 设为 MODE_BOUNCE
     * 3. 回调通知模式变更
     * 4. 保存 nextMode 到 bounceReturnMode（用于自动返回时切回）
     * 5. 移除旧的超时回调
     * 6. 若启用了 bounce 功能，post 一个延迟 Runnable，超时后自动切回
     *
     * @param nextMode 组合模式结束后要切换到的模式
     */
    final void setNoneMode(NaviMode nextMode) {
        TLog.d("navisdk", 4, "setNoneMode");
        // After destroy the handler is null, so bounce mode can no longer be entered.
        if (handler == null) {
            return;
        }
        // 1. 切换到组合模式
        naviMode = NaviMode.MODE_BOUNCE;
        // 2. 通知模式变更回调
        if (modeChangeCallback != null) {
            modeChangeCallback.onNaviModeChanged(naviMode);
        }
        // 3. 保存返回模式
        bounceReturnMode = nextMode;
        // 4. 取消之前的超时回调
        handler.removeCallbacks(bounceRunnable);
        // 5. 如果启用了自动返回，设置超时后切回
        if (bounceEnabled) {
            // For example, with the default 5000 ms and bounce enabled, two calls 3 s apart cancel
            // the first task, so the return runs 5 s after the second call.
            handler.postDelayed(bounceRunnable, bounceTimeMs);
        }
    }

    /**
     * 设置腾讯地图 SDK 的 {@link TencentMapOptions} 配置（静态方法），
     * 影响后续所有通过 {@link #initMap()} 创建的地图实例。
     * 需在 {@link #initMap()} 调用之前设置。
     *
     * @param options 地图初始化配置
     */
    public static void setTencentMapOptions(TencentMapOptions options) {
        // Static, so the options apply to every view built afterwards; initMap runs in the
        // constructor, so this must be called before the view is constructed.
        mapOptions = options;
    }

    /**
     * 更新里程碑标记。
     * 先清空所有旧的里程碑 Marker，然后遍历里程碑数据，
     * 为每个里程碑创建 Bitmap 图标并在地图上添加 Marker。
     *
     * @param milestones 里程碑列表，每个元素包含距离（米）、路线点索引和坐标
     */
    private void updateMilestones(ArrayList<RouteLocation> milestones) {
        // 1. 先清空旧的里程碑 Marker
        if (milestoneMarkers != null) {
            // Old markers are removed even when the new list is empty, so a route without
            // milestones clears the previous route's milestones.
            for (Marker marker : milestoneMarkers) {
                marker.remove();
            }
            milestoneMarkers.clear();
        }
        if (milestones == null || milestones.size() == 0) {
            return;
        }
        // 2. 遍历每个里程碑，创建 Bitmap 并添加到地图
        int count = milestones.size();
        for (int i = 0; i < count; i++) {
            RouteLocation routeLocation = milestones.get(i);
            // segmentIndex is formatted as a distance in metres: 2000 gives "2km", 1500 gives 1.5
            // and "1.5km", and 500 gives "0.5km".
            int milestonesDistance = routeLocation.segmentIndex;
            String distanceText;
            // 距离格式化：整数千米显示 "Xkm"，非整数显示 "X.Xkm"
            if (milestonesDistance % 1000 == 0) {
                distanceText = (int) (milestonesDistance / 1000) + "km";
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                String format = decimalFormat.format(milestonesDistance * 0.001);
                distanceText = format + "km";
            }
            Bitmap milestoneBitmap = createMilestoneBitmap(distanceText);
            // pointIndex becomes the marker tag that removeMilestonesBefore compares with the
            // attached index.
            int pointIndex = routeLocation.pointIndex;
            addMilestoneMarker(milestoneBitmap, pointIndex, new LatLng(routeLocation.latitude, routeLocation.longitude));
        }
    }

    /**
     * 清除所有路线相关 UI，包括 polyline 和所有 Marker（起点、终点、途经点、车辆位置、指南针、里程碑）。
     */
    public void clearAllRouteUI() {
        // 1. 移除路线 polyline
        if (routeLine != null) {
            // Every field is nulled here, so the next onUpdateCurrentRoute creates a new polyline
            // and new markers instead of moving the old ones.
            routeLine.remove();
            routeLine = null;
        }
        // 2. 移除所有 Marker
        removeMarkers();
    }

    /**
     * 清除额外的概览点集合。
     */
    public void clearExtraPointsInVisibleRegion() {
        // Takes effect at the next fitRouteBounds; the camera is not refit here.
        extraPoints.clear();
    }

    /**
     * 配置终点 Marker 的显示。
     *
     * @param iconForDay     终点图标（null 表示不显示终点 Marker）
     * @param iconForNight   真实终点图标（null 表示不显示真实终点 Marker）
     */
    public void configEndPointMarkerpresentation(Bitmap iconForDay, Bitmap iconForNight) {
        // 移除旧的终点 Marker
        if (endMarker != null) {
            // Existing markers come off the map first, whatever bitmaps are passed.
            endMarker.remove();
        }
        // 移除旧的真实终点 Marker
        if (realEndMarker != null) {
            realEndMarker.remove();
        }
        // 处理普通终点图标
        if (iconForDay == null) {
            endMarker = null;
            endIconCleared = true;
            endIcon = null;
        } else {
            // The bitmap is stored so updateEndMarker and refreshIcons use it for later routes; a
            // marker is drawn now only if a route end point is already known.
            endIcon = iconForDay;
            if (to != null) {
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(iconForDay);
                MarkerOptions markerOptions = new MarkerOptions(to).anchor(0.5f, 0.5f).icon(descriptor);
                endMarker = mTencentMap.addMarker(markerOptions);
                endMarker.setInfoWindowEnable(infoWindowEnabled);
            }
        }

        // 处理真实终点图标
        if (iconForNight == null) {
            realEndMarker = null;
            realEndIconCleared = true;
            realEndIcon = null;
        } else {
            realEndIcon = iconForNight;
            if (endPosition != null) {
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(iconForNight);
                MarkerOptions markerOptions = new MarkerOptions(endPosition).anchor(0.5f, 1.0f).icon(descriptor);
                realEndMarker = mTencentMap.addMarker(markerOptions);
                realEndMarker.setInfoWindowEnable(infoWindowEnabled);
            }
        }
    }

    /**
     * 配置起点 Marker 的呈现效果。
     * 该方法允许分别指定起点的普通 Marker 和真实位置 Marker 的自定义图标，
     * 并在已有 Marker 的情况下先移除旧 Marker，再根据传入参数重新创建新的 Marker。
     *
     * @param iconForDay   起点图标，
     *                      若为 null 则表示不显示起点图标，并记录为已清除状态。
     * @param iconForNight 真实起点的图标，
     *                      若为 null 则表示不显示真实起点图标，并记录为已清除状态。
     */
    public void configStartPointMarkerpresentation(Bitmap iconForDay, Bitmap iconForNight) {
        // 1. 如果已经存在起点 Marker，则移除
        if (startMarker != null) {
            // Existing markers come off the map first, whatever bitmaps are passed.
            startMarker.remove();
        }
        // 2. 如果已经存在真实起点 Marker，则移除
        if (realStartMarker != null) {
            realStartMarker.remove();
        }

        // 3. 处理普通起点的图标配置
        if (iconForDay == null) {
            // 图标为空时：清除 Marker，并标记为已清除
            startMarker = null;
            startIconCleared = true;
            startIcon = null;
        } else {
            // 图标不为空时：缓存图标并重新创建 Marker
            startIcon = iconForDay;
            // Drawn now only if a route was already applied; otherwise updateStartMarker draws it
            // with this bitmap when the next route arrives.
            if (from != null) {
                // 构建起点的 Marker 选项
                // - anchor(0.5f, 0.5f)：以图标中心为定位中心
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(iconForDay);
                MarkerOptions options = new MarkerOptions(from)
                        .anchor(0.5f, 0.5f)
                        .icon(descriptor);
                startMarker = mTencentMap.addMarker(options);
                startMarker.setInfoWindowEnable(infoWindowEnabled);
            }
        }

        // 4. 处理真实起点的图标配置
        if (iconForNight == null) {
            // 图标为空时：清除 Marker，并标记为已清除
            realStartMarker = null;
            // Once this is set, updateStartMarker draws no real start marker unless a later call
            // provides a bitmap.
            realStartIconCleared = true;
            realStartIcon = null;
        } else {
            // 图标不为空时：缓存图标并重新创建 Marker
            realStartIcon = iconForNight;
            if (startPosition != null) {
                // 构建真实起点的 Marker 选项
                // - anchor(0.5f, 1.0f)：以图标底部中心为定位中心
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(iconForNight);
                MarkerOptions options = new MarkerOptions(startPosition)
                        .anchor(0.5f, 1.0f)
                        .icon(descriptor)
                        .zIndex(1.0f);
                realStartMarker = mTencentMap.addMarker(options);
                realStartMarker.setInfoWindowEnable(infoWindowEnabled);
            }
        }
    }

    /**
     * 配置途经点 Marker 的显示。
     *
     * @param waypointIcons 途经点图标列表，与途经点顺序对应
     */
    public void configWayPointMarkerpresentation(ArrayList<Bitmap> waypointIcons) {
        // 移除所有旧的途经点 Marker
        for (Marker marker : waypointMarkers) {
            marker.remove();
        }
        waypointMarkers.clear();
        // Null turns waypoints off: waypointIconsCleared stops updateWaypoints from drawing
        // default markers for later routes.
        if (waypointIcons == null) {
            // 清除模式：仅标记已清除
            this.waypointIconsCleared = true;
            this.waypointIcons = null;
        } else {
            // 设置自定义图标并重新添加 Marker
            this.waypointIcons = waypointIcons;
            List<RoutePoint> points = this.waypoints;
            // Markers are drawn only for the waypoints that updateWaypoints already loaded from a
            // route.
            if (points != null && points.size() != 0) {
                int iconIndex = 0;
                int iconCount = this.waypointIcons.size();
                for (RoutePoint point : points) {
                    if (point.position != null) {
                        Bitmap bitmap = MapUtil.loadAssetBitmap(getContext(), "line_pass_point.png", dayMode);
                        // Bitmaps are paired with waypoints by their order among waypoints that
                        // have a position, and waypoints beyond the list get the default asset.
                        // For example, three waypoints and the list [A, null] give A, a removed
                        // marker and the default icon.
                        if (iconIndex < iconCount) {
                            Bitmap customIcon = waypointIcons.get(iconIndex);
                            MarkerOptions options = new MarkerOptions(point.position)
                                    .anchor(0.5f, 1.0f)
                                    .icon(BitmapDescriptorFactory.fromBitmap(customIcon != null ? customIcon : bitmap));
                            Marker marker = mTencentMap.addMarker(options);
                            waypointMarkers.add(marker);
                            // A null entry still adds a marker to the list before removing it from
                            // the map, so the list keeps one entry per waypoint and stays
                            // non-empty.
                            if (customIcon == null) {
                                // 自定义图标为 null 时移除该 Marker，不显示此途经点
                                marker.remove();
                            }
                        } else {
                            // 构建默认途经点 Marker
                            MarkerOptions options = new MarkerOptions(point.position).anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                            waypointMarkers.add(mTencentMap.addMarker(options));
                        }
                        iconIndex++;
                    }
                }
            }
        }
        // 设置所有途经点 Marker 的 info window 显示
        for (Marker marker : waypointMarkers) {
            marker.setInfoWindowEnable(infoWindowEnabled);
        }
    }

    /**
     * 退出全览模式，恢复到进入全览前的模式。
     * 如果当前不是全览模式，则不做任何操作。
     */
    public void exitFullViewMode() {
        // 仅当当前为全览模式时才切回
        if (naviMode == NaviMode.MODE_OVERVIEW) {
            // previousNaviMode holds the last mode other than overview that setNaviMode left, so
            // 3D, then overview, then exit returns to 3D.
            setNaviMode(previousNaviMode);
        }
    }

    /**
     * 获取 TencentMap 实例（调用父类同名方法）。
     *
     * @return TencentMap 实例
     */
    @Override
    public TencentMap getMap() {
        return super.getMap();
    }

    /**
     * 获取当前导航模式。
     *
     * @return 当前导航模式
     */
    public NaviMode getNaviMode() {
        return naviMode;
    }

    /**
     * 隐藏导航信息面板。
     */
    public void hideNaviInfoPanel() {
        // GONE releases the layout space; showNaviInfoPanel makes the same instance visible again.
        if (infoPanel != null) {
            infoPanel.setVisibility(View.GONE);
        }
    }


    /**
     * 查询是否启用了组合模式自动返回功能。
     *
     * @return true-启用自动返回, false-不启用
     */
    public boolean isBounceEnabled() {
        return bounceEnabled;
    }

    /**
     * Receives the new day or night state; the flag must be stored before refreshIcons runs,
     * because that method loads assets with dayMode.
     */
    @Override
    public void onChangeRes(boolean isDayMode) {
        // 1. 仅当 dayMode 状态发生实际变化时才需要刷新图标
        if (dayMode != isDayMode) {
            // Only a real change marks the icons dirty; for example, two day notifications in a
            // row reload nothing.
            iconsDirty = true;
        }
        // 2. 更新当前日夜模式标志
        dayMode = isDayMode;
        // 3. 刷新所有 Marker 图标（仅当 iconsDirty 为 true 时执行）
        refreshIcons();
    }

    /**
     * 页面销毁时调用
     */
    @Override
    public void onDestroy() {
        // The superclass teardown runs first, then destroy releases this view's panel, markers,
        // handler and map references.
        super.onDestroy();
        destroy();
    }

    /**
     * 传感器方向更新时调用。
     * 仅在车辆 Marker 存在时处理。
     *
     * @param sensorHeading 传感器方向角度
     */
    @Override
    public void onDirectionUpdateBySensor(float sensorHeading) {
        // Headings that arrive before the car marker exists are dropped and do not set
        // lastCompassRotation.
        if (carMarker == null) {
            return;
        }
        // 负值转换为正值
        float correctedRotation = sensorHeading < 0.0f ? 360.0f - Math.abs(sensorHeading) : sensorHeading;
        // 节流处理：首次更新（-1）直接应用，其余仅当角度差 > 7.5° 时更新
        if (lastCompassRotation == -1.0f || Math.abs(correctedRotation - lastCompassRotation) > 7.5d) {
            // For example, -30 becomes 330 and, as the first reading, is applied; 335 is then
            // skipped (a 5° change) while 340 is applied (10°). The difference is not wrapped, so
            // 359 followed by 2 counts as 357° and is applied.
            lastCompassRotation = correctedRotation;
            carMarker.setRotation(correctedRotation);
        }
    }

    /**
     * GPS 信号变化时调用。
     *
     * @param strongSignal true-信号正常, false-弱信号
     */
    @Override
    public void onGpsStatusChanged(boolean strongSignal) {
        // 状态未变化时不处理
        if (gpsValid == strongSignal) {
            // Repeated reports of the same state are ignored, so the icon is swapped only on a
            // change.
            return;
        }
        // 更新 GPS 状态标志
        this.gpsValid = strongSignal;
        // 弱信号时使用弱信号图标，正常信号时使用常规图标
        if (carMarker != null) {
            Bitmap bitmap;
            if (gpsValid) {
                bitmap = customCarIcon;
                if (bitmap == null) {
                    bitmap = MapUtil.loadAssetBitmap(getContext(), "navi_marker_location.png", dayMode);
                }
            } else {
                bitmap = weakGpsCarIcon;
                if (bitmap == null) {
                    bitmap = MapUtil.loadAssetBitmap(getContext(), "navi_marker_weak_location.png", dayMode);
                }
            }
            carMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        // 同时更新导航面板的 GPS 信号显示
        if (naviPanel != null) {
            // The panel's signal display follows the same flag as the car icon.
            naviPanel.setGPSSignal(gpsValid);
        }
    }

    /**
     * 页面暂停时调用
     */
    @Override
    public void onPause() {
        // paused is not set here; locations keep being handled until onStop.
        super.onPause();
    }

    /**
     * 页面重新启动时调用
     */
    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * 页面恢复时调用
     */
    @Override
    public void onResume() {
        // Clears the flag set by onStop, so onUpdateAttachedLocation handles locations again.
        super.onResume();
        // 标记页面恢复状态
        this.paused = false;
    }

    /**
     * 页面开启时调用
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 导航开始时调用
     */
    @Override
    public void onStartNavi() {
        // 1. 绑定相机变化与触摸监听器
        attachTouchListeners();
        // 2. 清除上一次导航留下的 UI（polyline 和 markers）
        clearAllRouteUI();
        // 3. 标记为导航中
        this.navigating = true;
    }

    /**
     * 页面停止时调用
     */
    @Override
    public void onStop() {
        // Stops location handling; lastLocation is kept, so setNaviMode can still replay it.
        super.onStop();
        // 标记页面停止状态
        this.paused = true;
    }

    /**
     * 导航结束时调用
     */
    @Override
    public void onStopNavi() {
        // 1. 取消所有自动切换定时任务
        if (handler != null) {
            // Cancels the bounce return so it cannot run after navigation ends;
            // removeCallbacksAndMessages(null) also drops anything else posted to this handler.
            handler.removeCallbacks(bounceRunnable);
            handler.removeCallbacksAndMessages(null);
        }
        // 2. 解绑相机变化与触摸监听器
        detachTouchListeners();
        // 3. 恢复模式（如果当前处于组合模式，回退到返回模式）
        restoreBounceMode();
        // 4. 标记为已结束导航
        this.navigating = false;
        // 5. 清除内部状态
        this.hasAttachedLocation = false;
        // With lastLocation cleared, setNaviMode and setVisibleRegionMargin skip camera work, and
        // moveMarkerTo places markers directly at the next session's first location instead of
        // animating from the old one.
        this.lastLocation = null;
        // Reset so the next session's first sensor heading is applied, and the road direction
        // rotates the car until then.
        this.lastCompassRotation = -1;
    }

    // 上次收到的精准位置
    AttachedLocation lastLocation;
    /**
     * Handles each location in a fixed order: updateCamera and moveMarkerTo compare the new
     * location with lastLocation, which is replaced only at the end.
     */
    @Override
    public void onUpdateAttachedLocation(AttachedLocation location) {
        // 页面停止时不处理
        if (paused) {
            return;
        }
        // A null location changes nothing, not even hasAttachedLocation.
        if (location == null) {
            return;
        }
        // 1. 更新本地状态
        if (location.isValid()) {
            // Invalid locations still move the markers and the camera but keep the previous
            // segment index, and eraseRouteAtLocation also ignores them.
            mPrePointIndex = location.getPrePointIndex();
        }
        // 2. 更新车辆位置 Marker
        updateCarMarker(location);
        // 3. 更新指南针 Marker（位置+朝向+显隐）
        updateCompassMarker(location);
        // 4. 移除当前位置之前的里程碑 Marker
        removeMilestonesBefore(location.getAttachedIndex());
        // 5. 更新地图相机
        if (naviMode == NaviMode.MODE_OVERVIEW) {
            // MODE_OVERVIEW 只在首次收到定位时更新相机
            if (!hasAttachedLocation) {
                // In overview the route is fitted once, on the first location; after that only
                // setNaviMode and setVisibleRegionMargin refit it through updateCamera, and later
                // locations move only the markers.
                updateCamera(location, false, naviMode, naviMode);
            }
        } else {
            // 非 MODE_OVERVIEW 模式每次定位都更新相机
            updateCamera(location, hasAttachedLocation, naviMode, naviMode);
        }
        // 6. 标记已收到定位
        this.hasAttachedLocation = true;
        // 7. 擦除路线（组合模式/全览模式/余程概览模式下擦除已驶过的路线）
        if (NaviMode.MODE_BOUNCE == naviMode || NaviMode.MODE_OVERVIEW == naviMode
                || NaviMode.MODE_REMAINING_OVERVIEW == naviMode) {
            eraseRouteAtLocation(location);
        }
        // 8. 缓存本次位置
        this.lastLocation = location;
    }

    /**
     * The segment index is reset to the start before drawing, so a remaining overview right after
     * a new route fits the whole new route.
     */
    @Override
    public void onUpdateCurrentRoute(RouteData currentRoute) {
        TLog.d("onUpdateTraffic", 4, "onUpdateRoute");
        // A null route leaves the previous drawing in place.
        if (currentRoute == null) {
            return;
        }
        // 1. 重置路线点索引
        mPrePointIndex = 0;
        // 2. 解析并绘制路线
        applyRoute(currentRoute);
    }

    @Override
    public void onUpdateNavigationData(NavigationData navigationData) {
        // 1. 更新导航面板
        if (naviPanel != null && panelEnabled) {
            // The panel stays hidden from creation until the first navigation data arrives, and it
            // is shown again here after createNaviPanel or setNaviPanelEnabled hid it.
            if (naviPanel.getVisibility() == View.INVISIBLE) {
                naviPanel.setVisibility(View.VISIBLE);
            }
            naviPanel.updateTurnIcon(navigationData.getTurnIcon());
            naviPanel.setDistance(navigationData.getDistanceToNextRoad());
            naviPanel.setNextRoadName(navigationData.getNextRoadName());
            naviPanel.updateIntersectionIcon(navigationData.getNextTurnIcon());
        }
        // 2. 委托给信息面板
        if (infoPanel != null) {
            // The info panel gets every update, whether or not the turn panel is enabled.
            infoPanel.onUpdateNavigationData(navigationData);
        }
    }


    /**
     * 设置组合模式是否自动返回
     *
     * @param enabled true-自动返回 (默认), false-不自动返回
     */
    public void setBounceEnabled(boolean enabled) {
        bounceEnabled = enabled;
        // 当前处于 BOUNCE 模式且 handler/runnable 有效，根据开关态重新调度
        if (naviMode == NaviMode.MODE_BOUNCE && handler != null && bounceRunnable != null) {
            handler.removeCallbacks(bounceRunnable);
            if (bounceEnabled) {
                handler.postDelayed(bounceRunnable, bounceTimeMs);
            }
        }
    }

    /**
     * 设置组合模式返回时间。
     *
     * @param seconds 返回时间（秒）
     */
    public void setBounceTime(int seconds) {
        // Zero or negative values are ignored and the old time is kept; 8 gives 8000 ms. A change
        // during bounce restarts the full wait from now instead of shortening the time left.
        if (seconds <= 0) {
            return;
        }
        bounceTimeMs = 1000L * seconds;
        // 当前处于 BOUNCE 模式且 handler/runnable 有效，根据新时间重新调度
        if (naviMode == NaviMode.MODE_BOUNCE && handler != null && bounceRunnable != null) {
            handler.removeCallbacks(bounceRunnable);
            if (bounceEnabled) {
                handler.postDelayed(bounceRunnable, bounceTimeMs);
            }
        }
    }

    /**
     * 设置指南针是否可见。
     * 立即更新指南针 Marker，并根据当前 naviMode 更新对应模式的可见性标志。
     *
     * @param visible true-显示指南针, false-不显示
     */
    public void setCompassMarkerVisible(boolean visible) {
        // 立即更新指南针 Marker 的可见性
        if (compassMarker != null) {
            // Only the flag of the current mode is written, and in bounce no flag changes, so the
            // next location's shouldHideCompass check can override this call.
            compassMarker.setVisible(visible);
        }
        // 更新当前模式对应的可见性标志
        if (naviMode == NaviMode.MODE_3DCAR_TOWARDS_UP) {
            compassVisible3D = visible;
        } else if (naviMode == NaviMode.MODE_2DMAP_TOWARDS_NORTH) {
            compassVisible2D = visible;
        } else if (naviMode == NaviMode.MODE_OVERVIEW) {
            overviewCompassVisible = visible;
        } else if (naviMode == NaviMode.MODE_REMAINING_OVERVIEW) {
            remainingOverviewCompassVisible = visible;
        }
    }

    /**
     * 设置自定义车辆位置 Marker 及指南针图标。
     * GPS 正常时使用 carIcon，信号弱时使用 carIconForWeakGps，
     * 指南针日间/夜间模式使用 compassIconForDay/compassIconForNight。
     * 自定义图标持久保存，后续 updateCarMarker 和 updateCompassMarker 自动使用。
     *
     * @param customizedIcons 自定义图标配置
     */
    public void setCustomizedIcons(CustomizedIcons customizedIcons) {
        // 空值检查
        if (customizedIcons == null) {
            // A null config leaves the stored icons unchanged.
            return;
        }
        // 1. 保存自定义图标配置
        customCarIcon = customizedIcons.carIcon;
        // Every field is overwritten, so a config with a null bitmap drops an earlier custom icon,
        // and the asset icon is used from then on.
        weakGpsCarIcon = customizedIcons.carIconForWeakGps;
        compassDayIcon = customizedIcons.compassIconForDay;
        // The existing compass is recoloured below according to isNightStatus, while
        // updateCompassMarker and refreshIcons choose the icon by nightMode.
        compassNightIcon = customizedIcons.compassIconForNight;

        // 2. 立即更新已存在的车辆位置 Marker 图标
        if (carMarker != null && customCarIcon != null && gpsValid) {
            // GPS 正常时使用常规车辆图标
            carMarker.setIcon(BitmapDescriptorFactory.fromBitmap(customCarIcon));
        } else if (carMarker != null && weakGpsCarIcon != null && !gpsValid) {
            // GPS 信号弱时使用弱信号车辆图标
            carMarker.setIcon(BitmapDescriptorFactory.fromBitmap(weakGpsCarIcon));
        }

        // 3. 立即更新已存在的指南针 Marker 图标
        if (compassMarker != null && compassDayIcon != null && !isNightStatus()) {
            // 白天模式使用日间指南针图标
            compassMarker.setIcon(BitmapDescriptorFactory.fromBitmap(compassDayIcon));
        } else if (compassMarker != null && compassNightIcon != null && isNightStatus()) {
            // 夜间模式使用夜间指南针图标
            compassMarker.setIcon(BitmapDescriptorFactory.fromBitmap(compassNightIcon));
        }
    }

    /**
     * 设置 2D 模式下车辆在地图中的显示位置比例。
     * 有效范围为 0.25~0.75，表示车辆在地图宽高中的位置（0=左/上边缘，1=右/下边缘）。
     *
     * @param proportionX X 轴比例
     * @param proportionY Y 轴比例
     */
    public void setNaviFixingProportion2D(float proportionX, float proportionY) {
        // 范围校验，越界则恢复默认值
        proportionX2D = clampProportionX(proportionX);
        // Each axis is checked on its own: (0.9, 0.6) stores 0.5 and 0.6, and (0.3, 0.1) stores
        // 0.3 and the default 0.75.
        proportionY2D = clampProportionY(proportionY);
        // 立即应用到地图
        updateCameraProportion();
    }

    /**
     * 设置 3D 模式下车辆在地图中的显示位置比例。
     * 有效范围为 0.25~0.75，表示车辆在地图宽高中的位置（0=左/上边缘，1=右/下边缘）。
     *
     * @param proportionX X 轴比例
     * @param proportionY Y 轴比例
     */
    public void setNaviFixingProportion3D(float proportionX, float proportionY) {
        // 范围校验，越界则恢复默认值
        proportionX3D = clampProportionX(proportionX);
        // The 3D pair reaches the map only while naviMode is 3D; in any other mode it waits for
        // setNaviMode to switch to 3D.
        proportionY3D = clampProportionY(proportionY);
        // 立即应用到地图
        updateCameraProportion();
    }

    /**
     * 设置导航路线方向箭头间距。
     *
     * @param spacing 箭头间距（单位像素），必须 > 0 才生效
     */
    public void setNaviLineArrowSpacing(int spacing) {
        // Read only when drawRouteLine builds a polyline, so the new spacing shows from the next
        // route update.
        if (spacing > 0) {
            mArrowSpacing = spacing;
        }
    }

    /**
     * Stores the line colour and the colour of the erased part as colour ints; like the arrow
     * spacing, they are read only by drawRouteLine, so the current line keeps its colours until
     * the next route.
     */
    public void setNaviLineColor(int color, int backgroundColor) {
        // 保存路线颜色和擦除颜色
        lineColor = color;
        eraseColor = backgroundColor;
    }

    /**
     * 设置导航路线宽度。
     * 设置后保存 lineWidth，同时如果 routeLine 已创建则立即应用。
     *
     * @param width 线宽（单位像素），必须 > 0 才生效
     */
    public void setNaviLineWidth(int width) {
        // For example, 12 is stored and applied to the current line at once; a later call with 0
        // keeps 12 and applies it again.
        if (width > 0) {
            lineWidth = width;
        }
        // A width of 0 or less is not stored; a stored width other than 0 is applied to an existing
        // line, and 0 keeps the SDK default.
        if (routeLine != null && lineWidth != 0) {
            routeLine.setWidth(lineWidth);
        }
    }

    /**
     * 设置导航地图操作回调。
     *
     * @param actionCallback 回调实例
     */
    public void setNaviMapActionCallback(NaviMapActionCallback actionCallback) {
        mapActionCallback = actionCallback;
    }

    /**
     * 设置导航模式（2D/3D/全览/余程概览）。传入组合模式时不做任何操作。
     *
     * 执行流程：
     * 1. 记录上一个模式到 previousNaviMode
     * 2. 更新 naviMode、bounceReturnMode 为新模式
     * 3. 若已有定位，更新车辆/指南针 Marker 和相机
     * 4. 通知 NaviModeHolder
     * 5. 更新相机中心点比例和模式相关 UI
     * 6. 回调通知模式变更
     * 7. 清除组合模式定时回调
     *
     * @param mode 新的导航模式
     */
    public void setNaviMode(NaviMode mode) {
        // Bounce is entered through setNoneMode, which also sets up its timed return.
        if (mode == NaviMode.MODE_BOUNCE) {
            return;
        }
        // The outgoing mode is kept in a local that updateCamera uses to tell that the mode
        // changed. previousNaviMode, which exitFullViewMode uses to return, keeps the last
        // non-overview mode, taking the bounce return mode while in bounce.
        NaviMode previousMode = naviMode;
        NaviMode outgoingMode = naviMode == NaviMode.MODE_BOUNCE ? bounceReturnMode : naviMode;
        if (outgoingMode != NaviMode.MODE_OVERVIEW) {
            previousNaviMode = outgoingMode;
        }
        // bounceReturnMode is reset along with naviMode, so shouldHideCompass and
        // restoreBounceMode do not see a return mode left over from an earlier bounce.
        naviMode = mode;
        bounceReturnMode = mode;

        // 1. 按新模式更新 Marker 和相机
        if (lastLocation != null) {
            if (mTencentMap != null) {
                // Stops any running camera animation so the old mode's smooth move does not finish
                // after the new mode's camera has been set.
                mTencentMap.stopAnimation();
            }
            updateCarMarker(lastLocation);
            updateCompassMarker(lastLocation);
            // Passing the outgoing mode makes updateCamera jump instead of animate in 3D when the
            // mode changed; for example, switching from 2D to 3D moves straight to tilt 40. From
            // here lastLocation equals the location passed, so any animation covers zero distance.
            updateCamera(lastLocation, hasAttachedLocation, naviMode, previousMode);
        }

        // 2. 通知 NaviModeHolder 当前模式
        NaviModeHolder.setMode(mode);

        // 3. 更新相机中心点比例和导航面板 UI
        updateCameraProportion();
        // updateNaviModeUi resets every mode's compass flag, so visibility set per mode with
        // setCompassMarkerVisible is lost on each mode change.
        updateNaviModeUi(mode);

        // 4. 通知模式变更回调
        if (modeChangeCallback != null) {
            // Listeners are notified only after markers, camera and UI already reflect the new
            // mode.
            modeChangeCallback.onNaviModeChanged(naviMode);
        }

        // 5. 取消组合模式定时任务
        if (handler != null && bounceRunnable != null) {
            // Any pending bounce return is cancelled, so no bounce timer outlives this switch.
            handler.removeCallbacks(bounceRunnable);
        }
    }

    /**
     * 设置模式变更回调监听器。
     *
     * @param callback 回调实例
     */
    public void setNaviModeChangeCallback(NaviModeChangeCallback callback) {
        modeChangeCallback = callback;
    }

    /**
     * 设置是否显示导航面板。
     *
     * @param enabled true-显示, false-隐藏
     */
    public void setNaviPanelEnabled(boolean enabled) {
        panelEnabled = enabled;
        // Enabling also reapplies the camera proportion and recreates or re-hides the panel, which
        // becomes visible with the next navigation data.
        if (enabled) {
            refreshNaviPanel();
        } else {
            // Disabling only hides the panel; while panelEnabled is false, onUpdateNavigationData
            // neither shows nor updates it.
            if (naviPanel != null) {
                naviPanel.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Stores the switch for markers created later and applies it to the start, end and waypoint
     * markers already drawn; car, compass and milestone markers are not changed here.
     */
    public void setPonitInfoWindowEnable(boolean enable) {
        //开关 marker点击文字显示
        this.infoWindowEnabled = enable;
        if (startMarker != null) {
            startMarker.setInfoWindowEnable(this.infoWindowEnabled);
        }
        if (realStartMarker != null) {
            realStartMarker.setInfoWindowEnable(this.infoWindowEnabled);
        }
        if (endMarker != null) {
            endMarker.setInfoWindowEnable(this.infoWindowEnabled);
        }
        if (realEndMarker != null) {
            realEndMarker.setInfoWindowEnable(this.infoWindowEnabled);
        }
        for (Marker marker : waypointMarkers) {
            if (marker != null) {
                marker.setInfoWindowEnable(this.infoWindowEnabled);
            }
        }
    }

    /**
     * 设置路线擦除类型。
     * 仅接受 0 或 1；类型为 1 时路线设置为可擦除。
     *
     * @param type 擦除类型: 0 或 1
     */
    public void setRouteEraseType(int type) {
        // Values other than 0 or 1 are ignored, but the stored type is still applied again to the
        // current line; for example, 5 after 1 keeps the line erasable.
        if (type == 0 || type == 1) {
            eraseType = type;
        }
        if (routeLine != null) {
            routeLine.setEraseable(eraseType == 1);
        }
    }

    /**
     * 设置地图显示边界边距（单位：像素）。
     * 用于 fitRouteBounds 中计算相机可视区域的边距。
     *
     * @param top    上边距
     * @param right  右边距
     * @param bottom 下边距
     * @param left   左边距
     */
    public void setVisibleRegionMargin(int top, int right, int bottom, int left) {
        // 确保最小值
        marginTop = Math.max(top, 40);
        // Values below the defaults are raised to them: (10, 5, 30, 50) gives top 40, right 10,
        // bottom 30 and left 50.
        marginRight = Math.max(right, 10);
        marginBottom = Math.max(bottom, 20);
        marginLeft = Math.max(left, 10);

        // 立即应用新边距到当前相机
        if (lastLocation != null) {
            // Margins are used only by fitRouteBounds, so this refresh changes the view in
            // overview and, when the frame counter allows, in remaining overview; the call also
            // advances that counter.
            updateCamera(lastLocation, hasAttachedLocation, naviMode, naviMode);
        }
    }

    /**
     * 显示导航信息面板。
     * 如果面板未创建则先创建，配置为仅显示当前速度。
     *
     * 配置说明：
     * - 当前速度：开启
     * - 路况条：关闭
     * - 限速与车道：关闭
     * - 换道：关闭
     * - 路况按钮：关闭
     * - TTS 按钮：关闭
     * - 日夜按钮：关闭
     *
     * @return CarNaviInfoPanel 导航信息面板实例
     */
    public CarNaviInfoPanel showNaviInfoPanel() {
        // Created once and reused; later calls only reapply the day/night mode and the map and
        // then show the panel.
        if (infoPanel == null) {
            infoPanel = new CarNaviInfoPanel(getContext());

            // 配置信息面板：仅显示当前速度，关闭其他信息
            CarNaviInfoPanel.NaviInfoPanelConfig config = new CarNaviInfoPanel.NaviInfoPanelConfig();
            config.setCurrentSpeedEnable(true);
            config.setTrafficBarEnable(false);
            config.setLimitAndRoadEnable(false);
            config.setChangeRoadEnable(false);
            config.setTrafficViewEnable(false);
            config.setTtsViewEnable(false);
            config.setDayNightViewEnable(false);
            infoPanel.setNaviInfoPanelConfig(config);

            // 设置面板的设置回调
            infoPanel.setOnSettingListener(new RideSettingListener(this));

            // 添加到布局
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Added after the map and the turn panel, so it is drawn above both.
            addView(infoPanel, layoutParams);
        }

        // 应用当前日夜模式和地图实例到面板，并显示
        infoPanel.setDayNightMode(dayNightMode);
        infoPanel.setTencentMap(mTencentMap);
        infoPanel.setVisibility(View.VISIBLE);
        return infoPanel;
    }


    /**
     * 更新额外的概览点集合。
     * 传入的点将在余程概览模式下纳入 fitRouteBounds 的 bounds 计算。
     * 该方法会替换之前传入的点，如需清除可调用 clearExtraPointsInVisibleRegion()。
     * 如果当前处于余程概览模式，则立即刷新相机视野。
     *
     * @param points 额外的概览点集合
     */
    public void updateExtraPointsInVisibleRegion(ArrayList<LatLng> points) {
        // An empty or null list leaves the earlier points in place instead of clearing them.
        if (points == null || points.size() <= 0) {
            return;
        }
        // The points are copied into this view's own list, so later changes to the caller's list
        // are not seen.
        extraPoints.clear();
        extraPoints.addAll(points);

        // 如果当前在余程概览模式，立即刷新相机以包含新点
        if (naviMode == NaviMode.MODE_REMAINING_OVERVIEW) {
            // Refits immediately, outside the every-fifth-call throttle in updateCamera.
            fitRouteBounds(mPrePointIndex);
        }
    }

    public RideNaviView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 绘制路线 Polyline。
     * 移除旧的 polyline 后，使用 routeData 的坐标点创建新的带箭头的路线，
     * 并将其添加到 routeLines 映射表中。
     *
     * @param routeData 路线数据
     */
    private void drawRouteLine(RouteData routeData) {
        // Each route update builds a new polyline, so colours, arrow spacing, width and erase type
        // set since the last route take effect here.
        if (routeLine != null) {
            routeLine.remove();
        }
        // 构建 polyline 选项：带箭头纹理、指定颜色/擦除颜色、箭头间距
        PolylineOptions polylineOptions = new PolylineOptions()
                .addAll(routeData.getRoutePoints())
                .arrow(true)
                .arrowTexture(BitmapDescriptorFactory.fromAsset("tencentmap/navisdk/color_arrow_texture.png"))
                .color(lineColor)
                .eraseColor(eraseColor)
                .lineType(0)
                .arrowSpacing(mArrowSpacing);

        routeLine = mTencentMap.addPolyline(polylineOptions);
        // The line is drawn at the level above buildings.
        routeLine.setLevel(OverlayLevel.OverlayLevelAboveBuildings);
        // 擦除类型为 1 时设置路线可擦除
        if (eraseType == 1) {
            routeLine.setEraseable(true);
        }
        // 设置自定义线路宽度
        if (lineWidth != 0) {
            routeLine.setWidth(lineWidth);
        }
        // 按路线 ID 保存到映射表
        routeLines.put(routeData.getRouteId(), routeLine);
    }

    /**
     * 更新终点 Marker。
     * 支持自定义图标（endIcon/realEndIcon）或默认图标（从 assets 加载）。
     * 如果 Marker 已存在则更新位置，否则创建新 Marker。
     *
     * @param routeData 路线数据
     */
    private void updateEndMarker(RouteData routeData) {
        // The end is the last route point; for example, 250 points give index 249.
        int routePointCount = 0;
        if (routeData.getRoutePoints() != null) {
            routePointCount = routeData.getRoutePoints().size();
        }
        // 设置终点坐标（路线最后一个点）
        to = routeData.getRoutePoints().get(routePointCount - 1);
        // 提取真实终点位置
        NaviPoi endPoi = routeData.getRouteDestPoint();
        // Without a destination POI, the previous route's endPosition is kept.
        if (endPoi != null) {
            endPosition = new LatLng(endPoi.getLatitude(), endPoi.getLongitude());
        }
        // 更新/创建普通终点标记
        // 条件：endIcon 非 null 或 endIconCleared 为 false 时才需要显示/更新
        if (endIcon != null || !endIconCleared) {
            // An existing marker is only moved, so it keeps its icon; icon changes go through
            // configEndPointMarkerpresentation or refreshIcons.
            if (endMarker != null) {
                // 已有 Marker：仅更新位置
                endMarker.setPosition(to);
            } else {
                BitmapDescriptor descriptor;
                if (endIcon != null) {
                    // 使用自定义图标
                    descriptor = BitmapDescriptorFactory.fromBitmap(endIcon);
                    MarkerOptions endOptions = new MarkerOptions(to).anchor(0.5f, 0.5f).icon(descriptor);
                    endMarker = mTencentMap.addMarker(endOptions);
                    endMarker.setInfoWindowEnable(infoWindowEnabled);
                } else {
                    // 从 assets 加载默认图标
                    Bitmap endBitmap = MapUtil.loadAssetBitmap(getContext(), "line_end_point.png", dayMode);
                    descriptor = BitmapDescriptorFactory.fromBitmap(endBitmap);
                    MarkerOptions endOptions = new MarkerOptions(to).anchor(0.5f, 0.5f).icon(descriptor);
                    endMarker = mTencentMap.addMarker(endOptions);
                    endMarker.setInfoWindowEnable(infoWindowEnabled);
                }
            }
        } else {
            // Configured away: any existing marker is removed and none is created for this route.
            if (endMarker != null) {
                endMarker.remove();
            }
            endMarker = null;
        }
        // 更新/创建真实终点标记
        // 条件：realEndIcon 非 null 或 realEndIconCleared 为 false 时才需要显示/更新
        if (realEndIcon != null || !realEndIconCleared) {
            // realEndIconCleared starts false, so the destination pin is drawn from the asset
            // unless it has been configured away.
            if (realEndMarker != null) {
                // 已有 Marker：仅更新位置
                realEndMarker.setPosition(endPosition);
            } else {
                BitmapDescriptor descriptor;
                if (realEndIcon != null) {
                    // 使用自定义图标
                    descriptor = BitmapDescriptorFactory.fromBitmap(realEndIcon);
                    // anchor(0.5f,1.0f) 表示图标锚点在底部中心
                    MarkerOptions endOptions = new MarkerOptions(endPosition).anchor(0.5f, 1.0f).icon(descriptor).zIndex(1.0f);
                    realEndMarker = mTencentMap.addMarker(endOptions);
                    realEndMarker.setInfoWindowEnable(infoWindowEnabled);
                } else {
                    // 从 assets 加载默认图标
                    Bitmap realEndBitmap = MapUtil.loadAssetBitmap(getContext(), "line_real_end_point.png", dayMode);
                    descriptor = BitmapDescriptorFactory.fromBitmap(realEndBitmap);
                    MarkerOptions endOptions = new MarkerOptions(endPosition).anchor(0.5f, 1.0f).icon(descriptor).zIndex(1.0f);
                    realEndMarker = mTencentMap.addMarker(endOptions);
                    realEndMarker.setInfoWindowEnable(infoWindowEnabled);
                }
            }
        } else {
            if (realEndMarker != null) {
                realEndMarker.remove();
            }
            realEndMarker = null;
        }
    }

    /**
     * 更新途经点 Marker。仅在尚无途经点 Marker 时执行。
     *
     * 流程：
     * 1. 首先清除旧的 waypoints 数据
     * 2. 从 routeData 中提取途经点信息，转换为 RoutePoint 列表
     * 3. 为每个途经点创建 Marker（使用自定义图标或默认图标）
     * 4. 处理图标缺失情况：自定义图标为 null 时不显示
     *
     * @param routeData 路线数据
     */
    private void updateWaypoints(RouteData routeData) {
        if (routeData == null || mTencentMap == null) {
            return;
        }
        // While any waypoint marker exists, this returns early, so a new route keeps the markers
        // already drawn until removeMarkers or configWayPointMarkerpresentation empties the list.
        if (waypointMarkers.size() > 0) {
            return;
        }
        // 1. 重置途经点数据
        if (waypoints != null) {
            waypoints.clear();
        }
        // 2. 从 routeData 提取途经点信息
        ArrayList<TNKNaviToWayPointInfo> toWayPointInfos = routeData.getToWayPointInfos();
        if (toWayPointInfos != null) {
            int count = toWayPointInfos.size();
            if (count != 0) {
                for (int i = 0; i < count; i++) {
                    RoutePoint routePoint = new RoutePoint();
                    // 途经点坐标使用原始坐标
                    LatLng wayPointLatLng = new LatLng(toWayPointInfos.get(i).getOriginalLat(), toWayPointInfos.get(i).getOriginalLng());
                    // Markers use the original waypoint coordinates, and index keeps the route
                    // point index from the route data.
                    routePoint.position = wayPointLatLng;
                    routePoint.index = toWayPointInfos.get(i).getPointIndex();
                    waypoints.add(routePoint);
                }
            }
        }
        // 3. 如果途经点数据为空，直接返回
        if (waypoints == null || waypoints.size() == 0) {
            return;
        }
        // 4. 为每个途经点创建 Marker
        int iconIndex = 0;
        // One default bitmap, loaded with the current day flag, is shared by every default-icon
        // marker created in this call.
        Bitmap defaultWaypointBitmap = MapUtil.loadAssetBitmap(getContext(), "line_pass_point.png", dayMode);
        for (RoutePoint point : waypoints) {
            if (point.position != null) {
                // Three cases: a custom list pairs icons by order, no list with waypoints not
                // cleared gives default icons, and a cleared state draws nothing.
                if (waypointIcons != null) {
                    // 使用自定义途经点图标
                    if (iconIndex < waypointIcons.size()) {
                        Bitmap customBitmap = waypointIcons.get(iconIndex);
                        MarkerOptions options = new MarkerOptions(point.position)
                                .anchor(0.5f, 1.0f)
                                .icon(customBitmap != null ? BitmapDescriptorFactory.fromBitmap(customBitmap) : BitmapDescriptorFactory.fromBitmap(defaultWaypointBitmap));
                        Marker waypointMarker = mTencentMap.addMarker(options);

                        waypointMarkers.add(waypointMarker);
                        // 自定义图标为 null 时移除刚添加的 Marker
                        if (customBitmap == null && waypointMarker != null) {
                            waypointMarker.remove();
                        }
                    } else {
                        // 使用默认途经点图标
                        MarkerOptions options = new MarkerOptions(point.position)
                                .anchor(0.5f, 1.0f)
                                .icon(BitmapDescriptorFactory.fromBitmap(defaultWaypointBitmap));
                        waypointMarkers.add(mTencentMap.addMarker(options));
                    }
                } else if (!waypointIconsCleared) {
                    // 途经点图标未被主动清除时，使用默认图标显示
                    MarkerOptions options = new MarkerOptions(point.position)
                            .anchor(0.5f, 1.0f)
                            .icon(BitmapDescriptorFactory.fromBitmap(defaultWaypointBitmap));
                    waypointMarkers.add(mTencentMap.addMarker(options));
                }
                // iconIndex counts only waypoints that have a position, so a waypoint without one
                // does not use up a custom icon.
                iconIndex++;
            }
        }
        // 途经点 Marker 设置信息窗口可点击性
        for (Marker marker : waypointMarkers) {
            marker.setInfoWindowEnable(infoWindowEnabled);
        }
    }

    /**
     * 应用路线数据，绘制路线包括：路线、起点、终点、途经点 Marker、道路名分段和里程碑。
     * 由 onUpdateCurrentRoute 调用。
     *
     * @param routeData 路线数据
     */
    private void applyRoute(RouteData routeData) {
        // With no map, for example after destroy, nothing is stored or drawn.
        if (routeData == null || mTencentMap == null) {
            return;
        }
        this.routeData = routeData;
        // mPoints is the list that drawRouteLine passes to the polyline; the erase methods look up
        // its segment ends in the polyline's point list.
        mPoints = routeData.getRoutePoints();

        drawRouteLine(routeData);
        drawRoute(routeData);
        // 为途经点添加 Marker
        updateWaypoints(routeData);
        // 更新路线名称分段数据
        updateRouteNameSegments();
        // 绘制里程碑
        updateMilestones(routeData.getMilestones());
    }

    /**
     * 全参构造
     *
     * @param context      上下文
     * @param attrs        属性集合
     * @param defStyleAttr 默认样式
     */
    public RideNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        // initMap must run first, because refreshNaviPanel's updateCameraProportion needs
        // mTencentMap and the panel has to be added after the MapView to be drawn over it.
        super(context, attrs, defStyleAttr);
        initMap();
        refreshNaviPanel();
    }

    /**
     * 根据新模式更新导航 UI 元素的可见性。
     * 副作用：可能修改指南针、箭头的可见性和导航面板的跟随模式状态。
     * 由 setNaviMode 调用。
     *
     * @param newMode 新的导航模式
     */
    private void updateNaviModeUi(NaviMode newMode) {
        // 切换模式时重置各模式的指南针可见性
        compassVisible3D = true;
        compassVisible2D = true;
        // Overview and remaining overview start with the compass hidden, while 3D and 2D start
        // with it shown.
        overviewCompassVisible = false;
        remainingOverviewCompassVisible = false;
        // 根据新模式控制指南针、箭头和导航面板
        if (newMode == NaviMode.MODE_3DCAR_TOWARDS_UP || newMode == NaviMode.MODE_2DMAP_TOWARDS_NORTH) {
            // Visibility set here lasts only until the next location, when updateCompassMarker
            // applies shouldHideCompass again.
            if (compassMarker != null) {
                compassMarker.setVisible(true);
            }
            if (arrowMarker != null) {
                arrowMarker.setVisible(true);
            }
            if (naviPanel != null) {
                naviPanel.setFollowing(true);
            }
        } else if (newMode == NaviMode.MODE_OVERVIEW || newMode == NaviMode.MODE_REMAINING_OVERVIEW) {
            // 全览/余程概览模式：隐藏指南针、箭头
            if (compassMarker != null) {
                compassMarker.setVisible(false);
            }
            if (arrowMarker != null) {
                arrowMarker.setVisible(false);
            }
            if (naviPanel != null) {
                naviPanel.setFollowing(false);
            }
        }
        // 同步更新导航信息面板的模式
        if (infoPanel != null) {
            // The info panel is told about every mode change made through setNaviMode.
            infoPanel.setNaviMode(newMode);
        }
    }

    /**
     * Empty overrides: signal strength, arrival, off-route, weak and strong GPS notices and
     * reroute results change nothing in this view.
     */
    @Override
    public void onGpsRssiChanged(int watAll) {
    }

    @Override
    public void onArrivedDestination() {
    }

    @Override
    public void onOffRoute() {
    }

    @Override
    public void onGpsWeakNotify() {
    }

    @Override
    public void onGpsStrongNotify() {
    }

    /**
     * Returns 0 without using the broadcast text.
     */
    @Override
    public int onVoiceBroadcast(NaviTts naviTts) {
        return 0;
    }

    @Override
    public void onRecalculateRouteSuccess(ArrayList<RouteData> routes) {
    }

    /**
     * 更新起点 Marker。
     * 支持自定义图标（startIcon/realStartIcon）或默认图标（从 assets 加载）。
     * 如果 Marker 已存在则更新位置，否则创建新 Marker。
     *
     * @param routeData 路线数据
     */
    private void updateStartMarker(RouteData routeData) {
        // 设置起点坐标（路线第一个点）
        from = routeData.getRoutePoints().get(0);
        // 提取真实起点位置
        NaviPoi startPoi = routeData.getRouteStartPoint();
        // Without a start POI, the previous route's startPosition is kept.
        if (startPoi != null) {
            startPosition = new LatLng(startPoi.getLatitude(), startPoi.getLongitude());
        }
        // 更新/创建普通起点标记
        // 条件：startIcon 非 null 或 startIconCleared 为 false 时才需要显示/更新
        if (startIcon == null && startIconCleared) {
            if (startMarker != null) {
                startMarker.remove();
            }
        } else {
            // An existing marker is only moved to the new first point and keeps its icon.
            if (startMarker != null) {
                // 已有 Marker：仅更新位置
                startMarker.setPosition(from);
            } else {
                BitmapDescriptor descriptor;
                if (startIcon != null) {
                    // 使用自定义图标
                    descriptor = BitmapDescriptorFactory.fromBitmap(startIcon);
                    MarkerOptions startOptions = new MarkerOptions(from).anchor(0.5f, 0.5f).icon(descriptor);
                    startMarker = mTencentMap.addMarker(startOptions);
                    startMarker.setInfoWindowEnable(infoWindowEnabled);
                } else {
                    // 从 assets 加载默认图标
                    Bitmap startBitmap = MapUtil.loadAssetBitmap(getContext(), "line_start_point.png", dayMode);
                    descriptor = BitmapDescriptorFactory.fromBitmap(startBitmap);
                    MarkerOptions startOptions = new MarkerOptions(from).anchor(0.5f, 0.5f).icon(descriptor);
                    startMarker = mTencentMap.addMarker(startOptions);
                    startMarker.setInfoWindowEnable(infoWindowEnabled);
                }
            }
        }
        // 更新/创建真实起点标记
        // 条件：realStartIcon 非 null 或 realStartIconCleared 为 false 时才需要显示/更新
        if (realStartIcon == null && realStartIconCleared) {
            if (realStartMarker != null) {
                realStartMarker.remove();
            }
        } else {
            // An existing real start marker is only moved to the new POI position.
            if (realStartMarker != null) {
                // 已有 Marker：仅更新位置
                realStartMarker.setPosition(startPosition);
            } else {
                BitmapDescriptor descriptor;
                if (realStartIcon != null) {
                    // 使用自定义图标
                    descriptor = BitmapDescriptorFactory.fromBitmap(realStartIcon);
                    // anchor(0.5f,1.0f) 表示图标锚点在底部中心
                    MarkerOptions startOptions = new MarkerOptions(startPosition).anchor(0.5f, 1.0f).icon(descriptor).zIndex(1.0f);
                    realStartMarker = mTencentMap.addMarker(startOptions);
                    realStartMarker.setInfoWindowEnable(infoWindowEnabled);
                } else {
                    // 从 assets 加载默认图标
                    Bitmap realStartBitmap = MapUtil.loadAssetBitmap(getContext(), "line_real_start_point.png", dayMode);
                    descriptor = BitmapDescriptorFactory.fromBitmap(realStartBitmap);
                    MarkerOptions startOptions = new MarkerOptions(startPosition).anchor(0.5f, 1.0f).icon(descriptor).zIndex(1.0f);
                    realStartMarker = mTencentMap.addMarker(startOptions);
                    realStartMarker.setInfoWindowEnable(infoWindowEnabled);
                }
            }
        }
    }

    /**
     * 添加里程碑 Marker
     *
     * @param icon     标记图标
     * @param key      里程碑所在的路线点索引，保存为 Marker 的 tag
     * @param position 标记位置
     */
    private void addMilestoneMarker(Bitmap icon, int key, LatLng position) {
        // 创建 Marker 配置：使用 Bitmap 图标、底部居中锚点
        MarkerOptions options = new MarkerOptions(position)
                .icon(BitmapDescriptorFactory.fromBitmap(icon))
                .anchor(0.5f, 1.0f);
        // Anchored at the bottom centre so the label sits above the route point.
        Marker marker = mTencentMap.addMarker(options);
        // A null marker is skipped and not tracked.
        if (marker == null) {
            return;
        }
        // Info windows stay off for milestones whatever infoWindowEnabled is set to.
        marker.setInfoWindowEnable(false);
        // 用 tag 标记路线点索引，方便后续按位置批量移除
        marker.setTag(key);
        // Created lazily, which is why the other milestone methods check the list for null.
        if (milestoneMarkers == null) {
            milestoneMarkers = new ArrayList<>();
        }
        milestoneMarkers.add(marker);
    }

    /**
     * 根据路线点索引和投影点擦除已通过的路线段。
     * 在 routeLine 的 polyline 点列表中，从该路线点开始向后查找逐渐接近投影点的点，调用 eraseTo 擦除。
     *
     * @param prePointIndex   投影点之前的路线点索引
     * @param projectionPoint 路上投影点
     */
    final void eraseRouteTo(int prePointIndex, LatLng projectionPoint) {
        // 空值检查
        if (prePointIndex < 0 || projectionPoint == null) {
            // A negative index or a missing projection point leaves nothing to erase.
            return;
        }
        if (mPoints == null || mPoints.size() <= 0) {
            return;
        }
        if (routeLine == null || routeLine.getPoints() == null) {
            return;
        }
        // The last route point has no following segment; for example, 100 points allow indexes 0
        // to 98.
        if (prePointIndex >= mPoints.size() - 1) {
            return;
        }
        // 获取当前段的起点和终点
        LatLng prevPt = mPoints.get(prePointIndex);
        LatLng nextPt = mPoints.get(prePointIndex + 1);
        // 在 polyline 点中找到这两个端点的索引区间
        List<LatLng> polylinePts = routeLine.getPoints();
        // Polyline indexes fromIdx and toIdx bound the current route segment within the line's own
        // point list.
        int fromIdx = polylinePts.indexOf(prevPt);
        int toIdx = polylinePts.indexOf(nextPt);
        // 在 fromIdx 到 toIdx 之间，沿路线向后查找距离 projectionPoint 更近的 polyline 点
        int bestIdx = fromIdx;
        double bestDist = MapUtil.distanceMeters(prevPt.latitude, prevPt.longitude, projectionPoint.latitude, projectionPoint.longitude);
        // Walks forward only while each next polyline point is closer to the projection, and the
        // first point that is not closer ends the search. For example, 30 m at the segment start
        // followed by 20, 12 and 15 m picks the point at 12 m.
        for (int i = fromIdx + 1; i < toIdx; i++) {
            LatLng pt = polylinePts.get(i);
            double d = MapUtil.distanceMeters(pt.latitude, pt.longitude, projectionPoint.latitude, projectionPoint.longitude);
            if (d < bestDist) {
                bestDist = d;
                bestIdx = i;
            } else {
                break;
            }
        }
        // 使用找到的 polyline 点索引和投影点进行擦除
        routeLine.eraseTo(bestIdx, projectionPoint);
    }


    /**
     * 更新/创建车辆位置 Marker。
     * 首次创建时使用自定义车辆图标或默认图标。
     * 2D/3D 模式下 Marker 固定在地图中心；其他模式使用 MarkerAnimator 平滑移动。
     *
     * @param location 车辆位置数据
     */
    private void updateCarMarker(AttachedLocation location) {
        // Locations before onStartNavi or after onStopNavi create or move no car marker.
        if (mTencentMap == null || !navigating) {
            return;
        }
        // 首次创建小车 Marker：使用自定义图标或默认 navi_marker_location.png
        if (carMarker == null) {
            // The icon is chosen once, at creation, from customCarIcon without checking gpsValid;
            // later signal changes swap it through onGpsStatusChanged.
            Bitmap bitmap = customCarIcon;
            if (bitmap == null) {
                bitmap = MapUtil.loadAssetBitmap(getContext(), "navi_marker_location.png", dayMode);
            }
            // zIndex 10 puts the car above the compass marker, which uses 9.
            carMarker = mTencentMap.addMarker(new MarkerOptions(new LatLng(location.getAttachedLatitude(), location.getAttachedLongitude()))
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .zIndex(10.0f)
                    .flat(true)
                    .clockwise(false));
            carMarker.setInfoWindowEnable(infoWindowEnabled);
        }
        // 移动小车 Marker 到新位置
        moveMarkerTo(carMarker, location, 0);
    }

    /**
     * 绘制起点 Marker 和终点 Marker，由 applyRoute 调用。
     *
     * @param routeData 路线数据
     */
    private void drawRoute(RouteData routeData) {
        // 1. 绘制/更新起点 Marker
        updateStartMarker(routeData);
        // 2. 绘制/更新终点 Marker
        updateEndMarker(routeData);
    }

    /**
     * 根据精准位置和导航模式更新地图相机。
     *
     * 根据传入的参数组合决定相机行为：
     * - hasAttachedLocation=false 且 MODE_3DCAR → 立即移动相机到车辆位置，tilt=40°
     * - hasAttachedLocation=false 且 MODE_2DMAP → 立即移动相机到车辆位置，正北朝上，tilt=0°
     * - hasAttachedLocation=true 且 MODE_3DCAR → 模式未变且移动距离小于 100 米时平滑动画，否则直接移动
     * - hasAttachedLocation=true 且 MODE_2DMAP → 平滑动画到新位置
     * - MODE_OVERVIEW → 执行 fitRouteBounds(0)
     * - MODE_REMAINING_OVERVIEW → 每 5 次执行一次 fitRouteBounds(mPrePointIndex)
     *
     * @param location            精准车辆位置
     * @param hasAttachedLocation 是否已收到过定位（false=首次，true=后续平滑过渡）
     * @param currentMode         当前导航模式
     * @param previousMode        上一个导航模式（与当前模式不同时不使用平滑动画）
     */
    final void updateCamera(AttachedLocation location, boolean hasAttachedLocation, NaviMode currentMode, NaviMode previousMode) {
        if (cameraController == null || mTencentMap == null) {
            return;
        }
        // 相机朝向 = 360 - 道路方向
        float bearing = 360.0f - location.getRoadDirection();
        // The bearing is 360 minus the road direction; for example, a road direction of 90 gives
        // 270.
        LatLng target = new LatLng(location.getAttachedLatitude(), location.getAttachedLongitude());
        float zoomLevelCurrent = zoomLevel;
        if (hasAttachedLocation) {
            // Only 3D and 2D move the camera to the car; overview and remaining overview fall
            // through to the checks below, and bounce moves no camera at all.
            if (currentMode == NaviMode.MODE_3DCAR_TOWARDS_UP) {
                // 3D 车辆模式：根据移动距离选择平滑动画或直接移动
                LatLng targetLatLng = new LatLng(location.getAttachedLatitude(), location.getAttachedLongitude());
                LatLng startLatLng;
                // lastLocation is still the previous location here, because
                // onUpdateAttachedLocation replaces it only after this call; when called from
                // setNaviMode it equals location and the distance is 0.
                if (this.lastLocation != null) {
                    startLatLng = new LatLng(this.lastLocation.getAttachedLatitude(), this.lastLocation.getAttachedLongitude());
                } else {
                    startLatLng = null;
                }
                double deltaDistance;
                if (startLatLng != null) {
                    deltaDistance = MapUtil.distanceMeters(startLatLng.latitude, startLatLng.longitude, targetLatLng.latitude, targetLatLng.longitude);
                } else {
                    // With no previous location, the distance counts as 0, so the update animates
                    // when the mode is unchanged.
                    deltaDistance = 0;
                }
                // 条件：同一模式且距离 < 100m 时执行平滑动画
                if (currentMode == previousMode) {
                    // For example, 60 m since the last location in an unchanged 3D mode animates;
                    // 150 m, or any distance after a mode switch, jumps with moveToNavPosition.
                    if (deltaDistance < 100) {
                        cameraController.animateToNaviPosition(target, bearing, 40.0f, zoomLevelCurrent, true);
                        return;
                    }
                }
                // 跨度过大或模式变化：直接移动到新位置
                CameraPosition cameraPosition = CameraPosition.builder()
                        .target(target)
                        .bearing(bearing)
                        .tilt(40.0f)
                        .zoom(zoomLevelCurrent)
                        .build();
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                cameraController.moveToNavPosition(cameraUpdate, target);
            } else if (currentMode == NaviMode.MODE_2DMAP_TOWARDS_NORTH) {
                // 2D 地图模式：无旋转/倾斜
                cameraController.animateToNaviPosition(target, 0.0f, 0.0f, zoomLevelCurrent, false);
            }
        } else {
            // 首次收到定位：根据当前模式执行首次相机移动
            if (currentMode == NaviMode.MODE_3DCAR_TOWARDS_UP) {
                // 3D 车辆模式：移动到车辆位置，tilt=40°
                CameraPosition cameraPosition = CameraPosition.builder()
                        .target(target)
                        .bearing(bearing)
                        .tilt(40.0f)
                        .zoom(zoomLevelCurrent)
                        .build();
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                cameraController.moveToNavPosition(cameraUpdate, target);
            } else if (currentMode == NaviMode.MODE_2DMAP_TOWARDS_NORTH) {
                // 2D 地图模式：正北朝上，bearing=0，tilt=0
                CameraPosition cameraPosition = CameraPosition.builder()
                        .target(target)
                        .bearing(0.0f)
                        .tilt(0.0f)
                        .zoom(zoomLevelCurrent)
                        .build();
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                cameraController.moveToNavPosition(cameraUpdate, target);
            }
        }
        // 全览模式：相机覆盖整条路线
        if (currentMode == NaviMode.MODE_OVERVIEW) {
            // Fitted from index 0 so the whole route stays in view.
            fitRouteBounds(0);
        }
        // 余程概览模式：每 5 次执行一次 fitRouteBounds
        if (currentMode == NaviMode.MODE_REMAINING_OVERVIEW) {
            // frameCounter starts at 0, so the first call fits. It then runs 1, 2, 3, 4, 5 and
            // back to 1, fitting whenever it is 5, which means on calls 1, 6, 11 and so on.
            if (this.frameCounter % 5 == 0) {
                fitRouteBounds(mPrePointIndex);
            }
            // The counter is reduced mod 5 before 1 is added, so it never goes above 5.
            int threshold = this.frameCounter;
            int rem = threshold % 5;
            int next = rem + 1;
            this.frameCounter = next;
        }
    }

    /**
     * 用当前吸附位置擦除已驶过的路线。
     * 吸附点正好是路线点时直接擦除；否则在当前路线段内找到距离吸附点最近的 polyline 点后擦除。
     *
     * @param location 精准车辆位置
     */
    private void eraseRouteAtLocation(AttachedLocation location) {
        // Only valid locations erase, and nothing happens without a drawn line.
        if (location == null || !location.isValid() || routeLine == null) {
            return;
        }
        LatLng attachedPoint = new LatLng(location.getAttachedLatitude(), location.getAttachedLongitude());
        // An attached point that is itself a polyline vertex is erased to directly.
        int idx = routeLine.getPoints().indexOf(attachedPoint);
        if (idx >= 0) {
            routeLine.eraseTo(idx, attachedPoint);
            return;
        }
        if (mPoints != null && mPoints.size() > 0) {
            // The last segment index has no next point and is skipped.
            if (location.getPrePointIndex() < mPoints.size() - 1) {
                LatLng prevPt = mPoints.get(location.getPrePointIndex());
                LatLng nextPt = mPoints.get(location.getPrePointIndex() + 1);
                int fromIdx = routeLine.getPoints().indexOf(prevPt);
                int toIdx = routeLine.getPoints().indexOf(nextPt);
                double bestDist = MapUtil.distanceMeters(prevPt.latitude, prevPt.longitude, attachedPoint.latitude, attachedPoint.longitude);
                int bestIdx = fromIdx;
                // Unlike eraseRouteTo, this scans the whole segment and keeps the nearest vertex.
                // For example, 30 m at the segment start followed by 20, 25 and 10 m picks the
                // vertex at 10 m, where eraseRouteTo would stop at 20 m.
                for (int i = fromIdx + 1; i < toIdx; i++) {
                    LatLng pt = routeLine.getPoints().get(i);
                    double d = MapUtil.distanceMeters(pt.latitude, pt.longitude, attachedPoint.latitude, attachedPoint.longitude);
                    if (d < bestDist) {
                        bestDist = d;
                        bestIdx = i;
                    }
                }
                routeLine.eraseTo(bestIdx, attachedPoint);
            }
        }
    }

    /**
     * 更新/创建指南针 Marker。
     * 首次创建时根据日夜间模式选取对应的指南针图标（compassDayIcon/compassNightIcon）。
     * 每次调用更新可见性，并调用 moveMarkerTo 移动位置。
     *
     * @param attachedLocation 精准车辆位置
     */
    private void updateCompassMarker(AttachedLocation attachedLocation) {
        if (mTencentMap == null || !navigating) {
            return;
        }
        // 首次创建指南针 Marker：根据日夜间模式选择对应图标
        if (compassMarker == null) {
            // A custom icon is used only when it matches nightMode; for example, in day mode with
            // only a night icon set, the day asset is loaded.
            Bitmap bitmap = null;
            // 优先使用自定义的指南针图标（日间或夜间）
            if (compassDayIcon != null && !nightMode) {
                // 日间模式，使用自定义日间图标
                bitmap = compassDayIcon;
            } else if (compassNightIcon != null && nightMode) {
                // 夜间模式，使用自定义夜间图标
                bitmap = compassNightIcon;
            }
            // 无自定义图标时使用默认图标
            if (bitmap == null) {
                String compassAsset = nightMode ? "navi_location_compass_nav_night.png" : "navi_location_compass_nav.png";
                bitmap = MapUtil.loadAssetBitmap(getContext(), compassAsset, dayMode);
            }
            compassMarker = mTencentMap.addMarker(new MarkerOptions(new LatLng(attachedLocation.getAttachedLatitude(), attachedLocation.getAttachedLongitude()))
                    .anchor(0.5f, 0.5f)
                    .zIndex(9.0f)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .flat(true));
            // The compass never offers an info window.
            compassMarker.setInfoWindowEnable(false);
        }
        // 根据当前模式决定指南针是否可见
        if (shouldHideCompass()) {
            // Visibility is decided again on every location from the mode flags, which overrides
            // earlier calls from updateNaviModeUi and setCompassMarkerVisible.
            compassMarker.setVisible(false);
        } else {
            compassMarker.setVisible(true);
        }
        // 移动指南针 Marker 到新位置
        moveMarkerTo(compassMarker, attachedLocation, 1);
    }

    /**
     * 将 Marker 移动到精准位置。
     *
     * 2D/3D 模式：Marker 设为地图中心状态，不手动移动位置。
     * 其他模式：使用 MarkerAnimator 从上次位置平滑移动到新位置（无上次位置时直接设置）。
     * 车辆 Marker 在尚未收到传感器方向时使用道路方向作为旋转角度。
     *
     * @param marker           目标 Marker
     * @param attachedLocation 精准车辆位置
     * @param rotationType     0=车辆 Marker，1=指南针 Marker
     */
    private void moveMarkerTo(Marker marker, AttachedLocation attachedLocation, int rotationType) {
        // 2D/3D 模式：设置地图中心状态
        if (NaviMode.MODE_3DCAR_TOWARDS_UP == naviMode || NaviMode.MODE_2DMAP_TOWARDS_NORTH == naviMode) {
            // In 3D and 2D the position is not set here; the marker is put into map-centre state
            // instead, and the camera updates place it.
            marker.setInMapCenterState(true);
            // Only the car (type 0) takes a rotation, and only until a sensor heading has set
            // lastCompassRotation.
            if (rotationType == 0) {
                // 尚未收到传感器方向时使用道路方向
                if (lastCompassRotation == -1) {
                    marker.setRotation(attachedLocation.getRoadDirection());
                }
            }
            return;
        }
        // 其他模式（如全览模式）：手动设置 Marker 位置 + 动画
        marker.setInMapCenterState(false);
        LatLng target = new LatLng(attachedLocation.getAttachedLatitude(), attachedLocation.getAttachedLongitude());
        if (lastLocation != null) {
            // 有上一次位置：从旧位置平滑移动到新位置
            LatLng from = new LatLng(lastLocation.getAttachedLatitude(), lastLocation.getAttachedLongitude());
            LatLng[] latLngs = {from, target};
            // Animates for 1000 ms from the previous location to the new one; when called from
            // setNaviMode, both points are the same location.
            new MarkerAnimator(marker, 1000L, latLngs, false).startAnimation();
        } else {
            // 无上一次位置：直接设置位置
            marker.setPosition(target);
        }
        if (rotationType == 0) {
            // 尚未收到传感器方向时使用道路方向
            if (lastCompassRotation == -1) {
                marker.setRotation(attachedLocation.getRoadDirection());
            }
        }
    }

    /**
     * 限制 X 轴比例在合法范围内（0.25 ~ 0.75）。
     * 超出范围时恢复默认值 0.5（居中）。
     *
     * @param proportionX 待校验的 X 轴比例
     * @return 校验后的比例值（合法值或 0.5 默认值）
     */
    private float clampProportionX(float proportionX) {
        // The bounds are inclusive: 0.25 and 0.75 pass, while 0.2 or 0.8 become 0.5.
        return (proportionX < 0.25f || proportionX > 0.75f) ? 0.5f : proportionX;
    }

    /**
     * 限制 Y 轴比例在合法范围内（0.25 ~ 0.75）。
     * 超出范围时恢复默认值 0.75（偏下）。
     *
     * @param proportionY 待校验的 Y 轴比例
     * @return 校验后的比例值（合法值或 0.75 默认值）
     */
    private float clampProportionY(float proportionY) {
        // For example, 0.1 becomes 0.75 and 0.6 is kept.
        return (proportionY < 0.25f || proportionY > 0.75f) ? 0.75f : proportionY;
    }


    /**
     * @return {@code true} if night status is active.
     */
    public boolean isNightStatus() {
        // Reports day in every case, so setCustomizedIcons applies only the day compass icon to an
        // existing compass marker.
        return false;
    }

    // 相机变化监听器
    private TencentMap.OnCameraChangeListener cameraChangeListener = new RideCameraChangeListener(this);

    // 地图 SurfaceView 的触摸监听器
    private View.OnTouchListener touchListener = new RideTouchListener(this);
}
