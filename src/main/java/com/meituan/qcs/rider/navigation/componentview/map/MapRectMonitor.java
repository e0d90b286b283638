/*
 * Keeps the navigation map camera fitted to a list of lock points. A single delayed task posted on
 * the NaviView recenters the camera inside padding taken from the map view's layout, then posts
 * itself again. Map gestures postpone or cancel that task. bindNavigation must run first: it
 * attaches the layout listener and the gesture dispatcher and starts the first countdown. unbind
 * detaches both and drops the pending task. The lock point list, the padding rect and the callback
 * list are shared by all these paths. Callbacks get true after each recenter and false when a
 * gesture ends.
 */
package com.meituan.qcs.rider.navigation.componentview.map;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.qcs.android.map.factory.CameraUpdateFactory2;
import com.meituan.qcs.android.map.interfaces.MapObject;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.LatLngBounds2;
import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.android.navi.base.NaviViewSetting;
import com.meituan.qcs.android.navi.base.callback.ToggleCallback;
import com.meituan.qcs.android.navi.base.lockcar.MapGestureDispatcher;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.r.navigation.NaviModeEnum;
import com.meituan.qcs.r.navigation.NaviSettings;
import com.meituan.qcs.r.navigation.tools.NaviTags;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 由 NaviView 动态参数和地图手势决定焦点摄像头更新策略，管理 NaviView 和地图 SDK 之间的切换动画
 */
public final class MapRectMonitor implements View.OnLayoutChangeListener, MapGestureDispatcher.MapGestureCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = NaviTags.prefixCoreTag("MapRectMonitor");

    /**
     * Delay used after binding, after each gesture move, and by getRecenterDelay outside light
     * navigation.
     */
    private static final long RECENTER_DELAY = 6000L;

    /**
     * Chosen by getRecenterDelay only while navigating in Light mode, so the camera snaps back
     * faster there.
     */
    private static final long RECENTER_DELAY_SHORT = 1000L;

    @NonNull
    List<ToggleCallback> callbacks;

    @Nullable
    View mapView;

    /**
     * Camera padding. left and top are the map view's own left and top. right and bottom are the
     * gaps from the map view's right and bottom edges to the NaviView's edges. It is replaced as a
     * whole object and never mutated, so a Rect handed out earlier keeps its values.
     */
    @NonNull
    volatile Rect mapRect;

    /**
     * Entries come in through updateLockData, which keeps at most one entry per type.
     */
    List<LockMapData> lockMapDataList;

    @Nullable
    NaviSettings naviSession;
    NaviController naviStatus;

    @NonNull
    NaviView naviView;
    @Nullable
    private NaviViewSetting naviViewSetting;
    @Nullable
    Navigator navigator;

    @Nullable
    MapGestureDispatcher lockController;

    /**
     * 引导视角回正 task
     */
    Runnable recenterTask;


    public MapRectMonitor(@NonNull NaviView naviView, @Nullable View snapshot) {
        if (PatchProxy.isSupport(new Object[]{naviView, snapshot}, this, changeQuickRedirect, false, "eb84b7fdeff4f9dd651693206bb31069", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviView, snapshot}, this, changeQuickRedirect, false, "eb84b7fdeff4f9dd651693206bb31069");
            return;
        }
        lockMapDataList = new ArrayList<>();
        callbacks = new ArrayList<>();
        recenterTask = RouteCameraUpdater.create(this);

        this.naviView = naviView;
        this.naviViewSetting = naviView.getNaviViewSetting();
        this.mapView = snapshot;
        this.navigator = naviView.getNavigator();
        /* 地图回正时的可视范围边距，用于防止地图内容和引导面板重叠，此处为初始默认值 */
        int safeInset = DisplayUtils.dpToPx(this.naviView.getContext(), 20f);
        // The padding is 4 insets on the sides and 3 on top and bottom. For example, if dpToPx
        // gives 60 for 20dp, the rect is (240, 180, 240, 180). The first layout change replaces
        // it.
        this.mapRect = new Rect(safeInset * 4, safeInset * 3, safeInset * 4, safeInset * 3);
    }

    /**
     * 在导航设置允许时回正摄像头，并重新安排下一次回正
     */
    public void updateCameraAndSchedule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a085467b087d308493810c46029b2902", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a085467b087d308493810c46029b2902");
            return;
        }
        // With no session or tips disabled, nothing is reposted, so the periodic loop stops until
        // something else calls scheduleRecenter.
        if (naviSession != null && naviSession.tipSettings.isTipEnabled()) {
            updateCamera();
            // Reposting is what makes recentering repeat: every 1s in light navigation and every
            // 6s otherwise.
            scheduleRecenter(getRecenterDelay());
        }
    }

    public void bindNavigation(NaviSettings session, NaviController status) {
        if (PatchProxy.isSupport(new Object[]{session, status}, this, changeQuickRedirect, false, "00af7fbf93ca327e24e8fdc8e5b37055", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{session, status}, this, changeQuickRedirect, false, "00af7fbf93ca327e24e8fdc8e5b37055");
            return;
        }
        this.naviStatus = status;
        this.naviSession = session;
        // Without a map view, layout changes are never seen and mapRect keeps its default padding.
        if (mapView != null) {
            mapView.addOnLayoutChangeListener(this);
        }
        QcsMap map = naviView.getQcsMap();
        // The gesture dispatcher is created only when the map is available. Without it, gestures
        // never cancel or postpone recentering.
        if (map != null) {
            this.lockController = MapGestureDispatcher.create(map);
        }
        if (lockController != null) {
            lockController.addListener(this);
        }

        // The first recenter runs 6s after binding, whatever the mode.
        scheduleRecenter(RECENTER_DELAY);
    }

    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a43ebfa9c0e181213449186330c699f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a43ebfa9c0e181213449186330c699f7");
            return;
        }
        if (mapView != null) {
            mapView.removeOnLayoutChangeListener(this);
        }

        if (lockController != null) {
            lockController.release();
            lockController = null;
        }

        // Removing the pending task stops it from firing after unbind. Lock data and callbacks are
        // left in place.
        naviView.removeCallbacks(recenterTask);
    }

    /**
     * 更新相机锁地图点，调用后不会立即生效，在下一次回正时才更新
     *
     * @param lockMapData 更新参数
     * @see #scheduleRecenter(long)
     */
    public void updateLockData(LockMapData lockMapData) {
        if (PatchProxy.isSupport(new Object[]{lockMapData}, this, changeQuickRedirect, false, "d1d0a4120bb718dc155bcc426e25ba91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{lockMapData}, this, changeQuickRedirect, false, "d1d0a4120bb718dc155bcc426e25ba91");
            return;
        }
        // Invalid data is logged and dropped, and any existing entry of the same type stays
        // unchanged.
        if (!lockMapData.isValid()) {
            Logger.trace(TAG, "updateLockData failed: " + lockMapData);
            return;
        }
        // 替换同类型 LockMapData，没有则添加
        for (LockMapData data : lockMapDataList) {
            if (data.type == lockMapData.type) {
                // The existing entry keeps its place and takes the new points list. The passed
                // object itself is not stored.
                data.points = lockMapData.points;
                return;
            }
        }
        lockMapDataList.add(lockMapData);
    }

    /**
     * @return 相机锁地图点列表
     */
    public List<LockMapData> getLockMapDataList() {
        // Returns the live list, so edits made by the caller affect the next recenter.
        return lockMapDataList;
    }

    /**
     * 添加锁地图状态回调
     *
     * @param callback 回调 listener
     */
    public void addCallback(ToggleCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, "3476a2ab6b8b8b6fc23332d221c8f11f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, "3476a2ab6b8b8b6fc23332d221c8f11f");
            return;
        }
        // Null and an already registered callback are ignored, so each callback is notified once
        // per toggle.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * 移除锁地图状态回调
     *
     * @param callback 回调 listener
     */
    public void removeCallback(ToggleCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, "12542c88139d5e590ca57e91e4d54ec1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, "12542c88139d5e590ca57e91e4d54ec1");
            return;
        }
        if (callback != null) {
            callbacks.remove(callback);
        }
    }

    /**
     * 安排摄像头回正，地图操作会重置此调度
     *
     * @param delay 延时，单位毫秒, 传入 < 0 时，内部会调用 {@link #getRecenterDelay()} 计算
     * @see #RECENTER_DELAY
     * @see #RECENTER_DELAY_SHORT
     */
    public void scheduleRecenter(long delay) {
        if (PatchProxy.isSupport(new Object[]{delay}, this, changeQuickRedirect, false, "2b453e0c5dc3d2f5cb34ef74ed39e2a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{delay}, this, changeQuickRedirect, false, "2b453e0c5dc3d2f5cb34ef74ed39e2a7");
            return;
        }
        // Outside active navigation, the first RETAIN_ROUTE entry is removed, so later recenters
        // no longer include that route.
        if (!isNavigating()) {
            LockMapData remove = null;
            for (LockMapData lockData : lockMapDataList) {
                if (lockData.type == LockMapData.Type.RETAIN_ROUTE) {
                    remove = lockData;
                    break;
                }
            }
            if (remove != null) {
                lockMapDataList.remove(remove);
            }
        }
        // A negative delay is replaced by the mode-based delay. Zero posts the task for the next
        // pass of the view's message queue.
        delay = delay < 0 ? getRecenterDelay() : delay;
        // Removing the task first keeps at most one recenter pending, so each call restarts the
        // countdown.
        naviView.removeCallbacks(recenterTask);
        naviView.postDelayed(recenterTask, delay);
    }

    /**
     * 通过当前导航状态决定回正地图视角的时机
     *
     * @return milliseconds
     */
    long getRecenterDelay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0c8fdf841841a8d411bba080a0d9ae70", 4611686018427387904L)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0c8fdf841841a8d411bba080a0d9ae70");
        }
        // Example: navigating in Light mode gives 1000. Light mode after arrival, or any other
        // mode, gives 6000.
        return isNavigating() && naviStatus != null && naviStatus.getNaviMode() == NaviModeEnum.Light
                ? RECENTER_DELAY_SHORT
                : RECENTER_DELAY;
    }


    private void updateCamera() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6efafbb7d8f343fd36a8ab91b30c5662", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6efafbb7d8f343fd36a8ab91b30c5662");

            return;
        }
        // 非导航状态时回正
        boolean offCheck = !isNavigating();
        // 轻导航时仅在导航器报告偏航时回正
        if (!offCheck && naviStatus.getNaviMode() == NaviModeEnum.Light) {
            // naviStatus is non-null here because isNavigating returned true. In navigation modes
            // other than Light, offCheck stays false and the camera is left alone.
            offCheck = navigator != null && navigator.isOffRoute();
        }
        // With no lock points there is nothing to fit, so neither a camera move nor a callback
        // happens.
        if (!offCheck || lockMapDataList.isEmpty()) {
            return;
        }
        //只有一个有效终点时放大到合适比例
        MapObject cameraUpdate;
        // A single END entry would give a zero-size bounds, so the camera instead centres on its
        // first point at zoom 17.
        if (lockMapDataList.size() == 1
                && lockMapDataList.get(0).type == LockMapData.Type.END
                && lockMapDataList.get(0).isValid()) {
            cameraUpdate = CameraUpdateFactory2.newLatLngZoom(lockMapDataList.get(0).points.get(0), 17);
        } else {
            // Every point from every entry goes into one bounds, so the camera shows all lock
            // points together.
            LatLngBounds2.BoundsBuilder boundsBuilder = new LatLngBounds2.BoundsBuilder();
            for (LockMapData lockMapData : lockMapDataList) {
                for (LatLng latLng : lockMapData.points) {
                    boundsBuilder.include(latLng);
                }
            }

            // The padding is passed in the order left, right, top, bottom, which differs from the
            // Rect field order.
            cameraUpdate = CameraUpdateFactory2.newLatLngBoundsPadding(boundsBuilder.build(),
                    mapRect.left, mapRect.right, mapRect.top, mapRect.bottom);
        }
        QcsMap map = naviView.getQcsMap();
        if (map != null) {
            map.animateCamera(cameraUpdate);
        }
        // Callbacks are told "locked" even when the map was null and no animation ran.
        notifyCallbacks(true);
    }

    boolean isNavigating() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ab66d7a6715f34e2826fb4284847d40", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ab66d7a6715f34e2826fb4284847d40");
        }
        // True only while the route is being navigated and not yet arrived. A null status counts
        // as not navigating.
        return naviStatus != null
                && naviStatus.getRouteState().isNavigating()
                && !naviStatus.getRouteState().isArrived();
    }


    // ////////////////////////// 回调监听 ///////////////////////////
    // ////////////////////////// RECENTER_CALLBACK ////////////////////


    final void notifyCallbacks(boolean lock) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(lock ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a0e5bcda27b3c0383bdfbd069c5f3612", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(lock ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a0e5bcda27b3c0383bdfbd069c5f3612");
            return;
        }

        // The list is iterated directly, so a callback must not add or remove callbacks from
        // inside onToggled.
        for (ToggleCallback callback : callbacks) {
            callback.onToggled(lock);
        }
    }

    // ////////////////////////// listener ////////////////////////////
    // ///////////////////////// MapGestureCallback //////////////////////
    @Override
    public final void onGestureEnd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5086023442eee3fb62ea00c3a36e342b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5086023442eee3fb62ea00c3a36e342b");
            return;
        }
        Logger.trace(TAG, "MapViewWatcher - unlock ");
        // 取消回正倒计时并通知解锁
        naviView.removeCallbacks(recenterTask);
        notifyCallbacks(false);
    }

    @Override
    public final void onGestureMove() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3edb176ee5634bdbfb76c3d8508b8fbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3edb176ee5634bdbfb76c3d8508b8fbe");
            return;
        }
        Logger.trace(TAG, "MapViewWatcher - countDown ");
        // 重新设置倒计时
        scheduleRecenter(RECENTER_DELAY);
    }

    // /////////////////////////Layout Change////////////////////////////
    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (PatchProxy.isSupport(new Object[]{v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)}, this, changeQuickRedirect, false, "ff251cd8acae15ad23bad79bb9085fb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)}, this, changeQuickRedirect, false, "ff251cd8acae15ad23bad79bb9085fb0");
            return;
        }
        // Example: NaviView bottom 2000 and map view bottom 1800 give a bottom padding of 200.
        int bottomMargin = naviView.getBottom() - bottom;
        int rightMargin = naviView.getRight() - right;
        Rect curRect = new Rect(left, top, rightMargin, bottomMargin);
        // An identical rect returns early, so layout passes that change nothing don't restart the
        // countdown.
        if (mapRect.equals(curRect)) {
            return;
        }
        // 初始化或 mapView 面积变化时直接纠正视角
        mapRect = curRect;
        // A delay of 0 recenters right away using the new padding.
        scheduleRecenter(0);

        Logger.trace(TAG, "onLayoutChange - update mRect " + mapRect.toString());
        if (isNavigating()) {
            // 引导状态使用 SDK API 设置
            naviView.post(new MarginUpdater(curRect, naviViewSetting));
            Logger.trace(TAG, "onLayoutChange - setRouteMargin");
        }
    }

    /**
     * Carries the rect captured at posting time. Later changes to mapRect assign a new object, so
     * this rect's values are not affected.
     */
    static final class MarginUpdater implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Rect rect;
        private NaviViewSetting viewSetting;

        public MarginUpdater(Rect rect, @Nullable NaviViewSetting setting) {
            if (PatchProxy.isSupport(new Object[]{rect, setting}, this, changeQuickRedirect, false, "9d78299192760ddaa1a2b577fe5199f0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{rect, setting}, this, changeQuickRedirect, false, "9d78299192760ddaa1a2b577fe5199f0");
                return;
            }
            this.rect = rect;
            this.viewSetting = setting;
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f9afe786938c0aed55cfcdda0f11a350", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f9afe786938c0aed55cfcdda0f11a350");
                return;
            }
            // A missing view setting makes the update a no-op.
            if (viewSetting != null) {
                viewSetting.setMargins(rect.left, rect.top, rect.right, rect.bottom);
            }
        }
    }
}
