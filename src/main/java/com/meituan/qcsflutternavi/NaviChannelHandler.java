/*
 * Binds a NaviView to the Flutter method channel "qcs_navi_method_channel" and event channel
 * "qcs_navi_event_channel" by extending the shared map channel handler with navigation controllers
 * keyed by method name. registerControllers wraps the base entries for options, option updates and
 * location updates, and adds the navi and naviView entries. initialize then gives the update and
 * start controllers the NaviOptions object held by the "options" controller. registerMapListeners
 * attaches three listeners built on methodChannelWrapper, and updateRegistrar re-points every
 * holder of that wrapper when the registrar changes. dispose detaches those listeners and drops
 * the view and the map-loaded proxy.
 */
package com.meituan.qcsflutternavi;

import android.content.Context;

import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.MapNavigator;
import com.meituan.qcs.android.navi.base.callback.SwitchCallback;
import com.meituan.qcs.qcsfluttermap.QcsMethodChannels;
import com.meituan.qcs.qcsfluttermap.base.BaseController;
import com.meituan.qcs.qcsfluttermap.base.LifecycleListener;
import com.meituan.qcsflutternavi.bin.NaviMapLoadedProxy;
import com.meituan.qcsflutternavi.callback.DayNightChangeListener;
import com.meituan.qcsflutternavi.callback.LockCarChangeListener;
import com.meituan.qcsflutternavi.callback.NavigationListenerImpl;
import com.meituan.qcsflutternavi.controller.CloseOnceCrossImageController;
import com.meituan.qcsflutternavi.controller.GetCrossImageRatioController;
import com.meituan.qcsflutternavi.controller.GetCurrentNaviModeController;
import com.meituan.qcsflutternavi.controller.GetCurrentNaviRouteController;
import com.meituan.qcsflutternavi.controller.IsCarLockedController;
import com.meituan.qcsflutternavi.controller.IsNaviNightController;
import com.meituan.qcsflutternavi.controller.IsNavigatingController;
import com.meituan.qcsflutternavi.controller.IsSupportMultiNaviViewController;
import com.meituan.qcsflutternavi.controller.IsSupportOnlineCarHailingController;
import com.meituan.qcsflutternavi.controller.IsSupportPickAndSendController;
import com.meituan.qcsflutternavi.controller.IsSupportUpdateRetainRouteCallbackController;
import com.meituan.qcsflutternavi.controller.LockCarController;
import com.meituan.qcsflutternavi.controller.NaviParamsController;
import com.meituan.qcsflutternavi.controller.NaviUpdateLocationController;
import com.meituan.qcsflutternavi.controller.NaviViewController;
import com.meituan.qcsflutternavi.controller.OverviewController;
import com.meituan.qcsflutternavi.controller.SearchRouteController;
import com.meituan.qcsflutternavi.controller.SetTtsPlayingController;
import com.meituan.qcsflutternavi.controller.StartNaviController;
import com.meituan.qcsflutternavi.controller.StopNaviController;
import com.meituan.qcsflutternavi.controller.SwitchElevatedRoadController;
import com.meituan.qcsflutternavi.controller.SwitchParallelRoadController;
import com.meituan.qcsflutternavi.controller.UpdateNaviOptionsController;
import com.meituan.qcsflutternavi.info.NaviOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.PluginRegistry;

import java.util.Map;

// flutter 和 android 之间通信的 Controller ，消息的绑定和解绑定
public final class NaviChannelHandler extends QcsMethodChannels {

    /**
     * When PatchProxy.isSupport reports a replacement for a method, each method here hands its
     * arguments to PatchProxy.accessDispatch and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wraps naviView; it is told when the map is ready in onMapReady, has its timeout started in
     * registerMapListeners, and is reset and nulled in dispose.
     */
    private NaviMapLoadedProxy naviHelper;
    private NaviView naviView;
    /**
     * Created in registerMapListeners and added to the navigator; cleared and nulled in dispose,
     * and its channel is refreshed by updateRegistrar.
     */
    private NavigationListenerImpl navigationListener;
    /**
     * Registered as a toggle listener on the NaviViewSetting; it holds the channel it reports on,
     * which updateRegistrar refreshes.
     */
    private LockCarChangeListener naviViewSettingCallback;
    /**
     * Registered as a switch listener on the NaviViewSetting; its channel is also refreshed by
     * updateRegistrar.
     */
    private DayNightChangeListener retainRouteCallback;

    /**
     * The super call must come first in Java; the proxy is built from the same NaviView that every
     * controller later receives.
     */
    public NaviChannelHandler(Context context, LifecycleListener listener, QcsMap mapView, NaviView naviView) {
        super(context, listener, mapView);
        if (PatchProxy.isSupport(new Object[]{context, listener, mapView, naviView}, this, changeQuickRedirect, false, "fccbc9d386fbe9952bf6bc16c922c9db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, listener, mapView, naviView}, this, changeQuickRedirect, false, "fccbc9d386fbe9952bf6bc16c922c9db");
            return;
        }

        this.naviView = naviView;
        this.naviHelper = new NaviMapLoadedProxy(naviView);
    }

    /**
     * After the base initialization, copies the NaviOptions reference held by the "options"
     * controller into the update-options and start-navigation controllers, so all three hold the
     * same object. Nothing is shared when "options" is absent or is not a NaviParamsController,
     * and each target is set only if its entry has the expected type.
     */
    @Override
    public final void initialize(PluginRegistry.Registrar registrar, int id, Map<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{registrar, Integer.valueOf(id), params}, this, changeQuickRedirect, false, "15486789149328af09c0d22ec7fb6f87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{registrar, Integer.valueOf(id), params}, this, changeQuickRedirect, false, "15486789149328af09c0d22ec7fb6f87");
            return;
        }
        super.initialize(registrar, id, params);
        BaseController oldParamsController = controllers.get("options");
        if (oldParamsController != null && oldParamsController instanceof NaviParamsController) {
            NaviOptions naviOption = ((NaviParamsController) oldParamsController).naviOption;
            // 更新 UpdateOptionsController
            BaseController oldUpdateController = controllers.get("map#updateOptions");
            if (oldUpdateController != null && oldUpdateController instanceof UpdateNaviOptionsController) {
                ((UpdateNaviOptionsController) oldUpdateController).naviOptions = naviOption;
            }
            // 更新 StartNaviController
            BaseController oldStartNaviController = controllers.get("navi#startNavigation");
            if (oldStartNaviController != null && oldStartNaviController instanceof StartNaviController) {
                ((StartNaviController) oldStartNaviController).naviInfoOption = naviOption;
            }
        }
    }

    /**
     * Runs the base registration first so the base entries for "options", "map#updateOptions" and
     * "location#update" exist when they are looked up. Each is then passed to addChild of its
     * navigation counterpart, which takes over the same key. Every other entry goes under a
     * "navi#" or "naviView#" key, replacing any entry already stored there.
     */
    @Override
    public final void registerControllers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b03e4b194f669a0e89ea6ffd0f32069b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b03e4b194f669a0e89ea6ffd0f32069b");
            return;
        }
        super.registerControllers();

        // OptionsController
        BaseController oldParamsController = controllers.get("options");
        // The old controller is added as a child only when present; with no base entry the new
        // controller stands alone.
        NaviViewController<Object> newParamsController = new NaviParamsController(this.naviView, this.naviHelper);
        if (oldParamsController != null) {
            newParamsController.addChild(oldParamsController);
        }
        controllers.put("options", newParamsController);

        // UpdateOptionsController
        BaseController oldUpdateController = controllers.get("map#updateOptions");
        NaviViewController<MethodCall> newUpdateController = new UpdateNaviOptionsController(this.naviView, this.naviHelper);
        if (oldUpdateController != null) {
            newUpdateController.addChild(oldUpdateController);
        }
        controllers.put("map#updateOptions", newUpdateController);

        // The start and search controllers keep the current methodChannelWrapper, so
        // updateRegistrar must re-point them whenever the wrapper changes.
        controllers.put("navi#startNavigation", new StartNaviController(this.naviView, methodChannelWrapper));
        controllers.put("navi#stopNavigation", new StopNaviController(this.naviView));
        controllers.put("navi#searchRoute", new SearchRouteController(this.naviView, methodChannelWrapper));
        controllers.put("navi#getCurrentNaviRoute", new GetCurrentNaviRouteController(this.naviView));
        controllers.put("navi#setTTSPlaying", new SetTtsPlayingController(this.naviView));
        controllers.put("navi#isSupportMultiNaviView", new IsSupportMultiNaviViewController(this.naviView));
        controllers.put("navi#isSupportOnlineCarHailing", new IsSupportOnlineCarHailingController(this.naviView));
        controllers.put("navi#isSupportPickAndSend", new IsSupportPickAndSendController(this.naviView));
        controllers.put("navi#isSupportUpdateRetainRouteCallback", new IsSupportUpdateRetainRouteCallbackController(this.naviView));

        // UpdateLocationController
        BaseController oldUpdateLocationController = controllers.get("location#update");
        // Same wrapping as for options: a base "location#update" handler, if any, becomes a child
        // of the navigation one.
        NaviViewController<MethodCall> newUpdateLocationController = new NaviUpdateLocationController(this.naviView);
        if (oldUpdateLocationController != null) {
            newUpdateLocationController.addChild(oldUpdateLocationController);
        }
        controllers.put("location#update", newUpdateLocationController);

        controllers.put("navi#lockCar", new LockCarController(this.naviView));
        controllers.put("navi#overview", new OverviewController(this.naviView));
        controllers.put("navi#switchParallelRoad", new SwitchParallelRoadController(this.naviView));
        controllers.put("navi#switchElevatedRoad", new SwitchElevatedRoadController(this.naviView));
        controllers.put("naviView#isCarLocked", new IsCarLockedController(this.naviView));
        controllers.put("naviView#isNight", new IsNaviNightController(this.naviView));
        controllers.put("naviView#naviMode", new GetCurrentNaviModeController(this.naviView));
        controllers.put("naviView#crossImageViewRatio", new GetCrossImageRatioController(this.naviView));
        controllers.put("navi#isNavigating", new IsNavigatingController(this.naviView));

        controllers.put("naviView#closeOnceCrossImageView", new CloseOnceCrossImageController(this.naviView));
    }

    /**
     * Creates the three listeners on the current methodChannelWrapper and attaches each only where
     * the view supplies a NaviViewSetting or a navigator; a missing one is skipped without error.
     * Overview is enabled on the setting. Location is enabled by casting the navigator to
     * MapNavigator, which throws ClassCastException if the navigator is another type. The proxy's
     * timeout starts last, after the listeners are attached.
     */
    @Override
    public final void registerMapListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a622e32a33acd12d5517c3626a823c29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a622e32a33acd12d5517c3626a823c29");
            return;
        }
        super.registerMapListeners();
        navigationListener = new NavigationListenerImpl(methodChannelWrapper);
        naviViewSettingCallback = new LockCarChangeListener(methodChannelWrapper);
        retainRouteCallback = new DayNightChangeListener(methodChannelWrapper);
        if (naviView.getNaviViewSetting() != null) {
            naviView.getNaviViewSetting().setOverviewEnabled(true);
            naviView.getNaviViewSetting().addToggleListener(naviViewSettingCallback);
            naviView.getNaviViewSetting().addSwitchListener(retainRouteCallback);
        }
        if (naviView.getNavigator() != null) {
            naviView.getNavigator().addNavigationListener(navigationListener);
            ((MapNavigator) naviView.getNavigator()).setLocationEnabled(true);
        }
        if (naviHelper != null) {
            naviHelper.startTimeout();
        }
    }

    /**
     * The base call runs first. Then the stored start and search controllers and the three
     * listeners receive methodChannelWrapper as it stands after that call. Listeners not yet
     * created are null and are skipped. The casts assume the entries registered above and would
     * throw if those keys held other types.
     */
    @Override
    public final void updateRegistrar(PluginRegistry.Registrar registrar, int id) {
        if (PatchProxy.isSupport(new Object[]{registrar, Integer.valueOf(id)}, this, changeQuickRedirect, false, "35aadfe507c054772b930f2671220e66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{registrar, Integer.valueOf(id)}, this, changeQuickRedirect, false, "35aadfe507c054772b930f2671220e66");
            return;
        }
        super.updateRegistrar(registrar, id);
        BaseController startController = controllers.get("navi#startNavigation");
        if (startController != null) {
            ((StartNaviController) startController).callback = methodChannelWrapper;
        }
        BaseController searchController = controllers.get("navi#searchRoute");
        if (searchController != null) {
            ((SearchRouteController) searchController).callback = methodChannelWrapper;
        }
        if (navigationListener != null) {
            navigationListener.channel = methodChannelWrapper;
        }
        if (naviViewSettingCallback != null) {
            naviViewSettingCallback.channel = methodChannelWrapper;
        }
        if (retainRouteCallback != null) {
            retainRouteCallback.channel = methodChannelWrapper;
        }
    }

    /**
     * Reverses registerMapListeners. The navigation listener is removed from the navigator and
     * cleared, the toggle listener is removed, and null is passed to addSwitchListener. Both
     * view-setting listener fields are dropped together inside the toggle-listener check. naviView
     * is nulled last because the steps above still read it.
     */
    @Override
    public final void dispose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "115fd0aa83c306d18eee837020d769a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "115fd0aa83c306d18eee837020d769a6");
            return;
        }
        super.dispose();
        if (navigationListener != null) {
            if (naviView.getNavigator() != null) {
                naviView.getNavigator().removeNavigationListener(navigationListener);
            }
            navigationListener.clear();
            navigationListener = null;
        }
        if (naviViewSettingCallback != null) {
            if (naviView.getNaviViewSetting() != null) {
                naviView.getNaviViewSetting().removeToggleListener(naviViewSettingCallback);
                naviView.getNaviViewSetting().addSwitchListener((SwitchCallback) null);
            }
            naviViewSettingCallback = null;
            retainRouteCallback = null;
        }
        if (naviHelper != null) {
            naviHelper.reset();
            naviHelper = null;
        }
        naviView = null;
    }

    /**
     * Forwards map readiness to the proxy; after dispose the proxy is null, so only the base
     * handling runs.
     */
    @Override
    public final void onMapReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82e42e0d23f931f6efd41c925e912e23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82e42e0d23f931f6efd41c925e912e23");
            return;
        }
        super.onMapReady();
        if (naviHelper != null) {
            naviHelper.onMapLoaded();
        }
    }


    /**
     * The Dart side must use these exact names for the event and method channels to reach this
     * handler.
     */
    @Override
    public final String getEventChannelName() {
        return "qcs_navi_event_channel";
    }

    @Override
    public final String getMethodChannelName() {
        return "qcs_navi_method_channel";
    }

}
