package com.meituan.qcs.r.driverrest;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.ThreadPools;
import com.meituan.qcs.r.android.AppConstants;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.android.websocket.XChannelManager;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.qcs.xchannel.XChannelGlobal;
import com.meituan.qcs.xchannel.codec.Message2;
import com.meituan.qcs.xchannel.codec.MessageCodec;
import com.meituan.qcs.xchannel.codec.RequestMessage;
import com.meituan.qcs.xchannel.codec.ResponseMessage;
import com.meituan.qcs.xchannel.model.DriverStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

/**
 * The driver's rest-status channel as MApplication.initDriverRest sets it up
 * (DriverRestController on the app's pool): reporting sets the rest state over the app API and
 * uploads the status over the long connection.
 * That upload is a Retrofit call (IDriverRestWsApi, registered by NetworkBootstrap on
 * QcsWsRetrofitFactory) carried by XChannelCallFactory over the XChannel long connection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriverRestControllerTest {
    private final MockWebServer server = new MockWebServer();
    private volatile WebSocket serverSide;

    @After
    public void tearDown() throws Exception {
        DriverRestController.getInstance().stopReporting();
        XChannelGlobal.stop();
        if (serverSide != null) {
            serverSide.close(1000, null);
        }
        System.clearProperty(AppConstants.H5Urls.KEY_API_HOST);
        System.clearProperty(AppConstants.WebSocketUrls.KEY_WS_URL);
        server.shutdown();
    }

    @Test
    public void reportingSetsRestOnAndUploadsTheStatusOverTheLongConnection() throws Exception {
        final BlockingQueue<String> seen = new LinkedBlockingQueue<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!"/xchannel".equals(request.getPath())) {
                    // the app API
                    seen.add(request.getPath() + " " + request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"code\":0,\"data\":{}}");
                }
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        serverSide = webSocket;
                        seen.add("open");
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, ByteString bytes) {
                        Message2 message = MessageCodec.INSTANCE.decode(ByteBuffer.wrap(bytes.toByteArray()));
                        if (!(message instanceof RequestMessage)) {
                            return;
                        }
                        RequestMessage request = (RequestMessage) message;
                        ResponseMessage answer = new ResponseMessage();
                        answer.setMessageId(request.getMessageId());
                        try {
                            seen.add(request.requestName + " status " + DriverStatus.Status.parseFrom(request.data).getStatus());
                            answer.code = 200;
                        } catch (Exception e) {
                            answer.code = 400;
                        }
                        answer.data = new byte[0];
                        webSocket.send(ByteString.of(MessageCodec.INSTANCE.encode(answer)));
                    }
                });
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(AppConstants.H5Urls.KEY_API_HOST, server.url("/r/api/").toString());
        System.setProperty(AppConstants.WebSocketUrls.KEY_WS_URL, "ws://127.0.0.1:" + server.getPort() + "/xchannel");
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.setErrorHandler(app, error -> { });
        AppContextHolder.setAppContext(app);
        DriverManagerImpl.getInstance().login(new PairHolder("mt-7", "token-7", "company-7"), true);
        // as the application's start does: network, long connection, rest channel
        NetworkBootstrap.registerServices(app);
        XChannelManager.getInstance().init(app);
        DriverRestController.getInstance().setExecutor(ThreadPools.SCHEDULED_POOL);
        assertEquals("open", seen.poll(10, TimeUnit.SECONDS));

        final BlockingQueue<Integer> reached = new LinkedBlockingQueue<>();
        DriverRestController.getInstance().startReportingWithLimit(1, reached::add);

        assertEquals(Integer.valueOf(1), reached.poll(10, TimeUnit.SECONDS));
        String first = seen.poll(10, TimeUnit.SECONDS);
        String second = seen.poll(10, TimeUnit.SECONDS);
        java.util.Set<String> both = new java.util.HashSet<>(java.util.Arrays.asList(first, second));
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(
                "/r/api/v2/driver/setDriverRest restStatus=1", "/r/upload/status status 1")), both);
    }
}
