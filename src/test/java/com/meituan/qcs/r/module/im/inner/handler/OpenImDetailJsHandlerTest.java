package com.meituan.qcs.r.module.im.inner.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.im.api.ImConnectionParams;
import com.meituan.qcs.r.module.im.inner.core.session.orgnaize.OrganizeChatFragment;
import com.meituan.qcs.r.module.knb.view.WebViewActivity;
import com.sankuai.meituan.android.knb.JsWebView;
import com.sankuai.xm.imui.session.SessionActivity;
import com.sankuai.xm.imui.session.SessionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

/**
 * A web page in the app opens a driver's organisation chat through qcsr.openSessionDetail
 * (the registry's BaseJsHandler for that name): the session goes to the driver's session list and
 * the chat screen opens on it with the organisation chat fragment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenImDetailJsHandlerTest {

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

    @Test
    public void pageOpensTheOrganisationChatOnTheSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        ServiceLocator.setErrorHandler(app, Throwable::printStackTrace);
        // MApplication.initIm
        ServiceLocator.getDefaultService(IMService.class)
                .init(app, new ImConnectionParams(IMService.Environment.TEST, (short) 48, 2));

        Intent pageIntent = new Intent(app, WebViewActivity.class).putExtra(WebViewActivity.EXTRA_URL, "http://127.0.0.1:9/im");
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, pageIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = findWebView(screen.getWindow().getDecorView());
        Object bridge = shadowOf(web).getJavascriptInterface(JsWebView.BRIDGE_NAME);
        Method send = bridge.getClass().getMethod("sendMessage", String.class);
        send.setAccessible(true);
        send.invoke(bridge, "{\"method\":\"qcsr.openSessionDetail\",\"callbackId\":\"c9\",\"args\":"
                + "{\"chatId\":\"9001\",\"peerUid\":\"9001\",\"category\":1,\"peerAppId\":\"48\",\"channel\":\"0\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("\"c9\""));

        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(SessionActivity.class.getName(), chat.getComponent().getClassName());
        ActivityController<SessionActivity> controller = Robolectric.buildActivity(SessionActivity.class, chat).setup();
        Fragment shown = controller.get().getSupportFragmentManager().findFragmentByTag("session");
        assertTrue(String.valueOf(shown), shown instanceof OrganizeChatFragment);
        assertEquals(9001L, ((SessionFragment) shown).getSessionId().chatId);
        assertEquals((short) 48, ((SessionFragment) shown).getSessionId().peerAppId);
        controller.pause().stop().destroy();
    }
}
