package com.sankuai.xm.integration.knb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.knb.view.WebViewActivity;
import com.sankuai.meituan.android.knb.JsWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

/**
 * The IM SDK's KNB bridge. Once the app's IM start has run KNBProxy, a web page's
 * "dxsdk.*" calls reach their IM handlers and are answered on the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KNBProxyTest {

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the page's script does: hand the bridge a call. */
    private static void call(WebView page, String message) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface(JsWebView.BRIDGE_NAME);
        Method send = bridge.getClass().getMethod("sendMessage", String.class);
        send.setAccessible(true);
        send.invoke(bridge, message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageAsksTheImSdkWhetherItIsLoggedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        ServiceLocator.setErrorHandler(app, Throwable::printStackTrace);
        // MApplication.initIm, after IMService.init
        KNBProxy.getInstance().initialize();

        android.content.Intent intent = new android.content.Intent(app, WebViewActivity.class)
                .putExtra(WebViewActivity.EXTRA_URL, "https://im.example/chat.html");
        WebViewActivity host = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = findWebView(host.getWindow().getDecorView());
        assertNotNull(page);

        call(page, new JSONObject().put("method", KnbConstants.JsMethodNames.IS_DXSDK_LOGIN).put("callbackId", "cb-1").toString());
        String answer = shadowOf(page).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:window.KNB_callback&&window.KNB_callback(\"cb-1\","));
        JSONObject result = new JSONObject(answer.substring(answer.indexOf(',') + 1, answer.length() - 1));
        assertEquals("success", result.getString("status"));
        assertEquals(false, result.getBoolean("isLogin"));
    }
}
