package com.sankuai.xm.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.im.api.ImConnectionParams;
import com.meituan.qcs.r.module.im.inner.core.session.ChatFragment;
import com.meituan.qcs.r.module.im.inner.core.session.SessionParamsHolder;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.sankuai.xm.IMData;
import com.sankuai.xm.base.ConnectParams;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.connection.ConnectStatus;
import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.common.util.MessageConverter;
import com.sankuai.xm.imui.session.SessionActivity;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.login.beans.LoginResult;
import com.sankuai.xm.login.manager.LoginListener;
import com.sankuai.xm.network.setting.EnvType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The IM long connection logs in against a plain stand-in server on 127.0.0.1; the app's
 * IM start logs a signed-in driver in with the uid and token the server checks; a refused token takes
 * the open chat down its account error path.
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

    @Test
    public void aRefusedTokenTakesTheOpenChatThroughTheAccountErrorPathToALoginThatConnects() throws Exception {
        server.setSoTimeout(5000);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IMClient client = IMClient.getInstance();
        client.init(host, (short) 48, EnvType.ENV_TEST);
        // the passenger's chat (IM uid 9102) on screen, as ImClientManager.startSession opens it
        SessionId passenger = new SessionId(9102L, 9102L, 1, (short) 48, (short) 0);
        IMUIManager.getInstance().startSession(host, passenger, ChatFragment.class,
                new SessionParamsHolder.SessionParamsBuilder().setUid(9102L).setAppId((short) 48).build());
        ActivityController<SessionActivity> chat = Robolectric.buildActivity(SessionActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup();
        try {
            // the driver (IM uid 7302) logs in with a token the IM server no longer takes; the app
            // has the driver's right one by the time the refusal comes
            client.connect(7302L, "token-old");
            Socket refused = server.accept();
            assertEquals("token-old", new JSONObject(new BufferedReader(new InputStreamReader(refused.getInputStream(), UTF8)).readLine()).getString("token"));
            IMData.getInstance().setToken("token-7302");
            refused.getOutputStream().write("{\"op\":\"auth\",\"code\":601}\n".getBytes(UTF8));
            refused.getOutputStream().flush();
            for (int i = 0; i < 250 && module.getConnectStatus() != ConnectStatus.DISCONNECTED; i++) {
                Thread.sleep(20);
            }

            // typed while refused: the driver's own message, which was not sent
            find(chat.get().findViewById(android.R.id.content), EditText.class).setText("on my way");
            chat.get().findViewById(com.sankuai.xm.imui.R.id.xm_sdk_send_button).performClick();
            BaseMessage typed = null;
            for (int i = 0; i < 250 && (typed == null || !"on my way".equals(typed.getContent())); i++) {
                Thread.sleep(20);
                List<BaseMessage> kept = IMUIManager.getInstance().getMessages(passenger);
                typed = kept.isEmpty() ? null : kept.get(kept.size() - 1);
            }
            assertEquals("on my way", typed.getContent());
            assertEquals(7302L, typed.getFromUid());
            assertEquals(MessageCenter.STATUS_SEND_FAILED, typed.getMsgStatus());
            assertEquals(MessageEntity.DIRECTION_SENT, MessageConverter.convert(typed, host).direction);

            // the account error path (ChatFragment.releaseChatResources) logs the driver in again
            ShadowLooper.idleMainLooper();
            Socket again = server.accept();
            JSONObject auth = new JSONObject(new BufferedReader(new InputStreamReader(again.getInputStream(), UTF8)).readLine());
            assertEquals(7302L, auth.getLong("uid"));
            assertEquals("token-7302", auth.getString("token"));
            again.getOutputStream().write("{\"op\":\"auth\",\"code\":0,\"uid\":7302,\"session\":\"s-7\"}\n".getBytes(UTF8));
            again.getOutputStream().flush();
            for (int i = 0; i < 250 && !module.isAuthed(); i++) {
                Thread.sleep(20);
            }
            assertTrue(module.isAuthed());

            // sent once logged in: the refused message's row shows its mark, the delivered one's none
            find(chat.get().findViewById(android.R.id.content), EditText.class).setText("delivered");
            chat.get().findViewById(com.sankuai.xm.imui.R.id.xm_sdk_send_button).performClick();
            assertEquals(IMClient.DATA_TYPE_MESSAGE, new JSONObject(new BufferedReader(new InputStreamReader(again.getInputStream(), UTF8)).readLine()).getInt("type"));
            ListView list = find(chat.get().findViewById(android.R.id.content), ListView.class);
            for (int i = 0; i < 250 && list.getChildCount() < 2; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            String failed = chat.get().getString(com.sankuai.xm.imui.R.string.xm_sdk_msg_send_failed);
            assertEquals("on my way|" + failed + "|", texts(list.getChildAt(0)).replaceFirst("\\d\\d:\\d\\d\\|", ""));
            assertEquals("delivered|", texts(list.getChildAt(1)).replaceFirst("\\d\\d:\\d\\d\\|", ""));
            refused.close();
            again.close();
        } finally {
            chat.pause().stop().destroy();
        }
    }

    /** The texts a row shows, in order, each followed by "|". */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView && view.isShown() ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
