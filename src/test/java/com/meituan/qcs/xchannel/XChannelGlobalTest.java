package com.meituan.qcs.xchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.annotation.NonNull;

import com.meituan.qcs.xchannel.codec.Message2;
import com.meituan.qcs.xchannel.codec.MessageCodec;
import com.meituan.qcs.xchannel.codec.RequestMessage;
import com.meituan.qcs.xchannel.codec.ResponseMessage;
import com.meituan.qcs.xchannel.publish.PublishCodec;
import com.meituan.qcs.xchannel.publish.PublishConfigProvider;
import com.meituan.qcs.xchannel.publish.PublishInfoProvider;
import com.meituan.qcs.xchannel.publish.PublishMessage;
import com.meituan.qcs.xchannel.publish.RequestInterceptor;
import com.meituan.qcs.xchannel.push.PushManager;
import com.meituan.qcs.xchannel.push.model.PushMessage;
import com.meituan.qcs.xchannelpush.PushRegistrar;
import com.meituan.qcs.commonpush.CommonPushManager2;
import com.meituan.qcs.commonpush.interfaces.PushEventListener;
import com.meituan.qcs.commonpush.model.CommonPushMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XChannelGlobalTest {
    /** XChannelGlobal takes its host once per process; the host reads the current server here. */
    private static volatile String serverUrl;
    /** How many connects still find the driver's device id unknown. */
    private static volatile int missingDeviceIdReads;
    private final MockWebServer server = new MockWebServer();
    private volatile WebSocket serverSide;

    @After
    public void tearDown() throws Exception {
        missingDeviceIdReads = 0;
        if (serverSide != null) {
            serverSide.close(1000, null);
        }
        server.shutdown();
    }

    @Test
    public void aPushOverTheLongConnectionReachesTheCommonPushHubAndIsAcknowledged() throws Exception {
        final BlockingQueue<Message2> fromClient = new LinkedBlockingQueue<>();
        final RequestMessage push = new RequestMessage();
        push.requestName = "/push";
        push.data = PushMessage.Messages.newBuilder()
                .addMessage(PushMessage.Message.newBuilder().setMsgId(77L).setTopic("rpush")
                        .setBody(com.google.protobuf.ByteString.copyFromUtf8("{\"pushmsgid\":\"x-1\"}")).build())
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
        serverUrl = "ws://127.0.0.1:" + server.getPort() + "/xchannel";

        final BlockingQueue<String> hub = new LinkedBlockingQueue<>();
        CommonPushManager2.getInstance().addListener(new RawPushListener(hub));
        // As the app joins them: the push bootstrap creates the XChannel push channel, the long
        // connection is set up, then its push dispatcher starts.
        new PushRegistrar();
        XChannelGlobal.init(RuntimeEnvironment.getApplication(), new Host());
        PushManager.init();
        XChannelGlobal.start();

        assertEquals("{\"pushmsgid\":\"x-1\"}", hub.poll(10, TimeUnit.SECONDS));
        assertEquals("token-1", server.takeRequest().getHeader("Cookie").replace("token=", ""));

        ResponseMessage ack = null;
        long deadline = System.currentTimeMillis() + 10_000;
        while (ack == null && System.currentTimeMillis() < deadline) {
            Message2 message = fromClient.poll(1, TimeUnit.SECONDS);
            if (message instanceof ResponseMessage) {
                ack = (ResponseMessage) message;
            }
        }
        assertNotNull(ack);
        assertEquals(push.getMessageId(), ack.getMessageId());
        assertEquals(Collections.singletonList(77L), PushMessage.Ack.parseFrom(ack.data).getMsgIdsList());
        XChannelGlobal.stop();
    }

    @Test
    public void aRequestSentOverTheLongConnectionGetsTheAnswerToItsOwnId() throws Exception {
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                serverSide = webSocket;
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                Message2 message = MessageCodec.INSTANCE.decode(ByteBuffer.wrap(bytes.toByteArray()));
                if (message instanceof RequestMessage) {
                    RequestMessage request = (RequestMessage) message;
                    ResponseMessage answer = new ResponseMessage();
                    answer.setMessageId(request.getMessageId());
                    answer.code = 200;
                    answer.data = (request.requestName + " <- " + new String(request.data)).getBytes();
                    webSocket.send(ByteString.of(MessageCodec.INSTANCE.encode(answer)));
                }
            }
        }));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        serverUrl = "ws://127.0.0.1:" + server.getPort() + "/xchannel";
        XChannelGlobal.init(RuntimeEnvironment.getApplication(), new Host());
        XChannelGlobal.start();
        PublishMessage request = new PublishMessage();
        request.requestName = "/driver/accept?orderId=5";
        request.method = "POST";
        request.data = "{\"seq\":1}".getBytes();
        request.setInterval(10_000L);

        PublishCodec answer = new ChannelPublisher(RuntimeEnvironment.getApplication()).send(request);

        assertNotNull(answer);
        assertEquals(200, answer.code);
        assertEquals("/driver/accept?orderId=5 <- {\"seq\":1}", new String(answer.data));
        XChannelGlobal.stop();
    }

    @Test
    public void aConnectionTheServerClosesIsMadeAgainOnceWithTheSameToken() throws Exception {
        final AtomicInteger connections = new AtomicInteger();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                final boolean first = connections.incrementAndGet() == 1;
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        if (first) {
                            webSocket.close(1001, "going away");
                        } else {
                            serverSide = webSocket;
                        }
                    }
                });
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        serverUrl = "ws://127.0.0.1:" + server.getPort() + "/xchannel";
        XChannelGlobal.init(RuntimeEnvironment.getApplication(), new Host());
        XChannelGlobal.start();

        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        RecordedRequest again = null;
        for (int i = 0; i < 20 && again == null; i++) {
            // the retry waits on the channel's handler, whose clock moves with the test clock
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            again = server.takeRequest(500, TimeUnit.MILLISECONDS);
        }
        assertNotNull(again);
        assertEquals("token=token-1", again.getHeader("Cookie"));
        assertEquals("1001", again.getHeader("uid"));
        // one connection again, not one per listener that heard the close
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        Thread.sleep(500);
        assertEquals(2, connections.get());
        XChannelGlobal.stop();
    }

    @Test
    public void aConnectionMadeBeforeTheDeviceIdIsKnownIsMadeOnceItIs() throws Exception {
        final CountDownLatch opened = new CountDownLatch(1);
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                serverSide = webSocket;
                opened.countDown();
            }
        }));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        serverUrl = "ws://127.0.0.1:" + server.getPort() + "/xchannel";
        // the first connect and the first retry find no device id yet
        missingDeviceIdReads = 2;
        XChannelGlobal.init(RuntimeEnvironment.getApplication(), new Host());
        XChannelGlobal.start();
        try {
            RecordedRequest request = null;
            for (int i = 0; i < 20 && request == null; i++) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(500));
                request = server.takeRequest(500, TimeUnit.MILLISECONDS);
            }
            assertNotNull(request);
            assertEquals(0, missingDeviceIdReads);
            assertEquals("device-1", request.getHeader("deviceid"));
            // open, so that the server's side can be closed after the case
            assertTrue(opened.await(5, TimeUnit.SECONDS));
        } finally {
            XChannelGlobal.stop();
        }
    }

    private static final class RawPushListener implements PushEventListener {
        private final BlockingQueue<String> received;

        RawPushListener(BlockingQueue<String> received) {
            this.received = received;
        }

        @Override
        public void onTagResult(int resultCode, String tag) {
            received.add(tag);
        }

        @Override
        public void onTokenResult(int resultCode, String token) {
        }

        @Override
        public void onSwitchResult(int resultCode, boolean pushEnabled) {
        }

        @Override
        public void onAliasResult(int resultCode, String alias) {
        }

        @Override
        public void onMessageReceived(int type, CommonPushMessage msg) {
        }

        @Override
        public void onMessageClicked(int type, CommonPushMessage msg) {
        }
    }

    private static final class Host implements PublishConfigProvider, PublishInfoProvider, RequestInterceptor {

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
            if (missingDeviceIdReads > 0) {
                missingDeviceIdReads--;
                return null;
            }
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
            return serverUrl;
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
