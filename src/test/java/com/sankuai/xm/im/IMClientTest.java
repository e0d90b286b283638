package com.sankuai.xm.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.sankuai.xm.base.voicemail.VoiceMailManager;
import com.sankuai.xm.base.voicemail.VoiceMailManagerTest;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.api.MessageSender;
import com.sankuai.xm.im.message.api.MessageSenderImpl;
import com.sankuai.xm.im.message.bean.AudioMessage;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.utils.MessageUtils;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.session.SessionActivity;
import com.sankuai.xm.imui.session.SessionFragment;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.login.LoginModule;
import com.sankuai.xm.network.setting.EnvType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The IM SDK core logs in over the long connection (a plain stand-in on 127.0.0.1),
 * hands received messages to the app's listeners and sends messages back, both kept for the session
 * screen to list after a restart; the HTTP send path (MessageSenderImpl over the SDK's network
 * layer) talks to a mock server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IMClientTest {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final short CHANNEL = 1005;
    private static final short APP_ID = 48;

    private ServerSocket imServer;
    private Socket peer;
    private BufferedReader peerIn;
    private OutputStream peerOut;
    private final IMClient client = IMClient.getInstance();
    private final BlockingQueue<BaseMessage> received = new LinkedBlockingQueue<>();
    private final IMClient.SessionMessageListener listener = new IMClient.SessionMessageListener() {
        @Override
        public void onReceived(List<BaseMessage> messages, boolean offline) {
            received.addAll(messages);
        }
    };

    @Before
    public void logIn() throws Exception {
        imServer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        System.setProperty(LoginModule.SOCKET_PROPERTY, "127.0.0.1:" + imServer.getLocalPort());
        client.init(RuntimeEnvironment.application, APP_ID, EnvType.ENV_TEST, CHANNEL);
        client.registerSessionMessageListener(CHANNEL, listener);
        client.connect(3001L, "tok-3001");
        peer = imServer.accept();
        peerIn = new BufferedReader(new InputStreamReader(peer.getInputStream(), UTF8));
        peerOut = peer.getOutputStream();
        assertEquals("auth", new JSONObject(peerIn.readLine()).getString("op"));
        reply("{\"op\":\"auth\",\"code\":0,\"uid\":3001,\"session\":\"s-1\"}");
        for (int i = 0; i < 100 && !client.connectionManager.isAuthed(); i++) {
            Thread.sleep(20);
        }
        assertTrue(client.connectionManager.isAuthed());
    }

    @After
    public void tearDown() throws Exception {
        client.unregisterSessionMessageListener(CHANNEL, listener);
        client.disconnect();
        System.clearProperty(LoginModule.SOCKET_PROPERTY);
        System.clearProperty("xm.im.baseUrl");
        peer.close();
        imServer.close();
    }

    private void reply(String line) throws Exception {
        peerOut.write((line + "\n").getBytes(UTF8));
        peerOut.flush();
    }

    private static TextMessage text(String content, long chatId) {
        TextMessage message = new TextMessage();
        message.setMsgType(1);
        message.setSessionId(new SessionId(chatId, 0, 1, APP_ID, CHANNEL));
        message.setContent(content);
        return message;
    }

    @Test
    public void receivedMessageReachesTheChannelListenerAndSentMessageGoesOverTheConnection() throws Exception {
        TextMessage incoming = text("到了吗", 3001L);
        incoming.setFromUid(4002L);
        incoming.setMsgUuid("uuid-in-1");
        JSONObject frame = new JSONObject().put("op", "data").put("type", IMClient.DATA_TYPE_MESSAGE)
                .put("body", MessageCenter.encode(incoming));
        reply(frame.toString());

        BaseMessage got = received.poll(5, TimeUnit.SECONDS);
        assertNotNull(got);
        assertTrue(got instanceof TextMessage);
        assertEquals("到了吗", got.getContent());
        assertEquals(4002L, got.getFromUid());

        TextMessage answer = text("马上到", 4002L);
        assertEquals(0, client.getMessageCenter().sendMessage(answer, true, null));
        JSONObject sent = new JSONObject(peerIn.readLine());
        assertEquals("data", sent.getString("op"));
        BaseMessage onWire = MessageCenter.decode(sent.getString("body"));
        assertEquals("马上到", onWire.getContent());
        assertEquals(3001L, onWire.getFromUid());
        assertEquals(MessageCenter.STATUS_SENT, answer.getMsgStatus());

        // both are kept in the store the login opened for the user, as the store's readers take them
        assertEquals(3001L, DBProxy.getInstance().currentUid);
        List<DBMessage> in = stored(SessionId.fromMessage(incoming));
        assertEquals(1, in.size());
        assertEquals("到了吗", MessageUtils.dbMessageToIMMessage(in.get(0)).getContent());
        List<DBMessage> out = stored(SessionId.fromMessage(answer));
        assertEquals(1, out.size());
        assertEquals(MessageCenter.STATUS_SENT, out.get(0).getMsgStatus());
        assertEquals(3001L, out.get(0).getFromUid());

        // a photo and a voice message (on the file server), one more text sent and one received in the
        // answer's session; once the client is restarted, the session's screen lists the five from the
        // store, the photo drawn from its file and the voice played from its url
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        try (FileOutputStream file = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        IMMessage image = com.sankuai.xm.imui.common.util.MessageUtils.createImageMessage(photo.getPath());
        image.url = "http://127.0.0.1/files/p.jpg";
        AudioMessage voice = new AudioMessage();
        voice.setMsgType(2);
        voice.url = "http://127.0.0.1/files/v.amr";
        for (BaseMessage media : Arrays.asList(image, voice, text("在北门", 4002L))) {
            media.setSessionId(SessionId.fromMessage(answer));
            assertEquals(0, client.getMessageCenter().sendMessage(media, true, null));
            peerIn.readLine();
        }
        TextMessage back = text("好的", 4002L);
        back.setFromUid(4002L);
        back.setMsgUuid("uuid-in-2");
        back.setSts(System.currentTimeMillis());
        reply(new JSONObject().put("op", "data").put("type", IMClient.DATA_TYPE_MESSAGE).put("body", MessageCenter.encode(back)).toString());
        for (int i = 0; i < 250 && stored(SessionId.fromMessage(answer)).size() < 5; i++) {
            Thread.sleep(20);
        }
        client.disconnect();
        peer.close();
        imServer.close();
        logIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IMUIManager.getInstance().startSession(host, SessionId.fromMessage(answer), null, new SessionParams());
        SessionActivity screen = Robolectric.buildActivity(SessionActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        ListView list = ((SessionFragment) screen.getSupportFragmentManager().findFragmentByTag("session")).refreshListView.getRefreshableView();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 250 && shown.size() < 5; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            shown.clear();
            for (int row = 0; row < list.getAdapter().getCount(); row++) {
                if (list.getAdapter().getItem(row) instanceof MessageEntity) {
                    MessageEntity entity = (MessageEntity) list.getAdapter().getItem(row);
                    shown.add(entity.direction + ":" + entity.message.getContent());
                }
            }
        }
        assertEquals(5, shown.size());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(MessageEntity.DIRECTION_SENT + ":马上到",
                MessageEntity.DIRECTION_SENT + ":在北门")));
        assertEquals(MessageEntity.DIRECTION_RECEIVED + ":好的", shown.get(4));
        assertNotNull(VoiceMailManagerTest.find(list.getAdapter().getView(1, null, list), v -> v instanceof ImageView
                && ((ImageView) v).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap().getWidth() == 64));
        VoiceMailManager.getInstance().setup(host, client.getFileDir(2), 60000);
        AtomicReference<ShadowMediaPlayer> player = new AtomicReference<>();
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player.set(shadow));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        VoiceMailManagerTest.find(list.getAdapter().getView(2, null, list), View::isLongClickable).performClick();
        assertEquals(DataSource.toDataSource(voice.url), player.get().getDataSource());
        VoiceMailManager.releaseInstance();
    }

    /** The session's stored messages, once the database queue wrote them (5 s at most). */
    private static List<DBMessage> stored(SessionId sessionId) throws InterruptedException {
        List<DBMessage> rows = DBProxy.getInstance().messageCache.queryAllMessages(sessionId);
        for (int i = 0; i < 250 && rows.isEmpty(); i++) {
            Thread.sleep(20);
            rows = DBProxy.getInstance().messageCache.queryAllMessages(sessionId);
        }
        return rows;
    }

    @Test
    public void httpSendPostsTheMessageWithTheLoginAndTakesTheServerId() throws Exception {
        MockWebServer http = new MockWebServer();
        http.enqueue(new MockResponse().setBody("{\"rescode\":0,\"data\":{\"mid\":" + (1700000000000L << 12 | 5) + "}}"));
        http.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("xm.im.baseUrl", http.url("/").toString().replaceAll("/$", ""));
        try {
            MessageSenderImpl sender = new MessageSenderImpl();
            sender.init();
            MessageSender.SenderInfo info = new MessageSender.SenderInfo();
            info.fromUid = 3001L;
            TextMessage message = text("{\"text\":\"我在门口\"}", 4002L);
            message.setMsgUuid("uuid-http-1");
            SessionId sessionId = new SessionId(4002L, 0, 1, APP_ID, CHANNEL);
            final BlockingQueue<Object> outcome = new LinkedBlockingQueue<>();
            int code = sender.sendMessage(message, info, sessionId, new IMClient.SendMessageCallback() {
                @Override
                public void onSuccess(BaseMessage sentMessage) {
                    outcome.add(sentMessage);
                }

                @Override
                public void onFailure(BaseMessage failed, int errorCode) {
                    outcome.add(errorCode);
                }

                @Override
                public void onStatusChanged(BaseMessage changed, int status) {
                }
            });
            assertEquals(0, code);

            RecordedRequest request = http.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull(request);
            assertEquals("POST", request.getMethod());
            assertEquals("/uinfo/api/v1/msg/link", request.getRequestUrl().encodedPath());
            assertEquals("3001", request.getRequestUrl().queryParameter("u"));
            assertTrue(request.getRequestUrl().queryParameter("al").contains("t=tok-3001"));
            JSONObject body = new JSONObject(request.getBody().readUtf8());
            assertEquals("uuid-http-1", body.getString("uuid"));
            assertEquals("我在门口", body.getString("text"));

            Object result = outcome.poll(10, TimeUnit.SECONDS);
            assertTrue(String.valueOf(result), result == message);
            assertEquals(1700000000000L, message.getSts());
            assertEquals(5, message.getMsgStatus());
        } finally {
            http.shutdown();
        }
    }

    @Test
    public void senderCardIsFetchedFromTheUserServiceOnceThenKept() throws Exception {
        MockWebServer http = new MockWebServer();
        http.enqueue(new MockResponse().setBody("{\"rescode\":0,\"data\":{\"vcards\":[{\"name\":\"王师傅\",\"avatarUrl\":\"http://127.0.0.1/a.png\"}]}}"));
        http.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("xm.im.baseUrl", http.url("/").toString().replaceAll("/$", ""));
        try {
            final BlockingQueue<Object> cards = new LinkedBlockingQueue<>();
            com.sankuai.xm.im.Callback<com.sankuai.xm.im.vcard.entity.VCardEntity> callback =
                    new com.sankuai.xm.im.Callback<com.sankuai.xm.im.vcard.entity.VCardEntity>() {
                        @Override
                        public void onSuccess(com.sankuai.xm.im.vcard.entity.VCardEntity card) {
                            cards.add(card);
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            cards.add(code);
                        }
                    };
            com.sankuai.xm.im.vcard.VCardQuery query = com.sankuai.xm.im.vcard.VCardQuery.create(5005L,
                    com.sankuai.xm.im.vcard.VCardManager.TYPE_USER, CHANNEL, "uuid-card", 1);
            com.sankuai.xm.im.vcard.VCardManager.getInstance().queryVCard(query, callback);
            Object first = cards.poll(10, TimeUnit.SECONDS);
            assertTrue(String.valueOf(first), first instanceof com.sankuai.xm.im.vcard.entity.VCardEntity);
            assertEquals("王师傅", ((com.sankuai.xm.im.vcard.entity.VCardEntity) first).name);
            RecordedRequest request = http.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("/uinfo/api/v1/user/get", request.getRequestUrl().encodedPath());
            assertEquals(5005L, new JSONObject(request.getBody().readUtf8()).getJSONArray("uids").getLong(0));

            com.sankuai.xm.im.vcard.VCardManager.getInstance().queryVCard(query, callback);
            assertTrue(cards.poll(1, TimeUnit.SECONDS) == first);
            assertEquals(1, http.getRequestCount());
        } finally {
            http.shutdown();
        }
    }
}
