/*
 * Adapts Flutter's platform view contract onto a QcsMap2 shared by session id. The constructor
 * reads "sessionId" from the creation params, then reuses the map stored in QcsMapController for
 * that id or builds and stores a new one. Later calls forward to that map, and dispose hands off
 * to the map's own dispose and drops the reference.
 */
package com.meituan.qcs.qcsfluttermap;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

/**
 * Qcs地图的PlatformView，按会话id复用Qcs地图
 */
public class QcsMapView implements PlatformView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be shared with the controller and with earlier QcsMapView instances for the same
     * session; it is null after dispose.
     */
    private QcsMap2 qcsMap;

    /**
     * QcsMapView构造函数
     * @param context 上下文
     * @param register 插件注册器
     * @param id 当前地图id
     * @param params 参数
     */
    public QcsMapView(Context context, PluginRegistry.Registrar register, int id, Map<String,Object> params) {
        if (PatchProxy.isSupport(new Object[]{context, register, Integer.valueOf(id), params}, this, changeQuickRedirect, false, "08265e57d71b342d2abeb20ea0c63944", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, register, Integer.valueOf(id), params}, this, changeQuickRedirect, false, "08265e57d71b342d2abeb20ea0c63944");
            return;
        }

        FlutterLogger.debug( "[QcsMapView] PlatformView init");

        // Both checks fail fast with a RuntimeException. The session id may be any object and is
        // turned into a string with String.valueOf, so the number 7 becomes the key "7".
        if (params == null) {
            throw new RuntimeException("mMapParams is null ");
        }

        Object o = params.get("sessionId");
        if (o == null) {
            throw new RuntimeException("sessionId is null ");
        }

        String tSessionId = String.valueOf(o);
        FlutterLogger.debug("[QcsMapView] tSessionId: " + tSessionId);

        this.qcsMap = QcsMapController.getInstance().getQcsMap(tSessionId);

        // First view for this session: construct the map, which builds and starts the native view,
        // and register it so later views can find it.
        if (this.qcsMap == null) {
            FlutterLogger.debug("[QcsMapView] new QcsMap ");
            this.qcsMap = createQcsMap(context, register, tSessionId, id, params);
            QcsMapController.getInstance().addQcsMap(tSessionId, this.qcsMap);
        } else {
            FlutterLogger.debug("[QcsMapView] update QcsMap ");
            // Existing map: only the registrar and the new id are rebound, and the native view
            // keeps its lifecycle state.
            this.qcsMap.updateRegistrar(register,id);
        }
    }

    @Override
    public View getView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e219707fc2d4fee797d8848e403f54a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e219707fc2d4fee797d8848e403f54a");
        } else {
            return qcsMap.getView();
        }
    }

    @Override
    public void dispose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fcf41068f52c79f44357d76718799f71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fcf41068f52c79f44357d76718799f71");
            return;
        }
        // QcsMap2.dispose decides whether the map is really released; this view only lets go of
        // its reference.
        qcsMap.dispose();
        qcsMap = null;
    }

    /**
     * Builds the map from the session id and view id; construction throws if options is missing or
     * the provider is not accepted.
     */
    public QcsMap2 createQcsMap(Context context, PluginRegistry.Registrar register, String sessionId, int id, Map<String,Object> params){
        if (PatchProxy.isSupport(new Object[]{context, register, sessionId, Integer.valueOf(id), params}, this, changeQuickRedirect, false, "2811ef4a279886642e3f7d1eff0b3609", 4611686018427387904L)) {
            return (QcsMap2) PatchProxy.accessDispatch(new Object[]{context, register, sessionId, Integer.valueOf(id), params}, this, changeQuickRedirect, false, "2811ef4a279886642e3f7d1eff0b3609");
        } else {
            return new QcsMap2(context, register, sessionId, id, params);
        }
    }

    @Override
    public void onInputConnectionLocked() {
        // empty implements
    }

    @Override
    public void onInputConnectionUnlocked() {
        // empty implements
    }
}
