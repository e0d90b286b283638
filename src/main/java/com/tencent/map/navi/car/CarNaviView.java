/*
 * Draws and drives a car-navigation map: the constructor builds a map view and a camera
 * controller, and the guidance engine then pushes routes, traffic, per-tick positions and panel
 * data through the overridden callbacks. Route state lives in three maps keyed by route name
 * (route data, drawn polyline, erase index), and `currentRoute` picks the one drawn on top in
 * normal traffic colours while the others use the follow colours. `onShowRoutes` or `addRoutes`
 * must run before `onStartNavi`, and each `onUpdateNaviInfo` then updates the erase index,
 * day/night, the car and compass markers and the camera for the current mode. Touch listeners in
 * this package can push the view into `MODE_BOUNCE` through `setNoneMode`, and a delayed runnable
 * on the main handler later restores `bounceBaseMode`. `onStopNavi` undoes the per-navigation
 * state but leaves the drawn polylines on the map.
 */
package com.tencent.map.navi.car;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import navi.auth.NaviModeHolder;
import app.navi.route.AttachedPoint;
import app.navi.route.GeoAttachedPoint;
import app.navi.route.RouteData2;
import app.navi.route.RouteDataAccessor;
import app.navi.route.RouteProgress;
import app.navi.route.SegmentInfo;
import app.navi.sdk.engine.data.poi.RoutePoint;
import app.navi.route.cache.RouteShape;
import app.navi.device.DeviceStateUtil;
import app.navi.device.FileUtil2;
import app.navi.device.MapUtil;
import app.navi.device.NaviUtil;
import app.navi.device.ResourceUtil;
import app.navi.device.StorageUtil;

import com.tencent.map.ama.navigation.data.car.routeguidance.RouteGuidanceDistanceOfTipsType;
import com.tencent.map.navi.DayNightModeChangeCallback;
import com.tencent.map.navi.INaviView;
import com.tencent.map.navi.NaviMapActionCallback;
import com.tencent.map.navi.NaviModeChangeCallback;
import com.tencent.map.navi.TencentNavi;
import com.tencent.map.navi.a.MarkerAnimator;
import com.tencent.map.navi.util.RouteUtils;
import com.tencent.map.navi.c.TipsViewUtil;
import com.tencent.map.navi.data.CustomizedIcons;
import com.tencent.map.navi.data.NaviPoi;
import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.navi.data.RouteTrafficStatus;
import com.tencent.map.navi.data.TrafficItem;
import com.tencent.map.navi.protocol.OnEnlargedIntersectionListener;
import com.tencent.map.navi.protocol.RerouteListener;
import com.tencent.map.navi.toast.TencentToastTipsManager;
import com.tencent.map.navi.ui.OnRoadTypeChangeListener;
import com.tencent.map.navi.ui.car.CarNaviInfoPanel;
import com.tencent.map.navi.ui.car.CarNaviPanelView;
import com.tencent.map.navi.ui.car.ResetAreaView;
import com.tencent.map.navi.ui.car.NaviSettingView;
import com.tencent.map.ui.MapBaseView;
import com.tencent.map.ui.NaviCameraController;
import com.tencent.map.ui.NaviMapView;
import com.tencent.map.ui.RouteSectionBuilder;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.IntersectionOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.IntersectionOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.OverlayLevel;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CarNaviView extends MapBaseView implements INaviView, NaviMapView {

    /**
     * Width-to-height ratio of the vector intersection overlay: `getIntersectionBound` divides the
     * available width by it, so 1040 px of width gives about 890 px of height.
     */
    public static final float ENLARGED_INTERSECTION_ASPECT_RATIO = 1.1683849F;
    /**
     * Extra top offset, in dp, added below the intersection top margin while the progress panel is
     * visible, so the overlay starts under that panel.
     */
    public static final float ENLARGED_PROGRESS_PANEL_HEIGHT_DP = 48;

    /**
     * Shared by every view built after it is set, because `initMap` reads it during construction.
     * Setting it later does not affect existing views. `initMap` also writes the custom user ID
     * into this same object.
     */
    private static TencentMapOptions tencentMapOptions;

    public static void setTencentMapOptions(TencentMapOptions options) {
        tencentMapOptions = options;
    }

    private NaviCameraController mapController; // 腾讯导航地图对外接口
    private RouteData2 currentRoute; // 当前展示的路线数据
    /**
     * Set by `updateStartMarkers` to the first path point of the route being shown, and used as
     * the start marker position.
     */
    private LatLng from; // 路线起点
    /**
     * Set by `updateEndMarkers` to the last path point, and used as the end marker position.
     */
    private LatLng to; // 路线终点
    private List<RoutePoint> waypoints; // 途经点

    /**
     * Taken from the route's start POI when it has one, so it can differ from `from`. It keeps its
     * old value if a later route has no start POI.
     */
    private LatLng realStartPoint; // 真实起点
    private LatLng realEndPoint; // 真实终点

    // 自定义的起终点和途经点图标
    private Bitmap startPointIcon = null;
    /**
     * Each custom icon works with its `...Removed` flag: a non-null icon is drawn; null with the
     * flag false means the default asset is drawn; null with the flag true means no marker at all.
     */
    private Bitmap realStartPointIcon = null;
    private Bitmap endPointIcon = null;
    private Bitmap realEndPointIcon = null;
    private ArrayList<Bitmap> waypointIcons = null;
    private boolean startIconRemoved = false;
    /**
     * Starts true, unlike the other flags, so no real-start marker is drawn until
     * `configStartPointMarkerpresentation` supplies a name image.
     */
    private boolean realStartIconRemoved = true;
    private boolean endIconRemoved = false;
    private boolean realEndIconRemoved = false;
    /**
     * Set when `configWayPointMarkerpresentation` gets null. `addWaypoints` then adds no default
     * waypoint markers while `waypointIcons` is null.
     */
    private boolean waypointIconsRemoved = false;

    /**
     * The value -1 means no style was pinned. While it is -1, `setMapStyleByTime` switches styles
     * with day/night and traffic; `setMapStyle` replaces it and stops that switching.
     */
    private int mapStyle = -1; // 切换地图样式

    /**
     * Colours for the current route, indexed by traffic status code through `toColors`.
     * `setNaviLineColor` overwrites them by key: -1 erase, 0 free, 1 slow, 2 congested, 3 blocked,
     * 4 severe.
     */
    private int freeColor = -9650551;
    private int mSlowColor = -1195421;
    private int congestedColor = -2528413;
    private int blockedColor = -9854486;
    private int severeColor = -5553080;
    /**
     * Colour painted over the passed part of a polyline. It is written into every polyline's
     * options when traffic is re-applied.
     */
    private int eraseColor = -4013374; // 线路擦除的颜色

    // 跟随时的线条颜色
    private int followFreeColor = -5513028;
    /**
     * `updateRouteTraffic` uses this set for every route other than `currentRoute`;
     * `setNaviFollowLineColor` replaces it.
     */
    private int followSlowColor = -601461;
    private int followCongestedColor = -2183770;
    private int followBlockedColor = -5716485;
    private int followSevereColor = -3499614;

    /**
     * Delay before the bounce runnable returns from `MODE_BOUNCE` to `bounceBaseMode`.
     * `setBounceTime` sets it in whole seconds, so 8 becomes 8000 ms.
     */
    long bounceTimeMs = 5000L; // 回弹时间

    /**
     * Applied to each new polyline, and by `setNaviLineArrowSpacing` to the current route's
     * existing polyline.
     */
    private int mArrowSpacing = 100;

    /**
     * Path index where the current turn arrow starts. `updateTurnArrow` compares it with each
     * tick's `pointStart` to spot a new turn, and `onInnerRouteDidChange` resets it to 0.
     */
    private int turnIndex = 0; // 箭头位置
    private boolean pendingCameraMove = false;

    /**
     * Fractions of the view used as the camera centre. `updateCameraProportion` uses the 3D pair
     * only in `MODE_3DCAR_TOWARDS_UP` and the 2D pair in every other mode.
     */
    private float proportion3DX = 0.5f; // 3D中心点的比例
    private float proportion3DY = 0.75f;
    private float proportion2DX = 0.5f; // 2D中心点的比例
    private float proportion2DY = 0.75f;

    /**
     * Only read by the GPS, road-info and panel-start callbacks and by `initPanel`;
     * `setNavigationPanelVisible` passes it on to the layout manager.
     */
    private boolean panelEnabled = true; // 是否显示顶部Panel

    private boolean enlargedIntersectionVisible = true;
    private boolean guidedLaneVisible = true;
    private boolean progressPanelVisible = true;

    /**
     * Gates `showDistanceTipsView`; turning it off also hides the view at once.
     */
    boolean serviceAreaShown = false;

    private boolean turnArrowVisible = true; // 是否显示转向箭头

    /**
     * Electronic-eye visibility per mode. `setElectronicEyeMarkerVisible` records the value for
     * the mode current at the time, and `isElectronicEyeHidden` reads it, including through
     * `bounceBaseMode` while bouncing.
     */
    private boolean eyeVisible3D = true;
    private boolean eyeVisible2D = true;
    private boolean eyeVisibleOverview = false;
    private boolean eyeVisibleRemaining = false;
    /**
     * True from the first `onUpdateElectronicEye` until `onHideElectronicEye`. Without it the
     * marker stays hidden whatever the per-mode flags say.
     */
    private boolean electronicEyeShown = false; // 是否显示电子眼

    /**
     * Compass visibility per mode. `onModeChanged` resets all four to these defaults on each
     * `setNaviMode`, so a value set by `setCompassMarkerVisible` lasts only until the next mode
     * change.
     */
    private boolean compassVisible3D = true;
    private boolean compassVisible2D = true;
    private boolean compassVisibleOverview = false;
    private boolean compassVisibleRemaining = false;

    /**
     * -1 means not set. `getIntersectionBound` replaces -1 with a dp default on first use, and the
     * setter clamps negatives to 0, so -1 cannot come back after that.
     */
    private int intersectionLeft = -1;
    private int intersectionTop = -1;
    private int intersectionRight = -1;

    private Marker carMarker; // 车标志Marker
    private Marker compassMarker; // 罗盘Marker
    private Marker electronicEyeMarker; // 电子眼Marker

    private IntersectionOverlay intersectionOverlay;

    /**
     * `addWaypoints` returns at once while this list is non-empty, so it must be emptied
     * (`clearMarkers`, `configWayPointMarkerpresentation`) before waypoints of a new route are
     * drawn.
     */
    private List<Marker> waypointMarkers = new ArrayList<Marker>(); // 途经点Marker数组

    // 模式切换
    NaviMode naviMode = NaviMode.MODE_3DCAR_TOWARDS_UP;

    // 回弹模式
    private NaviMode lastNaviMode;
    /**
     * The mode the bounce timer restores and that the overview, compass and eye checks consult
     * while `naviMode` is `MODE_BOUNCE`. `setNaviMode` sets it to the new mode and `setNoneMode`
     * to the mode passed in.
     */
    NaviMode bounceBaseMode = naviMode;

    private DayNightMode dayNightMode = DayNightMode.AUTO_MODE; // 当前日夜模式
    /**
     * Tracks the style actually applied; `setNightMode` sets it, and it selects the compass icon
     * and map style.
     */
    private boolean nightStatus = false; // 当前夜模式状态

    /**
     * Set by `onChangeRes` only when the resolution really changes; `refreshIcons` does nothing
     * unless it is set and clears it when done.
     */
    private boolean iconsDirty = false; // 图标变换变量
    private boolean highResolution = true; // 高清图标，默认为true
    private boolean gpsSignal = true; // GPS信号状态

    /**
     * Only 0 and 1 are accepted. With 1, each polyline is made eraseable when drawn or when
     * `setRouteEraseType` is called.
     */
    private int eraseType = 0; // 擦除类型

    boolean bounceEnabled = true; // 是否支持回弹模式

    private boolean trafficBubbleEnabled = false;

    private CarNaviLayoutManager naviOverlay;

    private int odLineColor = Color.RED;
    private int animationDuration = 990; // 动画时长
    private boolean showODLine = true;

    /**
     * When true, tilt and zoom come from each tick's `tiltAngle`, `startZoom` and `endZoom`;
     * otherwise fixed values are used (zoom 17, tilt 40 in 3D follow, tilt 0 in north-up).
     */
    private Boolean autoScaleEnabled = false; // 是否自动设置跟随模式缩放和倾斜角度

    /**
     * `clearAllRouteUI` does nothing while navigating unless this is true. `onStartNavi` sets it
     * false after its own clear, and `onRouteStateReset` sets it back to true.
     */
    private boolean routesNeedClear = true; // 是否需要清除路线
    int pendingAnimations = 0;

    /**
     * Counts remaining-overview ticks so that `refreshRemainingOverview` refits the bounds only
     * every fifth tick.
     */
    private int remainingOverviewCounter = 0;

    /**
     * Extra points the caller wants kept on screen. They join the bounds only in
     * `MODE_REMAINING_OVERVIEW`, and (0,0) entries are skipped.
     */
    private ArrayList<LatLng> extraPoints = new ArrayList<LatLng>();

    // 线路和Polyline跟踪
    private HashMap<String, RouteData2> routesById = new HashMap<String, RouteData2>(5);

    private HashMap<String, Polyline> polylinesById = new HashMap<String, Polyline>(5);

    // 每条渲染线路擦除点索引
    private HashMap<String, Integer> mainPrePointIndexById = new HashMap<String, Integer>(5);

    /**
     * False until the first `onUpdateNaviInfo` completes. It is passed as the camera's "animated"
     * flag, so the first camera move after start jumps instead of animating.
     */
    boolean firstInfoReceived = false; // 是否已收到过导航信息

    /**
     * Runs the delayed bounce-return task. `destroy` sets it to null, after which `setNoneMode`
     * and the bounce setters do nothing.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper()); // 延迟回弹

    NaviMapActionCallback mapActionCallback;
    private DayNightModeChangeCallback dayNightCallback; // 日夜模式变化通知
    NaviModeChangeCallback naviModeCallback;
    OnRoadTypeChangeListener roadTypeCallback;
    RerouteListener rerouteCallback;

    private OnEnlargedIntersectionListener enlargedIntersectionListener;

    private TencentToastTipsManager toastTipsManager;

    ResetAreaView distanceTipsView;

    CarNaviInfoPanel infoPanel;

    /**
     * The previous tick. Mode changes, margin changes, traffic refreshes and the OD line reuse it,
     * and `onStopNavi` clears it.
     */
    AttachedPoint lastNaviInfo;

    /**
     * The last point `updateEraseProgress` acted on, used for its small-move filter; it is cleared
     * when navigation stops.
     */
    private LatLng lastCameraTarget;
    private Polyline odPolyline;

    private View tipsView;

    private Marker tipsMarker;

    private String tipsText;

    private LatLng tipsPoint;

    /**
     * Set by `onStop` and cleared by `onResume`. While set, ticks are dropped, and the next
     * position animation after resuming runs with zero duration.
     */
    private boolean paused;

    /**
     * Custom car and compass icons from `setCustomizedIcons`; null falls back to the bundled
     * assets, which are chosen by GPS state and day/night.
     */
    private Bitmap carIcon, carIconWeakGps, compassIconDay, compassIconNight;

    /**
     * Each listener holds this view and reaches its private methods through the static `access...`
     * helpers at the end of the class.
     */
    private NaviSettingView.OnSettingListener settingListener = new NaviSettingListener(this);

    private CarNaviPanelView.ActionListener intersectionListener = new EnlargedIntersectionListener(this);

    private View.OnTouchListener mapTouchListener = new CarNaviTouchListener(this);

    private TencentMap.OnCameraChangeListener cameraChangeListener = new CarNaviCameraListener(this);

    /**
     * Posted with `bounceTimeMs` delay whenever the view enters or re-arms `MODE_BOUNCE`, and
     * removed on every `setNaviMode`, on stop and on destroy.
     */
    Runnable bounceRunnable = new ModeSwitchTask(this);

    int pendingBounce = 0;

    /**
     * Margins in px kept clear when fitting bounds or moving the camera. The constructor sets 80
     * dp top, 150 dp bottom and 42 dp on each side.
     */
    private int visibleTop;
    private int visibleBottom;
    private int visibleLeft;
    private int visibleRight;
    /**
     * Polyline width in px, 9 dp by default. It is re-applied after `setPolylineOptions`, which is
     * called with options that carry no width.
     */
    private int lineWidth;

    // 跟随模式与非跟随模式下，路况分段的颜色
    private int[] toColors(ArrayList<Integer> status, boolean following) {
        // Empty or null input gives null, which `setColors` then receives. Codes map 0 free, 1
        // slow, 2 congested, 4 severe, and any other code (3 included) to blocked; `[0, 2, 7]`
        // with `following` false gives `[freeColor, congestedColor, blockedColor]`.
        if (status == null || status.size() <= 0) {
            return null;
        }
        int[] colors = new int[status.size()];
        for (int i = 0; i < colors.length; i += 1) {
            int congestion = status.get(i);
            int color;
            switch (congestion) {
                case 0:
                    color = following ? followFreeColor : freeColor;
                    break;
                case 1:
                    color = following ? followSlowColor : mSlowColor;
                    break;
                case 2:
                    color = following ? followCongestedColor : congestedColor;
                    break;
                case 4:
                    color = following ? followSevereColor : severeColor;
                    break;
                default:
                    color = following ? followBlockedColor : blockedColor;
                    break;
            }
            colors[i] = color;
        }
        return colors;
    }

    private void updateRouteMarkers(RouteDataAccessor routeData) {
        // 更新起终点Marker
        updateStartMarkers(routeData);
        // Start is handled before end; each call sets `from` or `to` before the marker is placed
        // there.
        updateEndMarkers(routeData);
    }

    private void removeODLine() {
        if (odPolyline != null) {
            odPolyline.remove();
            odPolyline = null;
        }
    }

    /**
     * Only removes the drawn lines. `routesById` and the erase indexes stay, so a later
     * `drawRoute` can recolour from them.
     */
    private void clearPolylines() {
        if (polylinesById != null && !polylinesById.isEmpty()) {
            Set<Map.Entry<String, Polyline>> entries = polylinesById.entrySet();
            for (Map.Entry<String, Polyline> entry : entries) {
                if (entry != null && entry.getValue() != null) {
                    entry.getValue().remove();
                }
            }
            polylinesById.clear();
        }
    }

    private void clearMarkers() {
        // 车标
        if (carMarker != null) {
            // The car and compass markers go too; `updateCarMarker` and `updateCompassMarker`
            // create them again on the next tick.
            carMarker.remove();
            carMarker = null;
        }
        if (compassMarker != null) {
            compassMarker.remove();
            compassMarker = null;
        }
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (realStartMarker != null) {
            realStartMarker.remove();
            realStartMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        if (realEndMarker != null) {
            realEndMarker.remove();
            realEndMarker = null;
        }
        if (electronicEyeMarker != null) {
            electronicEyeMarker.remove();
            electronicEyeMarker = null;
        }
        for (Marker marker : waypointMarkers) {
            marker.remove();
        }
        waypointMarkers.clear();

        // tips
        clearTipsMarker();
    }

    /**
     * The cached text, point and view are reset only when a marker existed, so the next
     * `onShowTrafficTips` builds a new view and marker instead of matching the old text.
     */
    private void clearTipsMarker() {
        if (tipsMarker != null) {
            tipsMarker.remove();
            tipsMarker = null;

            tipsView = null;
            tipsText = null;
            tipsPoint = null;
        }
    }

    public void clearAllRouteUI() {
        // 已经在导航中并且无需擦除
        if (naviStarted && !routesNeedClear) {
            return;
        }
        // 清除polyline
        clearPolylines();
        // 清除marker
        clearMarkers();
        // 清除服务区的warning信息
        if (distanceTipsView != null) {
            distanceTipsView.setVisibility(View.GONE);
        }

        // 清除OD直线
        if (odPolyline != null) {
            odPolyline.remove();
            odPolyline = null;
        }

        // 清除放大图
        hideEnlargedIntersection();

        // 清除引导路线
        onHideGuidedLane();
    }

    /**
     * Replaces the end and real-end markers at once. A null image suppresses that marker for later
     * routes too; a non-null image is stored, and if the position is not yet known
     * `updateEndMarkers` draws it when a route arrives.
     */
    public void configEndPointMarkerpresentation(Bitmap endImage, Bitmap nameImage) {
        if (endMarker != null) {
            endMarker.remove();
        }
        if (realEndMarker != null) {
            realEndMarker.remove();
        }

        if (endImage == null) {
            endMarker = null;
            endIconRemoved = true;
            endPointIcon = null;
        } else {
            endPointIcon = endImage;
            if (to != null) {
                // Centre anchor and z-index 100, the same as the default end marker in
                // `updateEndMarkers`.
                endMarker = mTencentMap.addMarker(new MarkerOptions(to).anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(endImage)).zIndex(100));
                endMarker.setInfoWindowEnable(infoWindowEnabled);
            }
        }

        if (nameImage == null) {
            realEndMarker = null;
            realEndIconRemoved = true;
            realEndPointIcon = null;
        } else {
            realEndPointIcon = nameImage;
            if (realEndPoint != null) {
                // Bottom-centre anchor, so the name image sits above the point.
                realEndMarker = mTencentMap.addMarker(new MarkerOptions(realEndPoint).anchor(0.5f, 1.0f)
                        .icon(BitmapDescriptorFactory.fromBitmap(nameImage)));
                realEndMarker.setInfoWindowEnable(infoWindowEnabled);
            }
        }
    }

    /**
     * Same pattern as the end-point version. The real-start marker uses z-index 110, which keeps
     * it above the start marker at 100.
     */
    public void configStartPointMarkerpresentation(Bitmap startImage, Bitmap nameImage) {
        if (startMarker != null) {
            startMarker.remove();
        }
        if (realStartMarker != null) {
            realStartMarker.remove();
        }
        if (startImage == null) {
            startMarker = null;
            startIconRemoved = true;
            startPointIcon = null;
        } else {
            startPointIcon = startImage;
            if (from != null) {
                startMarker = mTencentMap.addMarker(new MarkerOptions(from).anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(startImage)).zIndex(100));
                startMarker.setInfoWindowEnable(infoWindowEnabled);
            }
        }

        if (nameImage == null) {
            realStartMarker = null;
            realStartIconRemoved = true;
            realStartPointIcon = null;
        } else {
            realStartPointIcon = nameImage;
            if (realStartPoint != null) {
                realStartMarker = mTencentMap.addMarker(new MarkerOptions(realStartPoint).anchor(0.5f, 1.0f)
                        .icon(BitmapDescriptorFactory.fromBitmap(nameImage)).zIndex(110));
                realStartMarker.setInfoWindowEnable(infoWindowEnabled);
            }
        }
    }

    /**
     * Rebuilds waypoint markers from the given list, matched by position among waypoints that have
     * a location. Example: three located waypoints with `[A, null]` gives A on the first; the
     * second is added with the default icon and removed at once, so it stays hidden; the third
     * gets the default icon.
     */
    public void configWayPointMarkerpresentation(ArrayList<Bitmap> bitmapArray) {
        for (Marker marker : waypointMarkers) {
            marker.remove();
        }
        waypointMarkers.clear();
        // Null suppresses default markers in later `addWaypoints` calls, and the existing markers
        // are already gone.
        if (bitmapArray == null) {
            waypointIconsRemoved = true;
            waypointIcons = null;
        } else {
            waypointIcons = bitmapArray;
            if (waypoints != null && waypoints.size() != 0) {
                int iconIndex = 0;
                int bitmapCount = waypointIcons.size();
                for (RoutePoint routePoint : waypoints) {
                    if (routePoint.position != null) {// 有LatLng
                        // Loaded for each waypoint because an entry may be null, or the list may
                        // be shorter than the number of waypoints.
                        Bitmap defaultBmp = MapUtil.loadAssetBitmap(getContext(),
                                "line_pass_point.png", highResolution);
                        if (iconIndex < bitmapCount) {
                            Bitmap image = bitmapArray.get(iconIndex);
                            Marker marker = mTencentMap.addMarker(new MarkerOptions(routePoint.position).anchor(0.5f,
                                    1.0f).icon(
                                    BitmapDescriptorFactory.fromBitmap(image != null ? image : defaultBmp)));
                            waypointMarkers.add(marker);
                            if (image == null) {
                                marker.remove();
                            }
                        } else {
                            waypointMarkers.add(mTencentMap.addMarker(new MarkerOptions(routePoint.position).anchor(
                                    0.5f, 1.0f).icon(BitmapDescriptorFactory.fromBitmap(defaultBmp))));
                        }
                        // Counts only waypoints that have a position, so icons line up with drawn
                        // markers and not with raw waypoint indexes.
                        iconIndex++;
                    }
                }
            }
        }
        // Applies the current info-window setting to every marker in the list, including ones
        // removed from the map above.
        for (Marker marker : waypointMarkers) {
            marker.setInfoWindowEnable(infoWindowEnabled);
        }
    }

    /**
     * Leaves either overview mode. If the mode before it was also an overview or bounce, 3D follow
     * is used so the view does not stay in overview.
     */
    public void exitFullViewMode() {
        if (naviMode == NaviMode.MODE_OVERVIEW || naviMode == NaviMode.MODE_REMAINING_OVERVIEW) {
            if (lastNaviMode == NaviMode.MODE_OVERVIEW || lastNaviMode == NaviMode.MODE_REMAINING_OVERVIEW
                    || lastNaviMode == NaviMode.MODE_BOUNCE) {
                lastNaviMode = NaviMode.MODE_3DCAR_TOWARDS_UP;
            }
            // `setNaviMode` records the overview being left as `lastNaviMode` again.
            setNaviMode(lastNaviMode);
        }
    }

    public Boolean getAutoScaleEnabled() {
        return autoScaleEnabled;
    }

    @Override
    public TencentMap getMap() {
        return super.getMap();
    }

    public NaviMode getNaviMode() {
        return naviMode;
    }

    public void hideNaviInfoPanel() {
        if (infoPanel != null) {
            infoPanel.setVisibility(View.GONE);
        }
    }

    public boolean isBounceEnabled() {
        return bounceEnabled;
    }

    public boolean isNightStatus() {
        return nightStatus;
    }

    @Override
    public void onChangeRes(boolean higherRes) {
        if (highResolution != higherRes) {
            iconsDirty = true;
        }
        highResolution = higherRes;
        refreshIcons();
    }

    /**
     * Reloads bundled icons at the new resolution only for markers that use them; markers with
     * custom bitmaps keep them. The car marker is reset every time, preferring the custom icon for
     * the current GPS state.
     */
    private void refreshIcons() {
        if (!iconsDirty) {
            return;
        }
        if (startMarker != null && startPointIcon == null) {
            Bitmap bitmap = MapUtil.loadAssetBitmap(getContext(), "line_start_point.png", highResolution);
            startMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        if (realStartMarker != null && realStartPointIcon == null) {
            Bitmap bitmap = MapUtil.loadAssetBitmap(getContext(), "line_real_start_point.png", highResolution);
            realStartMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        if (endMarker != null && endPointIcon == null) {
            Bitmap bitmap = MapUtil.loadAssetBitmap(getContext(), "line_end_point.png", highResolution);
            endMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        if (realEndMarker != null && realEndPointIcon == null) {
            Bitmap bitmap = MapUtil.loadAssetBitmap(getContext(), "line_real_end_point.png", highResolution);
            realEndMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        if (waypointMarkers.size() > 0 && waypointIcons == null) {
            Bitmap bitmap = MapUtil.loadAssetBitmap(getContext(), "line_pass_point.png", highResolution);
            for (Marker marker : waypointMarkers) {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }
        }
        // Follows the custom car icons and the current GPS state.
        if (carMarker != null) {
            Bitmap bitmap;
            if (gpsSignal) {
                bitmap = (carIcon != null) ? carIcon : MapUtil.loadAssetBitmap(getContext(),
                        "navi_marker_location.png", highResolution);
            } else {
                bitmap = (carIconWeakGps != null) ? carIconWeakGps : MapUtil.loadAssetBitmap(getContext(),
                        "navi_marker_weak_location.png", highResolution);
            }
            carMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        // The compass is reloaded only when no custom icon exists for the current phase, for
        // example at night with `compassIconNight` null.
        if (compassMarker != null && (nightStatus ? compassIconNight == null : compassIconDay == null)) {
            Bitmap bitmap = MapUtil.loadAssetBitmap(getContext(),
                    nightStatus ? "navi_location_compass_nav_night.png" : "navi_location_compass_nav.png",
                    highResolution);
            compassMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        iconsDirty = false;
    }

    @Override
    public void onDeleteBackupRoutes(ArrayList<String> arrayList) {
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        if (polylinesById == null) {
            return;
        }

        Set<String> routeIdArray = polylinesById.keySet();
        for (String routeId : arrayList) {
            if (routeIdArray.contains(routeId)) {
                Polyline polyline = polylinesById.get(routeId);
                if (polyline != null) {
                    polyline.remove();
                    polylinesById.remove(routeId);
                    // 清理routesById
                    routesById.remove(routeId);
                }
            }

            // 清理mainPrePointIndexById
            if (mainPrePointIndexById != null) {
                mainPrePointIndexById.remove(routeId);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The base class is stopped first, then `destroy` releases this view's overlays, handler
        // and map references.
        super.onDestroy();
        destroy();
    }

    @Override
    public void onGpsStatusChanged(boolean status) {
        if (gpsSignal == status) {
            return;
        }
        gpsSignal = status;
        // 获取车的位置
        if (carMarker != null) {
            Bitmap carImage;
            if (gpsSignal) {
                carImage = (carIcon != null) ? carIcon : MapUtil.loadAssetBitmap(getContext(),
                        "navi_marker_location.png", highResolution);
            } else {
                carImage = (carIconWeakGps != null) ? carIconWeakGps : MapUtil.loadAssetBitmap(getContext(),
                        "navi_marker_weak_location.png", highResolution);
            }
            carMarker.setIcon(BitmapDescriptorFactory.fromBitmap(carImage));
        }
        if (!panelEnabled) {
            return;
        }
        if (naviOverlay != null) {
            naviOverlay.setGPSSignal(status);
        }
    }

    @Override
    public void onHideEnlargedIntersection() {
        TLog.d("[CarNavigation]", 4, "Enlarged hide");
        hideEnlargedIntersection();
    }

    @Override
    public void onHideGuidedLane() {
        if (naviOverlay != null) {
            naviOverlay.updateGuidedLine(null);
        }
    }

    @Override
    public void onPanelStart() {
        if (!panelEnabled) {
            return;
        }
        if (naviOverlay != null) {
            naviOverlay.onPanelPause();
        }
    }

    @Override
    public void onHideElectronicEye() {
        electronicEyeShown = false;
        if (electronicEyeMarker != null) {
            electronicEyeMarker.setVisible(false);
        }
    }

    @Override
    public void onShowEnlargedIntersection(Bitmap image) {
        TLog.d("[CarNavigation]", 4, "Enlarged bitmap");
        if (image == null) {
            return;
        }
        if (!enlargedIntersectionVisible) {
            return;
        }
        if (naviOverlay == null) {
            return;
        }

        if (isOverviewMode()) {
            return;
        }
        // The `false` flag marks this as a raster image; the vector path passes a null bitmap and
        // `true`.
        naviOverlay.updateEnlargedIntersection(image, false);
        naviOverlay.addPanelListener(intersectionListener);
        // 模式 导航条
        setPanelVisbleByNaviModel(naviMode);
        // Runs after the panel update because `hideTrafficBar` hides the bar only once panel 2 is
        // reported visible.
        hideTrafficBar();
        if (enlargedIntersectionListener != null) {
            enlargedIntersectionListener.onShowEnlargedIntersection();
        }
    }

    @Override
    public void onShowGuidedLane(Bitmap image) {
        if (guidedLaneVisible && naviOverlay != null) {
            naviOverlay.updateGuidedLine(image);
        }
    }

    @Override
    public void onSmartLocEnd() {
        if (infoPanel != null) {
            infoPanel.stopSmartLo();
        }
    }

    @Override
    public void onSmartLocStart() {
        if (infoPanel != null) {
            infoPanel.startSmartLo();
        }
    }

    @Override
    public void onStartNavi() {
        bindMapTouchListeners();
        clearAllRouteUI();
        naviStarted = true;
        // 一次导航阶段只需要清除一次路线
        routesNeedClear = false;
    }

    @Override
    public void onStopNavi() {

        if (mainHandler != null) {
            mainHandler.removeCallbacks(bounceRunnable);
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (naviOverlay != null) {
            naviOverlay.setGPSSignal(true);
        }
        gpsSignal = true;
        Bitmap carImage = (carIcon != null) ? carIcon : MapUtil.loadAssetBitmap(getContext(),
                "navi_marker_location.png", highResolution);
        if (carMarker != null) {
            carMarker.setIcon(BitmapDescriptorFactory.fromBitmap(carImage));
        }
        unbindMapTouchListeners();
        restoreBounceMode();
        naviStarted = false;
        firstInfoReceived = false;
        lastNaviInfo = null;
        lastCameraTarget = null;
        // Dropping route data and erase indexes means traffic and erase updates do nothing until
        // new routes arrive.
        if (routesById != null && !routesById.isEmpty()) {
            routesById.clear();
        }
        if (mainPrePointIndexById != null && !mainPrePointIndexById.isEmpty()) {
            mainPrePointIndexById.clear();
        }
    }

    @Override
    public void onUpdateBackupRoutesTraffic(ArrayList<RouteTrafficStatus> status) {
        if (status == null || status.isEmpty()) {
            return;
        }
        for (RouteTrafficStatus routeTrafficStatus : status) {
            updateRouteTraffic(routeTrafficStatus);
        }

        if (lastNaviInfo != null) {
            updateEraseProgress(lastNaviInfo.attached, true);
        }
    }

    @Override
    public void onUpdateNavigationData(NavigationData info) {
        if (naviOverlay != null) {
            naviOverlay.updateTurnIcon(info.getTurnIcon());
            naviOverlay.setPanelBitmap(info.getNextTurnIcon());
            naviOverlay.updateInfo(info.getDistanceToNextRoad(), info.getNextRoadName());
        }

        if (infoPanel != null) {
            infoPanel.onUpdateNavigationData(info);
        }
    }

    @Override
    public void onUpdateTraffic(RouteTrafficStatus status) {
        updateRouteTraffic(status);

        if (lastNaviInfo != null) {
            updateEraseProgress(lastNaviInfo.attached, true);
        }

        if (infoPanel != null) {
            infoPanel.onUpdateTraffic(status);
        }
    }

    /**
     * Hides the intersection only during navigation; before start there is nothing to remove.
     */
    public void removeEnlargedIntersection() {
        if (!naviStarted) {
            return;
        }
        hideEnlargedIntersection();
    }

    public void setAutoScaleEnabled(Boolean enabled) {
        autoScaleEnabled = enabled;
    }

    /**
     * While bouncing, the timer restarts with a full `bounceTimeMs`, or is cancelled when
     * disabled. In any other mode only the flag changes and takes effect at the next
     * `setNoneMode`.
     */
    public void setBounceEnabled(boolean sw) {
        bounceEnabled = sw;
        if (naviMode != NaviMode.MODE_BOUNCE) {
            return;
        }
        if (mainHandler == null || bounceRunnable == null) {
            return;
        }
        mainHandler.removeCallbacks(bounceRunnable);
        if (bounceEnabled) {
            mainHandler.postDelayed(bounceRunnable, bounceTimeMs);
        }
    }

    /**
     * Takes seconds. The multiplication by `1000L` is done in long, so large values do not
     * overflow. A countdown already running restarts with the new length.
     */
    public void setBounceTime(int delay) {
        if (delay <= 0) {
            return;
        }
        bounceTimeMs = delay * 1000L;
        // if already start to count down a timer reset it
        if (naviMode != NaviMode.MODE_BOUNCE) {
            return;
        }
        if (mainHandler == null || bounceRunnable == null) {
            return;
        }
        mainHandler.removeCallbacks(bounceRunnable);
        if (bounceEnabled) {
            mainHandler.postDelayed(bounceRunnable, bounceTimeMs);
        }
    }

    /**
     * Shows or hides the compass at once and records the choice for the current mode only. In
     * `MODE_BOUNCE` nothing is recorded, and `onModeChanged` resets these flags on the next mode
     * change.
     */
    public void setCompassMarkerVisible(boolean visble) {
        if (compassMarker != null) {
            compassMarker.setVisible(visble);
        }
        if (naviMode == NaviMode.MODE_3DCAR_TOWARDS_UP) {
            compassVisible3D = visble;
        } else if (naviMode == NaviMode.MODE_2DMAP_TOWARDS_NORTH) {
            compassVisible2D = visble;
        } else if (naviMode == NaviMode.MODE_OVERVIEW) {
            compassVisibleOverview = visble;
        } else if (naviMode == NaviMode.MODE_REMAINING_OVERVIEW) {
            compassVisibleRemaining = visble;
        }
    }

    /**
     * All four fields are replaced, nulls included. Icons apply at once only when the matching one
     * is non-null for the current GPS or day/night state; otherwise the marker keeps its bitmap
     * until the next icon refresh.
     */
    public void setCustomizedIcons(CustomizedIcons customizedIcons) {

        if (customizedIcons == null) {
            return;
        }

        carIcon = customizedIcons.carIcon;
        carIconWeakGps = customizedIcons.carIconForWeakGps;
        compassIconDay = customizedIcons.compassIconForDay;
        compassIconNight = customizedIcons.compassIconForNight;

        if (carMarker != null && carIcon != null && gpsSignal) {
            carMarker.setIcon(BitmapDescriptorFactory.fromBitmap(carIcon));
        } else if (carMarker != null && carIconWeakGps != null && !gpsSignal) {
            carMarker.setIcon(BitmapDescriptorFactory.fromBitmap(carIconWeakGps));
        }

        if (compassMarker != null && compassIconDay != null && !isNightStatus()) {
            compassMarker.setIcon(BitmapDescriptorFactory.fromBitmap(compassIconDay));
        } else if (compassMarker != null && compassIconNight != null && isNightStatus()) {
            compassMarker.setIcon(BitmapDescriptorFactory.fromBitmap(compassIconNight));
        }
    }

    /**
     * Repeating the current mode does nothing. In `AUTO_MODE` the decision needs a last tick with
     * a location; without one nothing changes now, and `updateDayNightByLocation` applies it on
     * the next tick.
     */
    public void setDayNightMode(DayNightMode mode) {
        if (dayNightMode == mode) {
            return;
        }
        dayNightMode = mode;
        if (DayNightMode.AUTO_MODE == dayNightMode) { // 根据位置和时间自动切换
            if (lastNaviInfo == null || lastNaviInfo.attached == null) {
                return;
            }
            DeviceStateUtil.updateLocation(lastNaviInfo.attached);
            boolean isNightMode = DeviceStateUtil.isNightTime();
            if (nightStatus == isNightMode) {
                return;
            }
            setNightMode(isNightMode);
        } else if (DayNightMode.NIGHT_MODE == dayNightMode) { // 强制夜间
            setNightMode(true);
        } else { // 否则强制日间模式
            setNightMode(false);
        }
    }

    public void setDayNightModeChangeCallback(DayNightModeChangeCallback dayNightCallback) {
        this.dayNightCallback = dayNightCallback;
    }

    /**
     * The marker is shown only if the value is true and an eye is currently shown. The value is
     * recorded for the current mode, and none is recorded while bouncing.
     */
    public void setElectronicEyeMarkerVisible(boolean visble) {
        if (electronicEyeMarker != null) {
            electronicEyeMarker.setVisible(visble && electronicEyeShown);
        }
        if (naviMode == NaviMode.MODE_3DCAR_TOWARDS_UP) {
            eyeVisible3D = visble;
        } else if (naviMode == NaviMode.MODE_2DMAP_TOWARDS_NORTH) {
            eyeVisible2D = visble;
        } else if (naviMode == NaviMode.MODE_OVERVIEW) {
            eyeVisibleOverview = visble;
        } else if (naviMode == NaviMode.MODE_REMAINING_OVERVIEW) {
            eyeVisibleRemaining = visble;
        }
    }

    public void setEnlargedIntersectionListener(OnEnlargedIntersectionListener listener) {
        enlargedIntersectionListener = listener;
    }

    /**
     * Without a panel overlay even the flag is left unchanged. The flag also sets the overlay's
     * top padding in `getIntersectionBound`.
     */
    public void setEnlargedIntersectionProgressVisible(boolean visible) {
        if (naviOverlay == null) {
            return;
        }
        progressPanelVisible = visible;
        naviOverlay.setIntersectionProgressVisible(visible);
    }

    /**
     * Negative margins are stored as 0, replacing the -1 default. A live vector overlay is resized
     * at once, and the panel receives the arguments as given.
     */
    public void setEnlargedIntersectionRegionMargin(int left, int top, int right) {
        intersectionLeft = left >= 0 ? left : 0;
        intersectionTop = top >= 0 ? top : 0;
        intersectionRight = right >= 0 ? right : 0;
        if (naviOverlay == null || !enlargedIntersectionVisible) {
            return;
        }
        if (intersectionOverlay != null) {
            Rect rect = getIntersectionBound();
            intersectionOverlay.setBounds(rect);
        }
        naviOverlay.setPanelRegionMargin(left, top, right, 0, 2);
    }

    /**
     * Turning it on affects only later intersections; turning it off hides one now, but only
     * during navigation.
     */
    public void setEnlargedIntersectionVisible(boolean visible) {
        enlargedIntersectionVisible = visible;
        if (!naviStarted) {
            return;
        }

        if (visible) {
            return;
        }

        hideEnlargedIntersection();
    }

    /**
     * As with the progress panel, the flag is stored only when a panel overlay exists.
     */
    public void setGuidedLaneVisible(boolean visible) {
        if (naviOverlay == null) {
            return;
        }
        guidedLaneVisible = visible;
        naviOverlay.setGuidedLineVisible(visible);
    }

    /**
     * Pins the style: after this `setMapStyleByTime` no longer switches styles for day/night or
     * traffic.
     */
    public void setMapStyle(int style) {
        mapStyle = style;
        mTencentMap.setMapStyle(mapStyle);
    }

    /**
     * Out-of-range values fall back to the default rather than the nearest bound: x 0.9 becomes
     * 0.5, y 0.1 becomes 0.75, and 0.6 stays 0.6.
     */
    public void setNaviFixingProportion2D(float x, float y) {
        proportion2DX = clampProportionX(x);
        proportion2DY = clampProportionY(y);

        updateCameraProportion();
    }

    public void setNaviFixingProportion3D(float x, float y) {
        proportion3DX = clampProportionX(x);
        proportion3DY = clampProportionY(y);
        updateCameraProportion();
    }

    /**
     * Keys are traffic codes (-1 erase, 0 free, 1 slow, 2 congested, 3 blocked, 4 severe); other
     * keys are ignored. During navigation every route except the current one is recoloured at
     * once.
     */
    public void setNaviFollowLineColor(HashMap<Integer, Integer> colorHashMap) {
        if (colorHashMap == null) {
            return;
        }
        if (colorHashMap.isEmpty()) {
            return;
        }
        for (Map.Entry<Integer, Integer> entry : colorHashMap.entrySet()) {
            switch (entry.getKey()) {
                case -1:
                    eraseColor = entry.getValue();
                    break;
                case 0:
                    followFreeColor = entry.getValue();
                    break;
                case 1:
                    followSlowColor = entry.getValue();
                    break;
                case 2:
                    followCongestedColor = entry.getValue();
                    break;
                case 3:
                    followBlockedColor = entry.getValue();
                    break;
                case 4:
                    followSevereColor = entry.getValue();
                    break;
                default:
                    break;
            }
        }

        if (naviStarted) {
            refreshBackupRoutes(false);
        }
    }

    /**
     * Values of zero or less are ignored. The new spacing reaches only the current route's
     * polyline at once; alternates pick it up when redrawn.
     */
    public void setNaviLineArrowSpacing(int value) {
        if (value <= 0) {
            return;
        }
        mArrowSpacing = value;
        if (currentRoute == null) {
            return;
        }
        Polyline polyline = getPolylineById(currentRoute.routeName);
        if (polyline == null) {
            return;
        }
        PolylineOptions polylineOptions = polyline.getPolylineOptions();
        if (polylineOptions == null) {
            return;
        }
        polyline.setPolylineOptions(polylineOptions.arrowSpacing(mArrowSpacing));
        // Width is re-applied because the options being set carry no width of their own.
        polyline.setWidth(lineWidth);
    }

    /**
     * Same keys as the follow colours. During navigation only the current route is recoloured,
     * since these colours apply to it alone.
     */
    public void setNaviLineColor(HashMap<Integer, Integer> colorHashMap) {
        if (colorHashMap == null) {
            return;
        }
        if (colorHashMap.isEmpty()) {
            return;
        }
        for (Map.Entry<Integer, Integer> entry : colorHashMap.entrySet()) {
            switch (entry.getKey()) {
                case -1:
                    eraseColor = entry.getValue();
                    break;
                case 0:
                    freeColor = entry.getValue();
                    break;
                case 1:
                    mSlowColor = entry.getValue();
                    break;
                case 2:
                    congestedColor = entry.getValue();
                    break;
                case 3:
                    blockedColor = entry.getValue();
                    break;
                case 4:
                    severeColor = entry.getValue();
                    break;
                default:
                    break;
            }
        }
        if (naviStarted) {
            refreshBackupRoutes(true);
        }
    }

    /**
     * Non-positive widths are ignored, but the stored width is still re-applied to the current
     * route's polyline.
     */
    public void setNaviLineWidth(int width) {
        if (width > 0) {
            lineWidth = width;
        }
        if (currentRoute == null) {
            return;
        }
        Polyline polyline = getPolylineById(currentRoute.routeName);
        if (polyline != null) {
            polyline.setWidth(lineWidth);
        }
    }

    public void setNaviMapActionCallback(NaviMapActionCallback callback) {
        mapActionCallback = callback;
    }

    /**
     * `MODE_BOUNCE` cannot be set from here; only `setNoneMode` enters it. The camera centre
     * proportion changes before the replay below, so the replayed camera move uses the new mode's
     * centre.
     */
    public void setNaviMode(NaviMode mode) {
        if (mode == NaviMode.MODE_BOUNCE) {
            return;
        }
        lastNaviMode = naviMode;// 回弹状态用
        naviMode = mode;
        bounceBaseMode = mode;
        // Publishes the mode through a static holder, so other code reading it sees the change at
        // once.
        NaviModeHolder.setMode(naviMode);
        updateCameraProportion();

        onModeChanged(mode);

        // update markers
        if (lastNaviInfo != null) {
            // Replays the last tick at once so markers and camera match the new mode without
            // waiting for the next update. With `firstInfoReceived` as "animated", a 3D replay
            // animates only if the mode is unchanged.
            updateCarMarker(lastNaviInfo);
            updateCompassMarker(lastNaviInfo);
            updateCamera(lastNaviInfo, firstInfoReceived, naviMode, lastNaviMode);
        }

        if (naviModeCallback != null) {
            naviModeCallback.onNaviModeChanged(naviMode);
        }

        // 重置导航模式之后移除回弹的msg
        if (mainHandler != null && bounceRunnable != null) {
            mainHandler.removeCallbacks(bounceRunnable);
        }
    }

    public void setNaviModeChangeCallback(NaviModeChangeCallback naviModeCallback) {
        this.naviModeCallback = naviModeCallback;
    }

    @Deprecated
    public void setNaviPanelEnabled(boolean enabled) {
        panelEnabled = enabled;
        setNavigationPanelVisible(panelEnabled);
    }

    /**
     * When enabling while panel 2 is showing (the state `hideEnlargedIntersection` treats as an
     * intersection on screen), view 0 is hidden, and the current GPS state is pushed so the panel
     * matches at once.
     */
    public void setNavigationPanelVisible(boolean enabled) {
        panelEnabled = enabled;
        if (naviOverlay == null) {
            return;
        }
        naviOverlay.setNaviPanelEnabled(panelEnabled);
        if (panelEnabled) {
            if (naviOverlay.isPanelVisible(2)) {
                naviOverlay.setViewVisible(0, false);
            }
            naviOverlay.setGPSSignal(gpsSignal);
        }
    }

    /**
     * The colour is always stored for the next OD line, but an existing line is recoloured only
     * during navigation.
     */
    public void setODLineColor(int color) {
        odLineColor = color;
        if (!naviStarted) {
            return;
        }
        if (odPolyline != null) {
            odPolyline.setColor(odLineColor);
        }
    }

    public void setOnRoadTypeChangeListener(OnRoadTypeChangeListener callback) {
        roadTypeCallback = callback;
    }

    /**
     * The shared `infoWindowEnabled` flag is also read when new markers are created, so it affects
     * later markers as well.
     */
    public void setPonitInfoWindowEnable(boolean enable) {
        infoWindowEnabled = enable;
        if (startMarker != null) {
            startMarker.setInfoWindowEnable(enable);
        }
        if (realStartMarker != null) {
            realStartMarker.setInfoWindowEnable(enable);
        }
        if (endMarker != null) {
            endMarker.setInfoWindowEnable(enable);
        }
        if (realEndMarker != null) {
            realEndMarker.setInfoWindowEnable(enable);
        }
        for (Marker marker : waypointMarkers) {
            if (marker == null) {
                continue;
            }
            marker.setInfoWindowEnable(enable);
        }
    }

    public void setRerouteClickListener(RerouteListener listener) {
        rerouteCallback = listener;
    }

    /**
     * Values other than 0 and 1 leave the type unchanged but still re-apply it. Only the current
     * route's polyline is updated; with 0 it is made non-eraseable.
     */
    public void setRouteEraseType(int type) {
        if (type == 0 || type == 1) {
            eraseType = type;
        }

        if (currentRoute == null) {
            return;
        }
        Polyline polyline = getPolylineById(currentRoute.routeName);
        if (polyline != null) {
            polyline.setEraseable(eraseType == 1);
        }
    }

    /**
     * Unchanged values return at once; before navigation only the flag is stored, and `drawODLine`
     * reads it when a route is shown.
     */
    public void setShowODLine(boolean visible) {
        if (showODLine == visible) {
            return;
        }
        showODLine = visible;
        if (!naviStarted) {
            return;
        }
        if (showODLine) {
            drawODLine();
        } else {
            removeODLine();
        }
    }

    /**
     * Visibility is re-evaluated at once only during navigation; otherwise the flag takes effect
     * with the next bubble.
     */
    public void setTrafficBubbleEnabled(boolean enabled) {
        trafficBubbleEnabled = enabled;

        if (naviStarted) {
            updateTipsVisibility();
        }
    }

    /**
     * The day style depends on whether the traffic layer is on, so the style is chosen again
     * unless one was pinned with `setMapStyle`.
     */
    public void setTrafficEnabled(boolean enabled) {
        mTencentMap.setTrafficEnabled(enabled);

        setMapStyleByTime(nightStatus);
    }

    /**
     * Hiding clears the arrow now. Showing waits for the next tick, when `updateTurnArrow` draws
     * it again.
     */
    public void setTurnArrowVisible(boolean showed) {
        turnArrowVisible = showed;

        if (currentRoute == null) {
            return;
        }
        Polyline polyline = getPolylineById(currentRoute.routeName);

        // 隐藏转向箭头
        if (polyline != null) {
            if (!showed) {
                polyline.cleanTurnArrow();
            }
        }
    }

    /**
     * Parameters come in top, left, bottom, right order. Negatives become 0. The camera is
     * replayed with the same mode as both current and last, so a 3D follow view can animate to the
     * new framing.
     */
    public void setVisibleRegionMargin(int top, int left, int bottom, int right) {
        visibleTop = top >= 0 ? top : 0;
        visibleLeft = left >= 0 ? left : 0;
        visibleBottom = bottom >= 0 ? bottom : 0;
        visibleRight = right >= 0 ? right : 0;
        if (lastNaviInfo == null) {
            return;
        }
        updateCamera(lastNaviInfo, firstInfoReceived, naviMode, naviMode);
    }

    /**
     * Created and attached once, full width at the top of the view. Each call re-applies day/night
     * and the map and makes it visible again.
     */
    public CarNaviInfoPanel showNaviInfoPanel() {
        if (infoPanel == null) {
            infoPanel = new CarNaviInfoPanel(getContext());
            CarNaviInfoPanel.NaviInfoPanelConfig panelConfig = new CarNaviInfoPanel.NaviInfoPanelConfig();
            infoPanel.setNaviInfoPanelConfig(panelConfig);
            infoPanel.setOnSettingListener(settingListener);
            addView(infoPanel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        infoPanel.setDayNightMode(dayNightMode);
        infoPanel.setTencentMap(mTencentMap);
        infoPanel.setVisibility(View.VISIBLE);
        return infoPanel;
    }

    public void showServiceAreaInfo(boolean enabled) {
        serviceAreaShown = enabled;
        if (!enabled) {
            hideDistanceTipsView();
        }
    }

    /**
     * Null or empty input is ignored, so `clearExtraPointsInVisibleRegion` is the only way to
     * empty the list. The view refits at once only in remaining overview; other modes use the
     * points the next time that mode fits its bounds.
     */
    public void updateExtraPointsInVisibleRegion(ArrayList<LatLng> extraPoints) {
        if (extraPoints == null) {
            return;
        }
        if (extraPoints.size() <= 0) {
            return;
        }
        this.extraPoints.clear();
        this.extraPoints.addAll(extraPoints);

        if (naviMode == NaviMode.MODE_REMAINING_OVERVIEW) {
            fitRouteBounds(getCurrMainPrePointIndex());
        }
    }

    @Override
    public void onGuideResumed() {
        pendingCameraMove = false;
    }

    /**
     * Valid only when the route already has a drawn polyline, at least two points are given, and
     * both the colour and index lists exist.
     */
    private boolean isTrafficValid(RouteTrafficStatus status) {
        if (status == null) {
            return false;
        }
        ArrayList<LatLng> points = status.getPoints();
        ArrayList<Integer> statuses = status.getPolylineColors();
        ArrayList<Integer> indexes = status.getPolylineIndexs();
        String routeId = status.getRouteId();
        if (routeId == null || polylinesById == null || polylinesById.get(routeId) == null || points == null
                || points.size() <= 1 || statuses == null || indexes == null) {
            return false;
        }
        return true;
    }

    /**
     * Draws an alternate route at z-index 100 (the current route uses 110). The polyline's tag
     * carries the accessor, so the polyline click listener can tell which route was tapped.
     */
    private void drawBackupRoute(RouteDataAccessor info) {
        PolylineOptions mPolylineOptions = new PolylineOptions();
        mPolylineOptions.addAll(info.getPathPoints()).arrow(true)
                .arrowTexture(BitmapDescriptorFactory.fromAsset("tencentmap/navisdk/color_arrow_texture.png"))
                .color(Color.GREEN).eraseColor(eraseColor).lineType(0)
                .arrowSpacing(mArrowSpacing).zIndex(100).level(OverlayLevel.OverlayLevelAboveBuildings);
        Polyline polyline = mTencentMap.addPolyline(mPolylineOptions);
        polyline.setClickable(true);
        polyline.setTag(info);
        polyline.setWidth(lineWidth);
        if (eraseType == 1) {
            polyline.setEraseable(true);
        }

        if (polylinesById != null) {
            // The entry is stored under the route name, so the map key matches `routesById` for
            // later traffic and erase lookups.
            polylinesById.put(info.getRouteName(), polyline);
        }
    }

    /**
     * Waypoints come from the route's geometry cache when present; otherwise from the route data's
     * attached waypoints, mapped to path points by index. With 50 path points, index 12 yields
     * `pathPoints[12]`, while index 50 or -1 is skipped.
     */
    private void addWaypoints(RouteDataAccessor info) {
        if (info == null || mTencentMap == null) {
            return;
        }
        if (waypointMarkers.size() > 0) {
            return;
        }
        List<RoutePoint> routePoints = null;
        RouteShape shape = info.geometryCache;
        if (shape != null) {
            routePoints = shape.getRoutePoints();
        } else {
            RouteData2 routeData = info.routeData;
            ArrayList<GeoAttachedPoint> apList;
            ArrayList<LatLng> points;
            // The assignments inside this expression fill `apList` and `points` as it checks them.
            // The lines after it read the same fields again.
            boolean noPath = routeData == null || (apList = routeData.waypoints) == null || apList.size() <= 0
                    || (points = routeData.pathPoints) == null || points.size() <= 0;
            if (!noPath) {
                apList = routeData.waypoints;
                points = routeData.pathPoints;
                int wpSize = apList.size();
                int pathSize = points.size();
                routePoints = new ArrayList<RoutePoint>();
                for (int i = 0; i < wpSize; i += 1) {
                    GeoAttachedPoint ap = apList.get(i);
                    if (ap == null) {
                        continue;
                    }
                    if (ap.index < 0 || ap.index >= pathSize) {
                        continue;
                    }
                    RoutePoint rp = new RoutePoint();
                    rp.index = ap.index;
                    rp.position = points.get(rp.index);

                    routePoints.add(rp);
                }
            }
        }
        // Stored even when empty, so `configWayPointMarkerpresentation` later works on this
        // route's waypoints.
        waypoints = routePoints;
        // 途经点
        if (waypoints == null || waypoints.size() == 0) {
            return;
        }
        int iconIndex = 0;
        Bitmap defaultBitmap = MapUtil.loadAssetBitmap(getContext(), "line_pass_point.png", highResolution);
        for (RoutePoint routePoint : waypoints) {
            if (routePoint.position == null) {
                continue;
            }
            // 有LatLng
            if (waypointIcons != null) {
                if (iconIndex < waypointIcons.size()) {
                    Bitmap waypointBitmap = waypointIcons.get(iconIndex);
                    Bitmap bitmap = (waypointBitmap == null) ? defaultBitmap : waypointBitmap;
                    Marker marker = mTencentMap.addMarker(new MarkerOptions(routePoint.position).anchor(0.5f, 1.0f)
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
                    waypointMarkers.add(marker);
                    if (waypointBitmap == null && marker != null) {
                        marker.remove();
                    }
                } else {
                    waypointMarkers.add(mTencentMap.addMarker(new MarkerOptions(routePoint.position).anchor(0.5f, 1.0f)
                            .icon(BitmapDescriptorFactory.fromBitmap(defaultBitmap))));
                }
            } else {
                // No custom list: default markers are drawn unless a null list was set explicitly.
                if (!waypointIconsRemoved) {
                    waypointMarkers.add(mTencentMap.addMarker(new MarkerOptions(routePoint.position).anchor(0.5f, 1.0f)
                            .icon(BitmapDescriptorFactory.fromBitmap(defaultBitmap))));
                }
            }
            iconIndex++;
        }
        for (Marker marker : waypointMarkers) {
            marker.setInfoWindowEnable(infoWindowEnabled);
        }
    }

    /**
     * Only the vector overlay counts here; a raster image shown in the panel does not.
     */
    private boolean hasEnlargedIntersection() {
        return intersectionOverlay != null;
    }

    /**
     * Clears both intersection forms. The restore step runs even if nothing was shown. The
     * listener is told only when panel 2 was visible, so an overlay removed without a visible
     * panel gives no hide callback.
     */
    final void hideEnlargedIntersection() {
        boolean hadIntersection = false;
        if (naviOverlay != null && naviOverlay.isPanelVisible(2)) {

            hadIntersection = true;

            naviOverlay.onHideEnlargedIntersection();
            naviOverlay.removePanelListener(intersectionListener);
        }

        if (intersectionOverlay != null) {
            intersectionOverlay.remove();
            intersectionOverlay = null;
        }

        restoreAfterIntersection();

        if (hadIntersection && enlargedIntersectionListener != null) {
            enlargedIntersectionListener.onHideEnlargedIntersection();
        }
    }

    /**
     * Undoes what showing the vector overlay changed: real end marker shown again, OD line raised
     * above labels, traffic bar back outside overview, and the tips bubble re-evaluated.
     */
    private void restoreAfterIntersection() {
        // 恢复结束点
        if (realEndMarker != null) {
            realEndMarker.setVisible(true);
        }

        // 提高OD线优先级
        setODLineLevel(OverlayLevel.OverlayLevelAboveLabels);

        // 显示导航条
        showTrafficBar();

        updateTipsVisibility();
    }

    /**
     * Leaves bounce without any callback or camera move; `onStopNavi` uses it so the mode does not
     * stay in bounce after navigation.
     */
    private void restoreBounceMode() {
        if (naviMode == NaviMode.MODE_BOUNCE) {
            naviMode = bounceBaseMode;
        }
    }

    /**
     * In overview modes any intersection is hidden. In follow modes nothing changes. While
     * bouncing, the base mode decides, and a base that is itself bounce is rejected so the
     * recursion ends.
     */
    private void setPanelVisbleByNaviModel(NaviMode naviModule) {

        if (naviModule == NaviMode.MODE_OVERVIEW || naviModule == NaviMode.MODE_REMAINING_OVERVIEW) {
            // 概览状态下不显示
            hideEnlargedIntersection();
        } else if (naviModule == NaviMode.MODE_3DCAR_TOWARDS_UP || naviModule == NaviMode.MODE_2DMAP_TOWARDS_NORTH) {
            // 跟随模式下无需处理
        } else if (naviModule == NaviMode.MODE_BOUNCE) {
            // 回弹状态的逻辑
            if (bounceBaseMode == NaviMode.MODE_BOUNCE) {
                TLog.e("[CarNavigation]", 1, "mLastNaviMode: MODE_BOUNCE");
                return;
            }
            setPanelVisbleByNaviModel(bounceBaseMode);
        }
    }

    /**
     * The bar is hidden only while panel 2 is visible; without an info panel there is no bar to
     * hide.
     */
    private void hideTrafficBar() {
        if (naviOverlay == null || infoPanel == null) {
            return;
        }

        if (naviOverlay.isPanelVisible(2)) {
            infoPanel.setTrafficBarVisible(false);
        }

    }

    private void showTrafficBar() {
        if (naviOverlay != null && infoPanel != null && !isOverviewMode()) {
            infoPanel.setTrafficBarVisible(true);
        }
    }

    // 当前（或回弹前）是否为非跟随模式
    private boolean isOverviewMode() {
        if (naviMode == NaviMode.MODE_3DCAR_TOWARDS_UP || naviMode == NaviMode.MODE_2DMAP_TOWARDS_NORTH) {
            return false;
        }
        if (naviMode == NaviMode.MODE_BOUNCE && (bounceBaseMode == NaviMode.MODE_3DCAR_TOWARDS_UP
                || bounceBaseMode == NaviMode.MODE_2DMAP_TOWARDS_NORTH)) {
            return false;
        }
        return true;
    }

    private boolean isCompassHidden() {
        // `&&` binds tighter than `||`, so each line is one mode with its flag; in bounce the base
        // mode's flag applies.
        return NaviMode.MODE_OVERVIEW == naviMode && !compassVisibleOverview
                || NaviMode.MODE_REMAINING_OVERVIEW == naviMode && !compassVisibleRemaining
                || NaviMode.MODE_3DCAR_TOWARDS_UP == naviMode && !compassVisible3D
                || NaviMode.MODE_2DMAP_TOWARDS_NORTH == naviMode && !compassVisible2D
                || NaviMode.MODE_BOUNCE == naviMode && NaviMode.MODE_OVERVIEW == bounceBaseMode
                && !compassVisibleOverview
                || NaviMode.MODE_BOUNCE == naviMode && NaviMode.MODE_3DCAR_TOWARDS_UP == bounceBaseMode
                && !compassVisible3D
                || NaviMode.MODE_BOUNCE == naviMode && NaviMode.MODE_2DMAP_TOWARDS_NORTH == bounceBaseMode
                && !compassVisible2D
                || NaviMode.MODE_BOUNCE == naviMode && NaviMode.MODE_REMAINING_OVERVIEW == bounceBaseMode
                && !compassVisibleRemaining;
    }

    private boolean isElectronicEyeHidden() {
        return NaviMode.MODE_OVERVIEW == naviMode && !eyeVisibleOverview
                || NaviMode.MODE_REMAINING_OVERVIEW == naviMode && !eyeVisibleRemaining
                || NaviMode.MODE_3DCAR_TOWARDS_UP == naviMode && !eyeVisible3D
                || NaviMode.MODE_2DMAP_TOWARDS_NORTH == naviMode && !eyeVisible2D
                || NaviMode.MODE_BOUNCE == naviMode && NaviMode.MODE_OVERVIEW == bounceBaseMode
                && !eyeVisibleOverview
                || NaviMode.MODE_BOUNCE == naviMode && NaviMode.MODE_3DCAR_TOWARDS_UP == bounceBaseMode
                && !eyeVisible3D
                || NaviMode.MODE_BOUNCE == naviMode && NaviMode.MODE_2DMAP_TOWARDS_NORTH == bounceBaseMode
                && !eyeVisible2D
                || NaviMode.MODE_BOUNCE == naviMode && NaviMode.MODE_REMAINING_OVERVIEW == bounceBaseMode
                && !eyeVisibleRemaining;
    }

    private boolean isTurnArrowVisible() {
        return turnArrowVisible;
    }

    /**
     * The bubble shows only when enabled, in a follow mode and with no vector intersection
     * overlay.
     */
    private void updateTipsVisibility() {
        if (tipsMarker == null) {
            return;
        }
        boolean visible = true;
        if (!trafficBubbleEnabled || isOverviewMode() || hasEnlargedIntersection()) {
            visible = false;
        }
        tipsMarker.setVisible(visible);
    }

    private void fitWholeRoute() {
        fitRouteBounds(0);
    }

    /**
     * Fits the camera to the route from `nextTurnIndex` to the end, plus the car and, in remaining
     * overview, the extra points. A negative index (no erase index yet) skips the fit. With 100
     * points and index 40, points 40 to 99 are included.
     */
    private void fitRouteBounds(int nextTurnIndex) {
        if (nextTurnIndex < 0) {
            return;
        }
        if (currentRoute == null) {
            return;
        }
        ArrayList<LatLng> points = currentRoute.pathPoints;
        if (points == null) {
            return;
        }
        int pointSize = points.size();
        if (pointSize <= 0) {
            return;
        }

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (int latLngIndex = nextTurnIndex; latLngIndex < pointSize; latLngIndex++) {
            LatLng latLng = points.get(latLngIndex);
            if (latLng == null) {
                continue;
            }
            boundsBuilder.include(latLng);
        }
        if (naviMode == NaviMode.MODE_REMAINING_OVERVIEW) {
            if (extraPoints != null && extraPoints.size() > 0) {
                for (LatLng point : extraPoints) {
                    if (point.latitude == 0.0 && point.longitude == 0.0) {
                        continue;
                    }
                    boundsBuilder.include(point);
                }
            }
        }
        LatLng carPosition = getCarPosition();
        // The car position is included only when it is not (0,0).
        if (carPosition != null && (carPosition.latitude != 0.0 || carPosition.longitude != 0.0)) {
            boundsBuilder.include(carPosition);
        }
        LatLngBounds bounds = boundsBuilder.build();
        // The top margin adds the panel height, so the fitted route is not drawn under the top
        // panel.
        int top = visibleTop + naviOverlay.getPanelHeightWithTop();
        CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(bounds, visibleRight, visibleLeft, top,
                visibleBottom);
        moveCamera(update);
    }

    private LatLng getCarPosition() {
        if (carMarker == null) {
            return null;
        }
        return carMarker.getPosition();
    }

    /**
     * Margins not yet set default to 10 dp left and right and 5 dp top. At density 2 on a 1080 px
     * screen: width 1040, height ≈ 890.1, top 10 + 96 padding, giving a rect of (20, 106, 1060,
     * 996).
     */
    private Rect getIntersectionBound() {
        if (intersectionLeft == -1) {
            intersectionLeft = (int) NaviUtil.dpToPx(getContext(), 10);
        }
        if (intersectionTop == -1) {
            intersectionTop = (int) NaviUtil.dpToPx(getContext(), 5);
        }
        if (intersectionRight == -1) {
            intersectionRight = (int) NaviUtil.dpToPx(getContext(), 10);
        }
        float width = NaviUtil.getScreenWidth(getContext()) - (intersectionLeft + intersectionRight) * 1f;
        float height = width / ENLARGED_INTERSECTION_ASPECT_RATIO;

        // hide progress
        int topPadding = progressPanelVisible ? (int) NaviUtil.dpToPx(getContext(),
                ENLARGED_PROGRESS_PANEL_HEIGHT_DP) : 0;

        Rect bounds = new Rect(intersectionLeft, intersectionTop + topPadding, (int) width + intersectionLeft,
                (int) (intersectionTop + height + topPadding));
        return bounds;
    }

    /**
     * Unboxes the list; null or empty gives null.
     */
    private int[] toIntArray(List<Integer> list) {
        if (list == null || list.size() <= 0) {
            return null;
        }

        int[] results = new int[list.size()];
        for (int i = 0; i < results.length; i += 1) {
            results[i] = list.get(i);
        }
        return results;

    }

    /**
     * The panel overlay is destroyed first, so the hide calls inside `clearAllRouteUI` skip it.
     * That clear still honours its navigation guard. After this the map references are null, and
     * the map-touching methods that check for null do nothing.
     */
    public void destroy() {
        if (naviOverlay != null) {
            naviOverlay.destroy();
            naviOverlay = null;
        }
        clearAllRouteUI();
        if (mainHandler != null) {
            mainHandler.removeCallbacks(bounceRunnable);
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (mapView != null) {
            removeView(mapView);
            mapView = null;
        }
        if (mTencentMap != null) {
            mTencentMap = null;
        }
        if (mapController != null) {
            mapController = null;
        }
        nightStatus = false;
        if (waypointIcons != null) {
            waypointIcons.clear();
            waypointIcons = null;
        }
    }

    /**
     * 3D follow uses its own pair; every other mode (2D, overviews, bounce) uses the 2D pair.
     */
    final void updateCameraProportion() {
        if (mTencentMap == null) {
            return;
        }
        if (NaviMode.MODE_3DCAR_TOWARDS_UP == naviMode) {
            mTencentMap.setCameraCenterProportion(proportion3DX, proportion3DY);
        } else {
            mTencentMap.setCameraCenterProportion(proportion2DX, proportion2DY);
        }
    }

    /**
     * Needs `mTencentMap`, so it runs after `initMap`. The layout manager starts with the current
     * night flag, and the distance tips view is created here too.
     */
    private void initPanel() {
        updateCameraProportion();
        if (!panelEnabled) {
            return;
        }

        naviOverlay = new CarNaviLayoutManager(getContext(), this);

        // 设置当前状态
        naviOverlay.setDayNightMode(isNightStatus());
        initSettingView();
    }

    private void initMap() {

        // Uses the shared static options if set; otherwise a fresh object.
        TencentMapOptions options = tencentMapOptions == null ? new TencentMapOptions() : tencentMapOptions;
        // 统计用户
        String customID = TencentNavi.getDeviceId(getContext());
        options.setCustomUserID(customID);

        mapView = new MapView(getContext(), options);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        addView(mapView, layoutParams);

        mTencentMap = mapView.getMap(options);

        // Starts with the same style `setMapStyleByTime` uses for day with traffic off.
        mTencentMap.setMapStyle(1012);

        UiSettings uiSettings = mTencentMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        mTencentMap.getUiSettings().setZoomControlsEnabled(false);
        mTencentMap.getUiSettings().setMyLocationButtonEnabled(false);

        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(17);
        mTencentMap.moveCamera(cameraUpdate);

        mTencentMap.setDrawPillarWith2DStyle(true);

        mapController = new NaviCameraController(mTencentMap);

        // copy
        String basePath = StorageUtil.getStorageRoot(getContext());
        AssetManager assetManager = getContext().getAssets();
        // copy tencentmap folder to storage
        String folderpath = "tencentmap" + File.separator + "mconfig";
        try {
            String[] files = assetManager.list(folderpath);
            for (String file : files) {
                String assetFile = "tencentmap/mconfig/" + file;
                String toFile = basePath + "/" + file;
                FileUtil2.copyAsset(getContext(), assetFile, toFile);
            }
        } catch (Exception e) {
            e.getMessage();
        }

        mapController.setOptionalResourcePath(basePath);

        mTencentMap.setOnPolylineClickListener(new RoutePolylineClickListener(this));
    }

    /**
     * Any running map animation is stopped first, so the controller's move starts from where the
     * camera is.
     */
    private void animateToNaviPosition(LatLng location, float bearing, float tilt, float zoom, boolean animated) {
        if (mTencentMap != null) {
            mTencentMap.stopAnimation();
        }
        if (mapController != null) {
            mapController.animateToNaviPosition(location, bearing, tilt, zoom, animated);
        }
    }

    private void moveCamera(CameraUpdate update) {
        if (mTencentMap == null) {
            return;
        }
        mTencentMap.stopAnimation();
        mTencentMap.moveCamera(update);
    }

    /**
     * Bearing is `360 - direction`, so a heading of 90 becomes 270. With animation on, the camera
     * animates only when the mode is unchanged and the car moved under 100 m since the last tick;
     * otherwise it jumps, so a mode switch or a large gap is not animated.
     */
    private void moveCameraToGuide(AttachedPoint info, boolean animated, NaviMode mode, NaviMode lastMode) {
        LatLng point = info.attached;

        float bearing = 360 - info.direction;

        float zoom = getOverviewZoom(info);
        float tiltAngle = getFollowTilt(info);
        if (animated) {
            double distance = 0;

            LatLng newAttached = info.attached;
            LatLng lastAttached = null;
            if (lastNaviInfo != null) {
                lastAttached = lastNaviInfo.attached;
            }
            if (newAttached != null && lastAttached != null) {
                distance = MapUtil.distanceMeters(lastAttached.latitude, lastAttached.longitude, newAttached.latitude,
                        newAttached.longitude);
            }
            if (mode == lastMode && distance < 100) {
                animateToNaviPosition(point, bearing, tiltAngle, zoom, true);
                return;
            }

            CameraPosition position = CameraPosition.builder().target(point).bearing(bearing).tilt(tiltAngle)
                    .zoom(zoom).build();
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);

            moveToNavPosition(update, point);

        } else {
            CameraPosition position = CameraPosition.builder().target(point).bearing(bearing).tilt(tiltAngle)
                    .zoom(zoom).build();
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);

            moveToNavPosition(update, point);
        }
    }

    /**
     * North-up: bearing 0 and tilt from `getOverviewTilt`, which is always 0. When animated, the
     * controller is still called with its own animate flag false.
     */
    private void moveCameraNorthUp(AttachedPoint info, boolean animated) {
        LatLng point = info.attached;
        float zoom = getFollowZoom(info);
        float tiltAngle = getOverviewTilt(info);
        if (animated) {
            animateToNaviPosition(point, 0, tiltAngle, zoom, false);
            return;
        }
        CameraPosition position = CameraPosition.builder().target(point).bearing(0).tilt(tiltAngle)
                .zoom(zoom).build();
        moveToNavPosition(CameraUpdateFactory.newCameraPosition(position), point);
    }

    private void moveToNavPosition(CameraUpdate cameraUpdate, LatLng point) {
        if (mTencentMap != null) {
            mTencentMap.stopAnimation();
        }
        if (mapController != null) {
            mapController.moveToNavPosition(cameraUpdate, point);
        }
    }

    private float getOverviewTilt(AttachedPoint info) {

        return 0;
    }

    private float getFollowTilt(AttachedPoint info) {

        // Fixed 40° unless auto-scale is on, in which case the engine's tilt for this tick is
        // used.
        if (!getAutoScaleEnabled()) {
            return 40;
        } else {
            return info.tiltAngle;
        }
    }

    private float getFollowZoom(AttachedPoint info) {

        if (!getAutoScaleEnabled()) {
            return 17;
        } else {
            return info.endZoom;
        }

    }

    private float getOverviewZoom(AttachedPoint info) {

        if (!getAutoScaleEnabled()) {
            return 17;
        } else {
            return info.startZoom;
        }

    }

    /**
     * Created once; later calls keep the existing view and its callback.
     */
    private void initSettingView() {
        if (distanceTipsView != null) {
            return;
        }
        distanceTipsView = new ResetAreaView(getContext());
        distanceTipsView.setOnDataCallback(new PanelStateListener(this));
    }

    /**
     * Resets the per-mode compass flags to their defaults, then shows or hides the compass and eye
     * for the new mode. The eye returns in follow modes only when an eye is shown, no vector
     * intersection is up, and its per-mode flag allows it.
     */
    private void onModeChanged(NaviMode mode) {
        compassVisible3D = true;
        compassVisible2D = true;
        compassVisibleOverview = false;
        compassVisibleRemaining = false;

        if (mode == NaviMode.MODE_3DCAR_TOWARDS_UP || mode == NaviMode.MODE_2DMAP_TOWARDS_NORTH) {
            if (compassMarker != null) {
                compassMarker.setVisible(true);
            }
            if (electronicEyeMarker != null && !hasEnlargedIntersection()) {
                electronicEyeMarker.setVisible(electronicEyeShown && !isElectronicEyeHidden());
            }
        } else if (mode == NaviMode.MODE_OVERVIEW || mode == NaviMode.MODE_REMAINING_OVERVIEW) {
            if (compassMarker != null) {
                compassMarker.setVisible(false);
            }

            if (electronicEyeMarker != null) {
                electronicEyeMarker.setVisible(false);
            }
        }
        setPanelVisbleByNaviModel(naviMode);
        if (infoPanel != null) {
            infoPanel.setNaviMode(mode);
        }

        // The traffic bar is only hidden here, in overview or while panel 2 is shown; showing it
        // again is left to `showTrafficBar`.
        if (infoPanel != null) {
            // 检查当前是否为概览模式
            if (isOverviewMode()) {
                // 概览状态，不显示导航条
                infoPanel.setTrafficBarVisible(false);
            } else if (naviOverlay != null && naviOverlay.isPanelVisible(2)) {
                // 放大图显示时，不显示
                infoPanel.setTrafficBarVisible(false);
            }
        }

        updateTipsVisibility();
    }

    /**
     * Old name segments are cleared even when there is no current route, so stale names never
     * remain.
     */
    private void updateRouteNameSegments() {
        mapController.clearRouteNameSegments();
        RouteSectionBuilder builder = new RouteSectionBuilder();
        if (currentRoute == null)
            return;
        boolean status = builder.buildSections(currentRoute);
        if (status)
            mapController.addRouteNameSegments(builder.routeSections, builder.points);
    }

    /**
     * Draws the selected route at z-index 110, replacing any polyline with the same name. It then
     * colours it from the route's own traffic, which works only if the route is also in
     * `routesById`.
     */
    private void drawRoute(RouteDataAccessor info) {
        if (currentRoute == null) {
            return;
        }
        Polyline oldPolyline = getPolylineById(info.getRouteName());
        if (oldPolyline != null) {
            oldPolyline.remove();
        }
        PolylineOptions mPolylineOptions = new PolylineOptions();
        mPolylineOptions.addAll(info.getPathPoints()).arrow(true)
                .arrowTexture(BitmapDescriptorFactory.fromAsset("tencentmap/navisdk/color_arrow_texture.png"))
                .color(Color.GREEN).eraseColor(eraseColor).lineType(0)
                .arrowSpacing(mArrowSpacing).zIndex(110).level(OverlayLevel.OverlayLevelAboveBuildings);

        Polyline polyline = mTencentMap.addPolyline(mPolylineOptions);
        polyline.setClickable(true);
        polyline.setTag(info);

        polyline.setWidth(lineWidth);
        if (eraseType == 1) {
            polyline.setEraseable(true);
        }

        if (polylinesById != null) {
            polylinesById.put(info.getRouteName(), polyline);
        }
        updateRouteTraffic(NaviUtil.toRouteTrafficStatus(info.routeData));
    }

    /**
     * Draws the straight OD line at most once per route and only during navigation. It starts at
     * the last tick's snapped position when valid, otherwise at its raw location, or at the route
     * start before any tick.
     */
    private void drawODLine() {
        if (currentRoute == null || !naviStarted) {
            return;
        }

        if (odPolyline != null) {
            return;
        }
        if (!showODLine) {
            return;
        }
        LatLng start = currentRoute.startPoint.geoPoint.toLatLng();
        LatLng end = currentRoute.endPoint.geoPoint.toLatLng();

        LatLng begin = start;

        if (lastNaviInfo != null) {
            begin = lastNaviInfo.validAttach ? lastNaviInfo.attached : lastNaviInfo.location;
        }

        ArrayList<LatLng> pointslist = new ArrayList<LatLng>();
        pointslist.add(begin);
        pointslist.add(end);

        PolylineOptions polylineOptions = new PolylineOptions().addAll(pointslist).color(odLineColor)
                .lineType(0).width(4).zIndex(200)
                .level(OverlayLevel.OverlayLevelAboveLabels);
        odPolyline = mTencentMap.addPolyline(polylineOptions);
    }

    // 导航过程中更新OD直线的起点
    private void updateODLineStart(LatLng start) {
        if (odPolyline == null) {
            return;
        }
        ArrayList<LatLng> pointslist = new ArrayList<LatLng>();
        pointslist.add(start);
        pointslist.add(currentRoute.endPoint.geoPoint.toLatLng());
        odPolyline.setPoints(pointslist);
    }

    /**
     * 96 dp wide with the given height in dp, placed at the bottom with 80 dp bottom and 10 dp
     * left margins.
     */
    final void addDistanceTipsView(int height) {
        FrameLayout.LayoutParams para = new FrameLayout.LayoutParams((int) NaviUtil.dpToPx(getContext(), 96),
                (int) NaviUtil.dpToPx(getContext(), height));
        para.gravity = Gravity.BOTTOM;
        para.bottomMargin = (int) NaviUtil.dpToPx(getContext(), 80);
        para.leftMargin = (int) NaviUtil.dpToPx(getContext(), 10);
        if (distanceTipsView != null) {
            addView(distanceTipsView, para);
        }
    }

    /**
     * Shown only when service-area info is enabled; the visibility check avoids redundant layout
     * passes.
     */
    final void showDistanceTipsView() {
        if (distanceTipsView == null) {
            return;
        }
        if (!serviceAreaShown) {
            return;
        }
        if (distanceTipsView.getVisibility() != View.VISIBLE) {
            distanceTipsView.setVisibility(View.VISIBLE);
        }
    }

    final void hideDistanceTipsView() {
        if (distanceTipsView != null && distanceTipsView.getVisibility() != View.GONE) {
            distanceTipsView.setVisibility(View.GONE);
        }
    }

    /**
     * `to` is the last path point. `realEndPoint` changes only when the route has an end POI.
     * Existing markers are moved rather than recreated, so icon changes must go through the config
     * or refresh methods.
     */
    private void updateEndMarkers(RouteDataAccessor info) {
        if (info.getPathPoints() == null) {
            return;
        }
        int arraySize = info.getPathPoints().size();
        if (arraySize == 0) {
            return;
        }
        to = info.getPathPoints().get(arraySize - 1);
        NaviPoi endPoi = info.getEndPoi();
        if (endPoi != null) {
            realEndPoint = new LatLng(endPoi.getLatitude(), endPoi.getLongitude());
        }
        if (endPointIcon == null && endIconRemoved) {
            if (endMarker != null) {
                endMarker.remove();
            }
            endMarker = null;
        } else {
            if (endMarker != null) {
                endMarker.setPosition(to);
            } else {
                if (endPointIcon != null) {
                    endMarker = mTencentMap.addMarker(new MarkerOptions(to).anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromBitmap(endPointIcon)).zIndex(100));
                } else {
                    Bitmap defaultIcon = MapUtil.loadAssetBitmap(getContext(), "line_end_point.png", highResolution);
                    endMarker = mTencentMap.addMarker(new MarkerOptions(to).anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromBitmap(defaultIcon)).zIndex(100));
                }
                endMarker.setInfoWindowEnable(infoWindowEnabled);
            }
        }
        if (realEndPointIcon == null && realEndIconRemoved) {
            if (realEndMarker != null) {
                realEndMarker.remove();
            }
            realEndMarker = null;
        } else {
            if (realEndMarker != null) {
                realEndMarker.setPosition(realEndPoint);
            } else {
                if (realEndPointIcon != null) {
                    realEndMarker = mTencentMap.addMarker(new MarkerOptions(realEndPoint).anchor(0.5f, 1.0f)
                            .icon(BitmapDescriptorFactory.fromBitmap(realEndPointIcon)).zIndex(110));
                } else {
                    Bitmap defaultIcon = MapUtil.loadAssetBitmap(getContext(), "line_real_end_point.png",
                            highResolution);
                    realEndMarker = mTencentMap.addMarker(new MarkerOptions(realEndPoint).anchor(0.5f, 1.0f)
                            .icon(BitmapDescriptorFactory.fromBitmap(defaultIcon)).zIndex(110));
                }
                realEndMarker.setInfoWindowEnable(infoWindowEnabled);
            }
        }
    }

    /**
     * Mirrors `updateEndMarkers` for the start: `from` is the first path point, and
     * `realStartPoint` comes from the start POI when present.
     */
    private void updateStartMarkers(RouteDataAccessor info) {
        if (info.getPathPoints() == null) {
            return;
        }
        int arraySize = info.getPathPoints().size();
        if (arraySize == 0) {
            return;
        }

        from = info.getPathPoints().get(0);

        NaviPoi startPoi = info.getStartPoi();
        if (startPoi != null) {
            realStartPoint = new LatLng(startPoi.getLatitude(), startPoi.getLongitude());
        }
        if (startPointIcon == null && startIconRemoved) {
            if (startMarker != null) {
                startMarker.remove();
            }
        } else {
            if (startMarker != null) {
                startMarker.setPosition(from);
            } else {
                if (startPointIcon != null) {
                    startMarker = mTencentMap.addMarker(new MarkerOptions(from).anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromBitmap(startPointIcon)).zIndex(100));
                } else {
                    Bitmap defaultIcon = MapUtil.loadAssetBitmap(getContext(), "line_start_point.png",
                            highResolution);
                    startMarker = mTencentMap.addMarker(new MarkerOptions(from).anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromBitmap(defaultIcon)).zIndex(100));
                }
                startMarker.setInfoWindowEnable(infoWindowEnabled);
            }
        }

        // realname
        if (realStartPointIcon == null && realStartIconRemoved) {
            if (realStartMarker != null) {
                realStartMarker.remove();
            }
            return;
        } else {
            if (realStartMarker != null) {
                realStartMarker.setPosition(realStartPoint);
            } else {
                if (realStartPointIcon != null) {
                    realStartMarker = mTencentMap.addMarker(new MarkerOptions(realStartPoint).anchor(0.5f, 1.0f)
                            .icon(BitmapDescriptorFactory.fromBitmap(realStartPointIcon)).zIndex(110));
                } else {
                    Bitmap defaultIcon = MapUtil.loadAssetBitmap(getContext(), "line_real_start_point.png",
                            highResolution);
                    realStartMarker = mTencentMap.addMarker(new MarkerOptions(realStartPoint).anchor(0.5f, 1.0f)
                            .icon(BitmapDescriptorFactory.fromBitmap(defaultIcon)).zIndex(110));
                }
                realStartMarker.setInfoWindowEnable(infoWindowEnabled);
            }
        }
    }

    // 剩余全览模式下每5次刷新一次视野
    private void refreshRemainingOverview(NaviMode naviMode) {
        if (remainingOverviewCounter % 5 == 0 || naviMode != NaviMode.MODE_REMAINING_OVERVIEW) {
            fitRouteBounds(getCurrMainPrePointIndex());
        }
        remainingOverviewCounter = remainingOverviewCounter % 5 + 1;
    }

    public CarNaviView(Context context) {
        this(context, null);

    }

    /**
     * Created on the first tick after start at z-index 910, above the compass at 900. It is flat
     * and counter-clockwise rotated, using the custom icon if one is set.
     */
    private void updateCarMarker(AttachedPoint info) {

        if (mTencentMap == null) {
            return;
        }
        if (naviStarted == false) {
            return;
        }
        if (carMarker == null) {
            Bitmap carImage = (carIcon != null) ? carIcon : MapUtil.loadAssetBitmap(getContext(),
                    "navi_marker_location.png", highResolution);
            carMarker = mTencentMap.addMarker(new MarkerOptions(info.attached).anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(carImage)).zIndex(910).flat(true).clockwise(false));
            carMarker.setInfoWindowEnable(infoWindowEnabled);
        }
        updateMarkerPosition(carMarker, info, 0);
    }

    private void updateCompassMarker(AttachedPoint info) {
        if (mTencentMap == null) {
            return;
        }
        if (naviStarted == false) {
            return;
        }
        if (compassMarker == null) {
            // Custom day icon by day, custom night icon by night, otherwise the matching bundled
            // asset.
            Bitmap bitmap = (compassIconDay != null && !nightStatus) ? compassIconDay : compassIconNight != null
                    && nightStatus ? compassIconNight : MapUtil.loadAssetBitmap(getContext(),
                    nightStatus ? "navi_location_compass_nav_night.png" : "navi_location_compass_nav.png",
                    highResolution);
            compassMarker = mTencentMap.addMarker(new MarkerOptions(info.attached).anchor(0.5f, 0.5f).zIndex(900)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).flat(true));
            compassMarker.setInfoWindowEnable(false);
        }
        // Visibility is re-checked every tick, so per-mode flags and bounce base mode take effect
        // without a mode change.
        if (isCompassHidden() == true) {
            compassMarker.setVisible(false);
        } else {
            compassMarker.setVisible(true);
        }
        updateMarkerPosition(compassMarker, info, 1);
    }

    /**
     * In follow modes the marker is pinned to the map centre (the camera moves instead) and the
     * car is rotated to the heading. Otherwise the marker is released and animated over 1000 ms
     * from the last tick's position; `type` 0 marks the car.
     */
    private void updateMarkerPosition(Marker marker, AttachedPoint info, int type) {
        boolean isCar = type == 0;// 游标
        if (NaviMode.MODE_3DCAR_TOWARDS_UP == naviMode || NaviMode.MODE_2DMAP_TOWARDS_NORTH == naviMode) {
            marker.setInMapCenterState(true);
            if (isCar) {
                marker.setRotation(info.direction);
            }
        } else {
            marker.setInMapCenterState(false);
            if (lastNaviInfo != null) {
                LatLng[] points = { lastNaviInfo.attached, info.attached };
                if (points[0] == null || points[1] == null) {
                    return;
                }
                MarkerAnimator animator = new MarkerAnimator(marker, 1000L, points, isCar);
                animator.startAnimation();
            } else {
                marker.setPosition(info.attached);
                if (isCar) {
                    marker.setRotation(info.direction);
                }
            }
        }
    }

    /**
     * Re-erases every route that has an index. Unless forced, moves under 0.00002° in both
     * latitude and longitude are skipped, about 2 m of latitude.
     */
    private void updateEraseProgress(LatLng currentPoint, boolean force) {
        if (currentRoute == null || mainPrePointIndexById == null) {
            return;
        }

        if (!force && lastCameraTarget != null) {
            if (currentPoint != null && Math.abs(currentPoint.latitude - lastCameraTarget.latitude) < 0.00002
                    && Math.abs(currentPoint.longitude - lastCameraTarget.longitude) < 0.00002) {
                return;
            }
        }

        lastCameraTarget = currentPoint;

        for (String id : mainPrePointIndexById.keySet()) {
            Integer currentProgress = mainPrePointIndexById.get(id);
            if (currentProgress == null) {
                continue;
            }
            eraseRouteTo(currentProgress, currentPoint, id);
        }
    }

    // 从map中拿路线数据
    private List<LatLng> getRoutePointsById(String routeId) {
        if (routesById == null) {
            return null;
        }
        RouteData2 route = routesById.get(routeId);
        if (route == null) {
            return null;
        }
        List<LatLng> routePoints = route.pathPoints;
        if (routePoints == null || routePoints.isEmpty()) {
            return null;
        }
        return routePoints;
    }

    // 更新线路擦除索引
    private void updateMainPrePointIndex(AttachedPoint info) {
        if (info == null) {
            return;
        }

        if (mainPrePointIndexById == null) {
            return;
        }

        if (info.validAttach) {
            mainPrePointIndexById.put(currentRoute.routeName, info.prePointIndex);
        } else {
            if (!firstInfoReceived) {
                mainPrePointIndexById.put(currentRoute.routeName, 0);
            }
        }

        ArrayList<SegmentInfo> segments = info.segments;
        if (segments == null) {
            return;
        }

        for (SegmentInfo segment : segments) {
            if (segment.passed) {
                mainPrePointIndexById.put(segment.label, segment.startIndex);
            } else {
                if (!firstInfoReceived) {
                    mainPrePointIndexById.put(segment.label, 0);
                }
            }
        }
    }

    /**
     * Null for a null ID or an unknown route.
     */
    private Polyline getPolylineById(String routeId) {
        Polyline polyline = null;
        if (routeId != null && polylinesById != null) {
            polyline = polylinesById.get(routeId);
        }
        return polyline != null ? polyline : null;
    }

    // 将路线擦除到离当前位置最近的渲染点
    private void eraseRouteTo(int index, LatLng eraseTo, String routeId) {
        Polyline polyline = getPolylineById(routeId);
        List<LatLng> pathPoints = getRoutePointsById(routeId);
        if (polyline == null || pathPoints == null) {
            return;
        }
        if (index < 0) {
            return;
        }
        if (eraseTo == null) {
            return;
        }
        if (polyline.getPoints() == null) {
            return;
        }
        // The last path point has no following point to search towards, so nothing is erased
        // there.
        if (index >= pathPoints.size() - 1) {
            return;
        }

        LatLng pathPoint = pathPoints.get(index);
        LatLng pathPointNext = pathPoints.get(index + 1);
        int indexOfRenderPoint = polyline.getPoints().indexOf(pathPoint);
        int indexOfRenderPointNext = polyline.getPoints().indexOf(pathPointNext);

        LatLng mostNearestLatLng = eraseTo;
        double dist = MapUtil.distanceMeters(pathPoint.latitude, pathPoint.longitude, mostNearestLatLng.latitude,
                mostNearestLatLng.longitude);
        for (int j = indexOfRenderPoint + 1; j < indexOfRenderPointNext; j += 1) {
            pathPoint = polyline.getPoints().get(j);
            double distance = MapUtil.distanceMeters(pathPoint.latitude, pathPoint.longitude,
                    mostNearestLatLng.latitude, mostNearestLatLng.longitude);
            if (distance < dist) {
                indexOfRenderPoint = j;
                dist = distance;
            } else {
                break;
            }
        }

        polyline.eraseTo(indexOfRenderPoint, eraseTo);
    }

    /**
     * Same text and exactly the same coordinates as the bubble already shown.
     */
    private boolean isSameTips(String tipsStr, LatLng latLng) {
        return tipsText != null && tipsText.equals(tipsStr) && latLng.getLatitude() == tipsPoint.getLatitude()
                && latLng.getLongitude() == tipsPoint.getLongitude();
    }

    /**
     * The view is reused and only its text updated; the marker icon is re-rendered from the view
     * each time, with a bottom-right anchor so the bubble sits up and left of the point.
     */
    private void showTipsView(String time, String distance, LatLng latLng) {
        // 初始化view
        if (tipsView == null) {
            tipsView = TipsViewUtil.createTipsView(getContext().getApplicationContext(), time, distance);
        } else {
            TipsViewUtil.updateTipsView(tipsView, time, distance);
        }
        // 初始化marker
        if (tipsMarker == null) {
            tipsMarker = mTencentMap.addMarker(new MarkerOptions(latLng).icon(BitmapDescriptorFactory.fromView(tipsView))
                    .anchor(1.0f, 1.0f).zIndex(500));
        } else {
            tipsMarker.setPosition(latLng);
            tipsMarker.setIcon(BitmapDescriptorFactory.fromView(tipsView));
        }
    }

    @Override
    public void onShowTrafficTips(String routeId, LatLng point, int minutes, int distanceMeters) {
        if (mTencentMap == null) {
            return;
        }
        if (!trafficBubbleEnabled) {
            onHideTrafficTips(routeId);
            return;
        }
        // Minutes plus a fixed unit suffix; the cache key is this text joined with the formatted
        // distance.
        String time = minutes + "\u5206\u949f";
        String distance = NaviUtil.formatDistance(distanceMeters, false);
        if (!isSameTips(time + distance, point)) {
            showTipsView(time, distance, point);
            tipsText = time + distance;
            tipsPoint = point;
        }
        if (tipsMarker != null) {
            tipsMarker.setVisible(false);
        }
        updateTipsVisibility();
    }

    @Override
    public void onHideTrafficTips(String routeId) {
        clearTipsMarker();
    }

    /**
     * Sets the route as current, then draws in order: polyline, start and end markers, waypoints,
     * name segments and the OD line.
     */
    private void showRoute(RouteData2 route) {
        if (route == null) {
            return;
        }
        if (mTencentMap == null) {
            return;
        }

        currentRoute = route;
        RouteDataAccessor info = new RouteDataAccessor(route);

        if (currentRoute.pathPoints == null) {
            TLog.e("[CarNavigation]", 1, "showRouteOverlay route point null!");
            return;
        }

        // 画路线
        drawRoute(info);
        // 直接显示起终点
        updateRouteMarkers(info);
        // 添加途经点
        addWaypoints(info);

        // 添加名称分段
        updateRouteNameSegments();

        drawODLine();
    }

    /**
     * Animates from the last position to the new one (snapped when valid, otherwise raw) with a
     * linear 0–1 animator. The duration is reset to 990 ms right after use, so the zero set while
     * paused affects only one animation.
     */
    private void animateGuidePosition(AttachedPoint lastInfo, AttachedPoint info) {
        LatLng lastAttached = lastInfo.validAttach ? lastInfo.attached : lastInfo.location;
        LatLng attached = info.validAttach ? info.attached : info.location;

        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(animationDuration);
        animationDuration = 990;
        animator.addUpdateListener(new PositionAnimatorListener(this, attached, lastAttached));
        animator.start();
    }

    /**
     * Accepts 0.25–0.75; anything outside returns the default rather than the nearest bound.
     */
    private float clampProportionX(float value) {
        if (value < 0.25f) {
            return 0.5f;
        }
        if (value > 0.75f) {
            return 0.5f;
        }
        return value;
    }

    private float clampProportionY(float value) {
        if (value < 0.25f) {
            return 0.75f;
        }
        if (value > 0.75f) {
            return 0.75f;
        }
        return value;
    }

    /**
     * -1 when the current route has no erase index yet; `fitRouteBounds` and `updateTurnArrow`
     * treat -1 as unknown.
     */
    private int getCurrMainPrePointIndex() {
        if (currentRoute != null && currentRoute.routeName != null && mainPrePointIndexById != null
                && mainPrePointIndexById.containsKey(currentRoute.routeName)) {
            Integer currIndex = mainPrePointIndexById.get(currentRoute.routeName);
            if (currIndex != null) {
                return currIndex;
            }
        }
        return -1;
    }

    /**
     * With `recovery` true only the current route is recoloured and the loop stops there; with
     * false every other route is recoloured, each from its stored traffic data.
     */
    private void refreshBackupRoutes(boolean recovery) {
        if (routesById == null || routesById.isEmpty() || currentRoute == null
                || currentRoute.routeName == null) {
            return;
        }

        Set<String> ids = routesById.keySet();
        for (String id : ids) {
            RouteData2 route = routesById.get(id);
            if (route == null) {
                continue;
            }
            // 重置当前线路颜色
            if (recovery && currentRoute.routeName.equals(id)) {
                RouteTrafficStatus trafficStatus = NaviUtil.toRouteTrafficStatus(route);
                updateRouteTraffic(trafficStatus);
                return;
            }
            // 重置备选线路颜色
            if (!recovery && !currentRoute.routeName.equals(id)) {
                RouteTrafficStatus trafficStatus = NaviUtil.toRouteTrafficStatus(route);
                updateRouteTraffic(trafficStatus);
            }
        }
    }

    /**
     * Brings the selected route to z-index 110 and drops all others to 100, the same levels
     * `drawRoute` and `drawBackupRoute` use.
     */
    private void setAllPolylineLevel(String selectedRouteId) {
        if (selectedRouteId == null || selectedRouteId.isEmpty()) {
            return;
        }
        if (polylinesById == null || polylinesById.isEmpty()) {
            return;
        }
        for (String id : polylinesById.keySet()) {
            Polyline polyline = polylinesById.get(id);
            if (polyline == null) {
                continue;
            }
            if (selectedRouteId.equals(id)) {
                polyline.setZIndex(110);
                continue;
            }
            polyline.setZIndex(100);
        }
    }

    // 根据导航模式移动相机
    private void updateCamera(AttachedPoint info, boolean animated, NaviMode naviModules, NaviMode lastModel) {
        if (mapController == null || mTencentMap == null) {
            return;
        }

        if (naviModules == NaviMode.MODE_3DCAR_TOWARDS_UP) {
            moveCameraToGuide(info, animated, naviModules, lastModel);
        } else if (naviModules == NaviMode.MODE_2DMAP_TOWARDS_NORTH) {
            moveCameraNorthUp(info, animated);
        } else if (naviModules == NaviMode.MODE_OVERVIEW) {
            fitWholeRoute();
        } else if (naviModules == NaviMode.MODE_REMAINING_OVERVIEW) {
            refreshRemainingOverview(lastModel);
        }
    }

    /**
     * A new `pointStart` clears the old arrow. Each tick then redraws the arrow from the polyline
     * vertex matching path point `turnIndex` to `pointEnd`, unless the turn is already behind the
     * erase index.
     */
    private void updateTurnArrow(RouteProgress progress) {
        if (currentRoute == null || polylinesById == null) {
            return;
        }
        Polyline polyline = getPolylineById(currentRoute.routeName);
        if (progress != null && turnIndex != progress.pointStart) {
            turnIndex = progress.pointStart;
            if (polyline != null) {
                polyline.cleanTurnArrow();
            }
        }
        if (isTurnArrowVisible() && progress != null && turnIndex >= 0 && polyline != null) {
            polyline.cleanTurnArrow();
            int currMainPrePointIndex = getCurrMainPrePointIndex();
            if (-1 != currMainPrePointIndex && turnIndex < currMainPrePointIndex) {
                TLog.e("[CarNavigation]", 1,
                        "turn index : " + turnIndex + ", attach index : " + currMainPrePointIndex);
                return;
            }
            List<LatLng> points = getRoutePointsById(currentRoute.routeName);
            if (points != null && points.size() > 0 && polyline.getPoints() != null && turnIndex < points.size()) {
                LatLng point = points.get(turnIndex);
                polyline.addTurnArrow(polyline.getPoints().indexOf(point), progress.pointEnd);
            }
        }
    }

    /**
     * Updates render segments, re-applies the erase colour, then replaces the points before the
     * colours so the colour indexes refer to the new vertex list. The current route gets normal
     * colours; every other route gets the follow colours.
     */
    private void updateRouteTraffic(RouteTrafficStatus status) {
        if (currentRoute == null || !isTrafficValid(status)) {
            return;
        }
        if (polylinesById == null) {
            return;
        }
        Polyline polyline = polylinesById.get(status.getRouteId());
        if (polyline == null) {
            return;
        }
        if (routesById == null) {
            return;
        }
        RouteData2 route = routesById.get(status.getRouteId());
        if (route == null) {
            return;
        }

        // 更新segment的颜色
        updateRouteSegments(route, status.getPoints(), status.getPolylineColors(), status.getPolylineIndexs());

        PolylineOptions polylineOptions = polyline.getPolylineOptions();
        if (polylineOptions != null) {
            polyline.setPolylineOptions(polylineOptions.eraseColor(eraseColor));
        }
        int[] colors = status.getRouteId().equals(currentRoute.routeName)
                ? toColors(status.getPolylineColors(), false)
                : toColors(status.getPolylineColors(), true);
        polyline.setPoints(status.getPoints());
        polyline.setColors(colors, toIntArray(status.getPolylineIndexs()));
    }

    /**
     * Skipped unless the route has render segments and the colour list matches the index list in
     * length.
     */
    private void updateRouteSegments(RouteData2 route, ArrayList<LatLng> points, ArrayList<Integer> colors,
                                     ArrayList<Integer> polylineIndexs) {

        if (route == null || route.renderSegments == null || route.renderSegments.size() == 0) {
            return;
        }
        int pointsCnt = polylineIndexs.size();
        if (pointsCnt == 0 || pointsCnt != colors.size()) {
            return;
        }

        RouteUtils.applyRenderSegments(route, points, colors, polylineIndexs);
    }

    /**
     * Runs every tick in `AUTO_MODE`, restyling only when the computed day/night differs from the
     * current one.
     */
    private void updateDayNightByLocation(AttachedPoint info) {
        if (info != null && DayNightMode.AUTO_MODE == dayNightMode) {
            DeviceStateUtil.updateLocation(info.attached);
            boolean isNightMode = DeviceStateUtil.isNightTime();
            if (nightStatus != isNightMode) {
                setNightMode(isNightMode);
            }
        }
    }

    private void setNightMode(boolean nightMode) {
        if (mTencentMap == null) {
            return;
        }
        // A static flag, so every reader of it follows this view's night state.
        ResourceUtil.nightMode = nightMode;
        if (dayNightCallback != null) {
            dayNightCallback.onDayNightModeChanged(nightMode);
        }
        if (infoPanel != null) {
            infoPanel.setDayNightMode(dayNightMode);
            infoPanel.setDayNightStatus(nightMode);
        }
        if (nightMode) {
            nightStatus = true;
            // compass
            if (compassMarker != null) {
                if (compassIconNight != null) {
                    compassMarker.setIcon(BitmapDescriptorFactory.fromBitmap(compassIconNight));
                } else {
                    compassMarker.setIcon(BitmapDescriptorFactory.fromBitmap(MapUtil.loadAssetBitmap(
                            getContext(), "navi_location_compass_nav_night.png", highResolution)));
                }
            }
            // map model
            setMapStyleByTime(true);
        } else {
            nightStatus = false;
            // compass
            if (compassMarker != null) {
                if (compassIconDay != null) {
                    compassMarker.setIcon(BitmapDescriptorFactory.fromBitmap(compassIconDay));
                } else {
                    compassMarker.setIcon(BitmapDescriptorFactory.fromBitmap(MapUtil.loadAssetBitmap(
                            getContext(), "navi_location_compass_nav.png", highResolution)));
                }
            }
            // map model
            setMapStyleByTime(false);
        }
        if (naviOverlay != null) {
            naviOverlay.setDayNightMode(nightMode);
        }
    }

    /**
     * Night uses 1013; day uses 1009 with the traffic layer on and 1012 with it off. A pinned
     * style blocks all of these.
     */
    private void setMapStyleByTime(boolean nightStatus) {
        if (mapStyle != -1) {
            return;
        }
        if (nightStatus) {
            mTencentMap.setMapStyle(1013);
        } else {
            mTencentMap.setMapStyle(mTencentMap.isTrafficEnabled() ? 1009 : 1012);
        }
    }

    /**
     * Enters bounce directly, bypassing `setNaviMode`, so `lastNaviMode`, the mode holder and
     * camera proportion stay unchanged. Listeners still get the callback. The countdown restarts
     * from now on each call, so repeated touches keep extending it.
     */
    final void setNoneMode(NaviMode lastNaviModules) {
        TLog.d("[CarNavigation]", 4, "setNoneMode");
        if (mainHandler == null) {
            return;
        }
        // 设置为回弹模式
        naviMode = NaviMode.MODE_BOUNCE;
        if (naviModeCallback != null) {
            naviModeCallback.onNaviModeChanged(naviMode);
        }
        bounceBaseMode = lastNaviModules;

        // 回弹状态处理队列延时
        mainHandler.removeCallbacks(bounceRunnable);
        if (bounceEnabled) {
            mainHandler.postDelayed(bounceRunnable, bounceTimeMs);
        }
    }

    /**
     * The first `SurfaceView` child of the map view is treated as the render surface and gets the
     * touch listener. If none is found, only the camera listener is bound.
     */
    private void bindMapTouchListeners() {
        if (mapController != null && mapView != null) {
            mapController.setOnCameraChangeListener(cameraChangeListener);

            View renderView = null;

            int childCount = mapView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = mapView.getChildAt(i);
                if (child == null) {
                    continue;
                }
                if (child instanceof SurfaceView) {
                    renderView = child;
                    break;
                }
            }

            if (renderView != null) {
                renderView.setOnTouchListener(mapTouchListener);
            }
        }
    }

    /**
     * Mirrors `bindMapTouchListeners`, detaching from the same first `SurfaceView` child.
     */
    private void unbindMapTouchListeners() {
        if (mapController != null && mapView != null) {
            mapController.setOnCameraChangeListener(null);

            View renderView = null;

            int childCount = mapView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = mapView.getChildAt(i);
                if (child == null) {
                    continue;
                }
                if (child instanceof SurfaceView) {
                    renderView = child;
                    break;
                }
            }

            if (renderView != null) {
                renderView.setOnTouchListener(null);
            }
        }
    }

    @Override
    public void onRouteStateReset() {
        routesNeedClear = true;
    }

    public void clearExtraPointsInVisibleRegion() {
        extraPoints.clear();
    }

    @Override
    public void onShowRoutes(List<RouteData2> routes, String selectedRouteId) {
        if (routes == null || routes.isEmpty() || selectedRouteId == null) {
            return;
        }
        boolean selectedFound = false;
        for (RouteData2 route : routes) {
            if (selectedRouteId.equals(route.routeName)) {
                selectedFound = true;
            }
        }
        if (!selectedFound) {
            return;
        }
        clearPolylines();
        if (routesById != null && !routesById.isEmpty()) {
            routesById.clear();
        }
        mainPrePointIndexById.clear();
        // `currentRoute` must be set before the alternates' traffic is applied, because
        // `updateRouteTraffic` returns early while it is null.
        for (RouteData2 route : routes) {
            String routeId = route.routeName;
            routesById.put(routeId, route);
            if (selectedRouteId.equals(routeId)) {
                currentRoute = route;
            }
        }
        for (RouteData2 route : routes) {
            if (!selectedRouteId.equals(route.routeName)) {
                drawBackupRoute(new RouteDataAccessor(route));
                updateRouteTraffic(NaviUtil.toRouteTrafficStatus(route));
            }
        }
        showRoute(currentRoute);
    }

    @Override
    public void addRoutes(ArrayList<RouteData2> routes) {
        if (routes == null) {
            return;
        }
        int arraySize = routes.size();
        if (arraySize == 0) {
            return;
        }
        if (routesById == null) {
            return;
        }

        for (int i = 0; i < arraySize; ++i) {
            RouteData2 route = routes.get(i);

            // 将 routeData 添加到 map 中
            routesById.put(route.routeName, route);

            if (mainPrePointIndexById != null) {
                // 初始化线路擦除索引
                mainPrePointIndexById.put(route.routeName, 0);
            }

            // 画路线
            drawBackupRoute(new RouteDataAccessor(route));
            RouteTrafficStatus trafficStatus = NaviUtil.toRouteTrafficStatus(route);
            updateRouteTraffic(trafficStatus);
        }

        if (currentRoute == null) {
            return;
        }

        Polyline polyline = getPolylineById(currentRoute.routeName);
        if (polyline == null) {
            return;
        }
        polyline.remove();
        // 重新绘制当前线路
        drawRoute(new RouteDataAccessor(currentRoute));
        // 添加名称分段
        updateRouteNameSegments();
    }

    @Override
    public void onUpdateNaviInfo(AttachedPoint info) {
        if (paused) {
            animationDuration = 0;
            return;
        }
        if (currentRoute == null) {
            return;
        }
        if (info == null) {
            return;
        }
        if (info.progress != null) {
            updateTurnArrow(info.progress);
        }
        updateMainPrePointIndex(info);
        updateDayNightByLocation(info);
        updateCarMarker(info);
        updateCompassMarker(info);
        if (lastNaviInfo != null) {
            animateGuidePosition(lastNaviInfo, info);
        } else {
            animateGuidePosition(info, info);
        }
        // Full overview refits only on the first tick, since the whole route does not change;
        // every other mode moves the camera each tick.
        if (naviMode == NaviMode.MODE_OVERVIEW) {
            if (!firstInfoReceived) {
                updateCamera(info, firstInfoReceived, naviMode, naviMode);
            }
        } else {
            updateCamera(info, firstInfoReceived, naviMode, naviMode);
        }
        firstInfoReceived = true;
        // Erasing here covers only bounce and overview modes.
        if ((NaviMode.MODE_BOUNCE == naviMode || NaviMode.MODE_OVERVIEW == naviMode
                || NaviMode.MODE_REMAINING_OVERVIEW == naviMode) && info.validAttach) {
            updateEraseProgress(info.attached, false);
        }
        lastNaviInfo = info;
    }

    @Override
    public void onInnerRouteDidChange(RouteData2 route) {
        TLog.i("[CarNavigation]", 1, "onInnerRouteDidChange : " + (route != null ? route.routeName : "null!"));
        if (route == null || polylinesById == null) {
            return;
        }
        String routeId = route.routeName;
        if (routeId == null || currentRoute == null) {
            return;
        }
        if (polylinesById.get(routeId) == null) {
            TLog.e("[CarNavigation]", 1, "map without routeID!");
            return;
        }
        if (routesById.get(routeId) == null) {
            TLog.e("[CarNavigation]", 1, "mRoutes without routeID!");
            return;
        }
        if (routeId.equals(currentRoute.routeName)) {
            return;
        }
        RouteData2 previousRoute = currentRoute;
        currentRoute = routesById.get(routeId);
        updateRouteTraffic(NaviUtil.toRouteTrafficStatus(previousRoute));
        turnIndex = 0;
        Polyline previousPolyline = getPolylineById(previousRoute.routeName);
        if (previousPolyline != null) {
            previousPolyline.cleanTurnArrow();
        }
        Polyline polyline = getPolylineById(currentRoute.routeName);
        if (polyline != null) {
            polyline.remove();
            drawRoute(new RouteDataAccessor(currentRoute));
            updateRouteNameSegments();
        }
        setAllPolylineLevel(currentRoute.routeName);
    }

    @Override
    public void onUpdateElectronicEye(Bitmap bitmap, LatLng position) {
        electronicEyeShown = true;
        if (mTencentMap == null) {
            return;
        }
        if (electronicEyeMarker == null) {
            electronicEyeMarker = mTencentMap.addMarker(new MarkerOptions(position)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.0f, 1.0f).zIndex(500).visible(true));
        } else {
            electronicEyeMarker.setPosition(position);
            electronicEyeMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            electronicEyeMarker.setVisible(true);
        }
        if (isElectronicEyeHidden()) {
            electronicEyeMarker.setVisible(false);
        }
    }

    @Override
    public void onUpdateDistanceTips(RouteGuidanceDistanceOfTipsType first, RouteGuidanceDistanceOfTipsType second,
            RouteGuidanceDistanceOfTipsType third) {
        if (distanceTipsView != null) {
            distanceTipsView.updateTips(first, second, third);
        }
    }

    @Override
    public void onShowToast(int type, String text) {
        if (infoPanel != null && infoPanel.getNaviInfoPanelConfig() != null
                && infoPanel.getNaviInfoPanelConfig().isShowToast()) {
            if (toastTipsManager == null) {
                toastTipsManager = new TencentToastTipsManager();
            }
            toastTipsManager.showTips(getContext(), type, text);
        }
    }

    @Override
    public void onUpdatePanelState(int state) {
        if (infoPanel != null) {
            infoPanel.setChangeRoadIcon(state);
        }
    }

    @Override
    public void onUpdateRoadInfo(String info) {
        if (!panelEnabled) {
            return;
        }
        if (naviOverlay != null) {
            naviOverlay.setTipText(info);
        }
    }

    @Override
    public void onGpsRssiChanged(int level) {

    }

    @Override
    public void onGuidePaused() {
        pendingCameraMove = true;
    }

    @Override
    public void onGpsStrongNotify() {
    }

    @Override
    public void onGpsWeakNotify() {
    }

    @Override
    public void onAddBackupRoutes(ArrayList<RouteData> routesArray) {
    }

    @Override
    public void onRouteDidChange(RouteData data, ArrayList<TrafficItem> trafficItems) {
    }

    @Override
    public void onUpdateTraffic(String routeId, int totalDistance, int leftDistance, ArrayList<LatLng> points,
            ArrayList<TrafficItem> trafficItems, boolean refresh) {
    }

    @Override
    public void onShowEnlargedIntersectionVector(byte[] enlargeIntersection) {
        TLog.d("[CarNavigation]", 4, "Enlarged Vector data");

        if (intersectionOverlay != null) {
            intersectionOverlay.remove();
            intersectionOverlay = null;
        }

        if (!enlargedIntersectionVisible) {
            return;
        }

        if (naviOverlay == null) {
            return;
        }

        if (isOverviewMode()) {
            return;
        }

        Rect bounds = getIntersectionBound();
        IntersectionOverlayOptions options = new IntersectionOverlayOptions().bounds(bounds).data(enlargeIntersection);
        intersectionOverlay = mapController.addIntersectionEnlargeOverlay(options);

        setODLineLevel(OverlayLevel.OverlayLevelAboveBuildings);

        if (electronicEyeMarker != null) {
            electronicEyeMarker.setVisible(false);
        }

        if (realEndMarker != null) {
            realEndMarker.setVisible(false);
        }

        updateTipsVisibility();

        // Null bitmap with `true` marks the vector form, so the panel shows its frame while the
        // map overlay draws the content.
        naviOverlay.updateEnlargedIntersection(null, true);
        naviOverlay.addPanelListener(intersectionListener);
        if (enlargedIntersectionListener != null) {
            enlargedIntersectionListener.onShowEnlargedIntersection();
        }

        // 模式 导航条
        setPanelVisbleByNaviModel(naviMode);
        hideTrafficBar();
    }

    /**
     * No-op when no OD line is drawn.
     */
    private void setODLineLevel(int level) {
        if (odPolyline != null) {
            odPolyline.setLevel(level);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        // Clears the flag so ticks resume; the first animation after resuming runs with zero
        // duration.
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Sets the flag so ticks are dropped while stopped.
        super.onStop();
        paused = true;
    }

    // 供同包内的监听器回调使用
    static void accessEraseProgress(CarNaviView view, LatLng point, boolean force) {
        view.updateEraseProgress(point, force);
    }

    static void accessUpdateCamera(CarNaviView view, AttachedPoint info, boolean animated, NaviMode mode,
            NaviMode lastMode) {
        view.updateCamera(info, animated, mode, lastMode);
    }

    static void accessUpdateODLine(CarNaviView view, LatLng start) {
        view.updateODLineStart(start);
    }

    public CarNaviView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Margins and line width are set in px before `initMap`, and `initMap` runs before
     * `initPanel`, because the panel set-up needs the map for the camera proportion.
     */
    public CarNaviView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        int horizontalPadding = (int) NaviUtil.dpToPx(context, 42);
        int verticalPadding1 = (int) NaviUtil.dpToPx(context, 80);
        int verticalPadding2 = (int) NaviUtil.dpToPx(context, 150);
        visibleTop = verticalPadding1;
        visibleBottom = verticalPadding2;
        visibleLeft = horizontalPadding;
        visibleRight = horizontalPadding;
        lineWidth = (int) NaviUtil.dpToPx(context, 9);
        initMap();
        initPanel();

    }

}
