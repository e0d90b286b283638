/*
 * Adapts the NaviViewSetting interface to an AMap navigation view owned by an AmapNaviProvider
 * session. Most setters do a read-modify-write: getViewOptions2 fetches the view's current
 * AMapNaviViewOptions (or a fresh object), one field is changed, and applyViewOptions writes the
 * whole set back. The current NaviMapMode drives a bundle of view settings through
 * applyMapModeSettings, while overview and lock timing are delegated to the session's
 * LockCarController. Day/night changes reported by the view are deduplicated in naviType and
 * forwarded to one SwitchCallback. Once destroy sets the destroyed flag, most methods return early
 * and the session reference is dropped.
 */
package com.meituan.qcs.android.navi.amap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.meituan.qcs.android.map.MapLogger;
import com.meituan.qcs.android.map.business.TextureBitmaps;
import com.meituan.qcs.android.map.model.RouteStyle;
import com.meituan.qcs.android.map.model.TextPair;
import com.meituan.qcs.android.navi.base.MapNavigator;
import com.meituan.qcs.android.navi.base.NaviViewSetting;
import com.meituan.qcs.android.navi.base.callback.SwitchCallback;
import com.meituan.qcs.android.navi.base.callback.ToggleCallback;
import com.meituan.qcs.android.navi.base.entry.Marker2;
import com.meituan.qcs.android.navi.base.enums.DayNightMode;
import com.meituan.qcs.android.navi.base.enums.NaviMapMode;
import com.meituan.qcs.android.navi.base.lockcar.LockCarController;
import com.meituan.qcs.android.navi.base.statistics.StatisticsLogger;

/**
 * Single-instance bridge per session; the constructor registers it as the view listener, and
 * destroy must be called to detach it and cancel posted work.
 */
public final class AMapNaviPresenter implements NaviViewSetting {
    private static final String TAG = "d";

    /**
     * Values stored in naviType; UNSET_STATE differs from both, so the first day or night report
     * after construction is always forwarded to the listener.
     */
    private static final int DAY_STATE = 0;
    private static final int NIGHT_STATE = 1;
    private static final int UNSET_STATE = -1;

    private RouteStyle mapModel;

    /**
     * Only one listener is kept; addSwitchListener replaces it and may set it to null.
     */
    private SwitchCallback modeListener;

    /**
     * Package-visible and also read by the runnable posted from applyViewOptions, which may run
     * after destroy.
     */
    boolean destroyed;

    /**
     * Delay handed to lockCar by clearCache; values of zero or below fall back to 6000.
     */
    private long overviewDelayMillis;

    /**
     * Shown in the corner slot when setSoundEnabled(false); decoded only when the view has
     * resources, otherwise null.
     */
    private Bitmap defaultCornerBitmap;
    /**
     * Custom corner image from setTrafficIcon; setSoundEnabled(true) prefers it unless it is null
     * or recycled.
     */
    private Bitmap fourCornersBitmap;
    /**
     * Fallback corner image, also used as the initial four-corners bitmap in
     * applyDefaultViewOptions.
     */
    private Bitmap compassBitmap;

    private NaviViewEventListener naviViewListener;
    /**
     * Set by setFullscreen; when false, clearCache still shows the overview but does not restart
     * the lock timer.
     */
    private boolean autoOverviewEnabled;
    private boolean mapViewNight;
    /**
     * Holds a custom style that arrived before the view loaded; onNaviViewLoaded applies it
     * together with mapViewNight.
     */
    private TextPair mapViewStyle;
    /**
     * Becomes true in onNaviViewLoaded; after that setCustomMapStyle applies styles immediately
     * instead of storing them.
     */
    private boolean viewLoaded;
    /**
     * Last value given to setSoundEnabled, re-applied on every map mode refresh so mode changes
     * keep the corner image choice.
     */
    private boolean cornerBitmapVisible;
    /**
     * -1 means no width yet; setMarkerStyle refuses to build textures until setZoomLevel has
     * stored a value that is at least 1 after int truncation.
     */
    private float lineWidth;
    private boolean overviewPending;
    /**
     * Set to null by destroy; code after a destroyed check dereferences it without a null test.
     */
    AmapNaviProvider naviSession;

    public AMapNaviPresenter(AmapNaviProvider navi) {
        // Unset state guarantees the first setDayNightState call notifies, whichever state it
        // carries.
        naviType = UNSET_STATE;
        routeRect = null;
        naviMapMode = NaviMapMode.NAVIGATION_3D;
        overviewPending = false;
        // Zero means no transition has been timed yet, which suppresses the first timing report in
        // setMapMode.
        navigation3dStartTime = overview2dStartTime = 0;
        defaultTilt = 35;
        mapViewNight = false;
        destroyed = false;

        autoOverviewEnabled = true;
        overviewDelayMillis = 6000L;
        // Bound to the main looper so the overlay-hiding task posted by applyViewOptions runs on
        // the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());

        // Only view load and map type changes carry behaviour; the other callbacks are empty.
        naviViewListener = new NaviViewEventListener() {
            @Override
            public void onNaviCancel() {

            }

            @Override
            public boolean onNaviBackClick() {
                return false;
            }

            @Override
            public void onNaviMapMode(int i) {

            }

            @Override
            public void onNaviTurnClick() {

            }

            @Override
            public void onNextRoadClick() {

            }

            @Override
            public void onScanViewButtonClick() {

            }

            @Override
            public void onLockMap(boolean b) {

            }

            @Override
            public void onNaviViewLoaded() {
                // From here on setCustomMapStyle applies styles directly.
                viewLoaded = true;
                // Applies a style stored before loading, using the night flag recorded with it.
                if (mapViewStyle != null) {
                    naviSession.getQcsMap().setMapViewStyle(mapViewNight, mapViewStyle);
                }
            }

            @Override
            public void onMapTypeChanged(int type) {
                // Map type 3 is treated as night and every other type as day; setDayNightState
                // ignores repeats.
                if (type == 3) {
                    setDayNightState(NIGHT_STATE);
                } else {
                    setDayNightState(DAY_STATE);
                }
            }

            @Override
            public void onNaviViewShowMode(int i) {

            }

            @Override
            public void onNaviSetting() {

            }
        };
        lineWidth = -1;
        // Must be assigned before the listener registration and before applyDefaultViewOptions,
        // both of which read the view through it.
        naviSession = navi;
        naviSession.getNaviView().setAMapNaviViewListener(naviViewListener);

        // Without resources both bitmaps stay null, and the default options then receive a null
        // corner bitmap.
        if (naviSession.getNaviView().getResources() != null) {
            defaultCornerBitmap = BitmapFactory.decodeResource(naviSession.getNaviView().getResources(),
                    R.drawable.traffic_transparent);
            compassBitmap = BitmapFactory.decodeResource(naviSession.getNaviView().getResources(),
                    R.drawable.navi_location_compass_nav);
        }

        // Runs last so compassBitmap is already decoded when it becomes the default four-corners
        // image.
        applyDefaultViewOptions();
    }

    /**
     * 设置默认视觉效果
     */
    private void applyDefaultViewOptions() {
        // Builds the initial options in one pass and writes them once at the end.
        AMapNaviViewOptions options = getViewOptions2();
        // 路线样式
        routeOverlayOptions = new RouteOverlayOptions();
        // The new overlay options are kept in the routeOverlayOptions field; setMarkerStyle later
        // mutates this same object and returns early if it was never created.
        routeOverlayOptions.setTurnArrowIs3D(true);
        routeOverlayOptions.setArrowColor(Color.WHITE);
        options.setRouteOverlayOptions(routeOverlayOptions);
        options.setLayoutVisible(false);
        options.setCompassEnabled(true);
        // 路况图层
        options.setTrafficLayerEnabled(true);
        // 车道线显示
        options.setLaneInfoShow(true);
        // 路线全览
        options.setRouteListButtonShow(true); //可设置路线全览按钮是否显示
        options.setTrafficInfoUpdateEnabled(true); // 是否更新交通事件
        options.setCameraInfoUpdateEnabled(true); // 是否更新摄像头播报
        options.setRealCrossDisplayShow(false); // 设置实景或模型显示
        options.setModeCrossDisplayShow(false); // 设置路口转向局部地图显示
        options.setCameraBubbleShow(true);
        // 设置路况条是否显示
        options.setTrafficBarEnabled(Boolean.FALSE);
        // 设置路况线是否显示
        options.setTrafficLine(true);
        // 设置车标位置
        options.setPointToCenter(0.5, 0.75);
        // 设置导航结束后界面是否自动变灰
        options.setAfterRouteAutoGray(true);
        // 右下角罗盘
        options.setFourCornersBitmap(compassBitmap);
        // 车标
        options.setCarBitmap(BitmapFactory.decodeResource(naviSession.getNaviView().getResources(),
                R.drawable.navi_marker_location));
        // 放大缩小
        options.setAutoChangeZoom(true);
        // A single write pushes every default above to the view at once.
        applyViewOptions(options);
        // 语音播报
        naviSession.getNavi().setUseInnerVoice(false);
    }

    /**
     * Hides the view's built-in layout and re-applies options; returns false after destroy, true
     * otherwise.
     */
    @Override
    public boolean setCompassEnabled(boolean enabled) {
        if (destroyed) {
            return false;
        }
        AMapNaviViewOptions options = getViewOptions2();
        options.setLayoutVisible(false);
        applyViewOptions(options);
        return true;
    }

    /***
     * 设置路况图层开关
     */
    @Override
    public boolean setTrafficVisible(boolean visible) {
        // Keeps the traffic line switched on and re-applies the options; false only after destroy.
        if (destroyed) {
            return false;
        }
        AMapNaviViewOptions options = getViewOptions2();
        options.setTrafficLine(true);
        applyViewOptions(options);
        return true;
    }

    /***
     * 设置路线线宽
     */
    @Override
    public boolean setZoomLevel(float level) {
        // Sets the route line width on the view and records it for setMarkerStyle; for example,
        // level 12.5 is stored as 12.5 and later truncated to 12 there.
        if (destroyed) {
            return false;
        }
        setRouteLineWidth(false, level);
        // Recorded after the width is applied; setMarkerStyle reads this field, not the view, to
        // size its textures.
        lineWidth = level;
        return true;
    }

    @Override
    public boolean setRouteColor(@ColorInt int color) {
        // Keeps the route arrow white on the view's overlay options and writes them back.
        if (destroyed) {
            return false;
        }
        AMapNaviViewOptions options = getViewOptions2();
        // 路线样式
        RouteOverlayOptions routeOverlayOptions = options.getRouteOverlayOptions();
        // The view may hold options without overlay settings; a new overlay object is created so
        // the write always carries one.
        if (routeOverlayOptions == null) {
            routeOverlayOptions = new RouteOverlayOptions();
        }
        // 箭头颜色
        routeOverlayOptions.setArrowColor(Color.WHITE);
        options.setRouteOverlayOptions(routeOverlayOptions);
        applyViewOptions(options);
        return true;
    }

    /**
     * 设置地图样式
     * 自动，日间，夜间
     */
    @Override
    public boolean setDayNightMode(DayNightMode mode) {
        // DAY and NIGHT update naviType and notify the listener at once; AUTO only switches the
        // SDK to automatic mode, so the listener hears of a change later through onMapTypeChanged.
        if (destroyed) {
            return false;
        }
        AMapNaviViewOptions options = getViewOptions2();
        // Switching on a null enum throws NullPointerException in Java, so mode must not be null.
        switch (mode) {
            case AUTO:
                options.setNaviNight(false);
                options.setAutoNaviViewNightMode(true);
                break;
            case DAY:
                setDayNightState(DAY_STATE);

                options.setAutoNaviViewNightMode(false);
                options.setNaviNight(false);
                break;
            case NIGHT:
                setDayNightState(NIGHT_STATE);

                options.setAutoNaviViewNightMode(false);
                options.setNaviNight(true);
                break;
            default:
                break;
        }
        applyViewOptions(options);
        return true;
    }

    @Override
    public boolean addSwitchListener(SwitchCallback listener) {
        // No destroyed check; storing the listener works at any time and returns true.
        modeListener = listener;
        return true;
    }

    @Override
    public boolean isTrafficEnabled() {
        // Reports whether the live map's type is 3, the value onMapTypeChanged maps to night;
        // without a view or map it falls back to the cached naviType.
        if (destroyed) {
            return false;
        }
        if (naviSession.getNaviView() != null
                && naviSession.getNaviView().getMap() != null) {
            return naviSession.getNaviView().getMap().getMapType() == 3;
        }
        return naviType == NIGHT_STATE;
    }

    /**
     * 设置自动全览开关
     */
    @Override
    public boolean setOverviewEnabled(boolean enabled) {
        // Delegates to the lock controller; returns true even when no controller exists.
        if (destroyed) {
            return false;
        }
        LockCarController controller = getLockCarController();
        if (controller != null) {
            controller.setEnable(enabled);
        }
        return true;
    }

    /**
     * 设置自动全览延迟
     */
    @Override
    public boolean setRefreshInterval(long delay) {
        // Forwards the delay to the lock controller if present; true unless destroyed.
        if (destroyed) {
            return false;
        }
        LockCarController controller = getLockCarController();
        if (controller != null) {
            controller.setDelayTime(delay);
        }
        return true;
    }

    @Override
    public void setCustomMapStyle(boolean night, String style, String extra) {
        // A style is kept only when both strings are non-empty; it is applied now if the view has
        // loaded, otherwise stored for onNaviViewLoaded, and the night flag is recorded in every
        // case.
        if (destroyed) {
            return;
        }

        if (naviSession != null && naviSession.getQcsMap() != null
                && !TextUtils.isEmpty(style) && !TextUtils.isEmpty(extra)) {
            mapViewStyle = new TextPair(style, extra);
            if (viewLoaded) {
                naviSession.getQcsMap().setMapViewStyle(night, mapViewStyle);
                // Cleared after a direct apply so only a style still waiting for the load remains
                // stored.
                mapViewStyle = null;
            }
        }
        mapViewNight = night;
    }

    /**
     * 设置导航箭头是否显示
     */
    @Override
    public void setRotateEnabled(boolean enabled) {
        // Shows or hides the navigation arrow; applyMapModeSettings turns it off in 2D modes and
        // on in 3D.
        if (destroyed) {
            return;
        }
        AMapNaviViewOptions options = getViewOptions2();
        options.setNaviArrowVisible(enabled);
        applyViewOptions(options);
    }

    /**
     * 设置车标图片
     */
    @Override
    public void setCarIcon(Bitmap marker) {
        if (destroyed) {
            return;
        }
        // A null marker leaves the current car image in place.
        if (marker == null) {
            return;
        }
        AMapNaviViewOptions options = getViewOptions2();
        options.setCarBitmap(marker);
        applyViewOptions(options);
    }

    @Override
    public void setTrafficIcon(Bitmap icon) {
        if (destroyed) {
            return;
        }

        // Null restores the compass; the choice is stored so later setSoundEnabled(true) calls
        // reuse it.
        if (icon == null) {
            fourCornersBitmap = compassBitmap;
        } else {
            fourCornersBitmap = icon;
        }

        // Applied immediately, even if the corner image is currently switched to the default by
        // setSoundEnabled(false).
        AMapNaviViewOptions options = getViewOptions2();
        // 右下角罗盘
        options.setFourCornersBitmap(fourCornersBitmap);
        applyViewOptions(options);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setGridVisible(boolean visible) {
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        // Chooses the corner image and records the flag so mode refreshes repeat the same choice.
        if (destroyed) {
            return;
        }
        // 这里控制的是罗盘显示
        this.cornerBitmapVisible = enabled;

        AMapNaviViewOptions options = getViewOptions2();
        Bitmap cornerBitmap;
        // For example, after setTrafficIcon(icon) then icon.recycle(), enabling shows
        // compassBitmap instead of the recycled icon.
        if (!enabled) {
            cornerBitmap = defaultCornerBitmap;
        } else {
            if (fourCornersBitmap != null && !fourCornersBitmap.isRecycled()) {
                cornerBitmap = fourCornersBitmap;
            } else {
                cornerBitmap = compassBitmap;
            }
        }
        // 右下角罗盘
        options.setFourCornersBitmap(cornerBitmap);
        applyViewOptions(options);
    }

    @Override
    public void setBuildingsVisible(boolean visible) {
        if (destroyed) {
            return;
        }
        // Toggles traffic lights on the view; 2D modes pass false and 3D passes true.
        if (naviSession.getNaviView() != null) {
            naviSession.getNaviView().setTrafficLightsVisible(visible);
        }
    }

    @Override
    public void setZoomGesturesEnabled(boolean enabled) {
        if (destroyed) {
            return;
        }
        // Toggles camera bubbles; off in 2D modes and on in 3D via applyMapModeSettings.
        AMapNaviViewOptions options = getViewOptions2();
        options.setCameraBubbleShow(enabled);
        applyViewOptions(options);
    }

    /**
     * Records the mode, switches the view, logs the elapsed time between 3D and overview, tells
     * the lock controller, then re-applies the mode's option bundle.
     */
    @Override
    public boolean setMapMode(NaviMapMode mode) {
        if (destroyed) {
            return false;
        }

        if (naviSession.getNaviView() == null) {
            return false;
        }

        // Stored before the switch so refreshMapMode below applies settings for the new mode.
        naviMapMode = mode;

        switch (naviMapMode) {
            case OVERVIEW_2D:
            case OVERVIEW_REMAINING_2D:
                // Elapsed time is measured from the last 3D start; for example, 3D at 1000 ms and
                // overview at 4000 ms reports "3000time".
                overview2dStartTime = System.currentTimeMillis();
                naviSession.getNaviView().displayOverview();

                // Skipped until a 3D start has been recorded, since the field starts at zero.
                if (navigation3dStartTime > 0) {
                    StatisticsLogger.reportWarning("from_3d_to_2d", overview2dStartTime - navigation3dStartTime + "time");
                }
                break;

            case NAVIGATION_2D:
                // NAVIGATION_2D only changes the view mode and records no timing.
                naviSession.getNaviView().setNaviMode(1);

                break;

            case NAVIGATION_3D:
                naviSession.getNaviView().setNaviMode(0);

                navigation3dStartTime = System.currentTimeMillis();

                if (overview2dStartTime > 0) {
                    StatisticsLogger.reportWarning("from_2d_to_3d", navigation3dStartTime - overview2dStartTime + "time");
                }
                break;

            default:
                break;
        }

        // The controller is notified after the view has switched so it observes the new mode.
        LockCarController controller = getLockCarController();
        if (controller != null) {
            controller.onNaviModeChanged();
        }
        refreshMapMode();
        return true;
    }

    /**
     * Public hook to re-apply the option bundle for the stored mode, for example once the map
     * becomes ready.
     */
    public void refreshMapMode() {
        applyMapModeSettings(naviMapMode);
    }

    /**
     * Does nothing until the navigator reports the map ready; the cast assumes the navigator is a
     * MapNavigator.
     */
    private void applyMapModeSettings(NaviMapMode naviMapMode) {
        if (destroyed) {
            return;
        }
        if (naviSession != null && naviSession.getNavigator() != null) {
            if (!((MapNavigator) naviSession.getNavigator()).isMapReady()) {
                return;
            }
        }
        // 2D modes pass -1 to the leader line and turn off arrow, camera bubbles and traffic
        // lights; 3D restores the stored leader line color and turns them on. Each call writes the
        // options separately.
        switch (naviMapMode) {
            case OVERVIEW_2D:
            case OVERVIEW_REMAINING_2D:
            case NAVIGATION_2D:
                setLeaderLine(-1);
                setRotateEnabled(false);
                setSoundEnabled(cornerBitmapVisible);
                setZoomGesturesEnabled(false);
                setBuildingsVisible(false);
                break;

            case NAVIGATION_3D:
                setLeaderLine(leaderLine);
                setRotateEnabled(true);
                setSoundEnabled(cornerBitmapVisible);
                setZoomGesturesEnabled(true);
                setBuildingsVisible(true);
                break;

            default:
                break;
        }
    }

    /**
     * Writes the route rectangle only when it differs from the stored one, and in overview modes
     * re-runs setMapMode so the overview is fitted to the new rectangle.
     */
    @Override
    public boolean setMargins(int left, int top, int right, int bottom) {
        if (destroyed) {
            return false;
        }
        boolean rectChanged = setRouteRectIfChanged(left, top, right, bottom);
        if (rectChanged) {
            AMapNaviViewOptions options = getViewOptions2();
            // 路线样式
            RouteOverlayOptions routeOverlayOptions = options.getRouteOverlayOptions();
            if (routeOverlayOptions == null) {
                routeOverlayOptions = new RouteOverlayOptions();
            }
            // 路线偏移位
            routeOverlayOptions.setRect(new Rect(routeRect));
            // A copy of routeRect is passed, so later in-place edits of the field do not alter the
            // options already written.
            options.setRouteOverlayOptions(routeOverlayOptions);
            applyViewOptions(options);
            // Non-overview modes only need the new rectangle stored in the options.
            if (naviMapMode == NaviMapMode.OVERVIEW_2D
                    || naviMapMode == NaviMapMode.OVERVIEW_REMAINING_2D) {
                setMapMode(naviMapMode);
            }
        }
        return true;
    }

    /**
     * Creates routeRect on first use and later updates it in place; for example, setting (0, 100,
     * 0, 200) twice returns true and then false.
     */
    private boolean setRouteRectIfChanged(int left, int top, int right, int bottom) {
        if (destroyed) {
            return false;
        }
        boolean changed;
        if (routeRect == null) {
            routeRect = new Rect(left, top, right, bottom);
            changed = true;
        } else if (routeRect.left != left || routeRect.top != top
                || routeRect.right != right || routeRect.bottom != bottom) {
            routeRect.set(left, top, right, bottom);
            changed = true;
        } else {
            changed = false;
        }
        return changed;
    }

    @Override
    public boolean setTrafficColor(int color) {
        if (destroyed) {
            return false;
        }
        // Stored so NAVIGATION_3D refreshes restore it; it is applied now even in a 2D mode, where
        // the next mode refresh replaces it with -1.
        leaderLine = color;
        setLeaderLine(leaderLine);
        return true;
    }

    /**
     * Passes the color straight to setLeaderLineEnabled; 2D modes use -1 here.
     */
    public void setLeaderLine(int color) {
        if (destroyed) {
            return;
        }
        AMapNaviViewOptions options = getViewOptions2();
        options.setLeaderLineEnabled(color);
        applyViewOptions(options);
    }

    /**
     * Sets the car's screen anchor in the same form as the default (0.5, 0.75) from
     * applyDefaultViewOptions.
     */
    @Override
    public boolean moveCarTo(double x, double y) {
        if (destroyed) {
            return false;
        }
        AMapNaviViewOptions options = getViewOptions2();
        options.setPointToCenter(x, y);
        applyViewOptions(options);
        return true;
    }

    /**
     * Returns the lock controller's locked state; false when destroyed or when no controller
     * exists.
     */
    @Override
    public boolean isNightMode() {
        if (destroyed) {
            return false;
        }
        LockCarController controller = getLockCarController();
        return controller != null && controller.isLocked();
    }

    @Override
    public void addToggleListener(ToggleCallback listener) {
        if (destroyed) {
            return;
        }
        // Null listeners are ignored, as in removeToggleListener.
        if (listener != null) {
            LockCarController controller = getLockCarController();
            if (controller != null) {
                controller.addListener(listener);
            }
        }
    }

    @Override
    public void removeToggleListener(ToggleCallback listener) {
        if (destroyed) {
            return;
        }
        if (listener != null) {
            LockCarController controller = getLockCarController();
            if (controller != null) {
                controller.removeListener(listener);
            }
        }
    }

    @Override
    public void reset() {
        if (destroyed) {
            return;
        }
        // Calls lockCar with a zero delay on the controller, if any.
        LockCarController controller = getLockCarController();
        if (controller != null) {
            controller.lockCar(0);
        }
    }

    /**
     * Outside overview modes, shows the route overview and, if auto overview is on, restarts the
     * lock timer; naviMapMode itself is not changed.
     */
    @Override
    public void clearCache() {
        if (destroyed) {
            return;
        }

        if (naviMapMode != NaviMapMode.OVERVIEW_2D && naviMapMode != NaviMapMode.OVERVIEW_REMAINING_2D) {
            if (naviSession != null) {
                AMapNaviView naviView = naviSession.getNaviView();
                if (naviView != null) {
                    naviView.displayOverview();
                }

                if (!autoOverviewEnabled) {
                    return;
                }

                LockCarController controller = getLockCarController();
                if (controller != null) {
                    // Unlock comes before lockCar so the controller gets a new delayed lock; for
                    // example, after setAnimationDuration(0) the delay used is 6000.
                    controller.unlockCar();

                    if (overviewDelayMillis > 0) {
                        controller.lockCar(overviewDelayMillis);
                    } else {
                        controller.lockCar(6000L);
                    }
                }
            }
        }
    }

    /**
     * Returns null once destroy has cleared the session, so callers check for null.
     */
    private LockCarController getLockCarController() {
        if (naviSession != null) {
            return naviSession.getLockCar();
        }
        return null;
    }

    /**
     * 切换全景/俯视
     */
    public boolean setAutoOverview(boolean enabled) {
        if (destroyed) {
            return false;
        }
        if (enabled) {
            naviMapMode = NaviMapMode.OVERVIEW_2D;
        } else {
            naviMapMode = NaviMapMode.NAVIGATION_3D;
        }
        AMapNaviViewOptions options = getViewOptions2();
        options.setAutoDisplayOverview(true);
        applyViewOptions(options);
        return true;
    }

    @Override
    public NaviMapMode getMapMode() {
        return naviMapMode;
    }

    /**
     * Never returns null: after destroy, or when the view is absent or has no options, a fresh
     * unattached object is returned, and applyViewOptions drops it after destroy.
     */
    @NonNull
    private AMapNaviViewOptions getViewOptions2() {
        if (destroyed) {
            return new AMapNaviViewOptions();
        }
        AMapNaviViewOptions options = null;
        if (naviSession.getNaviView() != null) {
            options = naviSession.getNaviView().getViewOptions();
        }
        return options == null ? new AMapNaviViewOptions() : options;
    }

    /**
     * Writes options to the view; while a MapNavigator reports the map is not ready, it also posts
     * a main-thread task that hides route and car overlays unless navigation has started.
     */
    private void applyViewOptions(AMapNaviViewOptions options) {
        if (destroyed) {
            return;
        }
        MapLogger.debug(TAG + " setViewOptions");
        if (naviSession.getNaviView() != null) {
            naviSession.getNaviView().setViewOptions(options);

            if (naviSession.getNavigator() != null && naviSession.getNavigator() instanceof MapNavigator
                    && !((MapNavigator) naviSession.getNavigator()).isMapReady()) {
                MapLogger.debug(TAG + " setViewOptions => post before");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MapLogger.debug(TAG + " setViewOptions => post after");
                        // destroy may run between posting and running; this check and
                        // removeCallbacksAndMessages in destroy both stop the task then.
                        if (destroyed) {
                            return;
                        }
                        if (naviSession.getNavigator() != null) {
                            // Casts the navigator to AmapNavigator, a different type from the
                            // MapNavigator tested before posting.
                            boolean isNavigationStarted = ((AmapNavigator) naviSession.getNavigator()).isNavigating();
                            MapLogger.debug(TAG + " setViewOptions => post after, isNavigationStarted: " + isNavigationStarted);
                            // Overlays are hidden only when navigation has not started, so an
                            // active route stays visible.
                            if (!isNavigationStarted) {
                                naviSession.getNaviView().setRouteOverlayVisible(false);
                                naviSession.getNaviView().setCarOverlayVisible(false);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Sets the flag first so any later call or already-queued task bails out, detaches the view
     * listener, drops the session, then clears pending main-thread work; repeating the call is
     * harmless.
     */
    public void destroy() {
        destroyed = true;
        if (naviSession != null && naviSession.getNaviView() != null) {
            naviSession.getNaviView().setAMapNaviViewListener(null);
        }
        naviSession = null;

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Created in the constructor and emptied in destroy.
     */
    Handler mainHandler;

    /**
     * 设置当前地图状态
     * 白天、夜晚
     */
    private void setDayNightState(@IntRange(from = DAY_STATE, to = NIGHT_STATE) int mapType) {
        if (destroyed) {
            return;
        }
        if (naviType == mapType) {
            return;
        }
        naviType = mapType;
        // 指明当前模式
        if (modeListener != null) {
            modeListener.onSwitchChanged(naviType == NIGHT_STATE);
        }
    }

    /**
     * 获取引导线设置
     */
    public int getLeaderLine() {
        return leaderLine;
    }

    /**
     * 当前地图状态
     */
    private int naviType;

    /**
     * 导航配置项，地图需要根据配置调整UI
     */
    private RouteOverlayOptions routeOverlayOptions;

    /**
     * 当前的地图矩形大小
     */
    private Rect routeRect;

    /**
     * 地图当前状态
     */
    private NaviMapMode naviMapMode;

    /**
     * 引导线设置
     */
    private int leaderLine;

    /**
     * Timestamps in milliseconds from System.currentTimeMillis; zero means that mode has not been
     * entered yet.
     */
    private long overview2dStartTime;
    private long navigation3dStartTime;

    /**
     * 默认的俯仰角
     */
    private int defaultTilt;

    /**
     * 更新路况线纹理样式
     *
     * @param marker2 路况线样式信息
     */
    @Override
    public void setMarkerStyle(Marker2 marker2) {
        if (destroyed) {
            return;
        }
        if (routeOverlayOptions == null) {
            return;
        }
        if (marker2 == null) {
            return;
        }
        Bitmap arrowImage = marker2.background;
        // Truncation can abort the call; for example, a stored width of 0.8 becomes 0 and nothing
        // is built.
        int lineWidth = (int) this.lineWidth;
        if (lineWidth <= 0) {
            MapLogger.debug(TAG + " setTrafficEarthWormLineStyle --> must call setLineWidth first");
            return;
        }
        float lengthRatio = marker2.scale;
        int directionLength = (int) marker2.size;

        // With a background image present, the on-route arrow bitmap is set to the transparent
        // resource.
        if (arrowImage != null) {
            routeOverlayOptions.setArrowOnTrafficRoute(BitmapDescriptorFactory.fromResource(
                    R.drawable.traffic_transparent).getBitmap());
        }
        int spaceWidth;
        Marker2.Style style = marker2.defaultStyle;
        // A null style or zero width skips that state; visible decides whether the background
        // image is drawn into the texture, and height is truncated to int.
        if (style != null && style.width != 0) {
            Bitmap routeBitmap = style.visible ? arrowImage : null;
            spaceWidth = style.width;
            float startcapHeightRatio = style.height;
            Pair<Bitmap, Float> result = TextureBitmaps.createLineBitmap(lineWidth, directionLength, routeBitmap,
                    spaceWidth, lengthRatio, (int) startcapHeightRatio, true);
            if (null != result) {
                routeOverlayOptions.setUnknownTraffic(result.first);
                // The width returned with the texture is applied to the view but not stored in
                // lineWidth; with several styles set, the last one processed decides the final
                // width.
                setRouteLineWidth(false, result.second);
            }
        }
        style = marker2.hoverStyle;
        if (style != null && style.width != 0) {
            Bitmap routeBitmap = style.visible ? arrowImage : null;
            spaceWidth = style.width;
            float startcapHeightRatio = style.height;
            Pair<Bitmap, Float> result = TextureBitmaps.createLineBitmap(lineWidth, directionLength, routeBitmap,
                    spaceWidth, lengthRatio, (int) startcapHeightRatio, true);
            if (null != result) {
                routeOverlayOptions.setSmoothTraffic(result.first);
                setRouteLineWidth(false, result.second);
            }
        }
        style = marker2.pressedStyle;
        if (style != null && style.width != 0) {
            Bitmap routeBitmap = style.visible ? arrowImage : null;
            spaceWidth = style.width;
            float startcapHeightRatio = style.height;
            Pair<Bitmap, Float> result = TextureBitmaps.createLineBitmap(lineWidth, directionLength, routeBitmap,
                    spaceWidth, lengthRatio, (int) startcapHeightRatio, true);
            if (null != result) {
                routeOverlayOptions.setSlowTraffic(result.first);
                setRouteLineWidth(false, result.second);
            }
        }

        style = marker2.disabledStyle;
        if (style != null && style.width != 0) {
            Bitmap routeBitmap = style.visible ? arrowImage : null;
            spaceWidth = style.width;
            float startcapHeightRatio = style.height;
            Pair<Bitmap, Float> result = TextureBitmaps.createLineBitmap(lineWidth, directionLength, routeBitmap,
                    spaceWidth, lengthRatio, (int) startcapHeightRatio, true);
            if (null != result) {
                routeOverlayOptions.setJamTraffic(result.first);
                setRouteLineWidth(false, result.second);
            }
        }

        style = marker2.focusStyle;
        if (style != null && style.width != 0) {
            Bitmap routeBitmap = style.visible ? arrowImage : null;
            spaceWidth = style.width;
            float startcapHeightRatio = style.height;
            Pair<Bitmap, Float> result = TextureBitmaps.createLineBitmap(lineWidth, directionLength, routeBitmap,
                    spaceWidth, lengthRatio, (int) startcapHeightRatio, true);
            if (null != result) {
                routeOverlayOptions.setVeryJamTraffic(result.first);
                setRouteLineWidth(false, result.second);
            }
        }

        style = marker2.errorStyle;
        if (style != null && style.width != 0) {
            Bitmap routeBitmap = style.visible ? arrowImage : null;
            spaceWidth = style.width;
            float startcapHeightRatio = style.height;
            Pair<Bitmap, Float> result = TextureBitmaps.createLineBitmap(lineWidth, directionLength, routeBitmap,
                    spaceWidth, lengthRatio, (int) startcapHeightRatio, true);
            if (null != result) {
                routeOverlayOptions.setPassRoute(result.first);
                setRouteLineWidth(false, result.second);
            }
        }
    }

    @Override
    public boolean setFullscreen(boolean fullscreen) {
        // Only updates the flag read by clearCache; no destroyed check is needed because nothing
        // else is touched.
        autoOverviewEnabled = fullscreen;
        return true;
    }

    @Override
    public boolean isFullscreen() {
        return autoOverviewEnabled;
    }

    @Override
    public boolean setAnimationDuration(long duration) {
        // Stores the delay clearCache passes to lockCar; zero or below makes clearCache use 6000.
        overviewDelayMillis = duration;
        return true;
    }

    /**
     * 使用地图SDK的方式实现
     */
    @Override
    public void setScaleVisible(boolean visible) {
        // Toggles the SDK's automatic zoom option.
        if (destroyed) {
            return;
        }
        AMapNaviViewOptions options = getViewOptions2();
        options.setAutoChangeZoom(visible);
        applyViewOptions(options);
    }

    /**
     * 导航时地图视图的俯仰角,0表示从正上方向下看时为2D地图的视角,其他值为地图的倾斜程度
     */
    @Override
    public void setStrokeWidth(int angle) {
        if (destroyed) {
            return;
        }
        // Clamps to 0..60 and only stores it; for example, 75 becomes 60 and -5 becomes 0, and
        // applyDefaultTilt applies it later.
        defaultTilt = Math.min(60, Math.max(0, angle));
    }

    @Override
    public void setStartIcon(Bitmap bitmap) {
        if (destroyed) {
            MapLogger.debug(TAG + " setStartPointMarkerIcon --> AMapNaviView is destroy");
            return;
        }
        // A null bitmap is logged but still passed on to the options.
        if (bitmap == null) {
            MapLogger.debug(TAG + " setStartPointMarkerIcon --> startBitmap is null");
        }
        AMapNaviViewOptions options = getViewOptions2();
        if (options == null) {
            MapLogger.debug(TAG + " setStartPointMarkerIcon --> AMapNaviViewOptions is null");
            return;
        }
        options.setStartPointBitmap(bitmap);
        applyViewOptions(options);
    }

    @Override
    public void setEndIcon(Bitmap bitmap) {
        if (destroyed) {
            MapLogger.debug(TAG + " setEndPointMarkerIcon --> AMapNaviView is destroy");
            return;
        }
        // As in setStartIcon, a null bitmap is logged and still passed on.
        if (bitmap == null) {
            MapLogger.debug(TAG + " setEndPointMarkerIcon --> endBitmap is null");
        }
        AMapNaviViewOptions options = getViewOptions2();
        if (options == null) {
            MapLogger.debug(TAG + " setEndPointMarkerIcon --> AMapNaviViewOptions is null");
            return;
        }
        options.setEndPointBitmap(bitmap);
        applyViewOptions(options);
    }

    /**
     * 设置默认的俯仰角
     */
    public void applyDefaultTilt() {
        // Uses 35 from the constructor unless setStrokeWidth stored a clamped value.
        setTiltAngle(defaultTilt);
    }

    /**
     * 设置地图倾斜角
     */
    public void setTiltAngle(int angle) {
        if (destroyed) {
            return;
        }
        AMapNaviViewOptions options = getViewOptions2();
        if (options.getTilt() != angle) {
            options.setTilt(angle);
            applyViewOptions(options);
        }
    }

    /**
     * 更新线宽
     *
     * @param event 路线线宽
     */
    private void setRouteLineWidth(boolean custom, float event) {
        // Has no destroyed check of its own, but getViewOptions2 and applyViewOptions both handle
        // the destroyed state.
        AMapNaviViewOptions options = getViewOptions2();
        RouteOverlayOptions routeOverlayOptions = options.getRouteOverlayOptions();
        if (routeOverlayOptions == null) {
            routeOverlayOptions = new RouteOverlayOptions();
        }
        // Replaces the width on the view's current overlay options, so callers such as
        // setMarkerStyle overwrite each other's width.
        routeOverlayOptions.setLineWidth(event);
        options.setRouteOverlayOptions(routeOverlayOptions);
        applyViewOptions(options);
    }
}
