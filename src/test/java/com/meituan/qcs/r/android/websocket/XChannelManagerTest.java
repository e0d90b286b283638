package com.meituan.qcs.r.android.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.net.Uri;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.r.android.AppConstants;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.qcs.toolkit.net.FixedHosts;
import com.meituan.qcs.xchannel.XChannelGlobal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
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

/**
 * The driver's long connection as MApplication.initWebsocket starts it
 * (XChannelManager.init with XChannelHostImpl), for a logged-in driver.
 * Its socket host is resolved through HTTP DNS (WebSocketConnection2's HttpDnsLookup asks
 * the HTTP DNS server, which FixedHosts points at 127.0.0.1), and the socket is opened by the
 * SharkSocket connector that WebSocketConnection2 builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XChannelManagerTest {
    private static final String DNS_SERVER = "203.0.113.15";
    private final MockWebServer server = new MockWebServer();
    private volatile WebSocket serverSide;

    @After
    public void tearDown() throws Exception {
        XChannelGlobal.stop();
        if (serverSide != null) {
            serverSide.close(1000, null);
        }
        System.clearProperty(FixedHosts.HOST_PROPERTY_PREFIX + DNS_SERVER);
        System.clearProperty(AppConstants.WebSocketUrls.KEY_WS_URL);
        server.shutdown();
    }

    @Test
    public void aLoggedInDriversConnectionFindsItsHostThroughHttpDnsAndCarriesTheAppsIdentity() throws Exception {
        final BlockingQueue<String> opened = new LinkedBlockingQueue<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/query")) {
                    // the HTTP DNS server: the long connection's host lives here
                    String name = request.getRequestUrl().queryParameter("name");
                    return new MockResponse().setBody("{\"dnsrecords\":[{\"name\":\"" + name
                            + "\",\"address\":\"127.0.0.1\",\"ttl\":60}]}");
                }
                // the long connection takes only the taxi platform's clients
                if (!"TAXI".equals(request.getHeader("platform"))) {
                    return new MockResponse().setResponseCode(403);
                }
                final String who = request.getHeader("Cookie") + " v" + request.getHeader("v");
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        serverSide = webSocket;
                        opened.add(who);
                    }
                });
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(FixedHosts.HOST_PROPERTY_PREFIX + DNS_SERVER, "127.0.0.1:" + server.getPort());
        // the app's default address, on this server's port (plain ws here)
        String host = Uri.parse(AppConstants.WebSocketUrls.getWsUrl()).getHost();
        System.setProperty(AppConstants.WebSocketUrls.KEY_WS_URL, "ws://" + host + ":" + server.getPort() + "/xchannel");
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.setErrorHandler(app, error -> { });
        AppContextHolder.setAppContext(app);
        DriverManagerImpl.getInstance().login(new PairHolder("mt-7", "token-7", "company-7"), true);

        XChannelManager.getInstance().init(app);

        // the access key the host hands over is the app's version code, the protocol version 4
        assertEquals("token=" + AppInfo.getVersionCode() + " v4", opened.poll(10, TimeUnit.SECONDS));
        RecordedRequest dns = server.takeRequest(1, TimeUnit.SECONDS);
        assertNotNull(dns);
        assertEquals("socket.example", dns.getRequestUrl().queryParameter("name"));
    }
}
