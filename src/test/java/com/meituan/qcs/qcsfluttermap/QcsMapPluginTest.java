/*
 * Builds a Flutter engine and plugin registry around a Robolectric activity, registers the map
 * plugin through a registrar, and fetches the factory stored under the plugin's view type. Two
 * create calls with the same session parameters must then yield the same map view.
 */
package com.meituan.qcs.qcsfluttermap;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.meituan.qcs.android.map.AbstractMapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/** Job #71: the Flutter map plugin registers its map view factory, which builds one map per session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QcsMapPluginTest {

    @Test
    public void registeredFactoryBuildsTheSessionsMapOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = new FlutterEngine(activity);
        FlutterPluginRegistry registry = new FlutterPluginRegistry(engine);
        registry.attach(activity);
        // The registrar is keyed by the plugin's fully qualified class name.
        PluginRegistry.Registrar registrar = registry.registrarFor("com.meituan.qcs.qcsfluttermap.QcsMapPlugin");

        QcsMapPlugin.registerWith(registrar);
        PlatformViewFactory factory = engine.getPlatformViewRegistry().getFactory(QcsMapPlugin.getViewType());
        assertNotNull(factory);

        // The creation params are a map that holds a session id and a nested options map.
        Map<String, Object> options = new HashMap<>();
        options.put("provider", 2);
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", "session-1");
        params.put("options", options);

        PlatformView first = factory.create(activity, 1, params);
        View view = first.getView();
        assertTrue(view instanceof AbstractMapView);
        assertNotNull(((AbstractMapView) view).getMap());

        // A different view id with the same session id must reuse the first map view rather than
        // build a new one.
        PlatformView again = factory.create(activity, 2, params);
        assertSame(view, again.getView());
    }
}
