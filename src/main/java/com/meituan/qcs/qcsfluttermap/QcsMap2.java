/*
 * Hosts a native map view inside a Flutter platform view and drives that view's lifecycle from
 * host callbacks. The constructor stores its inputs and calls initialize, which builds the view
 * from the "options" entry of the params, starts it, opens a session channel and then a map method
 * channel. The hide, show and destroy callbacks go through handleMapState, which turns moves
 * between four states into the view's own lifecycle calls, and each callback also reports a log
 * event. dispose releases everything only when the session channel's reloadMapWhenResume flag is
 * set, and the disposed flag then stops any further state change. Every method first asks
 * PatchProxy whether a redirect is registered; if one is, it runs the redirect and skips its own
 * body.
 */
package com.meituan.qcs.qcsfluttermap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.qcs.android.map.AbstractMapView;
import com.meituan.qcs.android.map.MapView;
import com.meituan.qcs.android.map.ModelHolder;
import com.meituan.qcs.android.map.TextureMapView;
import com.meituan.qcs.qcsfluttermap.base.LifecycleListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

import org.json.JSONObject;

/**
 * Qcs地图
 */
public class QcsMap2 implements LifecycleListener, PlatformView {

    /**
     * Redirect holder that every PatchProxy.isSupport check in this class reads; while it is null,
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Values for mapViewState, ordered as the lifecycle runs: created, started, stopped,
     * destroyed.
     */
    protected static final int STATE_CREATED = 0;
    protected static final int STATE_STARTED = 1;
    protected static final int STATE_STOPPED = 2;
    protected static final int STATE_DESTROYED = 3;

    protected Context context;
    protected PluginRegistry.Registrar registrar;
    /**
     * Creation parameters; createMapView requires an "options" entry, and the same map is passed
     * to both channels.
     */
    protected Map<String, Object> mapParams;

    /**
     * 会话id,唯一标识
     */
    private String sessionId;

    protected int mapId;

    /**
     * Built by createMapView as either a TextureMapView or a MapView; the rest of the class casts
     * it to AbstractMapView.
     */
    protected View mapView;
    protected QcsMethodChannels mapManager;


    @Override
    public void onInputConnectionLocked() {
        // empty implements
    }

    @Override
    public void onInputConnectionUnlocked() {
        // empty implements
    }

    @Override
    public View getView() {
        // The same view instance is returned on every call, including after updateRegistrar has
        // detached it from its parent.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc536e6e1c2a73be3ef9882ab7bd2a70", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc536e6e1c2a73be3ef9882ab7bd2a70");
        }
        FlutterLogger.debug("[QcsMap] PlatformView getView");
        return mapView;
    }

    @Override
    public void dispose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c419594854ccf25632d58d59a9d36955", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c419594854ccf25632d58d59a9d36955");
            return;
        }
        // Makes dispose idempotent once a release has been done.
        if (disposed) {
            return;
        }
        FlutterLogger.debug("[QcsMap] PlatformView dispose mId: " + mapId + ", isCanDispose: " + eventChannel.reloadMapWhenResume);
        // When reloadMapWhenResume is false, nothing is released and disposed stays false, so
        // later hide and show callbacks still drive the view.
        if (eventChannel.reloadMapWhenResume) {
            release();
            // Set only after release, because release ends in handleMapState(STATE_DESTROYED),
            // which would return early if disposed were already true.
            disposed = true;
        }
    }

    /**
     * MapView的运行状态
     */
    protected int mapViewState = STATE_CREATED;

    /**
     * 隐藏时传入的是否彻底销毁标志
     */
    protected boolean destroyFully = true;

    /**
     * 会话通道
     */
    private QcsSessionMethodChannel eventChannel;

    public QcsMap2(final Context context, final PluginRegistry.Registrar registrar, final String sessionId, final int mapId, final Map<String, Object> params) {
        // When the redirect runs, none of the fields are set and initialize is not called.
        if (PatchProxy.isSupport(new Object[]{context, registrar, sessionId, Integer.valueOf(mapId), params}, this, changeQuickRedirect, false, "3c74627195e806717935a3908da7de18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, registrar, sessionId, Integer.valueOf(mapId), params}, this, changeQuickRedirect, false, "3c74627195e806717935a3908da7de18");
            return;
        }

        FlutterLogger.debug( "[QcsMap] PlatformView init");
        this.registrar = registrar;
        this.context = context;
        mapParams = params;
        this.sessionId = sessionId;
        this.mapId = mapId;
        initialize();
    }

    /**
     * Re-binds an existing map to a new registrar and id. The view is first detached from its
     * parent so that a new host can add it again; the session channel and sessionId stay as they
     * are.
     */
    public final void updateRegistrar(PluginRegistry.Registrar registrar,int mapId){
        if (PatchProxy.isSupport(new Object[]{registrar,mapId}, this, changeQuickRedirect, false, "ab01c19198a0115266e5350ee050a010", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{registrar,mapId}, this, changeQuickRedirect, false, "ab01c19198a0115266e5350ee050a010");
            return;
        }

        if (mapView != null){
            if (mapView.getParent() != null) {
                ((ViewGroup) mapView.getParent()).removeView(mapView);
            }
        }

        this.registrar = registrar;
        this.mapId = mapId;

        if (mapManager != null){
            mapManager.updateRegistrar(registrar,mapId);
        }

    }

    /**
     * The order matters: startMap, configureUiSettings and initMapManager all use mapView, so
     * createMapView must run first. An exception thrown by createMapView leaves the constructor
     * unfinished.
     */
    public void initialize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db191b297280b3271121dd7c3ddee409", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db191b297280b3271121dd7c3ddee409");
            return;
        }

        FlutterLogger.debug("[QcsMap] init");

        createMapView();

        startMap();

        initEventChannel();

        configureUiSettings();
        initMapManager();
    }

    /**
     * 表示是否已经释放
     */
    protected boolean disposed = false;

    /**
     * Teardown runs in this order: unregister the session from QcsMapController, detach the view,
     * dispose the map channel, uninit the session channel, then drive the view to destroyed while
     * disposed is still false.
     */
    public void release(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "85a380bfae947dcafe3d5c31bf6daff7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "85a380bfae947dcafe3d5c31bf6daff7");
            return;
        }
        FlutterLogger.debug( "[QcsMap] uninit");
        QcsMapController.getInstance().removeQcsMap(sessionId);

        if (mapView.getParent()!=null) {
            ((ViewGroup) mapView.getParent()).removeView(mapView);
        }

        if (mapManager != null){
            mapManager.dispose();
        }

        if (eventChannel != null){
            eventChannel.uninit();
        }

        handleMapState(STATE_DESTROYED);
    }

    public void createMapView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8cad780bef84cde4760e0d7cc1455df9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8cad780bef84cde4760e0d7cc1455df9");
            return;
        }
        
        // Missing options, or a provider that the parser reports as -1, fails fast with a
        // RuntimeException, so no map is created at all.
        Object options = mapParams.get("options");
        if (options == null) {
            throw new RuntimeException("options is null ");
        }

        int tLocationProvider = MapArgumentParser.parseLocationProvider(options);
        if (tLocationProvider == -1) {
            throw new RuntimeException("provider is not support ");
        }

        FlutterLogger.debug("[QcsMap] MapType: " + tLocationProvider);

        boolean tIsTextureMapView = MapArgumentParser.parseTextureMapEnabled(options);
        String meituanKey = MapArgumentParser.parseMeituanKey(options);
        ModelHolder trafficStyle = MapArgumentParser.parseTrafficStyle(options);
        // The parsed texture flag selects the view class; both classes get the same provider,
        // platform, key and traffic style.
        if (tIsTextureMapView) {
            mapView = new TextureMapView(context, tLocationProvider, AbstractMapView.Platform.FLUTTER,meituanKey,trafficStyle);
        } else {
            mapView = new MapView(context, tLocationProvider, AbstractMapView.Platform.FLUTTER,meituanKey,trafficStyle);
        }

        // The key is masked as "***" in the log and only its presence is shown.
        FlutterLogger.debug("[QcsMap] tIsTextureMapView: " + tIsTextureMapView + ", tMeituanKey: " + (meituanKey == null ? "null" : "***"));

    }

    private void startMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "78c641d3709881ef3bdad442ff1b7422", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "78c641d3709881ef3bdad442ff1b7422");
            return;
        }
        // Right after construction the state is CREATED, so this call runs onCreate(null), onStart
        // and onResume, then records STARTED.
        handleMapState(STATE_STARTED);

    }

    private void initEventChannel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f8df8319fcb322527a23ed16f804ed7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f8df8319fcb322527a23ed16f804ed7");
            return;
        }
        // Must be created before dispose can be called, since dispose reads
        // eventChannel.reloadMapWhenResume without a null check.
        eventChannel = new QcsSessionMethodChannel(context,this);
        eventChannel.init(registrar,sessionId,mapParams);
    }

    public void initMapManager(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8485bbef51593f0f8ddf875295f5446d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8485bbef51593f0f8ddf875295f5446d");
            return;
        }
        // Gets the map object from the view, so it depends on createMapView having succeeded.
        mapManager = new QcsMethodChannels(context,this,((AbstractMapView) mapView).getMap());
        mapManager.initialize(registrar,mapId,mapParams);
    }

    public void configureUiSettings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b51e9ef04302e8c5991f2c654342f117", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b51e9ef04302e8c5991f2c654342f117");
            return;
        }
        ((AbstractMapView) mapView).getMap().getUiSettings().setZoomControlsEnabled(false);
        ((AbstractMapView) mapView).getMap().getUiSettings().setCompassEnabled(false);
        ((AbstractMapView) mapView).getMap().getUiSettings().setScaleControlsEnabled(false);
        ((AbstractMapView) mapView).getMap().getUiSettings().setMyLocationButtonEnabled(false);
        ((AbstractMapView) mapView).getMap().setViewInfoWindowEnabled(false);
    }

    /**
     * Turns a move from the current state to newMapState into view lifecycle calls, then records
     * newMapState. For example, STARTED to STOPPED calls onPause and onStop, and STOPPED to
     * STARTED calls onRestart and onResume. A move that matches no branch makes no calls, but the
     * new state is still recorded.
     */
    public void handleMapState(int newMapState) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(newMapState)}, this, changeQuickRedirect, false, "a81079993c3863d2e0a5c8c84327bf4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(newMapState)}, this, changeQuickRedirect, false, "a81079993c3863d2e0a5c8c84327bf4e");
            return;
        }

        FlutterLogger.debug( "[QcsMap] handlerMapState mDisposed: " + disposed + ", mMapViewState: " + mapViewState + ", newMapState: " + newMapState + ", mIsDestroyFully: " + destroyFully);

        // After disposal neither the view nor mapViewState changes again.
        if (disposed){
            return;
        }

        switch (mapViewState) {
            // From CREATED, any requested state first brings the view fully up through create,
            // start and resume.
            case STATE_CREATED:
                ((AbstractMapView) mapView).onCreate(null);
                ((AbstractMapView) mapView).onStart();
                ((AbstractMapView) mapView).onResume();
                break;
            case STATE_STARTED:
                if (newMapState == STATE_STOPPED) {
                    ((AbstractMapView) mapView).onPause();
                    ((AbstractMapView) mapView).onStop();
                } else if (newMapState == STATE_DESTROYED) {
                    ((AbstractMapView) mapView).onPause();
                    ((AbstractMapView) mapView).onStop();
                    ((AbstractMapView) mapView).onDestroy();
                }
                break;
            case STATE_STOPPED:
                if (newMapState == STATE_STARTED) {
                    ((AbstractMapView) mapView).onRestart();
                    ((AbstractMapView) mapView).onResume();
                } else if (newMapState == STATE_DESTROYED) {
                    ((AbstractMapView) mapView).onDestroy();
                }
                break;
            case STATE_DESTROYED:
                break;
            // An unknown current state is logged and left as it is, without recording the new one.
            default:
                FlutterLogger.error("[QcsMap] handlerMapState error state: " + newMapState);
                return;
        }

        mapViewState = newMapState;
    }


    @Override
    public final void onVisibilityChanged(final boolean isDestroyFully) {
        if (PatchProxy.isSupport(new Object[]{isDestroyFully ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "f7feee5cfc1ca3a3f0a5cc206b260ae3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isDestroyFully ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "f7feee5cfc1ca3a3f0a5cc206b260ae3");
            return;
        }

        FlutterLogger.debug( "[QcsMap] onHide mDisposed: " + disposed + ", mId: " + mapId + ", mMapViewState: " + mapViewState + ", isDestroyFully: " + isDestroyFully);
        sendEvent("native-onHide");
        if (disposed) {
            return;
        }

        if (mapViewState == STATE_STARTED) {
            // Recorded only when a stop actually takes place.
            destroyFully = isDestroyFully;
            handleMapState(STATE_STOPPED);
        } else {
            return;
        }

    }


    @Override
    public final void onFlagChanged(boolean isDestroyFully) {

        if (PatchProxy.isSupport(new Object[]{isDestroyFully ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "7df91408883e5d330a0eadb3e0c014a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isDestroyFully ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "7df91408883e5d330a0eadb3e0c014a1");
            return;
        }

        FlutterLogger.debug( "[QcsMap] onDestroy mDisposed: " + disposed + ", mId: " + mapId + ", mMapViewState: " + mapViewState + ", isDestroyFully: " + isDestroyFully);
        sendEvent("native-onDestroy");

        dispose();
    }


    @Override
    public final void onDispose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "462f0ccf118f39c0a75d821ea504b51a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "462f0ccf118f39c0a75d821ea504b51a");
            return;
        }

        FlutterLogger.debug( "[QcsMap] onShow mDisposed: " + disposed + ", mId: " + mapId + ", mMapViewState: " + mapViewState);
        sendEvent("native-onShow");

        if (disposed){
            return;
        }

        if (mapViewState == STATE_STOPPED) {
            handleMapState(STATE_STARTED);
        } else {
            return;
        }

    }

    /**
     * Reports the current disposed flag, map id and state as JSON under the given event name. It
     * does nothing when no plugin helper is set, and it catches any exception, so reporting never
     * breaks the lifecycle callback that calls it.
     */
    private void sendEvent(final String eventName) {
        if (PatchProxy.isSupport(new Object[]{eventName}, this, changeQuickRedirect, false, "4679f40c2edbae327cd493fbe8bee58f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{eventName}, this, changeQuickRedirect, false, "4679f40c2edbae327cd493fbe8bee58f");
            return;
        }

        try {
            final JSONObject object = new JSONObject();
            object.put("mDisposed", disposed);
            object.put("mId", mapId);
            object.put("mMapViewState", mapViewState);
            if (QcsMapPlugin.pluginHelper != null) {
                QcsMapPlugin.pluginHelper.reportLog(eventName, object.toString());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


}
