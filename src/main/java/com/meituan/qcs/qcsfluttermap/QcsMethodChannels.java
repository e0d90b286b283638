/*
 * Bridges one native map instance to Dart over a method channel and an event channel, both named
 * with the view id appended. Incoming method calls are looked up by name in a table of controllers
 * built in registerControllers, and each reply carries that controller's state. Map callbacks flow
 * the other way: camera changes go out as JSON strings on the event sink, while map-loaded, marker
 * and drag events are invoked as methods on the method channel. Overlay lists passed at creation
 * are held until the map reports it has loaded, then replayed. initialize must run before other
 * use, updateRegistrar moves both channels to a new id, and dispose releases the controllers and
 * detaches the map listeners set here.
 */
package com.meituan.qcs.qcsfluttermap;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.android.map.interfaces.MapGestureListener;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.CameraModel;
import com.meituan.qcs.qcsfluttermap.base.BaseController;
import com.meituan.qcs.qcsfluttermap.base.LifecycleListener;
import com.meituan.qcs.qcsfluttermap.callback.MapDragListenerImpl;
import com.meituan.qcs.qcsfluttermap.controller.AnimateCameraController;
import com.meituan.qcs.qcsfluttermap.controller.GetFromScreenLocationController;
import com.meituan.qcs.qcsfluttermap.controller.GetMapCenterController;
import com.meituan.qcs.qcsfluttermap.controller.GetMapCenterController2;
import com.meituan.qcs.qcsfluttermap.controller.GetScalePerPixelController;
import com.meituan.qcs.qcsfluttermap.controller.GetToScreenLocationController;
import com.meituan.qcs.qcsfluttermap.controller.HeatMapsController;
import com.meituan.qcs.qcsfluttermap.controller.LocationUpdateController;
import com.meituan.qcs.qcsfluttermap.controller.MapViewDestroyController;
import com.meituan.qcs.qcsfluttermap.controller.MapViewHideController;
import com.meituan.qcs.qcsfluttermap.controller.MapViewShowController;
import com.meituan.qcs.qcsfluttermap.controller.MarkersController;
import com.meituan.qcs.qcsfluttermap.controller.MoveCameraController;
import com.meituan.qcs.qcsfluttermap.controller.ParamsController;
import com.meituan.qcs.qcsfluttermap.controller.PolygonsController;
import com.meituan.qcs.qcsfluttermap.controller.PolylinesController;
import com.meituan.qcs.qcsfluttermap.controller.SuccessRateReportController;
import com.meituan.qcs.qcsfluttermap.controller.UpdateOptionsController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QcsMethodChannels implements EventChannel.StreamHandler, MethodChannel.MethodCallHandler {

    /**
     * Each method first asks PatchProxy.isSupport with this field; when that returns true the call
     * goes to PatchProxy.accessDispatch and the method's own body is skipped, returning the
     * dispatched value where the method has a result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    protected PluginRegistry.Registrar registrar;
    protected MethodChannelProxy methodChannelWrapper;
    protected EventChannel eventChannel;
    /**
     * Null until Dart starts listening and again after onCancel; every event send checks it, so
     * events raised while nobody listens are dropped.
     */
    protected EventChannel.EventSink eventSink;
    /**
     * Appended to both channel names; onCancel reads it to rebuild the event channel after
     * updateRegistrar has changed it.
     */
    protected int registrarId;
    /**
     * Keyed by Dart method name; dispose sets it to null, and from then on onMethodCall answers
     * every call with an error.
     */
    protected Map<String, BaseController> controllers;
    protected QcsMap map;
    private boolean mapLoaded; // 地图加载完成
    /**
     * The four overlay lists come from the creation parameters and are kept so onMapLoaded can
     * replay them once the map is ready.
     */
    private List<Object> heatMapData;
    private List<Object> markerData;
    private List<Object> polylineData;
    private List<Object> polygonData;
    protected SuccessRateReportController mapFeatureController; // 上报指标
    private MapDragListenerImpl draggedListener;
    private MapGestureManager mapGestureManager;
    private LifecycleListener lifecycleHost;
    /**
     * Set by updateRegistrar and cleared by onCancel or dispose; volatile, so a write is seen by
     * whichever thread later reads it in onCancel.
     */
    private volatile boolean isUpdateChannel;
    private Context context;
    /**
     * True when the next onCameraChange opens a new camera session and must emit a start event
     * before the change event.
     */
    private boolean cameraStartPending;
    /**
     * Location provider value parsed from the creation options and given to both options
     * controllers when they are built.
     */
    private int mapOptions;

    public QcsMethodChannels(Context context, LifecycleListener lifecycleListener, QcsMap qcsMap) {
        if (PatchProxy.isSupport(new Object[]{context, lifecycleListener, qcsMap}, this, changeQuickRedirect, false, "9a66070567fe7cdcb000cf1a2e07008d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, lifecycleListener, qcsMap}, this, changeQuickRedirect, false, "9a66070567fe7cdcb000cf1a2e07008d");
            return;
        }
        // Starts true so the very first camera change after creation emits
        // camera#onCameraChangeStart.
        this.cameraStartPending = true;
        this.context = context;
        this.lifecycleHost = lifecycleListener;
        this.map = qcsMap;
    }

    @SuppressWarnings("unchecked")
    public void initialize(PluginRegistry.Registrar registrar, int id, Map<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{registrar, id, params}, this, changeQuickRedirect, false, "6a8e855737f2e751e39675a5913ba07a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{registrar, id, params}, this, changeQuickRedirect, false, "6a8e855737f2e751e39675a5913ba07a");
            return;
        }
        // Parsed before registerControllers runs, because the two options controllers receive
        // mapOptions in their constructors.
        mapOptions = MapArgumentParser.parseLocationProvider(params.get("options"));
        this.registrar = registrar;
        this.registrarId = id;
        // The channel name is the base name plus the id, for example id 3 gives
        // qcs_map_method_channel_3, so each map view id gets its own pair of channels.
        this.methodChannelWrapper = new MethodChannelProxy(new MethodChannel(registrar.messenger(), getMethodChannelName() + "_" + id));
        this.methodChannelWrapper.setMethodCallHandler(this);
        this.eventChannel = new EventChannel(registrar.messenger(), getEventChannelName() + "_" + id);
        this.eventChannel.setStreamHandler(this);
        // Order matters: registerMapListeners hands methodChannelWrapper to the drag listener and
        // applyArguments looks up the options controller, so both need the steps above done first.
        registerControllers();
        registerMapListeners();
        applyArguments(params);
    }

    /**
     * 注册控制器
     */
    public void registerControllers() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "3e880b4c887cdc25e99a447eb0493a2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "3e880b4c887cdc25e99a447eb0493a2d");
            return;
        }
        // Created fresh here; onMethodCall passes it every incoming call before dispatch, and
        // dispose asks it to report.
        mapFeatureController = new SuccessRateReportController(map);
        // A call whose method name is not a key in this table is answered with notImplemented.
        controllers = new HashMap<>();
        controllers.put("options", new ParamsController(map, mapOptions));
        controllers.put("map#updateOptions", new UpdateOptionsController(map, mapOptions));
        controllers.put("location#update", new LocationUpdateController(map));
        controllers.put("camera#move", new MoveCameraController(map));
        controllers.put("camera#animate", new AnimateCameraController(map));
        // These three lifecycle controllers act on the host listener rather than on the map.
        controllers.put("map#onShow", new MapViewShowController(lifecycleHost));
        controllers.put("map#onHide", new MapViewHideController(lifecycleHost));
        controllers.put("map#onDestroy", new MapViewDestroyController(lifecycleHost));
        controllers.put("heatmap#updates", new HeatMapsController(map));
        controllers.put("markers#update", new MarkersController(map, context));
        controllers.put("polylines#update", new PolylinesController(map));
        // Like every entry, the query controllers reply only through getState, which onMethodCall
        // sends back as the call result.
        controllers.put("map#toScreenLocation", new GetToScreenLocationController(map));
        controllers.put("map#fromScreenLocation", new GetFromScreenLocationController(map));
        controllers.put("map#getMapCenter", new GetMapCenterController(map));
        controllers.put("map#getScalePerPixel", new GetScalePerPixelController(map));
        controllers.put("map#getVisibleRegion", new GetMapCenterController2(map));
        controllers.put("polygons#update", new PolygonsController(map));
    }

    public void updateRegistrar(PluginRegistry.Registrar registrar, int id) {
        if (PatchProxy.isSupport(new Object[]{registrar, id}, this, changeQuickRedirect, false, "f30f62d4a900b4b946716a90b53c8ee1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{registrar, id}, this, changeQuickRedirect, false, "f30f62d4a900b4b946716a90b53c8ee1");
            return;
        }
        FlutterLogger.debug("[QcsMethodChannels] update > id: " + id);
        this.registrar = registrar;
        this.registrarId = id;
        // Set before the stream is ended below, so the onCancel that follows knows to rebuild the
        // event channel under the new id.
        this.isUpdateChannel = true;

        if (this.methodChannelWrapper != null) {
            // Detaches this handler from the old channel, so calls still arriving under the
            // previous name no longer reach this object.
            this.methodChannelWrapper.setMethodCallHandler(null);
        }
        // The event channel is not replaced here. Closing the current stream lets the listener
        // cancel, and onCancel then rebinds the channel to the new registrarId. With no listener,
        // onCancel is called directly.
        if (this.eventSink != null) {
            this.eventSink.endOfStream();
        } else {
            onCancel(null);
        }

        this.methodChannelWrapper = new MethodChannelProxy(new MethodChannel(registrar.messenger(), getMethodChannelName() + "_" + id));
        this.methodChannelWrapper.setMethodCallHandler(this);
        // The drag listener holds the wrapper it was created with, so it is rebuilt for the new
        // channel.
        if (map != null) {
            if (mapGestureManager != null) {
                mapGestureManager.release();
            }
            if (draggedListener != null) {
                draggedListener.clear();
            }
            draggedListener = new MapDragListenerImpl(methodChannelWrapper);
            this.mapGestureManager = MapGestureManager.create(map);
            this.mapGestureManager.addListener(draggedListener);
        }
    }

    public void dispose() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "e10b4f3400063d368aded888b7bf0da0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "e10b4f3400063d368aded888b7bf0da0");
            return;
        }
        // Cleared first, so an onCancel following the endOfStream below only drops the sink and
        // does not rebuild the event channel.
        isUpdateChannel = false;
        if (mapFeatureController != null) {
            // The reporter runs before the controllers and the map are released.
            mapFeatureController.report();
            mapFeatureController = null;
        }
        if (methodChannelWrapper != null) {
            methodChannelWrapper.setMethodCallHandler(null);
        }
        if (eventSink != null) {
            eventSink.endOfStream();
        }
        if (eventChannel != null) {
            eventChannel.setStreamHandler(null);
        }

        if (controllers != null) {
            for (Map.Entry<String, BaseController> entry : controllers.entrySet()) {
                // Each controller gets release before the table is emptied and set to null.
                entry.getValue().release();
            }
            controllers.clear();
        }
        controllers = null;
        lifecycleHost = null;
        if (mapGestureManager != null) {
            mapGestureManager.release();
        }
        if (draggedListener != null) {
            draggedListener.clear();
            draggedListener = null;
        }
        // Detaches each listener that registerMapListeners set on the map, so no map callback
        // reaches this object afterwards.
        map.setOnMapLoadedListener(null);
        map.setOnCameraChangeListener(null);
        map.setMapGestureListener(null);
        map.setLocationSource(null);
        map.setInfoWindowAdapter(null);
        map.setOnMarkerClickListener(null);
        map.setOnMarkerSelectChangeListener(null);
        map = null;

        registrar = null;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        if (PatchProxy.isSupport(new Object[]{arguments, events}, this, changeQuickRedirect, false, "0ad9223e677ce3826bd56f0b2a945f3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{arguments, events}, this, changeQuickRedirect, false, "0ad9223e677ce3826bd56f0b2a945f3d");
            return;
        }
        FlutterLogger.debug("[QcsMethodChannels] EventChannel onListen");
        // Only one sink is held; a later listen replaces the earlier one.
        this.eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        if (PatchProxy.isSupport(new Object[]{arguments}, this, changeQuickRedirect, false, "1d14d3296bcd68c9ad7a4a164c5d7501", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{arguments}, this, changeQuickRedirect, false, "1d14d3296bcd68c9ad7a4a164c5d7501");
            return;
        }
        FlutterLogger.debug("[QcsMethodChannels] EventChannel onCancel > mIsUpdateChannel: " + this.isUpdateChannel);
        this.eventSink = null;
        // This branch runs only after updateRegistrar, which ended the old stream or found none.
        // The event channel is rebuilt under the new id here, once the old listener has cancelled,
        // instead of in updateRegistrar itself. The flag is cleared first, so a later plain cancel
        // does not rebuild the channel again.
        if (isUpdateChannel) {
            isUpdateChannel = false;
            if (eventChannel != null) {
                eventChannel.setStreamHandler(null);
            }
            // Uses the registrar and registrarId already replaced by updateRegistrar, so the new
            // channel carries the new id.
            this.eventChannel = new EventChannel(registrar.messenger(), getEventChannelName() + "_" + registrarId);
            this.eventChannel.setStreamHandler(this);
        }
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{methodCall, result}, this, changeQuickRedirect, false, "17deddb6258dc1b19c93ba75a8f7d0ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall, result}, this, changeQuickRedirect, false, "17deddb6258dc1b19c93ba75a8f7d0ed");
            return;
        }
        FlutterLogger.debug("[QcsMethodChannels] onMethodCall " + methodCall.method);
        // controllers is null before initialize and after dispose; the error reply carries
        // registrarId as its details.
        if (controllers == null) {
            result.error("400", new IllegalStateException("Method channel not initialized").getLocalizedMessage(), registrarId);
            return;
        }
        if (mapFeatureController != null) {
            // The reporter sees every call, including names with no controller and calls whose
            // controller later throws.
            mapFeatureController.onMethodCall(methodCall);
        }

        BaseController controller = controllers.get(methodCall.method);
        if (controller != null) {
            try {
                controller.onMethodCall(methodCall);
                // The reply is the controller's state after it has handled the call.
                result.success(controller.getState());
            } catch (Throwable e) {
                FlutterLogger.debug("[QcsMethodChannels] onMethodCall -> exception: " + e.getMessage());
                result.error("400", e.getLocalizedMessage(), registrarId);
            }
        } else {
            FlutterLogger.debug("[QcsMethodChannels] onMethodCall " + methodCall.method + " notImplemented");
            result.notImplemented();
        }
    }

    /**
     * 地图回调相关
     */
    public void registerMapListeners() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "c12f565bfb010c75606e7807cf5285ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "c12f565bfb010c75606e7807cf5285ac");
            return;
        }
        // Set before the first load, so creation overlays handed to applyArguments are held rather
        // than dispatched until this fires.
        map.setOnMapLoadedListener(new QcsMap.MapLoadedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onMapLoaded() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2fc012982e770214d743997741d4a2a0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2fc012982e770214d743997741d4a2a0");
                    return;
                }
                FlutterLogger.debug("[QcsMethodChannels] onMapLoaded");
                // Set before the stored overlays are replayed, since each add method dispatches
                // only when mapLoaded is true and would otherwise just store the list again.
                mapLoaded = true;
                methodChannelWrapper.invokeMethod("map#onMapLoaded", null);
                // A list left null because the creation parameters had none is skipped inside its
                // add method.
                addHeatMap(heatMapData);
                addMarkers(markerData);
                addPolylines(polylineData);
                addPolygons(polygonData);
                // Hook for subclasses, run after all four overlay kinds have been dispatched.
                onMapReady();
            }
        });

        map.setOnCameraChangeListener(new QcsMap.CameraChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCameraChange(CameraModel cameraModel) {
                if (PatchProxy.isSupport(new Object[]{cameraModel}, this, changeQuickRedirect, false, "1823abc73911d0fdd0d930e3bf027d58", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{cameraModel}, this, changeQuickRedirect, false, "1823abc73911d0fdd0d930e3bf027d58");
                    return;
                }

                FlutterLogger.debug("[QcsMethodChannels] onCameraChange " + cameraModel.toString());
                // Both stay null if building the JSON fails, and the sends below then skip them.
                String changeData = null;
                String startData = null;
                try {
                    JSONObject object = new JSONObject();
                    JSONObject target = new JSONObject();
                    target.put("latitude", cameraModel.target.latitude);
                    target.put("longitude", cameraModel.target.longitude);
                    object.put("target", target);
                    object.put("zoom", cameraModel.zoom);
                    object.put("tilt", cameraModel.tilt);
                    object.put("bearing", cameraModel.bearing);
                    changeData = encodeEvent("camera#onCameraChange", object);
                    // Example: change, change, finish produces start, change, change, finish,
                    // because only the first change after the flag was reset emits a start event.
                    if (cameraStartPending) {
                        cameraStartPending = false;
                        startData = encodeEvent("camera#onCameraChangeStart", object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The start event is sent before the change event so Dart sees the session open
                // first.
                if (eventSink != null && !TextUtils.isEmpty(startData)) eventSink.success(startData);
                if (eventSink != null && !TextUtils.isEmpty(changeData)) eventSink.success(changeData);
            }

            @Override
            public final void onCameraChangeFinish(CameraModel cameraModel) {
                if (PatchProxy.isSupport(new Object[]{cameraModel}, this, changeQuickRedirect, false, "1f3e61c1a4c445bb6cc93d72a61467fb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{cameraModel}, this, changeQuickRedirect, false, "1f3e61c1a4c445bb6cc93d72a61467fb");
                    return;
                }
                FlutterLogger.debug("[QcsMethodChannels] onCameraChangeFinish " + cameraModel.toString());
                String finishData = null;
                try {
                    // The finish payload has the same shape as the change payload: a target with
                    // latitude and longitude, plus zoom, tilt and bearing.
                    JSONObject object = new JSONObject();
                    JSONObject target = new JSONObject();
                    target.put("latitude", cameraModel.target.latitude);
                    target.put("longitude", cameraModel.target.longitude);
                    object.put("target", target);
                    object.put("zoom", cameraModel.zoom);
                    object.put("tilt", cameraModel.tilt);
                    object.put("bearing", cameraModel.bearing);
                    finishData = encodeEvent("camera#onCameraChangeFinish", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (eventSink != null && !TextUtils.isEmpty(finishData)) eventSink.success(finishData);
                cameraStartPending = true; // 此次会话结束，重置状态
            }
        });

        // These callbacks only write debug logs when not dispatched; drags reach Dart through the
        // gesture manager listener attached at the end of this method.
        map.setMapGestureListener(new MapGestureListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onScroll(float x, float y) {
                if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "d1fbcd20ad68b0682f28f991e3d4615d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, false, "d1fbcd20ad68b0682f28f991e3d4615d");
                } else {
                    FlutterLogger.debug("[QcsMethodChannels] onDoubleTap");
                }
            }

            @Override
            public final void onFling(float x, float y) {
                if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "7cd4550022360f9532b30ce09161a08b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, false, "7cd4550022360f9532b30ce09161a08b");
                } else {
                    FlutterLogger.debug("[QcsMethodChannels] onSingleTap");
                }
            }

            @Override
            public final void onSingleTap(float x, float y) {
                if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "5a42e2b953301750b526bb30e9a33282", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, false, "5a42e2b953301750b526bb30e9a33282");
                } else {
                    FlutterLogger.debug("[QcsMethodChannels] onFling");
                }

            }

            @Override
            public final void onDoubleTap(float x, float y) {
                if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "aa65c75b304043e56c6f98d20305c785", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, false, "aa65c75b304043e56c6f98d20305c785");
                } else {
                    FlutterLogger.debug("[QcsMethodChannels] onScroll");
                }
            }

            @Override
            public final void onZoom(float x, float y) {
                if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "6673cd91638cd70bf286e409c684969b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, false, "6673cd91638cd70bf286e409c684969b");
                } else {
                    FlutterLogger.debug("[QcsMethodChannels] onLongPress");
                }
            }

            @Override
            public final void onRotate(float x, float y) {
                if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "99483d509964909c62660fdd07810d01", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, false, "99483d509964909c62660fdd07810d01");
                } else {
                    FlutterLogger.debug("[QcsMethodChannels] onDown");
                }

            }

            @Override
            public final void onTilt(float x, float y) {
                if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, false, "21b148e190ab6ba3c75a289412bb921f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, false, "21b148e190ab6ba3c75a289412bb921f");
                } else {
                    FlutterLogger.debug("[QcsMethodChannels] onUp");
                }

            }

            @Override
            public final void onDown() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "964af1bd2b27ab584b353268343fdc61", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "964af1bd2b27ab584b353268343fdc61");
                } else {
                    FlutterLogger.debug("[QcsMethodChannels] onMapStable");
                }
            }
        });

        map.setInfoWindowAdapter(new QcsMap.InfoWindowAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final View getInfoWindow(Marker2 marker) {
                if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, "d62446763e999d2c5707ac36703db26e", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, "d62446763e999d2c5707ac36703db26e");
                }
                // The marker controller builds the custom view for the marker; with no such
                // controller the map is given null.
                MarkersController controller = (MarkersController) controllers.get("markers#update");
                return controller != null ? controller.createInfoView(context, marker) : null;
            }

            @Override
            public final View getInfoContents(Marker2 marker) {
                // Returns null with no patch check, so this adapter never supplies a contents
                // view.
                return null;
            }
        });

        map.setOnMarkerClickListener(new QcsMap.MarkerClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onMarkerClick(Marker2 marker) {
                if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, "a3c3b9746c300db84614a10108e29637", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, "a3c3b9746c300db84614a10108e29637")).booleanValue();
                }
                if (controllers != null) {
                    MarkersController controller = (MarkersController) controllers.get("markers#update");
                    if (controller != null) {
                        // The native marker is mapped back to the id Dart knows it by, and that id
                        // is the only argument sent.
                        String markerId = controller.findValueFor(marker);
                        Map<String, Object> arguments = new HashMap<>(1);
                        arguments.put("id", markerId);
                        methodChannelWrapper.invokeMethod("map#onMarkerClicked", arguments);
                    }
                }
                // Returns true also when controllers is null or no marker controller is found.
                return true;
            }
        });

        map.setOnMarkerSelectChangeListener(new QcsMap.MarkerSelectChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onMarkerSelected(Marker2 marker) {
                if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, "d969af21566550e4914642ad347655bb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, "d969af21566550e4914642ad347655bb");
                    return;
                }
                if (controllers != null) {
                    MarkersController controller = (MarkersController) controllers.get("markers#update");
                    if (controller != null) {
                        String markerId = controller.findValueFor(marker);
                        // Selection and deselection share one Dart method and differ only in the
                        // isSelected value.
                        Map<String, Object> arguments = new HashMap<>(2);
                        arguments.put("id", markerId);
                        arguments.put("isSelected", true);
                        methodChannelWrapper.invokeMethod("map#onMarkerSelectChanged", arguments);
                    }
                }
            }

            @Override
            public final void onMarkerDeselected(Marker2 marker) {
                if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, "ff3f75dfb5db64d073a9752987af302f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, "ff3f75dfb5db64d073a9752987af302f");
                    return;
                }
                if (controllers != null) {
                    MarkersController controller = (MarkersController) controllers.get("markers#update");
                    if (controller != null) {
                        String markerId = controller.findValueFor(marker);
                        Map<String, Object> arguments = new HashMap<>(1);
                        arguments.put("id", markerId);
                        arguments.put("isSelected", false);
                        methodChannelWrapper.invokeMethod("map#onMarkerSelectChanged", arguments);
                    }
                }
            }
        });
        // Needs methodChannelWrapper to exist already, which is why initialize creates the method
        // channel before calling this.
        draggedListener = new MapDragListenerImpl(methodChannelWrapper);
        this.mapGestureManager = MapGestureManager.create(map);
        this.mapGestureManager.addListener(draggedListener);
    }

    /**
     * Wraps an event as a JSON string with method and arguments keys, for example
     * {"method":"camera#onCameraChange","arguments":{...}}; returns null when the JSON cannot be
     * built, which callers treat as nothing to send.
     */
    public final String encodeEvent(String method, JSONObject args) {
        if (PatchProxy.isSupport(new Object[]{method, args}, this, changeQuickRedirect, false, "1a55a215ab4d38e3a1eeaeb03a4247fe", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{method, args}, this, changeQuickRedirect, false, "1a55a215ab4d38e3a1eeaeb03a4247fe");
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", method);
            jsonObject.put("arguments", args);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void applyArguments(Map<String, Object> arguments) {
        if (PatchProxy.isSupport(new Object[]{arguments}, this, changeQuickRedirect, false, "1ac4655aed145f07752157d5450eb691", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{arguments}, this, changeQuickRedirect, false, "1ac4655aed145f07752157d5450eb691");
            return;
        }
        // Null parameters skip even the options step, leaving the map with its defaults.
        if (arguments == null) return;
        // The options controller reads "options" from a method call, so the creation parameters
        // are handed to it as one.
        controllers.get("options").onMethodCall(new MethodCall("options", arguments));
        // Each list is stored in its field before the add call, so it survives for onMapLoaded
        // even though the add method itself stores only non-empty lists.
        Object heatMapAdd = arguments.get("heatMapAdd");
        if (heatMapAdd != null) {
            // The value is taken to be a List; anything else throws ClassCastException here and
            // stops the remaining steps.
            heatMapData = (List<Object>) heatMapAdd;
            addHeatMap(heatMapData);
        }

        Object markersToAdd = arguments.get("markersToAdd");
        if (markersToAdd != null) {
            markerData = (List<Object>) markersToAdd;
            addMarkers(markerData);
        }

        Object polylinesToAdd = arguments.get("polylinesToAdd");
        if (polylinesToAdd != null) {
            polylineData = (List<Object>) polylinesToAdd;
            addPolylines(polylineData);
        }

        Object polygonsToAdd = arguments.get("polygonsToAdd");
        if (polygonsToAdd != null) {
            polygonData = (List<Object>) polygonsToAdd;
            addPolygons(polygonData);
        }
    }

    private void addHeatMap(List<Object> arrHeatMapDescriptor) {
        if (PatchProxy.isSupport(new Object[]{arrHeatMapDescriptor}, this, changeQuickRedirect, false, "a6a3259df0e8b8e9d7c5960772797da2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{arrHeatMapDescriptor}, this, changeQuickRedirect, false, "a6a3259df0e8b8e9d7c5960772797da2");
            return;
        }
        FlutterLogger.debug("[QcsMethodChannels] addHeatMap -> arrHeatMap: " + arrHeatMapDescriptor + ", mIsMapLoaded: " + mapLoaded);
        // Before the map loads, a non-empty list replaces the stored one and nothing is
        // dispatched; a null or empty list leaves the stored one unchanged.
        if (!mapLoaded) {
            if (arrHeatMapDescriptor != null && arrHeatMapDescriptor.size() > 0) {
                this.heatMapData = arrHeatMapDescriptor;
            }
            return;
        }
        // After load the list goes straight to the controller's dispatchStart; an empty list is
        // still passed on.
        if (arrHeatMapDescriptor != null && controllers != null) {
            HeatMapsController controller = (HeatMapsController) controllers.get("heatmap#updates");
            if (controller != null) {
                controller.dispatchStart(arrHeatMapDescriptor);
            }
        }
    }

    private void addMarkers(List<Object> arrMarker) {
        if (PatchProxy.isSupport(new Object[]{arrMarker}, this, changeQuickRedirect, false, "316179612d105002cfe8bf38d5d34ed6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{arrMarker}, this, changeQuickRedirect, false, "316179612d105002cfe8bf38d5d34ed6");
            return;
        }
        FlutterLogger.debug("[QcsMethodChannels] addMarker -> arrMarker: " + arrMarker + ", mIsMapLoaded: " + mapLoaded);
        // Same deferral rule as addHeatMap, here for the markers#update controller.
        if (!mapLoaded) {
            if (arrMarker != null && arrMarker.size() > 0) {
                this.markerData = arrMarker;
            }
            return;
        }
        if (arrMarker != null && controllers != null) {
            MarkersController controller = (MarkersController) controllers.get("markers#update");
            if (controller != null) {
                controller.dispatchStart(arrMarker);
            }
        }
    }

    private void addPolylines(List<Object> arrPolyline) {
        if (PatchProxy.isSupport(new Object[]{arrPolyline}, this, changeQuickRedirect, false, "cb1546c7ae2da51c4b8987a7dcee5b5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{arrPolyline}, this, changeQuickRedirect, false, "cb1546c7ae2da51c4b8987a7dcee5b5d");
            return;
        }
        FlutterLogger.debug("[QcsMethodChannels] addPolyline -> arrPolyline: " + arrPolyline + ", mIsMapLoaded: " + mapLoaded);
        // Same deferral rule as addHeatMap, here for the polylines#update controller.
        if (!mapLoaded) {
            if (arrPolyline != null && arrPolyline.size() > 0) {
                this.polylineData = arrPolyline;
            }
            return;
        }

        if (arrPolyline != null && controllers != null) {
            PolylinesController controller = (PolylinesController) controllers.get("polylines#update");
            if (controller != null) {
                controller.dispatchStart(arrPolyline);
            }
        }
    }


    private void addPolygons(List<Object> arrPolygons) {
        if (PatchProxy.isSupport(new Object[]{arrPolygons}, this, changeQuickRedirect, false, "35ce33c9a778ce8fa73824bdc366aa3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{arrPolygons}, this, changeQuickRedirect, false, "35ce33c9a778ce8fa73824bdc366aa3b");
            return;
        }
        FlutterLogger.debug("[QcsMethodChannels] addPolygons -> arrPolygons: " + arrPolygons + ", mIsMapLoaded: " + mapLoaded);
        // Same deferral rule as addHeatMap, here for the polygons#update controller.
        if (!mapLoaded) {
            if (arrPolygons != null && arrPolygons.size() > 0) {
                this.polygonData = arrPolygons;
            }
            return;
        }

        if (arrPolygons != null && controllers != null) {
            PolygonsController controller = (PolygonsController) controllers.get("polygons#update");
            if (controller != null) {
                controller.dispatchStart(arrPolygons);
            }
        }
    }

    /**
     * Empty hook run at the end of onMapLoaded; a subclass can override it to act once the
     * overlays have been dispatched.
     */
    public void onMapReady() {

    }

    /**
     * Base names for the per-id channels; overriding them changes the names used in initialize,
     * updateRegistrar and onCancel.
     */
    public String getMethodChannelName() {
        return "qcs_map_method_channel";
    }

    public String getEventChannelName() {
        return "qcs_map_event_channel";

    }
}
