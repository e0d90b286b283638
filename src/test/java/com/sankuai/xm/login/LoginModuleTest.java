package com.sankuai.xm.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.im.api.ImConnectionParams;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.sankuai.xm.base.ConnectParams;
import com.sankuai.xm.im.connection.ConnectStatus;
import com.sankuai.xm.login.beans.LoginResult;
import com.sankuai.xm.login.manager.LoginListener;
import com.sankuai.xm.network.setting.EnvType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Job #127: the IM long connection logs in against a plain stand-in server on 127.0.0.1; the app's
 * IM start logs a signed-in driver in with the uid and token the server checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginModuleTest {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private ServerSocket server;
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final LoginModule module = LoginModule.InstanceHolder.instance;
    private final LoginListener listener = new LoginListener() {
        @Override
        public void onConnectionChanged(boolean connected) {
            events.add("connected=" + connected);
        }

        @Override
        public void onData(int type, byte[] body) {
            events.add("data " + type + " " + new String(body, UTF8));
        }

        @Override
        public void onInfo(LoginResult result) {
        }

        @Override
        public void onResult(long uid, int code) {
            events.add("result " + uid + " " + code);
        }

        @Override
        public void onStatus(int status) {
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        System.setProperty(LoginModule.SOCKET_PROPERTY, "127.0.0.1:" + server.getLocalPort());
        ConnectParams params = new ConnectParams();
        params.context = RuntimeEnvironment.application;
        params.appId = 1;
        params.environment = EnvType.ENV_TEST;
        module.init(params);
        module.getDispatcher().addListener(listener);
    }

    @After
    public void tearDown() throws Exception {
        module.getDispatcher().removeListener(listener);
        module.disconnect();
        System.clearProperty(LoginModule.SOCKET_PROPERTY);
        server.close();
    }

    @Test
    public void tokenLoginAuthenticatesThenCarriesDataBothWays() throws Exception {
        module.login(1001L, "tok-1");
        Socket peer = server.accept();
        BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream(), UTF8));
        OutputStream out = peer.getOutputStream();

        JSONObject auth = new JSONObject(in.readLine());
        assertEquals("auth", auth.getString("op"));
        assertEquals(1001L, auth.getLong("uid"));
        assertEquals("tok-1", auth.getString("token"));
        out.write("{\"op\":\"auth\",\"code\":0,\"uid\":1001,\"session\":\"s-9\"}\n".getBytes(UTF8));
        out.write("{\"op\":\"data\",\"type\":7,\"body\":\"hello\"}\n".getBytes(UTF8));
        out.flush();

        assertEquals("connected=true", events.poll(5, TimeUnit.SECONDS));
        assertEquals("result 1001 0", events.poll(5, TimeUnit.SECONDS));
        assertEquals("data 7 hello", events.poll(5, TimeUnit.SECONDS));
        assertTrue(module.isAuthed());
        assertEquals("s-9", module.getSessionId());

        assertTrue(module.send(3, "ack".getBytes(UTF8)));
        JSONObject data = new JSONObject(in.readLine());
        assertEquals(3, data.getInt("type"));
        assertEquals("ack", data.getString("body"));

        assertTrue(module.logoff());
        assertEquals("logoff", new JSONObject(in.readLine()).getString("op"));
        assertEquals(ConnectStatus.DISCONNECTED, module.getConnectStatus());
        peer.close();
    }

    @Test
    public void theSignedInDriverLogsInWithTheTokenTheAppHandsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        ServiceLocator.setErrorHandler(app, Throwable::printStackTrace);
        System.setProperty("qcs.api.host", "http://127.0.0.1:9/r/api/");
        DriverManagerImpl.getInstance().login(new PairHolder("mt-8", "token-8", "company-8"), true);
        DriverManagerImpl.getInstance().getDriver().setUid("8802");
        try {
            // MApplication.initIm with the driver signed in
            ServiceLocator.getDefaultService(IMService.class)
                    .init(app, new ImConnectionParams(IMService.Environment.TEST, (short) 48, 2));
            Socket peer = server.accept();
            BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream(), UTF8));
            // the IM server takes the driver's uid only with the passport token
            JSONObject auth = new JSONObject(in.readLine());
            boolean known = auth.optLong("uid") == 8802L && "token-8".equals(auth.optString("token"));
            peer.getOutputStream().write((known ? "{\"op\":\"auth\",\"code\":0,\"uid\":8802,\"session\":\"s-8\"}\n"
                    : "{\"op\":\"auth\",\"code\":401}\n").getBytes(UTF8));
            peer.getOutputStream().flush();
            for (int i = 0; i < 250 && !module.isAuthed() && module.getConnectStatus() != ConnectStatus.DISCONNECTED; i++) {
                Thread.sleep(20);
            }
            assertTrue(auth.toString(), module.isAuthed());
            peer.close();
        } finally {
            DriverManagerImpl.getInstance().destroy();
            System.clearProperty("qcs.api.host");
        }
    }

    @Test
    public void refusedAuthReportsTheCodeAndLeavesTheModuleDisconnected() throws Exception {
        module.login(1002L, "expired");
        Socket peer = server.accept();
        BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream(), UTF8));
        assertEquals("auth", new JSONObject(in.readLine()).getString("op"));
        peer.getOutputStream().write("{\"op\":\"auth\",\"code\":401}\n".getBytes(UTF8));
        peer.getOutputStream().flush();

        assertEquals("result 1002 401", events.poll(5, TimeUnit.SECONDS));
        assertFalse(module.isAuthed());
        assertFalse(module.send(3, new byte[1]));
        peer.close();
    }
}
