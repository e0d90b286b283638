package com.meituan.qcs.xchannelpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.android.AppConstants;
import com.meituan.qcs.r.android.websocket.XChannelManager;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.qcs.rider.android.push.PushInitializer;
import com.meituan.qcs.xchannel.XChannelGlobal;
import com.meituan.qcs.xchannel.codec.Message2;
import com.meituan.qcs.xchannel.codec.MessageCodec;
import com.meituan.qcs.xchannel.codec.RequestMessage;
import com.meituan.qcs.xchannel.codec.ResponseMessage;
import com.meituan.qcs.xchannel.push.model.PushMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.ByteString;

/**
 * The XChannel push channel as the app joins it: PushInitializer registers PushRegistrar
 * with the common push hub and MApplication.initWebsocket starts the long connection; an "rpush"
 * push the server sends over it is acknowledged and shown on the driver's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrarTest {
    private final MockWebServer server = new MockWebServer();
    private volatile WebSocket serverSide;

    @After
    public void tearDown() throws Exception {
        XChannelGlobal.stop();
        if (serverSide != null) {
            serverSide.close(1000, null);
        }
        DriverManagerImpl.getInstance().destroy();
        System.clearProperty(AppConstants.WebSocketUrls.KEY_WS_URL);
        System.clearProperty("qcs.api.host");
        System.clearProperty("qcs.h5.baseUrl");
        server.shutdown();
    }

    @Test
    public void aPushOverTheLongConnectionIsAcknowledgedAndShownToTheDriver() throws Exception {
        final BlockingQueue<Message2> fromClient = new LinkedBlockingQueue<>();
        final RequestMessage push = new RequestMessage();
        push.requestName = "/notify/push";
        push.data = PushMessage.Messages.newBuilder()
                .addMessage(PushMessage.Message.newBuilder().setMsgId(77L).setTopic("rpush")
                        .setBody(com.google.protobuf.ByteString.copyFromUtf8("{\"title\":\"t\",\"content\":\"c\","
                                + "\"extra\":{\"version\":\"2.0\",\"messageType\":\"1\",\"show\":0,\"msgid\":\"x-77\","
                                + "\"messageDataType\":\"CommonAlert\",\"commonAlert\":\"{\\\"title\\\":\\\"Fleet notice\\\","
                                + "\\\"subTitle\\\":\\\"Meeting at 9\\\",\\\"rightBtnText\\\":\\\"OK\\\"}\"}}")).build())
                .build().toByteArray();
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                serverSide = webSocket;
                webSocket.send(ByteString.of(MessageCodec.INSTANCE.encode(push)));
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                Message2 message = MessageCodec.INSTANCE.decode(ByteBuffer.wrap(bytes.toByteArray()));
                if (message != null) {
                    fromClient.add(message);
                }
            }
        }));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(AppConstants.WebSocketUrls.KEY_WS_URL, "ws://127.0.0.1:" + server.getPort() + "/xchannel");
        System.setProperty("qcs.api.host", "http://127.0.0.1:9");
        System.setProperty("qcs.h5.baseUrl", "http://127.0.0.1:9/r");
        Application app = RuntimeEnvironment.getApplication();
        DriverManagerImpl.getInstance().login(new PairHolder("mt-7", "token-7", "company-7"), true);
        // as the application's start does: the push bootstrap, then (with the driver's home up)
        // the long connection
        PushInitializer.getInstance().initialize(app);
        Robolectric.buildActivity(MainActivity.class).setup();
        XChannelManager.getInstance().init(app);

        Dialog shown = null;
        long deadline = System.currentTimeMillis() + 10_000;
        while (shown == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), "Fleet notice")) {
                    shown = dialog;
                }
            }
            Thread.sleep(50);
        }
        assertNotNull(shown);
        ResponseMessage ack = null;
        deadline = System.currentTimeMillis() + 10_000;
        while (ack == null && System.currentTimeMillis() < deadline) {
            Message2 message = fromClient.poll(1, TimeUnit.SECONDS);
            if (message instanceof ResponseMessage) {
                ack = (ResponseMessage) message;
            }
        }
        assertNotNull(ack);
        assertEquals(Collections.singletonList(77L), PushMessage.Ack.parseFrom(ack.data).getMsgIdsList());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
