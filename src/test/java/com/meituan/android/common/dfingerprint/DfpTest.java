package com.meituan.android.common.dfingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.util.Base64;

import com.meituan.android.common.dfingerprint.collection.models.CellInfo2;
import com.meituan.android.common.dfingerprint.collection.utils.LocationUtils2;
import com.meituan.android.common.dfingerprint.interfaces.Cypher;
import com.meituan.android.common.dfingerprint.interfaces.EnvironmentChecker;

import com.meituan.android.common.mtguard.MTGuard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The DFP device fingerprint behind MTGuard, as the application starts the guard
 * (initMtGuard). Without the guard's native core the guard is never verified, so its own daily id
 * refresh is not scheduled; asked through its adapter, it builds the fingerprint data (the
 * collected device info with the host's parameters, filtered and encrypted, tagged with the SDK
 * version) and requests the id from the sign service. That host is fixed (no setting), so here a
 * local proxy only sees the request open its tunnel to it and refuses; the id callback hears the
 * failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DfpTest {
    private ServerSocket proxy;
    private ProxySelector previous;

    @After
    public void tearDown() throws Exception {
        if (proxy != null) {
            ProxySelector.setDefault(previous);
            proxy.close();
        }
    }

    private static final DeviceInfoProvider HOST = new DeviceInfoProvider() {
        @Override public String getMagicNumber() { return "magic"; }
        @Override public String getPushToken() { return "push-1"; }
        @Override public String getChannel() { return "qcs"; }
        @Override public String getUUID() { return "uuid-9"; }
        @Override public String source() { return "DP"; }
        @Override public String business() { return "driver"; }
        @Override public String dpid() { return "dpid-1"; }
        @Override public String optional() { return null; }
    };

    @Test
    public void theAdapterBuildsTheDataAndAsksTheSignServiceForTheId() throws Exception {
        proxy = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        final InetSocketAddress proxyAddress = new InetSocketAddress("127.0.0.1", proxy.getLocalPort());
        previous = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, proxyAddress));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        MTGuard.init(app, "YOUR_MTGUARD_APP_KEY", "mt_security.png", "mt_security.xbt");
        assertFalse(MTGuard.verify());

        String data = MTGuard.getAdapter().dfpdata(HOST);
        assertTrue(data, data.startsWith("dfp_1.4.0.63_"));
        byte[] encrypted = Base64.decode(data.substring("dfp_1.4.0.63_".length()), Base64.DEFAULT);
        assertTrue(encrypted.length > 0 && encrypted.length % 16 == 0);

        final AtomicReference<String> answer = new AtomicReference<>();
        final CountDownLatch answered = new CountDownLatch(1);
        MTGuard.getAdapter().dfpid(HOST, new DfpConfig2() {
            @Override
            public void onSuccess(String dfp, long expireTime, String msg) {
                answer.set("success " + dfp);
                answered.countDown();
            }

            @Override
            public void onFailed(int code, String msg) {
                answer.set("failed " + code);
                answered.countDown();
            }
        });
        proxy.setSoTimeout(10_000);
        try (Socket tunnel = proxy.accept()) {
            String connect = new BufferedReader(new InputStreamReader(tunnel.getInputStream())).readLine();
            assertTrue(connect, connect.startsWith("CONNECT appsec-mobile.example:443"));
        }
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals("failed -2", answer.get());
    }

    @Test
    public void aCdmaCellCarriesTheCountryCodeOfItsOperator() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        CdmaCellLocation cell = new CdmaCellLocation();
        cell.setCellLocationData(1234, 0, 0, 13824, 2);
        shadowOf(tm).setCellLocation(cell);
        shadowOf(tm).setNetworkOperator("46003");

        List<CellInfo2> cells = LocationUtils2.getCellModels(tm, app);

        assertEquals(1, cells.size());
        assertEquals(460, cells.get(0).d);
        assertEquals(13824, cells.get(0).e);
    }

    @Test
    public void anAnswerWithoutAnIdTellsTheRequesterItFailed() {
        final AtomicReference<String> answer = new AtomicReference<>("none");
        DfpManager manager = new DfpManager(RuntimeEnvironment.getApplication(), HOST,
                stub(EnvironmentChecker.class), chain -> chain.proceed(chain.request()), "1",
                stub(Cypher.class), new DfpConfig2() {
                    @Override
                    public void onSuccess(String dfp, long expireTime, String msg) {
                        answer.set("success " + dfp);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        answer.set("failed " + code);
                    }
                }, null, null);
        Response response = new Response.Builder()
                .request(new Request.Builder().url("https://appsec-mobile.example/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"),
                        "{\"code\":0,\"message\":\"ok\",\"data\":{\"dfp\":\"\",\"exp\":0}}"))
                .build();

        assertFalse(manager.onResponse(response));
        assertEquals("failed -3", answer.get());
    }

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type) {
        return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, a) -> null);
    }
}
