package com.meituan.qcs.r.plugins.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;

import com.idlefish.flutterboost.FlutterBoost;
import com.meituan.qcs.r.android.MApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;

/**
 * When Dart tells the app its page channel is connected, the app pushes its data
 * channels to Dart - among them the environment (app version, OS).
 */
@RunWith(RobolectricTestRunner.class)
public class DataTransportManagerTest {

    @Test
    public void channelConnectPushesTheDataChannelsToDart() {
        MApplication app = (MApplication) RuntimeEnvironment.getApplication();
        // What the app runs once the driver has agreed to the terms (SplashLifeObserverImpl).
        app.initDeferred();
        // The first screen starts the shared Flutter engine, which registers the app's plugins.
        Robolectric.buildActivity(Activity.class).setup();
        // Dart's end of the page channel: what the app invokes on it arrives here.
        MethodChannel dart = new MethodChannel(FlutterBoost.b().c.getDartEnd(), "qcs.r.methodchannel");
        final Map<String, Object> toDart = new HashMap<>();
        dart.setMethodCallHandler((call, result) -> {
            toDart.put(call.method, call.arguments);
            result.success(null);
        });
        final List<Object> replies = new ArrayList<>();

        dart.invokeMethod("channelConnect", null, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                replies.add(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                replies.add("error " + errorCode);
            }

            @Override
            public void notImplemented() {
                replies.add("not implemented");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, replies.get(0));
        Map<?, ?> env = (Map<?, ?>) toDart.get("envConfigUpdate");
        assertNotNull(toDart.keySet().toString(), env);
        assertEquals("2.5.32", env.get("versionName"));
        assertEquals(Build.VERSION.SDK_INT, env.get("osVersion"));
    }
}
