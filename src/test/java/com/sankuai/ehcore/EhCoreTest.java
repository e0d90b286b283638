package com.sankuai.ehcore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.module.knb.view.KNBFragment;
import com.meituan.qcs.r.module.knb.view.WebViewActivity;
import com.sankuai.meituan.android.knb.JsWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * A page opened as an enhanced (EH) page runs under EhCore: its eh.show call reaches the
 * page's EH controller and is answered; a plain page's is refused (no controller, 1009).
 */
@RunWith(RobolectricTestRunner.class)
public class EhCoreTest {

    private static WebView open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.EXTRA_URL, url);
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        return ((KNBFragment) screen.getSupportFragmentManager()
                .findFragmentById(com.meituan.qcs.r.module.knb.R.id.fragment_stub)).getWebContainer().getWebView();
    }

    /** Sends what window.KNBJsBridge.sendMessage gets from the page; returns the script answering it. */
    private static String call(WebView web, String message) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface(JsWebView.BRIDGE_NAME);
        Method send = bridge.getClass().getMethod("sendMessage", String.class);
        send.setAccessible(true);
        send.invoke(bridge, message);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void enhancedPageAnswersEhShow() throws Exception {
        // What the app runs once the driver has agreed to the terms (SplashLifeObserverImpl).
        ((MApplication) RuntimeEnvironment.getApplication()).initDeferred();
        String show = "{\"method\":\"eh.show\",\"callbackId\":\"e1\",\"args\":{}}";

        String enhanced = call(open("http://127.0.0.1:9/page?ehwebview=1"), show);
        assertTrue(enhanced, enhanced.contains("KNB_callback(\"e1\",{\"status\":\"success\"}"));
        String plain = call(open("http://127.0.0.1:9/page"), show);
        assertTrue(plain, plain.contains("\"errorCode\":1009"));
    }
}
