/*
 * Creates a QcsMapView each time Flutter asks for a platform view of this type, passing the stored
 * plugin registrar, the view id and the decoded creation params. The params arrive through
 * StandardMessageCodec and are expected to be a string-keyed map.
 */
package com.meituan.qcs.qcsfluttermap;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * Qcs地图工厂类，
 */
public final class QcsMapViewFactory extends PlatformViewFactory {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 插件注册器
     */
    private PluginRegistry.Registrar registrar;

    /**
     * Qcs地图工厂类构造函数
     * @param mRegistrar 插件注册器
     */
    public QcsMapViewFactory(PluginRegistry.Registrar mRegistrar) {
        // StandardMessageCodec decodes the Dart creation params into Java maps, lists and
        // primitives before create receives them.
        super(StandardMessageCodec.INSTANCE);
        if (PatchProxy.isSupport(new Object[]{mRegistrar}, this, changeQuickRedirect, false, "fa200731a814d94a84ffe5a22df16b26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mRegistrar}, this, changeQuickRedirect, false, "fa200731a814d94a84ffe5a22df16b26");
            return;
        }

        FlutterLogger.debug("[QcsMapFactory] PlatformViewFactory init");
        this.registrar = mRegistrar;
    }

    /**
     * Flutter端创建地图时回调
     * @param context 上下文
     * @param id 地图id
     * @param args 地图参数
     * @return QcsMapView对象
     */
    @Override
    public final PlatformView create(Context context, int id, Object args) {
        if (PatchProxy.isSupport(new Object[]{context, Integer.valueOf(id), args}, this, changeQuickRedirect, false, "36a76545bd3286d4a0ad02abda4c5533", 4611686018427387904L)) {
            return (PlatformView) PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(id), args}, this, changeQuickRedirect, false, "36a76545bd3286d4a0ad02abda4c5533");
        } else {
            FlutterLogger.debug("[QcsMapFactory] PlatformViewFactory create > id: " + id);
            FlutterLogger.debug( "[QcsMapFactory] PlatformViewFactory mRegistrar.activity(): " + registrar.activity());

            // Unchecked cast: a non-map value fails here with ClassCastException, and a null value
            // passes through and makes QcsMapView throw.
            Map<String,Object> tMapParams = (Map<String,Object>)args;
            QcsMapView tFLQcsMap = new QcsMapView(context, registrar, id,tMapParams);
            return tFLQcsMap;
        }
    }
}
