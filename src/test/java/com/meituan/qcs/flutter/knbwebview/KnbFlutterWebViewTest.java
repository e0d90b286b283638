package com.meituan.qcs.flutter.knbwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugins.GeneratedPluginRegistrant;

/**
 * The KNB web view embedded in a Flutter page, made by the factory the app's plugin
 * registrant puts in the engine's platform-view registry: it shows the initial page and Dart drives
 * it over its own channel.
 */
@RunWith(RobolectricTestRunner.class)
public class KnbFlutterWebViewTest {

    @Test
    public void dartLoadsPagesInTheEmbeddedWebView() {
        // The app's tracker makes this the top screen, which the web view is built against.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = new FlutterEngine(page);
        FlutterPluginRegistry registry = new FlutterPluginRegistry(engine);
        registry.attach(page);
        // What the Flutter host does for each engine.
        GeneratedPluginRegistrant.registerWith(registry);
        PlatformViewFactory factory = engine.getPlatformViewRegistry().getFactory("knb.flutter.embed/webview");
        PlatformView view = factory.create(page, 3,
                Collections.<String, Object>singletonMap("initialUrl", "http://127.0.0.1:9/first"));
        WebView web = (WebView) view.getView();
        assertEquals("http://127.0.0.1:9/first", shadowOf(web).getLastLoadedUrl());

        MethodChannel dart = new MethodChannel(engine.getDartEnd(), "knb.flutter.embed/webview_3");
        final List<Object> replies = new ArrayList<>();
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(Object answer) {
                replies.add(answer);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                replies.add("error " + errorCode);
            }

            @Override
            public void notImplemented() {
                replies.add("not implemented");
            }
        };
        Map<String, Object> load = new HashMap<>();
        load.put("url", "http://127.0.0.1:9/second");
        dart.invokeMethod("loadUrl", load, result);
        assertEquals("http://127.0.0.1:9/second", shadowOf(web).getLastLoadedUrl());
        dart.invokeMethod("onHide", null, result);
        dart.invokeMethod("zoom", null, result);
        assertEquals(3, replies.size());
        assertTrue(replies.get(1) instanceof Boolean && (Boolean) replies.get(1));
        assertEquals("not implemented", replies.get(2));
    }
}
