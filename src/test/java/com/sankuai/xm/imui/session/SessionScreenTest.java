package com.sankuai.xm.imui.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.im.api.ChatEntry;
import com.meituan.qcs.r.module.im.api.ChatMessage;
import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.im.api.ImConnectionParams;
import com.meituan.qcs.r.module.im.inner.core.session.plugin.QcsVoicePlugin;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.common.panel.SendPanel;
import com.sankuai.xm.imui.listener.ListenerManager;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.imui.session.listener.IChatListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The chat screen: IMUIManager opens a session's screen, whose send panel sends into it;
 * the trip screen's chat button opens the trip's chat, read-only once the trip is cancelled or unknown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionScreenTest {

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void typedTextIsSentIntoTheSessionOnScreenAndShown() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IMClient.getInstance().init(host, (short) 1, null);
        SessionId sessionId = new SessionId(42L, 42L, 1, (short) 3, (short) 0);
        IMUIManager.getInstance().startSession(host, sessionId, null, new SessionParams());
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(SessionActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<SessionActivity> controller = Robolectric.buildActivity(SessionActivity.class, started).setup();
        SessionFragment fragment = (SessionFragment) controller.get().getSupportFragmentManager().findFragmentByTag("session");
        assertNotNull(fragment);
        assertEquals(sessionId, fragment.getSessionId());
        final int[] result = {-1};
        ListenerManager.getInstance().setSessionListener(sessionId, new IChatListener() {
            @Override
            public void onMessageResult(int code, String msgUuid) {
                result[0] = code;
            }
        });

        SendPanel panel = SessionFragment.getSendPanel(fragment);
        find(panel, EditText.class).setText("on my way");
        panel.send();
        for (int i = 0; i < 100 && result[0] == -1; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(MessageCenter.ERROR_NOT_CONNECTED, result[0]);
        List<BaseMessage> kept = IMUIManager.getInstance().getMessages(sessionId);
        assertEquals(1, kept.size());
        assertEquals("on my way", kept.get(0).getContent());
        assertEquals(42L, kept.get(0).getChatId());
        assertEquals((short) 3, kept.get(0).getPeerAppId());
        controller.pause().stop().destroy();
    }

    @Test
    public void theTripScreensChatButtonOpensALiveTripsChatWithItsInputBarAndACancelledOrUnknownOneReadOnly() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String orderId = request.getRequestUrl().queryParameter("orderId");
                if ("o-unknown".equals(orderId)) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"code\":40401,\"msg\":\"no such order\"}");
                }
                // status 9: cancelled by the passenger
                int status = "o-cancelled".equals(orderId) ? 9 : 2;
                return new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"code\":0,\"msg\":\"\",\"data\":"
                        + "{\"resultCode\":0,\"appId\":48,\"chatUid\":9101,\"orderId\":\"" + orderId + "\",\"orderStatus\":" + status
                        + ",\"passengerMobile\":\"13800001234\"}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("qcs.api.host", server.url("/r/api/").toString());
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppContextHolder.setAppContext(app);
            ServiceLocator.setErrorHandler(app, Throwable::printStackTrace);
            // as the application's start does: the API services on the host set, then MApplication.initIm;
            // then the trip screen's contact view binds its chat button
            NetworkBootstrap.registerServices(app);
            NetworkServiceImpl.getInstance().clearCache();
            IMService im = ServiceLocator.getDefaultService(IMService.class);
            im.init(app, new ImConnectionParams(IMService.Environment.TEST, (short) 48, 2));
            FragmentActivity trip = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ImageButton button = new ImageButton(trip);
            ChatEntry entry = im.getChatEntry();
            entry.bind(trip, button, new TextView(trip), () -> { });

            SendPanel live = SessionFragment.getSendPanel(openTripChat(trip, entry, button, "o-live", 2));
            assertEquals(View.VISIBLE, live.getVisibility());
            assertNotNull(find(live, QcsVoicePlugin.class));
            // the text field shows as a box over the input bar's free width
            ViewGroup bar = (ViewGroup) live.getChildAt(0);
            bar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            bar.layout(0, 0, 480, bar.getMeasuredHeight());
            View field = (View) find(bar, EditText.class).getParent();
            int free = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
            for (int i = 0; i < bar.getChildCount(); i++) {
                free -= bar.getChildAt(i) == field ? 0 : bar.getChildAt(i).getWidth();
            }
            assertEquals(free, field.getWidth());
            assertNotNull(field.getBackground());
            SendPanel cancelled = SessionFragment.getSendPanel(openTripChat(trip, entry, button, "o-cancelled", 9));
            assertEquals(View.GONE, cancelled.getVisibility());
            // an unknown trip's chat shows why in place of the input
            SessionFragment unknown = openTripChat(trip, entry, button, "o-unknown", 2);
            assertEquals(View.GONE, SessionFragment.getSendPanel(unknown).getVisibility());
            assertNotNull(findText(unknown.getView(), app.getString(com.meituan.qcs.r.module.im.R.string.im_exception_msg)));
        } finally {
            System.clearProperty("qcs.api.host");
            server.shutdown();
        }
    }

    /** Hands the order to the chat button, taps it and shows the chat screen it starts (5 s at most). */
    private static SessionFragment openTripChat(FragmentActivity trip, ChatEntry entry, View button, String orderId, int status)
            throws InterruptedException {
        ChatMessage order = new ChatMessage();
        order.content = orderId;
        order.messageType = status;
        entry.onMessage(order);
        button.performClick();
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            started = Shadows.shadowOf(trip).getNextStartedActivity();
        }
        assertNotNull(started);
        SessionActivity chat = Robolectric.buildActivity(SessionActivity.class, started).setup().get();
        return (SessionFragment) chat.getSupportFragmentManager().findFragmentByTag("session");
    }
}
