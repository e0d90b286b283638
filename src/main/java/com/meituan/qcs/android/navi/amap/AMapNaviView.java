/*
 * Wraps the AMap SDK navigation view behind the app's AmapNaviProvider interface, adding a
 * presenter, navigator, lock-car controller, junction cross overlay and a lazily built map facade.
 * A constructor creates the SDK view, and init wires the navigation engine and helpers to it.
 * onCreate then builds the presenter and navigator, onResume and onPause forward to the SDK view,
 * and onVisibilityChanged runs the one-time teardown. The destroyed flag set by that teardown
 * turns later resume and pause calls into no-ops, and afterwards the view, presenter and context
 * are null. A shared time tracker marks SDK load once and marks each instance's start.
 */
package com.meituan.qcs.android.navi.amap;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapModeCrossOverlay;
import com.meituan.qcs.android.map.MapLogger;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.navi.base.MapNavigator;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.android.navi.base.NaviViewSetting;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.android.navi.base.lockcar.LockCarController;
import com.meituan.qcs.android.navi.base.report.MapSdkReporter;
import com.meituan.qcs.android.navi.base.statistics.NaviTimeTracker;
import com.meituan.qcs.android.navi.base.statistics.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MTMap;

import java.lang.reflect.Constructor;

/**
 * @see com.amap.api.navi.AMapNaviView
 */
public final class AMapNaviView implements AmapNaviProvider {
    /**
     * Patch hook that PatchProxy reads before each guarded method runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One tracker for the whole class, created in the static block right after the SDK start mark,
     * so every instance records its start against it.
     */
    public static final NaviTimeTracker timeTracker;
    /**
     * Package-visible, so other classes in this package can reach it directly; null after
     * clearCrossOverlay.
     */
    AMapModeCrossOverlay crossOverlay;
    /**
     * Set only by the teardown in onVisibilityChanged and never cleared, so an instance cannot be
     * reused after teardown.
     */
    private boolean destroyed;
    private Context context;
    private AMapNavi navi;
    private LockCarController lockCarController;
    private MapNavigator navigator;
    private AMapNaviPresenter presenter;
    /**
     * Cached result of getQcsMap; stays null until the first successful reflective build, and
     * teardown does not clear it.
     */
    private QcsMap qcsMap;
    /**
     * The wrapped SDK view; package-visible, set in each constructor and nulled by teardown.
     */
    com.amap.api.navi.AMapNaviView aMapNaviView;

    static {
        // Runs once, when the class is loaded and before any instance is built.
        NaviTimeTracker.markNaviSdkStart();
        timeTracker = NaviTimeTracker.create(1);
    }

    public AMapNaviView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2a4a21b98ddc8c55dca3729d9f448363", 4611686018427387904L)) {
            // Each constructor resets these fields, marks the instance start, then creates the SDK
            // view before calling init, because init reads that view's map and options.
            this.presenter = null;
            this.qcsMap = null;
            this.context = null;
            this.destroyed = false;
            timeTracker.markNaviInstanceStart();
            this.aMapNaviView = new com.amap.api.navi.AMapNaviView(context);
            init(context);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2a4a21b98ddc8c55dca3729d9f448363");
    }

    public AMapNaviView(Context context, AttributeSet attributeSet) {
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed040cb1453575e48f00131aed664f57", 4611686018427387904L)) {
            this.presenter = null;
            this.qcsMap = null;
            this.context = null;
            this.destroyed = false;
            timeTracker.markNaviInstanceStart();
            this.aMapNaviView = new com.amap.api.navi.AMapNaviView(context, attributeSet);
            init(context);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed040cb1453575e48f00131aed664f57");
    }

    public AMapNaviView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ffaacb463b6adfe960ca2d37b0593efe", 4611686018427387904L)) {
            this.presenter = null;
            this.qcsMap = null;
            this.context = null;
            this.destroyed = false;
            timeTracker.markNaviInstanceStart();
            this.aMapNaviView = new com.amap.api.navi.AMapNaviView(context, attributeSet, defStyleAttr);
            init(context);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ffaacb463b6adfe960ca2d37b0593efe");
    }

    private void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5bf6043b4b6e042e98c8b6542a113497", 4611686018427387904L)) {
            // The context is stored first because the cross overlay below is built from
            // this.context.
            this.context = context;
            ApplicationContextHolder.initialize(context);
            // The engine is fetched through AmapNaviManager; getNavi later returns this same
            // reference.
            this.navi = AmapNaviManager.getNavi(context);
            this.lockCarController = new AmapLockCarController();
            // The controller receives this wrapper, so it works through the provider interface;
            // teardown releases it with uninit.
            this.lockCarController.init(this);
            this.crossOverlay = new AMapModeCrossOverlay(this.context, this.aMapNaviView.getMap());
            AMapNaviViewOptions viewOptions = this.aMapNaviView.getViewOptions();
            // Turns off the SDK view's built-in layout through its view options.
            viewOptions.setLayoutVisible(false);
            this.aMapNaviView.setViewOptions(viewOptions);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5bf6043b4b6e042e98c8b6542a113497");
    }

    public final AMapModeCrossOverlay getCrossOverlay() {
        return this.crossOverlay;
    }

    public final void clearCrossOverlay() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a9d8c4bec7309f062eb3d664f3674dfd", 4611686018427387904L)) {
            // The null check makes a repeated call harmless; once cleared, getCrossOverlay returns
            // null and nothing here recreates the overlay.
            if (this.crossOverlay != null) {
                this.crossOverlay.hideCrossOverlay();
                this.crossOverlay = null;
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a9d8c4bec7309f062eb3d664f3674dfd");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c51c7fe9dcaaec849a6a76d743ae2508", 4611686018427387904L)) {
            MapSdkReporter.reportCustom("AMapNaviView", "onCreate");
            // The SDK view receives onCreate before the presenter and navigator exist, so
            // getNaviViewSetting and getNavigator return null until this point.
            this.aMapNaviView.onCreate(bundle);
            createPresenter();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c51c7fe9dcaaec849a6a76d743ae2508");
    }

    private void createPresenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a2976ecfb38840f393683845c5888c7", 4611686018427387904L)) {
            this.navigator = AmapNavigator.getInstance(this.context);
            this.presenter = new AMapNaviPresenter(this);
            // If no navigation session is active when the view is created, the engine's GPS is
            // stopped; an active session keeps it running.
            if (!this.navigator.isNavigating()) {
                this.navi.stopGPS();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a2976ecfb38840f393683845c5888c7");
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "82d3f86cd9348e84193a903362a8a836", 4611686018427387904L)) {
            this.aMapNaviView.onSaveInstanceState(bundle);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "82d3f86cd9348e84193a903362a8a836");
    }

    @Override
    public final void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ac02b5cae9ff5d7b6ae159ce7c93fff", 4611686018427387904L)) {
            // Teardown nulls the SDK view, so this guard keeps a late resume from failing; onPause
            // uses the same guard.
            if (this.destroyed) {
                return;
            }
            this.aMapNaviView.onResume();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ac02b5cae9ff5d7b6ae159ce7c93fff");
    }

    @Override
    public final void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26ed6a64afae26af7d9791255c817b44", 4611686018427387904L)) {
            if (this.destroyed) {
                return;
            }
            this.aMapNaviView.onPause();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26ed6a64afae26af7d9791255c817b44");
    }

    @Override
    public final void onRestart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // No default behaviour: this call does something only when a patch covers it, and onStart
        // and onStop work the same way.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "89dd324d17ca4849b111a1f2c074c46e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "89dd324d17ca4849b111a1f2c074c46e");
        }
    }

    @Override
    public final void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "90f91b26977ab36db7b414cfed0f5141", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "90f91b26977ab36db7b414cfed0f5141");
        }
    }

    @Override
    public final void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "20dcd1fa06febdaa4ef8016a425cf3ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "20dcd1fa06febdaa4ef8016a425cf3ad");
        }
    }

    // Tears down the wrapped view and its helpers once; later calls are ignored.
    @Override
    public final void onVisibilityChanged(boolean visible) {
        Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "47a703d0ca7f83fd065395047f5d310c", 4611686018427387904L)) {
            // The event is reported on every call, repeated ones included, before the destroyed
            // check.
            MapSdkReporter.reportCustom("AMapNaviView", "onDestroy -> mIsDestroyed: " + this.destroyed);
            if (this.destroyed) {
                return;
            }
            this.destroyed = true;
            // Order of teardown: destroy the presenter, release the lock-car controller, destroy
            // and drop the SDK view, then clear the context. The cached map facade is left in
            // place.
            if (this.presenter != null) {
                this.presenter.destroy();
                this.presenter = null;
            }
            LockCarController lockCar = getLockCar();
            if (lockCar != null) {
                lockCar.uninit();
            }
            if (this.aMapNaviView != null) {
                this.aMapNaviView.onDestroy();
                this.aMapNaviView = null;
            }
            this.context = null;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "47a703d0ca7f83fd065395047f5d310c");
    }

    /**
     * This and the visibility setters below do nothing for this SDK; their calls are accepted and
     * ignored.
     */
    @Override
    public final void updateLayout(int left, int top, int right) {
    }

    @Override
    public final void setNaviNavigationPanelVisible(boolean visible) {
    }

    @Override
    public final void setNaviGuidedLaneVisible(boolean visible) {
    }

    @Override
    public final void setNaviEnlargedIntersectionVisible(boolean visible) {
    }

    @Override
    public final void setNaviEnlargedIntersectionProgressVisible(boolean visible) {
    }

    @Override
    public final float getEnlargedIntersectionAspectRatio() {
        // Always -1; a real aspect ratio is positive, so callers can treat this as no ratio given.
        return -1.0f;
    }

    @Override
    @Nullable
    public final View getView() {
        // Returns the SDK view, not this wrapper; null after teardown.
        return this.aMapNaviView;
    }

    @Override
    @Nullable
    public final NaviViewSetting getNaviViewSetting() {
        // The presenter doubles as the view settings; null before onCreate and after teardown.
        return this.presenter;
    }

    @Override
    @Nullable
    public final Navigator getNavigator() {
        return this.navigator;
    }

    @Override
    @NonNull
    public final NaviSDKType getType() {
        return NaviSDKType.AMAP;
    }

    @Override
    @NonNull
    public final LockCarController getLockCar() {
        // Declared non-null and set in init during construction, but after teardown uninit has
        // already run on it.
        return this.lockCarController;
    }

    @Override
    @Nullable
    public final QcsMap getQcsMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "042a118ce210f90d67b4772b93b40265", 4611686018427387904L)) {
            // The cached facade is returned first, so after one success later calls skip
            // reflection and still return it after teardown.
            QcsMap qcsMap = this.qcsMap;
            if (qcsMap != null) {
                return qcsMap;
            }
            if (this.aMapNaviView == null) {
                return null;
            }
            // A missing map is logged to statistics and yields null without caching, so a later
            // call tries again.
            if (this.aMapNaviView.getMap() == null) {
                StatisticsLogger.logThrowable(1, new Throwable("getQcsMap() return null,cause:[mAMapSDKNaviView.getMap() == null]"));
                return null;
            }
            try {
                // Both adapter classes are loaded by name through reflection, so this package
                // needs no compile-time link to them; a missing class or constructor ends up in
                // the catch below.
                Constructor declaredConstructor = Class.forName("com.sankuai.meituan.mapsdk.gaodeadapter.NaviAMapNaviImpl").getDeclaredConstructor(com.amap.api.navi.AMapNaviView.class, View.class);
                declaredConstructor.setAccessible(true);
                // The SDK view is passed twice: once as the navigation view and once as the plain
                // View parameter.
                Object newInstance = declaredConstructor.newInstance(this.aMapNaviView, this.aMapNaviView);
                Constructor declaredConstructor2 = Class.forName("com.meituan.qcs.android.map.meituanadapter.mapsdk.MeituanMapImpl").getDeclaredConstructor(com.sankuai.meituan.mapsdk.maps.interfaces.MapController.class, MTMap.class, Integer.TYPE, Context.class);
                declaredConstructor2.setAccessible(true);
                // Wraps the adapter in the map facade, passing null for the controller parameter
                // along with the stored context, and caches the result.
                this.qcsMap = (QcsMap) declaredConstructor2.newInstance(null, newInstance, 10, this.context);
            } catch (Exception e) {
                // Any reflection failure is only logged; qcsMap stays null and the next call
                // retries.
                MapLogger.error(e.toString());
            }
            return this.qcsMap;
        }
        return (QcsMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "042a118ce210f90d67b4772b93b40265");
    }

    @Override
    @Nullable
    public final com.amap.api.navi.AMapNaviView getNaviView() {
        return this.aMapNaviView;
    }

    @Override
    @NonNull
    public final AMapNavi getNavi() {
        // The same engine fetched in init; teardown does not clear it.
        return this.navi;
    }
}
