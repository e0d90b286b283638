package com.meituan.qcs.sharkpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.dianping.nvnetwork.NVGlobal;
import com.meituan.qcs.commonpush.CommonPushManager2;
import com.meituan.qcs.commonpush.PushManager;
import com.meituan.qcs.commonpush.interfaces.PushEventListener;
import com.meituan.qcs.commonpush.model.CommonPushMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The Shark push channel (job 91) against a push server on 127.0.0.1: the channel registers its
 * user and topics, a pushed message reaches the push hub's listeners, and switching the channel off
 * closes the connection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharkPushClientTest {
    private static final String TOPIC = "QCSCitytravelPushAndroid";
    /** The Shark channel's type id in the push hub (PushInitializer.SHARK_TYPE). */
    private static final int SHARK_TYPE = 2;

    private ServerSocket server;

    @After
    public void tearDown() throws Exception {
        PushManager.setReportEnabled(false);
        System.clearProperty("qcs.host." + SharkPushClient.serverHost);
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void registersThenDeliversPushesUntilSwitchedOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        System.setProperty("qcs.host." + SharkPushClient.serverHost, "127.0.0.1:" + server.getLocalPort());
        server.setSoTimeout(10_000);

        NVGlobal.init(app, 276, 0, "test", () -> "union-id");
        SharkPushClient client = new SharkPushClient("driver-7", Collections.singletonList(TOPIC));
        PushManager.init(app);
        RawMessages raw = new RawMessages();
        PushManager.addListener(raw);
        PushManager.dispatchMessage(SHARK_TYPE, client);
        CommonPushManager2.getInstance().initialize(app);
        PushManager.setReportEnabled(true);

        Socket connection = server.accept();
        connection.setSoTimeout(10_000);
        DataInputStream in = new DataInputStream(connection.getInputStream());
        assertEquals(1, in.readUnsignedByte());
        byte[] registration = new byte[in.readInt()];
        in.readFully(registration);
        JSONObject register = new JSONObject(new String(registration, StandardCharsets.UTF_8));
        assertEquals("driver-7", register.getString("user"));
        assertEquals(TOPIC, register.getJSONArray("topics").getString(0));

        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        DataOutputStream body = new DataOutputStream(payload);
        body.writeUTF(TOPIC);
        body.write("{\"msgid\":\"m-1\"}".getBytes(StandardCharsets.UTF_8));
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        out.writeByte(2);
        out.writeInt(payload.size());
        out.write(payload.toByteArray());
        out.flush();

        String delivered = raw.messages.poll(10, TimeUnit.SECONDS);
        assertNotNull("the pushed message did not reach the push hub", delivered);
        assertEquals("{\"msgid\":\"m-1\"}", delivered);

        PushManager.setReportEnabled(false);
        assertEquals("the channel kept its connection after it was switched off", -1, in.read());
        connection.close();
    }

    private static final class RawMessages implements PushEventListener {
        final BlockingQueue<String> messages = new LinkedBlockingQueue<>();

        @Override
        public void onTagResult(int resultCode, String tag) {
            if (resultCode == SHARK_TYPE) {
                messages.add(tag);
            }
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
}
