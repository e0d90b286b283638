package com.meituan.qcs.dispatch.plugins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

/** Dart's calls on the app's page channel reach the service handlers registered for them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterPageChannelTest {

    @Test
    public void cacheValueWrittenFromDartIsReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        ServiceLocator.setErrorHandler(app, e -> { });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = new FlutterEngine(activity);
        FlutterPluginRegistry registry = new FlutterPluginRegistry(engine);
        registry.attach(activity);
        // What the Flutter host does for each engine.
        GeneratedPluginRegistrant.registerWith(registry);

        MethodChannel dart = new MethodChannel(engine.getDartEnd(), "qcs.r.methodchannel");
        Map<String, Object> write = new HashMap<>();
        write.put("key", "settingUiConfig");
        write.put("update", true);
        write.put("new", "compact");
        assertEquals(Boolean.TRUE, call(dart, write));
        Map<String, Object> read = new HashMap<>();
        read.put("key", "settingUiConfig");
        read.put("update", false);
        // The store writes on a pool thread; a read sees the value once that write has landed.
        Object value = call(dart, read);
        for (long deadline = System.currentTimeMillis() + 10_000;
                value == null && System.currentTimeMillis() < deadline; value = call(dart, read)) {
            Thread.yield();
        }
        assertEquals("compact", value);
    }

    /** The navigation app chosen in Dart is saved, confirmed, and read back. */
    @Test
    public void defaultNavigationAppChosenInDartIsConfirmedAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        ServiceLocator.setErrorHandler(app, e -> { });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = new FlutterEngine(activity);
        FlutterPluginRegistry registry = new FlutterPluginRegistry(engine);
        registry.attach(activity);
        GeneratedPluginRegistrant.registerWith(registry);

        MethodChannel dart = new MethodChannel(engine.getDartEnd(), "qcs.r.methodchannel");
        Map<String, Object> write = new HashMap<>();
        write.put("key", "QCSDefaultNavigationApp");
        write.put("update", true);
        write.put("new", "baidu");
        assertEquals(Boolean.TRUE, call(dart, write));
        Map<String, Object> read = new HashMap<>();
        read.put("key", "QCSDefaultNavigationApp");
        read.put("update", false);
        Object value = call(dart, read);
        for (long deadline = System.currentTimeMillis() + 10_000;
                !"baidu".equals(value) && System.currentTimeMillis() < deadline; value = call(dart, read)) {
            Thread.yield();
        }
        assertEquals("baidu", value);
    }

    private static Object call(MethodChannel channel, Map<String, Object> args) {
        final List<Object> replies = new ArrayList<>();
        channel.invokeMethod("cacheValue", args, new MethodChannel.Result() {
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
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, replies.size());
        return replies.get(0);
    }
}
