/*
 * Creates one navigation platform view per Flutter request and gives every view the registrar this
 * factory was built with. The StandardMessageCodec passed to the base class decodes the creation
 * arguments, which create then treats as a string-keyed map.
 */
package com.meituan.qcsflutternavi;

import android.content.Context;

import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * 工厂类，针对每次实例创建 PlatformView
 */
public final class NaviViewFactory extends PlatformViewFactory {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept for each create call; its activity() is logged on every creation.
     */
    private PluginRegistry.Registrar registrar;

    public NaviViewFactory(PluginRegistry.Registrar registrar) {
        super(StandardMessageCodec.INSTANCE);
        if (PatchProxy.isSupport(new Object[]{registrar}, this, changeQuickRedirect, false, "82491c938a9832cba66a6190caa0b62b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{registrar}, this, changeQuickRedirect, false, "82491c938a9832cba66a6190caa0b62b");
            return;
        }
        FlutterLogger.debug( "[QcsMapFactory] PlatformViewFactory init");
        this.registrar = registrar;
    }

    /**
     * Casts args to Map<String, Object> without a check: a non-map argument throws
     * ClassCastException, while null passes through as null params. The view id from Flutter is
     * handed on unchanged.
     */
    @Override
    public final PlatformView create(Context context, int id, Object args) {
        if (PatchProxy.isSupport(new Object[]{context, Integer.valueOf(id), args}, this, changeQuickRedirect, false, "7ad11e8513252f4df798445ef628eddc", 4611686018427387904L)) {
            return (PlatformView) PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(id), args}, this, changeQuickRedirect, false, "7ad11e8513252f4df798445ef628eddc");
        }
        FlutterLogger.debug( "[QcsNaviFactory] PlatformViewFactory create > id: " + id);
        FlutterLogger.debug( "[QcsNaviFactory] PlatformViewFactory mRegistrar.activity(): " + registrar.activity());
        Map<String, Object> params = (Map<String, Object>) args;
        return new NaviPlatformViewFactory(context, registrar, id, params);
    }

}
