package com.meituan.qcs.r.module.homepage.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.meituan.qcs.r.module.homepage.account.AccountStatusWebFragment;
import com.meituan.qcs.r.module.knb.view.KNBFragment;
import com.sankuai.meituan.android.knb.JsWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

/**
 * The home's account-status web page changes the city through "qcsr.selectChangeCity": the
 * handler the service table names for it passes the city to the Flutter page channel and answers
 * the page.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectChangeCityJsHandlerTest {

    @Test
    public void theWebPagesCityChoiceGoesToFlutterAndThePageIsAnswered() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterEngine engine = new FlutterEngine(activity);
        FlutterPluginRegistry registry = new FlutterPluginRegistry(engine);
        registry.attach(activity);
        // What the Flutter host does for each engine.
        GeneratedPluginRegistrant.registerWith(registry);
        // The Dart side of the app's page channel.
        List<MethodCall> dart = new ArrayList<>();
        new MethodChannel(engine.getDartEnd(), "qcs.r.methodchannel")
                .setMethodCallHandler((call, result) -> {
                    dart.add(call);
                    result.success(null);
                });

        // The home's account-status web page, in which the city is changed.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KNBFragment statusPage = AccountStatusWebFragment.newInstance2("http://127.0.0.1:9/r/fe/taxi/driverStatus");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, statusPage).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        JsWebView page = statusPage.getWebContainer();
        Object bridge = shadowOf(page.getWebView()).getJavascriptInterface(JsWebView.BRIDGE_NAME);
        Method send = bridge.getClass().getMethod("sendMessage", String.class);
        send.setAccessible(true);
        send.invoke(bridge, "{\"method\":\"qcsr.selectChangeCity\",\"callbackId\":\"cb-26\","
                + "\"args\":{\"cityName\":\"Beijing\",\"cityId\":110100}}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, dart.size());
        assertEquals("selectChangeCity", dart.get(0).method);
        Map<?, ?> city = (Map<?, ?>) dart.get(0).arguments;
        assertEquals("Beijing", city.get("cityName"));
        assertEquals(110100, city.get("cityId"));
        String answer = shadowOf(page.getWebView()).getLastLoadedUrl();
        assertTrue(answer, answer.contains("cb-26") && answer.contains("success"));
    }
}
