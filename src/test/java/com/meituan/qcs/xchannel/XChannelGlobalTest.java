package com.meituan.qcs.xchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.support.annotation.NonNull;

import com.meituan.qcs.xchannel.codec.Message2;
import com.meituan.qcs.xchannel.codec.MessageCodec;
import com.meituan.qcs.xchannel.codec.OpCode;
import com.meituan.qcs.xchannel.codec.RequestMessage;
import com.meituan.qcs.xchannel.publish.PublishConfigProvider;
import com.meituan.qcs.xchannel.publish.PublishInfoProvider;
import com.meituan.qcs.xchannel.publish.RequestInterceptor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XChannelGlobalTest {
    private final MockWebServer server = new MockWebServer();
    private volatile WebSocket serverSide;

    @After
    public void tearDown() throws Exception {
        if (serverSide != null) {
            serverSide.close(1000, null);
        }
        server.shutdown();
    }

    @Test
    public void aRequestPushedOverTheLongConnectionReachesItsHandlerAndIsAcknowledged() throws Exception {
        final BlockingQueue<Message2> fromClient = new LinkedBlockingQueue<>();
        final RequestMessage push = new RequestMessage();
        push.requestName = "/driver/order/new";
        push.data = "{\"orderId\":\"42\"}".getBytes(StandardCharsets.UTF_8);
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
        String url = "ws://127.0.0.1:" + server.getPort() + "/xchannel";

        final BlockingQueue<RequestMessage> handled = new LinkedBlockingQueue<>();
        XChannelGlobal.init(RuntimeEnvironment.getApplication(), new Host(url));
        XChannelGlobal.registerRequestListener("/driver/order/new", request -> {
            handled.add(request);
            return null;
        });
        XChannelGlobal.start();

        RequestMessage received = handled.poll(10, TimeUnit.SECONDS);
        assertNotNull(received);
        assertEquals("{\"orderId\":\"42\"}", new String(received.data, StandardCharsets.UTF_8));
        assertEquals("token-1", server.takeRequest().getHeader("Cookie").replace("token=", ""));

        Message2 ack = null;
        long deadline = System.currentTimeMillis() + 10_000;
        while (ack == null && System.currentTimeMillis() < deadline) {
            Message2 message = fromClient.poll(1, TimeUnit.SECONDS);
            if (message != null && message.getOpCode() == OpCode.Response) {
                ack = message;
            }
        }
        assertNotNull(ack);
        assertEquals(push.getMessageId(), ack.getMessageId());
        XChannelGlobal.stop();
    }

    private static final class Host implements PublishConfigProvider, PublishInfoProvider, RequestInterceptor {
        private final String url;

        Host(String url) {
            this.url = url;
        }

        @NonNull
        @Override
        public PublishInfoProvider getPublishInfo() {
            return this;
        }

        @NonNull
        @Override
        public RequestInterceptor getInterceptor() {
            return this;
        }

        @NonNull
        @Override
        public Request intercept(@NonNull Request request) {
            return request;
        }

        @Override
        public String getUserId() {
            return "1001";
        }

        @Override
        public String getDeviceId() {
            return "device-1";
        }

        @Override
        public int getVersionCode() {
            return 1;
        }

        @NonNull
        @Override
        public String getAccessKey() {
            return "token-1";
        }

        @NonNull
        @Override
        public String getSecretKey() {
            return "secret";
        }

        @NonNull
        @Override
        public String getServerUrl() {
            return url;
        }

        @Override
        public int getProtocolVersion() {
            return 1;
        }

        @NonNull
        @Override
        public String getClientType() {
            return "android";
        }

        @NonNull
        @Override
        public String getPushPath() {
            return "/push";
        }

        @NonNull
        @Override
        public String getPlatform() {
            return "android";
        }

        @NonNull
        @Override
        public String getBrand() {
            return "brand";
        }

        @NonNull
        @Override
        public String getModel() {
            return "model";
        }

        @NonNull
        @Override
        public String getManufacturer() {
            return "maker";
        }

        @NonNull
        @Override
        public String getOsVersion() {
            return "10";
        }

        @NonNull
        @Override
        public String getSourceType() {
            return "driver";
        }

        @NonNull
        @Override
        public String getNetworkType() {
            return "wifi";
        }
    }
}
