/*
 * Checks an HTTP DNS service against a local mock server that stands in for its DNS server. setUp
 * maps the server address to the mock's loopback port through a system property named with the
 * FixedHosts prefix. tearDown clears that property, so it cannot affect later tests. Each test
 * builds the service with service(); its host list decides which names are asked of HTTP DNS and
 * which go straight to the system resolver.
 */
package com.meituan.android.httpdns;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.meituan.qcs.toolkit.net.FixedHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpDnsServiceTest {
    /**
     * The property set in setUp maps this address to the mock server.
     */
    private static final String DNS_SERVER = "203.0.113.15";
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(FixedHosts.HOST_PROPERTY_PREFIX + DNS_SERVER, "127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(FixedHosts.HOST_PROPERTY_PREFIX + DNS_SERVER);
        server.shutdown();
    }

    @Test
    public void aListedHostIsResolvedByTheHttpDnsServerAndTheAnswerIsCached() throws Exception {
        // The answer lists two names; only the one that was asked for is expected back.
        server.enqueue(new MockResponse().setBody(
                "{\"dnsrecords\":[{\"name\":\"socket.example\",\"address\":\"10.1.2.3\",\"ttl\":60},"
                        + "{\"name\":\"other.example\",\"address\":\"10.9.9.9\",\"ttl\":60}]}"));
        HttpDnsService dns = service("socket.example");

        List<InetAddress> first = dns.lookup("socket.example");
        List<InetAddress> second = dns.lookup("socket.example");

        assertEquals(Arrays.asList(InetAddress.getByName("10.1.2.3")), first);
        // The second lookup is answered from the cache: it equals the first, and the server saw
        // only one request.
        assertEquals(first, second);
        assertEquals(1, server.getRequestCount());
        assertEquals("/query?version=1&name=socket.example", server.takeRequest().getPath());
    }

    @Test
    public void aHostOffTheListGoesToTheSystemResolver() throws Exception {
        HttpDnsService dns = service("socket.example");

        assertEquals(InetAddress.getByName("127.0.0.1"), dns.lookup("127.0.0.1").get(0));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aHostHttpDnsCannotAnswerFallsBackAndIsNoLongerAskedAfterThreeMisses() throws Exception {
        // Four empty answers are queued, although only three are expected to be used.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setBody("{\"dnsrecords\":[]}"));
        }
        HttpDnsService dns = service("127.0.0.1");

        // Every lookup still falls back to the system address. After three misses the host is no
        // longer asked of HTTP DNS, so the fourth lookup adds no request and the count stays at 3.
        for (int i = 0; i < 4; i++) {
            assertEquals(InetAddress.getByName("127.0.0.1"), dns.lookup("127.0.0.1").get(0));
        }
        assertEquals(3, server.getRequestCount());
    }

    private static HttpDnsService service(String... hosts) {
        HttpDnsService.HttpDnsBuilder builder = new HttpDnsService.HttpDnsBuilder();
        // The filter wraps the hosts that HTTP DNS may answer, held in a copy-on-write list.
        builder.filter = new HostFailureCounter(new java.util.concurrent.CopyOnWriteArrayList<>(hosts));
        return builder.build(RuntimeEnvironment.getApplication());
    }
}
