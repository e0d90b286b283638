/*
 * Keeps one process-wide AMapNavi instance and turns its one-off init success or failure into
 * callbacks for app listeners, whether they register before or after that outcome. getNavi lazily
 * creates the navigator and attaches the registry's single SDK listener. addListener and
 * removeListener delegate to the registry. The registry either answers a listener at once from the
 * recorded status or queues it until the SDK reports init. All state is static, and each change to
 * it happens while holding the AmapNaviManager class lock, so registrations and init callbacks
 * cannot interleave. release clears the registry and destroys the navigator, so the next getNavi
 * starts over.
 */
package com.meituan.qcs.android.navi.amap;

import android.content.Context;
import android.support.annotation.NonNull;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.meituan.qcs.android.navi.base.callback.INavigationListener;
import com.meituan.qcs.android.navi.base.util.DefaultErrors;
import com.meituan.qcs.android.navi.base.util.SafeHashSet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

public final class AmapNaviManager {
    /**
     * Read by PatchProxy.isSupport in each patchable method; when a patch claims the call,
     * accessDispatch runs it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null until the first getNavi and again after release; getNavi and release are synchronized
     * on the class, so both read and write it under the same lock.
     */
    private static volatile AMapNavi navi;

    /**
     * For example, a first call with an Activity context builds the navigator from the application
     * context, so the singleton does not keep the Activity. The passed context is used only when
     * getApplicationContext returns null.
     */
    public synchronized static AMapNavi getNavi(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "ab1533f94190691d7fc8342395e619da", 4611686018427387904L)) {
            return (AMapNavi) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "ab1533f94190691d7fc8342395e619da");
        }
        if (navi == null) {
            navi = AMapNavi.getInstance(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            // The registry listener is attached only when the navigator is created, so repeated
            // getNavi calls never add it twice. Without it, the init outcome would never reach the
            // registry and queued listeners would stay queued.
            navi.addAMapNaviListener(NaviListenerRegistry.getNaviListener());
        }
        return navi;
    }

    public synchronized static void addListener(INavigationListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, patchRedirect, true, "bce49bcbb87e0b9908f9d506c4b9a805", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, patchRedirect, true, "bce49bcbb87e0b9908f9d506c4b9a805");
            return;
        }

        // Does not create the navigator: a listener added before any getNavi is queued while the
        // status is unset and is answered once init resolves.
        NaviListenerRegistry.notifyOrRegister(listener);
    }

    public synchronized static void removeListener(INavigationListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, patchRedirect, true, "640aee4fc37d8466ba441558b05c7151", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, patchRedirect, true, "640aee4fc37d8466ba441558b05c7151");
            return;
        }
        // Only a listener still waiting in the queue is affected; one that has already been
        // answered is no longer in the set, so nothing happens.
        NaviListenerRegistry.unregister(listener);

    }

    /**
     * 释放掉创建的对象，方便下次去创建
     */
    public synchronized static void release() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "f2fd1542e2df75f37191920bfeee76e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "f2fd1542e2df75f37191920bfeee76e3");
            return;
        }
        // Reset comes first so the status returns to unset and queued listeners are dropped
        // without any callback. The same listener object is then detached before destroy. Nulling
        // navi makes the next getNavi create and wire a fresh instance. When navi is already null,
        // only the registry reset takes effect.
        NaviListenerRegistry.reset();
        if (navi != null) {
            navi.removeAMapNaviListener(NaviListenerRegistry.getNaviListener());
            navi.destroy();
            navi = null;
        }
    }

    /**
     * Records the SDK's init outcome and holds the app listeners still waiting for it; every
     * member is static and shared across the process.
     */
    final static class NaviListenerRegistry {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The status stays unset until an init callback sets it to failed or ready; reset puts it
         * back to unset.
         */
        private static final int STATUS_UNSET = -1;
        private static final int STATUS_FAILED = 0;
        private static final int STATUS_READY = 1;

        /**
         * Holds only listeners waiting for the init outcome; either init callback empties it after
         * notifying them.
         */
        private static final Set<INavigationListener> listeners = new SafeHashSet<>();

        private static volatile int status = STATUS_UNSET;

        /**
         * One instance for the whole process; release removes it by this same reference, so it
         * must stay the same object that getNavi added.
         */
        private static AMapNaviListener naviListener = new AMapNaviListener() {
            public static ChangeQuickRedirect patchRedirect;

            // The status is set before the queue is drained, and both happen under the class lock.
            // A concurrent addListener therefore either lands in the set before the drain or sees
            // the failed status and gets onError directly, so each listener hears the outcome
            // once.
            @Override
            public final void onInitNaviFailure() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "602b6e6608d1a7e90be873c05d73dacc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "602b6e6608d1a7e90be873c05d73dacc");
                    return;
                }
                synchronized (AmapNaviManager.class) {
                    NaviListenerRegistry.setStatus(STATUS_FAILED);
                    for (INavigationListener listener : (Set<INavigationListener>) NaviListenerRegistry.getListeners()) {
                        listener.onError(DefaultErrors.initFailedError());
                    }
                    // Notified listeners are dropped so a later init callback does not call them
                    // again.
                    NaviListenerRegistry.getListeners().clear();
                }
            }

            // Mirrors the failure path, but queued listeners are told through onRerouteStart
            // instead of onError.
            @Override
            public final void onInitNaviSuccess() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6bb7c8404a188d3cb17a98061919f2bf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6bb7c8404a188d3cb17a98061919f2bf");
                    return;
                }

                synchronized (AmapNaviManager.class) {
                    NaviListenerRegistry.setStatus(STATUS_READY);

                    for (INavigationListener listener : (Set<INavigationListener>) NaviListenerRegistry.getListeners()) {
                        listener.onRerouteStart();
                    }

                    NaviListenerRegistry.getListeners().clear();
                }
            }

            // Every other SDK event is ignored here; this listener exists only to capture the init
            // outcome.
            @Override
            public final void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

            }

            @Override
            public final void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

            }

            @Override
            public final void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfo) {

            }

            @Override
            public final void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

            }

            @Override
            public final void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

            }

            @Override
            public final void onGetNavigationText(int type, String text) {

            }

            @Override
            public final void onGetNavigationText(String text) {

            }

            @Override
            public final void onEndEmulatorNavi() {

            }

            @Override
            public final void onArriveDestination() {

            }

            @Override
            public final void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

            }

            @Override
            public final void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

            }

            @Override
            public final void onReCalculateRouteForYaw() {

            }

            @Override
            public final void onReCalculateRouteForTrafficJam() {

            }

            @Override
            public final void onArrivedWayPoint(int index) {

            }

            @Override
            public final void onGpsOpenStatus(boolean enabled) {

            }

            @Override
            public final void onNaviInfoUpdate(NaviInfo naviInfo) {

            }

            @Override
            public final void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

            }

            @Override
            public final void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
            }

            @Override
            public final void updateIntervalCameraInfo(AMapNaviCameraInfo start, AMapNaviCameraInfo end, int status) {
            }

            @Override
            public final void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
            }

            @Override
            public final void showCross(AMapNaviCross aMapNaviCross) {
            }

            @Override
            public final void hideCross() {
            }

            @Override
            public final void showModeCross(AMapModelCross aMapModelCross) {
            }

            @Override
            public final void hideModeCross() {
            }

            @Override
            public final void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
            }

            @Override
            public final void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
            }

            @Override
            public final void hideLaneInfo() {
            }

            @Override
            public final void onCalculateRouteSuccess(int[] ints) {

            }

            @Override
            public final void onCalculateRouteFailure(int errorCode) {

            }

            @Override
            public final void notifyParallelRoad(int status) {

            }

            @Override
            public final void onPlayRing(int type) {

            }

            @Override
            public final void onLocationChange(AMapNaviLocation aMapNaviLocation) {

            }

            @Override
            public final void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

            }

            @Override
            public final void onStartNavi(int type) {

            }

            @Override
            public final void onTrafficStatusUpdate() {

            }
        };

        public NaviListenerRegistry() {
        }

        /**
         * Returns the value it stored. Callers in this class invoke it only while holding the
         * AmapNaviManager class lock.
         */
        public static int setStatus(int status) {
            NaviListenerRegistry.status = status;
            return status;
        }

        public static AMapNaviListener getNaviListener() {
            return NaviListenerRegistry.naviListener;
        }

        /**
         * Returns the live raw-typed set, which is why callers cast it; clearing or iterating it
         * must happen under the class lock.
         */
        public static Set getListeners() {
            return NaviListenerRegistry.listeners;
        }

        /**
         * There are three cases. After a success callback, addListener(l) calls l.onRerouteStart()
         * at once and l never enters the set. After a failure callback, l gets onError at once.
         * Before either callback, l is stored and answered by the drain. A null listener returns
         * before the lock is taken.
         */
        public static void notifyOrRegister(INavigationListener listener) {
            if (PatchProxy.isSupport(new Object[]{listener}, null, patchRedirect, true, "7c5e5fd3b4a697e81a4c5e5467439d8b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{listener}, null, patchRedirect, true, "7c5e5fd3b4a697e81a4c5e5467439d8b");
                return;
            }
            if (listener == null) return;
            synchronized (AmapNaviManager.class) {
                if (NaviListenerRegistry.status == STATUS_READY) {
                    listener.onRerouteStart();
                } else if (NaviListenerRegistry.status == STATUS_FAILED) {
                    listener.onError(DefaultErrors.initFailedError());
                } else {
                    NaviListenerRegistry.listeners.add(listener);
                }
            }
        }

        /**
         * Holds the registry class monitor and then the AmapNaviManager lock, so the removal
         * cannot overlap a drain.
         */
        public synchronized static void unregister(INavigationListener listener) {
            if (PatchProxy.isSupport(new Object[]{listener}, null, patchRedirect, true, "7aa797ec95ec04211f15e05ca8992e4f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{listener}, null, patchRedirect, true, "7aa797ec95ec04211f15e05ca8992e4f");
                return;
            }
            synchronized (AmapNaviManager.class) {
                NaviListenerRegistry.listeners.remove(listener);
            }
        }

        /**
         * After this, the next registration is queued again until a fresh init callback arrives.
         */
        public static void reset() {
            if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "a7b77a8798c12f81203f4a155b57ad1e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "a7b77a8798c12f81203f4a155b57ad1e");
                return;
            }
            //清理注册的安全监听
            synchronized (AmapNaviManager.class) {
                NaviListenerRegistry.status = STATUS_UNSET;
                NaviListenerRegistry.listeners.clear();
            }
        }
    }
}
