package com.meituan.qcsflutternavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meituan.qcs.android.navi.NaviView;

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

/** The Flutter navigation plugin builds a navigation view and answers Dart's calls on its channel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QcsFlutterNaviPluginTest {

    @Test
    public void naviViewAnswersNavigatorQueriesOverItsChannel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = new FlutterEngine(activity);
        FlutterPluginRegistry registry = new FlutterPluginRegistry(engine);
        registry.attach(activity);
        PluginRegistry.Registrar registrar = registry.registrarFor("com.meituan.qcsflutternavi.QcsFlutterNaviPlugin");

        QcsFlutterNaviPlugin.registerWith(registrar);
        PlatformViewFactory factory = engine.getPlatformViewRegistry().getFactory(QcsFlutterNaviPlugin.getViewType());
        assertNotNull(factory);

        Map<String, Object> options = new HashMap<>();
        options.put("provider", 31); // the AMap engine
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", "navi-1");
        params.put("options", options);
        PlatformView view = factory.create(activity, 7, params);
        assertTrue(view.getView() instanceof NaviView);

        MethodChannel dart = new MethodChannel(engine.getDartEnd(), "qcs_navi_method_channel_7");
        assertEquals(Boolean.TRUE, call(dart, "navi#isSupportMultiNaviView", 1));
        assertEquals(Boolean.FALSE, call(dart, "navi#isNavigating", 2));
    }

    /** Calls as the Dart side does: every call carries the running count of calls made. */
    private static Object call(MethodChannel channel, String method, int totalInvokeCount) {
        Map<String, Object> args = new HashMap<>();
        args.put("totalInvokeCount", totalInvokeCount);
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
