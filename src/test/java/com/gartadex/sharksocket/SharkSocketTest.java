package com.gartadex.sharksocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.gartadex.sharksocket.route.impl.StoredRouteProvider;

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

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.ByteString;

/**
 * The SharkSocket racing connector that WebSocketConnection2 opens the driver's long
 * connection with (XChannelManagerTest runs its plain path through the app's start): once a speed
 * check has stored an address for the host, the socket is raced to that address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharkSocketTest {
    private final MockWebServer server = new MockWebServer();
    private WebSocket socket;

    @After
    public void tearDown() throws Exception {
        if (socket != null) {
            socket.close(1000, null);
        }
        server.shutdown();
    }

    @Test
    public void theAddressStoredForTheHostCarriesTheWebSocket() throws Exception {
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                webSocket.send(ByteString.encodeUtf8("hello"));
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }
        }));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        SharkSocketGlobal.init(RuntimeEnvironment.getApplication());
        StoredRouteProvider.INSTANCE.setDomainIp("socket.example", "127.0.0.1");

        final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        socket = new SharkSocket().openWebSocket(
                new Request.Builder().url("ws://socket.example:" + server.getPort() + "/ws").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, ByteString bytes) {
                        received.add(bytes.utf8());
                    }
                });

        assertNotNull(socket);
        assertEquals("hello", received.poll(10, TimeUnit.SECONDS));
        assertEquals("socket.example:" + server.getPort(), server.takeRequest().getHeader("Host"));
    }

    @Test
    public void aTextFrameOnTheRoutedSocketReachesTheListener() throws Exception {
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                webSocket.send("order-1");
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }
        }));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        SharkSocketGlobal.init(RuntimeEnvironment.getApplication());
        StoredRouteProvider.INSTANCE.setDomainIp("socket.example", "127.0.0.1");

        final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        socket = new SharkSocket().openWebSocket(
                new Request.Builder().url("ws://socket.example:" + server.getPort() + "/ws").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        received.add(text);
                    }
                });

        assertEquals("order-1", received.poll(10, TimeUnit.SECONDS));
    }
}
