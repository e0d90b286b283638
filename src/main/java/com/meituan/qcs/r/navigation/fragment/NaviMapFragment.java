/*
 * Hosts a NaviView inside a fragment and builds it in onCreate, choosing the map mode from
 * NaviGlobalConfig. When the mode is not 2, it also picks traffic route colours for day or night.
 * The view is registered in NaviCache as the latest one and returned from onCreateView. The
 * fragment drives it by forwarding start, resume, pause, stop and save-state calls. A SpeedMeter
 * records steps from onCreate through onStart and reports when onStart ends. On destroy,
 * NaviCache's flags and last view decide whether the view is told it is still visible. Every
 * method first lets an installed Robust patch replace its body.
 */
package com.meituan.qcs.r.navigation.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.metrics.speedmeter.SpeedMeter;
import com.meituan.qcs.android.map.AbstractMapView;
import com.meituan.qcs.android.map.ModelHolder;
import com.meituan.qcs.android.map.model.RouteStyle;
import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.r.module.dn.api.DayNightManager;
import com.meituan.qcs.r.navigation.NaviGlobalConfig;
import com.meituan.qcs.r.navigation.tools.NaviCache;
import com.meituan.qcs.r.navigation_api.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NaviMapFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "NaviMapFragment";
    /**
     * Null until onCreate runs: the lifecycle forwards dereference it, and getNaviView returns it
     * as is.
     */
    public NaviView naviView;
    /**
     * Created per fragment in the constructor. onCreate, onResume and onStart add named steps to
     * it, and onStart reports them.
     */
    private SpeedMeter speedMeter;
    /**
     * Looked up through Magnet at construction and may be null; in that case the day palette is
     * used.
     */
    @Nullable
    private DayNightManager dayNightManager;

    public NaviMapFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c7679c195cef65943462fc27c7a674b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c7679c195cef65943462fc27c7a674b3");
            return;
        }
        this.speedMeter = SpeedMeter.create(TAG);
        this.dayNightManager = com.meituan.qcs.magnet.Magnet.getDefaultService(DayNightManager.class);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "0726af783962d4cbe97820c5a24b4ac8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "0726af783962d4cbe97820c5a24b4ac8");
            return;
        }
        this.speedMeter.recordStep("onCreate start");
        super.onCreate(bundle);
        this.speedMeter.recordStep("onCreate after super-create");
        // A mapMode of 2 builds a NaviView with no route options; any other value takes the styled
        // branch below.
        if (NaviGlobalConfig.getInstance().mapMode == 2) {
            this.naviView = new NaviView(getContext(), 1, AbstractMapView.Platform.NATIVE);
        } else {
            ModelHolder mapOptions = new ModelHolder();
            RouteStyle trafficStyle = new RouteStyle();
            // The route line width is 3 dp, converted to pixels for the current display.
            trafficStyle.setLineStyle(com.meituan.qcs.module.toolkit.DisplayUtils.dpToPx(getContext(), 3.0f));
            mapOptions.setModel(trafficStyle);
            DayNightManager dayNightManager = this.dayNightManager;
            // Night colours apply only when a manager exists and reports night; a missing manager
            // falls back to the day colours.
            if (dayNightManager != null && dayNightManager.isNight()) {
                trafficStyle.setSmoothColor(-14255513);
                trafficStyle.setSlowColor(-7707598);
                trafficStyle.setCongestedColor(-7720142);
                trafficStyle.setSevereColor(-10084060);
            } else {
                trafficStyle.setSmoothColor(-9253705);
                trafficStyle.setSlowColor(-1002642);
                trafficStyle.setCongestedColor(-684409);
                trafficStyle.setSevereColor(-6395012);
            }
            this.naviView = new NaviView(getContext(), 2, AbstractMapView.Platform.NATIVE, mapOptions);
        }
        this.naviView.setId(R.id.navi_view);
        // Overwrites the cache's last view, so a later fragment's onCreate makes this view no
        // longer current for isCurrentView.
        NaviCache.setLastNavi(this.naviView);
        // Clears both flutter flags, so a freshly created native view starts without the flutter
        // state that onDestroy checks.
        NaviCache.setFlutterOptions(false, false);
        // Forwards the same bundle the fragment received, which is null on a first creation.
        this.naviView.onCreate(bundle);
        this.speedMeter.recordStep("onCreate end");
        Logger.trace(TAG, "----onCreate----");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "da27b359ec4a6f99966ce7f061798ed4", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, false, "da27b359ec4a6f99966ce7f061798ed4");
        }
        Logger.trace(TAG, "----onCreateView----");
        // Returns the view built in onCreate rather than inflating one. The inflater and container
        // are unused, and every call returns the same instance.
        return this.naviView;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d6f74532ea3dd7f112e3630f0d2706b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d6f74532ea3dd7f112e3630f0d2706b4");
            return;
        }
        // The map view writes its state into the bundle before the fragment's own state is added.
        this.naviView.onSaveInstanceState(bundle);
        Logger.trace(TAG, "----onSaveInstanceState----");
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "12ddc93256af5b2c365c4421f7a110ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "12ddc93256af5b2c365c4421f7a110ea");
            return;
        }
        this.speedMeter.recordStep("onResume start");
        // The map view resumes before the fragment's super call; the speed meter step separates
        // the time taken by each.
        this.naviView.onResume();
        this.speedMeter.recordStep("onResume after map-view-resume");
        super.onResume();
        this.speedMeter.recordStep("onResume end");
        Logger.trace(TAG, "----onResume----");
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d7a70e43cc5f617af6a794bc620ccec3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d7a70e43cc5f617af6a794bc620ccec3");
            return;
        }
        // Shutdown mirrors resume: the map view pauses first, then the fragment.
        this.naviView.onPause();
        super.onPause();
        Logger.trace(TAG, "----onPause----");
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e4884a43c0f874ba7dc73f154a96fdc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e4884a43c0f874ba7dc73f154a96fdc9");
            return;
        }
        // Only the base fragment is notified; the NaviView receives no call here.
        super.onDestroyView();
        Logger.trace(TAG, "----onDestroyView----");
    }

    private boolean isCurrentView(@NonNull NaviView naviView) {
        Object[] objArr = {naviView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2271d281cf5fcf779342b21a75d87d86", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "2271d281cf5fcf779342b21a75d87d86")).booleanValue();
        }
        NaviView lastNavi = NaviCache.getLastNavi();
        // True when the cache is empty or still holds this view. Example: fragment A creates view
        // a, then fragment B creates view b. NaviCache now holds b, so A's check returns false
        // while B's returns true.
        return lastNavi == null || naviView == lastNavi;
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7304e3ebeb00968c86739549e33e4084", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "7304e3ebeb00968c86739549e33e4084");
            return;
        }
        // Computed before the flutter branch, though only the native branch uses it.
        boolean isCurrentView = isCurrentView(this.naviView);
        // When a flutter navigation view is flagged, this view is always told it is hidden. The
        // flags are then reset, so the next destroy takes the native branch.
        if (NaviCache.isFlutterNavView()) {
            Logger.trace(TAG, "----onDestroy: false ---- open flutter navigation");
            this.naviView.onVisibilityChanged(false);
            NaviCache.setFlutterOptions(false, false);
        } else {
            Logger.trace(TAG, "----onDestroy:" + isCurrentView);
            // A replaced view gets false; the most recent or only view gets true.
            this.naviView.onVisibilityChanged(isCurrentView);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "802ed779cb819c3b0de03833fba832ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "802ed779cb819c3b0de03833fba832ce");
            return;
        }
        this.speedMeter.recordStep("onStart start");
        // Same order as resume: the map view starts before the fragment.
        this.naviView.onStart();
        this.speedMeter.recordStep("onStart after map-view-start");
        super.onStart();
        // Reports the steps recorded so far, with onStart end as the final one; this runs on every
        // onStart.
        this.speedMeter.recordStep("onStart end").report();
        Logger.trace(TAG, "----onStart----");
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "827c242b6d00aaeb35602f546b7dd49e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "827c242b6d00aaeb35602f546b7dd49e");
            return;
        }
        // The map view stops before the fragment's super call, matching the pause order.
        this.naviView.onStop();
        super.onStop();
        Logger.trace(TAG, "----onStop----");
    }

    /**
     * Returns null if called before onCreate has built the view.
     */
    public final NaviView getNaviView() {
        return this.naviView;
    }
}
