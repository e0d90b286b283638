package com.meituan.qcs.qcsfluttermap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.meituan.qcs.android.map.AbstractMapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/** The Flutter map plugin registers its map view factory, which builds one map per session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QcsMapPluginTest {

    @Test
    public void registeredFactoryBuildsTheSessionsMapOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = new FlutterEngine(activity);
        FlutterPluginRegistry registry = new FlutterPluginRegistry(engine);
        registry.attach(activity);
        PluginRegistry.Registrar registrar = registry.registrarFor("com.meituan.qcs.qcsfluttermap.QcsMapPlugin");

        QcsMapPlugin.registerWith(registrar);
        PlatformViewFactory factory = engine.getPlatformViewRegistry().getFactory(QcsMapPlugin.getViewType());
        assertNotNull(factory);

        Map<String, Object> options = new HashMap<>();
        options.put("provider", 2);
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", "session-1");
        params.put("options", options);

        PlatformView first = factory.create(activity, 1, params);
        View view = first.getView();
        assertTrue(view instanceof AbstractMapView);
        assertNotNull(((AbstractMapView) view).getMap());

        PlatformView again = factory.create(activity, 2, params);
        assertSame(view, again.getView());

        // Screen conversion asked over the map's channel (now the second view's) follows the camera.
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        MethodChannel dart = new MethodChannel(engine.getDartEnd(), "qcs_map_method_channel_2");
        Map<String, Object> target = new HashMap<>();
        target.put("latitude", 39.9087);
        target.put("longitude", 116.3975);
        Map<String, Object> cameraUpdate = new HashMap<>();
        cameraUpdate.put("type", 8);
        cameraUpdate.put("target", target);
        cameraUpdate.put("zoom", 16);
        Map<String, Object> move = new HashMap<>();
        move.put("cameraUpdate", cameraUpdate);
        Map<String, Object> convert = new HashMap<>();
        convert.put("latLng", target);
        call(dart, "map#toScreenLocation", convert);
        call(dart, "camera#move", move);
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals("{\"x\":" + (int) (view.getWidth() / 2 / density) + ",\"y\":" + (int) (view.getHeight() / 2 / density) + "}",
                call(dart, "map#toScreenLocation", convert));
    }

    private static Object call(MethodChannel channel, String method, Map<String, Object> args) {
        final List<Object> replies = new ArrayList<>();
        channel.invokeMethod(method, args, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                replies.add(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                replies.add("error " + errorCode + ": " + errorMessage);
            }

            @Override
            public void notImplemented() {
                replies.add("not implemented");
            }
        });
        assertEquals(1, replies.size());
        return replies.get(0);
    }
}
