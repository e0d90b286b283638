/*
 * Wraps the Tencent SDK car navigation view so the rest of the app can drive it through the
 * provider interface. Each constructor marks an instance start on the shared time tracker and runs
 * initNaviView, which builds the settings wrapper, the lock-car controller and the navigator. SDK
 * callbacks for navigation data, traffic, guided lanes, enlarged intersections and GPS strength
 * first run the superclass handler and are then forwarded to that navigator. The last navigation
 * data and current-route traffic are cached so refreshNavigation can replay them. Hiding the view
 * calls onNaviDestroy, which tears down the settings wrapper, the listener and the SDK view in
 * that order.
 */
package com.meituan.qcs.android.navi.tencent;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.qcs.android.map.MapLogger;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.navi.base.NaviViewSetting;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.android.navi.base.lockcar.LockCarController;
import com.meituan.qcs.android.navi.base.report.MapSdkReporter;
import com.meituan.qcs.android.navi.base.statistics.NaviTimeTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.tencent.map.navi.car.CarNaviView;
import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.TrafficItem;
import com.tencent.map.navi.protocol.OnEnlargedIntersectionListener;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public final class TencentNaviView extends CarNaviView implements TencentNaviViewProvider {
    /**
     * Used by every PatchProxy check in this class: when isSupport returns true, the arguments go
     * to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Set in initNaviView from TencentNaviManager2.getInstance(context); the SDK callbacks below
     * forward their data to it.
     */
    private TencentNavigator navigator;
    /**
     * Created and initialised with this view in initNaviView; getLockCar hands it out.
     */
    private LockCarController lockCar;
    /**
     * Built around this view in initNaviView and returned under both setting interfaces;
     * onNaviDestroy destroys it.
     */
    private TencentNaviView2 settings = null;

    /**
     * Built lazily by getQcsMap and cached only after reflection succeeds, so later calls skip the
     * reflective work.
     */
    private QcsMap qcsMap = null;

    /**
     * trafficStatusA and trafficStatusB hold the two int arguments of the last onUpdateTraffic
     * call for the current route, for refreshNavigation to replay.
     */
    private int trafficStatusA;
    private int trafficStatusB;
    private ArrayList<TrafficItem> trafficItems = new ArrayList<>();
    /**
     * Last data received from the SDK; while it is null, refreshNavigation does nothing.
     */
    private NavigationData navigationData;

    /**
     * These two flags record the last value passed to their setters and start as false and true
     * until a setter is called.
     */
    private boolean navigationPanelVisible = false;
    private boolean enlargedIntersectionVisible = true;

    /**
     * One tracker shared by all instances, created once when the class is initialised.
     */
    public static final NaviTimeTracker statistics;

    static {
        // Marks the SDK start when the class is first loaded, which is before the tracker exists
        // and before any instance is constructed.
        NaviTimeTracker.markNaviSdkStart();
        statistics = NaviTimeTracker.create(2);
    }

    /**
     * Static accessor for the navigator field; the enlarged-intersection listener calls it, so it
     * reads the field at callback time, not at registration.
     */
    public static TencentNavigator navigatorOf(TencentNaviView view) {
        return view.navigator;
    }

    public TencentNaviView(Context context) {
        super(context);
        // The instance start is marked before initNaviView, so the tracked instance time includes
        // the whole SDK setup.
        if (!PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "89d7c49f8f65aed4f111056cf04eafc6", 4611686018427387904L)) {
            statistics.markNaviInstanceStart();
            initNaviView(context);
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "89d7c49f8f65aed4f111056cf04eafc6");
        }
    }

    public TencentNaviView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Same sequence as the single-argument constructor, with the XML attributes passed to the
        // superclass.
        if (!PatchProxy.isSupport(new Object[]{context, attributeSet}, this, quickRedirect, false, "80207e21b98f89be310eba1dd53d6525", 4611686018427387904L)) {
            statistics.markNaviInstanceStart();
            initNaviView(context);
        } else {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, quickRedirect, false, "80207e21b98f89be310eba1dd53d6525");
        }
    }

    public TencentNaviView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Same sequence again, with the default style attribute also passed to the superclass.
        if (!PatchProxy.isSupport(new Object[]{context, attributeSet, defStyleAttr}, this, quickRedirect, false, "0afa3e3f7c684a5bfa73d473d101ae7c", 4611686018427387904L)) {
            statistics.markNaviInstanceStart();
            initNaviView(context);
        } else {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, defStyleAttr}, this, quickRedirect, false, "0afa3e3f7c684a5bfa73d473d101ae7c");
        }
    }

    /**
     * @description 腾讯SDK初始化
     */
    private void initNaviView(Context context) {
        // settings must exist before configureNaviView, because that method calls
        // setCompassEnabled and moveCarTo on it. The navigator is assigned afterwards; this is
        // safe for the listener registered there, because it looks the navigator up through
        // navigatorOf only when a callback arrives.
        if (!PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "d0c00d9fe6768b178b8717221132b6ae", 4611686018427387904L)) {
            BitmapHelper.setAppContext(context);
            settings = new TencentNaviView2(this);
            configureNaviView();
            navigator = TencentNaviManager2.getInstance(context);
            lockCar = new TencentLockCar();
            lockCar.init(this);
            // The compass on the underlying map is turned off only when both the map and its UI
            // settings are present; both paths then return.
            if (getMap() != null && getMap().getUiSettings() != null) {
                getMap().getUiSettings().setCompassEnabled(false);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "d0c00d9fe6768b178b8717221132b6ae");
    }

    /**
     * @description 腾讯View基础设置
     */
    private void configureNaviView() {
        // Hides the origin-destination line, registers the enlarged-intersection listener,
        // disables the compass through the settings wrapper, and passes 0.5 and 0.75 unchanged to
        // moveCarTo.
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "fcf73aa6dff951706435cd27573cbcdb", 4611686018427387904L)) {
            setShowODLine(false);
            // Relays the SDK's show and hide events for the enlarged intersection to this view's
            // navigator.
            setEnlargedIntersectionListener(new OnEnlargedIntersectionListener() {
                public static ChangeQuickRedirect quickRedirect;
                @Override
                public final void onShowEnlargedIntersection() {
                    if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "53059a325683c431e7643fa3d2f2bba6", 4611686018427387904L)) {
                        // The SDK callback provides no image, so null is sent; the cast fixes the
                        // parameter type of that null argument.
                        navigatorOf(TencentNaviView.this).showEnlargedIntersection((Bitmap) null);
                    } else {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "53059a325683c431e7643fa3d2f2bba6");
                    }
                }

                @Override
                public final void onHideEnlargedIntersection() {
                    if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9093867cf8c6017b4ef7a868bc0af3a4", 4611686018427387904L)) {
                        navigatorOf(TencentNaviView.this).hideEnlargedIntersection();
                    } else {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9093867cf8c6017b4ef7a868bc0af3a4");
                    }
                }
            });
            settings.setCompassEnabled(false);
            settings.moveCarTo(0.5d, 0.75d);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "fcf73aa6dff951706435cd27573cbcdb");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Only reports a custom "onCreate" event; no other setup happens here.
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "05f1029f5fc6ca240977955b36d3dc53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "05f1029f5fc6ca240977955b36d3dc53");
            return;
        }
        MapSdkReporter.reportCustom("TencentNaviView", "onCreate");
    }

    @Override
    public final void onAttachedToWindow() {
        // Does nothing beyond the superclass handling unless the call is dispatched.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "69660107cea3d2c79c3eed9db0cc3596", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "69660107cea3d2c79c3eed9db0cc3596");
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2322434ed535b4a1c492abd56fc141d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2322434ed535b4a1c492abd56fc141d5");
            return;
        }
        super.onDetachedFromWindow();
    }

    /** Hidden for good: the view is released, as the AMap view does. */
    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        // A true value does nothing. Only a false value triggers destruction, and it always passes
        // true.
        if (!isVisible) {
            onNaviDestroy(true);
        }
    }

    public final void onNaviDestroy(boolean z) {
        // The boolean is used only in the dispatch check; the body below ignores it.
        if (PatchProxy.isSupport(new Object[]{z ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "5dc3f66630063a5f1a8472cba015e4b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{z ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "5dc3f66630063a5f1a8472cba015e4b3");
            return;
        }
        MapSdkReporter.reportCustom("TencentNaviView", "onDestroy");
        // The field is read into a local and null-checked, so a view whose settings were never
        // built can still be destroyed.
        TencentNaviView2 settings = this.settings;
        if (settings != null) {
            settings.destroy();
        }
        // The listener is cleared before super.onDestroy, so no enlarged-intersection events reach
        // the navigator during or after teardown.
        setEnlargedIntersectionListener(null);
        super.onDestroy();
    }

    @Override
    @NonNull
    public final NaviViewSetting getNaviViewSetting() {
        // Returns the same object as getTencentNaviViewSetting; the @NonNull contract holds once
        // initNaviView has run.
        return this.settings;
    }

    @Override
    @NonNull
    public final Navigator getNavigator() {
        // Returns the same navigator as getTencentNavigator, typed as the generic interface.
        return this.navigator;
    }

    @Override
    @NonNull
    public final TencentNavigator getTencentNavigator() {
        return this.navigator;
    }

    @Override
    @NonNull
    public final TencentNaviViewSetting getTencentNaviViewSetting() {
        return this.settings;
    }

    @Override
    @NonNull
    public final LockCarController getLockCar() {
        return this.lockCar;
    }

    @Override
    public final void updateLayout(int left, int top, int right) {
        if (!PatchProxy.isSupport(new Object[]{left, top, right}, this, quickRedirect, false, "cb3f88503013c4bc9d2967d773667789", 4611686018427387904L)) {
            // The three values go straight to the SDK's enlarged-intersection region margins; no
            // bottom margin is set.
            setEnlargedIntersectionRegionMargin(left, top, right);
        } else {
            PatchProxy.accessDispatch(new Object[]{left, top, right}, this, quickRedirect, false, "cb3f88503013c4bc9d2967d773667789");
        }
    }

    @Override
    public final void setNaviEnlargedIntersectionVisible(boolean visible) {
        if (!PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "fe2ebc95fdb15eb4d8ad22b0d07c1983", 4611686018427387904L)) {
            // The SDK is updated first, then the flag records the value that was requested.
            setEnlargedIntersectionVisible(visible);
            this.enlargedIntersectionVisible = visible;
        } else {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "fe2ebc95fdb15eb4d8ad22b0d07c1983");
        }
    }

    @Override
    public final float getEnlargedIntersectionAspectRatio() {
        // Returns a fixed constant, regardless of the view's size or state.
        return 1.1683849F;
    }

    @Override
    public final void setNaviNavigationPanelVisible(boolean visible) {
        if (!PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "df48714d7db38d93463b267db71fe53e", 4611686018427387904L)) {
            // Updates the SDK panel visibility, then records the requested value.
            setNavigationPanelVisible(visible);
            this.navigationPanelVisible = visible;
        } else {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "df48714d7db38d93463b267db71fe53e");
        }
    }

    @Override
    public final void setNaviGuidedLaneVisible(boolean visible) {
        if (!PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "2f7782ca31af81b201c09422d2417f9e", 4611686018427387904L)) {
            setGuidedLaneVisible(visible);
        } else {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "2f7782ca31af81b201c09422d2417f9e");
        }
    }

    @Override
    public final void setNaviEnlargedIntersectionProgressVisible(boolean visible) {
        if (!PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "af913074bda00c2ce6807efcec2ef7b0", 4611686018427387904L)) {
            setEnlargedIntersectionProgressVisible(visible);
        } else {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "af913074bda00c2ce6807efcec2ef7b0");
        }
    }

    @Override
    @Nullable
    public final QcsMap getQcsMap() {
        // Returns the cached wrapper if present. Otherwise it waits for the SDK map to exist,
        // wraps it through two reflective constructors, and caches the result.
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "dc257fa7213ed78bf2b7ead4d1a7a8e2", 4611686018427387904L)) {
            if (this.qcsMap != null) {
                return this.qcsMap;
            }
            // With no SDK map yet, null is returned and nothing is cached, so a later call tries
            // again.
            if (getMap() == null) {
                return null;
            }
            // 通过反射将腾讯地图包装为 QcsMap
            try {
                // The adapter class is resolved by name at run time and constructed with the SDK
                // map and this view.
                Constructor<?> mtMapConstructor = Class.forName("com.sankuai.meituan.mapsdk.tencentadapter.TencentMTMap")
                        .getDeclaredConstructor(TencentMap.class, View.class);
                mtMapConstructor.setAccessible(true);
                Object mtMap = mtMapConstructor.newInstance(getMap(), getCarNaviView());
                Constructor<?> qcsMapConstructor = Class.forName("com.meituan.qcs.android.map.meituanadapter.mapsdk.MeituanMapImpl")
                        .getDeclaredConstructor(com.sankuai.meituan.mapsdk.maps.interfaces.MapController.class, MTMap.class, Integer.TYPE, Context.class);
                qcsMapConstructor.setAccessible(true);
                // The second wrapper receives a null controller, the adapter object, the value 10
                // and the view's context.
                this.qcsMap = (QcsMap) qcsMapConstructor.newInstance(null, mtMap, 10, getContext());
            } catch (Exception e) {
                MapLogger.error(e.toString());
            }
            return this.qcsMap;
        }
        return (QcsMap) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "dc257fa7213ed78bf2b7ead4d1a7a8e2");
    }

    @Override
    @NonNull
    public final NaviSDKType getType() {
        return NaviSDKType.TENCENT;
    }

    /**
     * 导航数据变化
     */
    @Override
    public final void onUpdateNavigationData(NavigationData navigationData) {
        // The superclass handles the data first, then it is cached for refreshNavigation and
        // passed to the navigator.
        if (PatchProxy.isSupport(new Object[]{navigationData}, this, quickRedirect, false, "35fba2ee6de8db94911f7ab292378ad8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{navigationData}, this, quickRedirect, false, "35fba2ee6de8db94911f7ab292378ad8");
            return;
        }
        super.onUpdateNavigationData(navigationData);
        this.navigationData = navigationData;
        this.navigator.applyNavigationData(navigationData);
    }

    @Override
    public final void onUpdateTraffic(String routeId, int i, int i2, ArrayList<LatLng> points, ArrayList<TrafficItem> items, boolean isCurrent) {
        if (PatchProxy.isSupport(new Object[]{routeId, i, i2, points, items, isCurrent ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "eb060b7cf60a54769cd450a3fb809e4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{routeId, i, i2, points, items, isCurrent ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "eb060b7cf60a54769cd450a3fb809e4e");
            return;
        }
        // The superclass sees traffic for every route; only the current route is cached and
        // forwarded below.
        super.onUpdateTraffic(routeId, i, i2, points, items, isCurrent);
        StringBuilder sb = new StringBuilder();
        sb.append("1 NaviView-onUpdateTraffic() NaviView : ");
        sb.append(hashCode());
        sb.append(" ,isCurrent : ");
        sb.append(isCurrent);
        if (!isCurrent) {
            return;
        }
        this.trafficStatusA = i;
        this.trafficStatusB = i2;
        // The cached list is cleared and refilled rather than replaced, so it stays a separate
        // copy that refreshNavigation can replay later; a null items list would throw here.
        this.trafficItems.clear();
        this.trafficItems.addAll(items);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("2 NaviView-onUpdateTraffic() NaviView : ");
        sb2.append(hashCode());
        sb2.append(" ,trafficItems : ");
        sb2.append(items == null);
        // The navigator receives the caller's list, not the cached copy.
        this.navigator.updateTrafficItems(i, i2, items);
    }

    public final void refreshNavigation() {
        // Replays the cached state through the normal callbacks. Traffic is replayed only when
        // navigation data has also been cached.
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "1db173f4543a9b28710140133a2faa36", 4611686018427387904L)) {
            if (this.navigationData != null) {
                onUpdateNavigationData(this.navigationData);
                // A new list is passed because onUpdateTraffic clears the cache before refilling
                // it. If the cache itself were passed, clear() would empty it and addAll would add
                // nothing. With 3 cached items, the copy holds 3, and clear followed by addAll
                // restores 3. isCurrent is true so the route filter lets the call through, and the
                // route id is empty and the points are null.
                onUpdateTraffic("", this.trafficStatusA, this.trafficStatusB, null, new ArrayList<>(this.trafficItems), true);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "1db173f4543a9b28710140133a2faa36");
    }

    @Override
    public final void onHideGuidedLane() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "20483f48ec1813402c5c5436a43fe304", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "20483f48ec1813402c5c5436a43fe304");
            return;
        }
        super.onHideGuidedLane();
        // The superclass hides the lane image first, then the navigator is told.
        this.navigator.hideGuidedLane();
    }

    @Override
    public final void onShowGuidedLane(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, quickRedirect, false, "6d826f9a46b1d4a1a6d4a8a04854fc29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, quickRedirect, false, "6d826f9a46b1d4a1a6d4a8a04854fc29");
            return;
        }
        super.onShowGuidedLane(bitmap);
        // The same bitmap from the SDK is passed on to the navigator after the superclass handles
        // it.
        this.navigator.showGuidedLane(bitmap);
    }

    @Override
    public final void onGpsRssiChanged(int rssi) {
        if (PatchProxy.isSupport(new Object[]{rssi}, this, quickRedirect, false, "58cba6a6d0d7e6fd5d108f36e8e37f12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rssi}, this, quickRedirect, false, "58cba6a6d0d7e6fd5d108f36e8e37f12");
            return;
        }
        // The signal value is only logged; it is not forwarded to the navigator.
        super.onGpsRssiChanged(rssi);

        MapLogger.debug("gps-testtencent onGpsRssiChanged - gps value : " + String.valueOf(rssi));

        MapLogger.debug("TencentNaviView onGpsRssiChanged rssi: " + String.valueOf(rssi));
    }

    @Override
    public final void onGpsStrongNotify() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c4133d8388add14bfb5eb11e3b11e24a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c4133d8388add14bfb5eb11e3b11e24a");
            return;
        }
        super.onGpsStrongNotify();
        MapLogger.debug("TencentNaviView onGpsStrongNotify ");
        MapLogger.debug("gps-testtencent onGpsStrongNotify - gps strong");
        // A strong-signal event passes level 3 to the navigator.
        navigator.updateGpsSignalLevel(3);
    }

    @Override
    public final void onGpsWeakNotify() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a21e2c201439d9ad0a80982483d4748d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a21e2c201439d9ad0a80982483d4748d");
            return;
        }
        super.onGpsWeakNotify();

        MapLogger.debug("TencentNaviView onGpsWeakNotify ");
        MapLogger.debug("gps-testtencent onGpsWeakNotify - gps weak");
        // A weak-signal event passes level 0 to the navigator.
        navigator.updateGpsSignalLevel(0);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    @NonNull
    public final CarNaviView getCarNaviView() {
        // The view itself is the SDK view, so this returns this, which is also the view given to
        // the reflective map adapter.
        return this;
    }

    @Override
    @NonNull
    public final View getView() {
        return this;
    }
}
