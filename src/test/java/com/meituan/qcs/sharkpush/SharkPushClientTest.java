package com.meituan.qcs.sharkpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dianping.nvnetwork.NVGlobal;
import com.dianping.nvnetwork.NetworkConfig;
import com.meituan.qcs.commonpush.CommonPushManager2;
import com.meituan.qcs.commonpush.PushManager;
import com.meituan.qcs.commonpush.interfaces.PushEventListener;
import com.meituan.qcs.commonpush.model.CommonPushMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The Shark push channel against a push server on 127.0.0.1 (the setting of the server
 * the app names): set up by the hub as the app's push start does, the channel connects and
 * registers its user and topics, a pushed message reaches the push hub's listeners, a broken
 * connection is made again, and in the background the connection closes after the soft-close
 * delay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharkPushClientTest {
    private static final String TOPIC = "QCSCitytravelPushAndroid";
    /** The Shark channel's type id in the push hub (PushInitializer.SHARK_TYPE). */
    private static final int SHARK_TYPE = 2;

    private ServerSocket server;
    private RawMessages raw;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(10_000);
        System.setProperty("qcs.host." + SharkPushClient.serverHost, "127.0.0.1:" + server.getLocalPort());

        NVGlobal.init(app, 276, 0, "test", () -> "union-id");
        PushManager.init(app);
        raw = new RawMessages();
        PushManager.addListener(raw);
        PushManager.dispatchMessage(SHARK_TYPE, new SharkPushClient("driver-7", Collections.singletonList(TOPIC)));
        // the hub inits its channels as the app's push start does; nothing switches the channel on
        CommonPushManager2.getInstance().initialize(app);
    }

    @After
    public void tearDown() throws Exception {
        PushManager.setReportEnabled(false);
        // the next test starts as the app does, with the channel on
        NetworkConfig.getInstance().sharkPushEnabled = true;
        NVGlobal.setBackgroundMode(false);
        System.clearProperty("qcs.host." + SharkPushClient.serverHost);
        server.close();
    }

    @Test
    public void registersThenDeliversPushesUntilSwitchedOff() throws Exception {
        Socket connection = acceptRegistration();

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
        skipToEnd(connection);
        connection.close();
    }

    @Test
    public void aConnectionTheServerDropsIsMadeAgain() throws Exception {
        acceptRegistration().close();

        // the channel waits its reconnect delay (5 s) on its own clock before it connects again
        server.setSoTimeout(500);
        Socket again = null;
        for (int i = 0; i < 20 && again == null; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            try {
                again = server.accept();
            } catch (SocketTimeoutException e) {
                // not yet
            }
        }
        assertNotNull("the channel did not connect again", again);
        readRegistration(again).close();
    }

    @Test
    public void inTheBackgroundTheConnectionClosesAfterTheSoftCloseDelayAndReturnsInTheForeground() throws Exception {
        Socket connection = acceptRegistration();
        DataInputStream in = new DataInputStream(connection.getInputStream());
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());

        NVGlobal.setBackgroundMode(true);
        // the server answers the channel's first ping, so the connection counts as alive; the
        // channel schedules that ping (30 s on its clock) just after it registers, so the clock
        // moves in steps until the ping comes
        connection.setSoTimeout(250);
        int frame = -1;
        for (int i = 0; i < 60 && frame == -1; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            try {
                frame = in.readUnsignedByte();
                if (frame == 1) {
                    // a registration again
                    in.readFully(new byte[in.readInt()]);
                    frame = -1;
                }
            } catch (SocketTimeoutException e) {
                // not yet
            }
        }
        connection.setSoTimeout(10_000);
        assertEquals("the channel did not ping", 3, frame);
        in.readFully(new byte[in.readInt()]);
        out.writeByte(4);
        out.writeInt(0);
        out.flush();
        Thread.sleep(300);
        // 60 s after going to the background the channel closes its connection
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        skipToEnd(connection);
        connection.close();

        NVGlobal.setBackgroundMode(false);
        acceptRegistration().close();
    }

    /**
     * Reads the frames the channel still sends (pings, and registrations again where the user and
     * topics were set as it connected) until it closes the connection.
     */
    private static void skipToEnd(Socket connection) throws Exception {
        DataInputStream in = new DataInputStream(connection.getInputStream());
        int type;
        while ((type = in.read()) != -1) {
            assertTrue("only pings and registrations may come before the channel closes", type == 3 || type == 1);
            in.readFully(new byte[in.readInt()]);
        }
    }

    /** Accepts the channel's next connection and checks that it registers the user and topic. */
    private Socket acceptRegistration() throws Exception {
        server.setSoTimeout(10_000);
        // a connection the previous test's channel left behind may come first and close unregistered
        for (int i = 0; ; i++) {
            Socket connection = server.accept();
            try {
                return readRegistration(connection);
            } catch (java.io.EOFException e) {
                connection.close();
                if (i == 2) {
                    throw e;
                }
            }
        }
    }

    /** Reads registrations until one names the user and topic (the channel registers again as they are set). */
    private static Socket readRegistration(Socket connection) throws Exception {
        connection.setSoTimeout(10_000);
        DataInputStream in = new DataInputStream(connection.getInputStream());
        while (true) {
            assertEquals(1, in.readUnsignedByte());
            byte[] registration = new byte[in.readInt()];
            in.readFully(registration);
            JSONObject register = new JSONObject(new String(registration, StandardCharsets.UTF_8));
            if ("driver-7".equals(register.getString("user"))
                    && TOPIC.equals(register.getJSONArray("topics").optString(0))) {
                return connection;
            }
        }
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
