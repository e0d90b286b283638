package io.flutter.plugins;

import com.meituan.plugins.mt_flutter_sniffer.SnifferPlugin;
import com.meituan.qcs.dispatch.plugins.FlutterPageChannel;
import com.meituan.qcs.flutter.knbwebview.KnbFlutterWebViewFactory;
import com.meituan.qcs.qcsfluttermap.QcsMapPlugin;
import com.meituan.qcsflutternavi.QcsFlutterNaviPlugin;
import com.sankuai.dart_exception_monitor.DartExceptionMonitorPlugin;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Registers the app's Flutter plugins on an engine's plugin registry, each under its class name;
 * the Flutter host calls it once per engine.
 */
public final class GeneratedPluginRegistrant {

    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(PluginRegistry registry) {
        if (alreadyRegisteredWith(registry)) {
            return;
        }
        FlutterPageChannel.register(registry.registrarFor("com.meituan.qcs.dispatch.plugins.FlutterPageChannel"));
        DartExceptionMonitorPlugin.registerWith(registry.registrarFor("com.sankuai.dart_exception_monitor.DartExceptionMonitorPlugin"));
        SnifferPlugin.registerWith(registry.registrarFor("com.meituan.plugins.mt_flutter_sniffer.SnifferPlugin"));
        QcsMapPlugin.registerWith(registry.registrarFor("com.meituan.qcs.qcsfluttermap.QcsMapPlugin"));
        QcsFlutterNaviPlugin.registerWith(registry.registrarFor("com.meituan.qcsflutternavi.QcsFlutterNaviPlugin"));
        PluginRegistry.Registrar knbWebView = registry.registrarFor("com.meituan.qcs.flutter.knbwebview.KnbFlutterWebViewFactory");
        knbWebView.platformViewRegistry().registerViewFactory(KnbFlutterWebViewFactory.VIEW_TYPE, new KnbFlutterWebViewFactory(knbWebView.messenger()));
    }

    private static boolean alreadyRegisteredWith(PluginRegistry registry) {
        String key = GeneratedPluginRegistrant.class.getCanonicalName();
        if (registry.hasPlugin(key)) {
            return true;
        }
        registry.registrarFor(key);
        return false;
    }
}
