package com.sankuai.xm.base.voicemail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.meituan.qcs.r.module.im.R;
import com.meituan.qcs.r.module.im.inner.core.session.ChatFragment;
import com.meituan.qcs.r.module.im.inner.core.session.SessionParamsHolder;
import com.meituan.qcs.r.module.im.inner.core.session.plugin.QcsVoicePlugin;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.bean.AudioMessage;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.session.SessionActivity;
import com.sankuai.xm.login.LoginModule;
import com.sankuai.xm.network.setting.EnvType;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * IM voice recording: the voice mail manager records into its directory only once set
 * up and allowed to record, caps the length at the set limit and forgets a cancelled recording;
 * the chat's voice button records, sends and plays through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VoiceMailManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String dir = new File(app.getCacheDir(), "voice").getPath();

    @After
    public void tearDown() {
        VoiceMailManager.releaseInstance();
    }

    @Test
    public void recordingNeedsSetupAndPermissionAndIsCappedAtTheLimit() {
        VoiceMailManager manager = VoiceMailManager.getInstance();
        assertEquals(1, manager.setup(app, dir, 999));
        assertEquals(2, manager.startRecording(new VoiceMessage()));

        assertEquals(0, manager.setup(app, dir, 2000));
        assertEquals(2, manager.startRecording(new VoiceMessage()));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        VoiceMessage shortOne = new VoiceMessage();
        assertEquals(0, manager.startRecording(shortOne));
        assertTrue(shortOne.path, shortOne.path.startsWith(dir) && shortOne.path.endsWith(".amr"));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        manager.stopRecording();
        assertEquals(1500, shortOne.duration);

        VoiceMessage longOne = new VoiceMessage();
        manager.startRecording(longOne);
        ShadowSystemClock.advanceBy(Duration.ofMillis(5000));
        manager.stopRecording();
        assertEquals(2000, longOne.duration);
    }

    /**
     * In a trip chat, holding the voice button records; let go, the recording reaches the
     * IM file server and goes out as a voice message shown in the list; slid away from, nothing is
     * sent. A received voice row plays when tapped.
     */
    @Test
    @Config(shadows = RecorderWritingASecond.class)
    public void theChatsVoiceButtonSendsTheRecordingAndAReceivedVoiceRowPlays() throws Exception {
        MockWebServer files = new MockWebServer();
        files.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"rescode\":0,\"data\":{\"md5\":\"x\",\"url\":\"http://127.0.0.1/files/"
                        + request.getHeader("name") + "?size=" + request.getBodySize() + "\"}}");
            }
        });
        files.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("xm.im.baseUrl", files.url("/").toString());
        ServerSocket imServer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        System.setProperty(LoginModule.SOCKET_PROPERTY, "127.0.0.1:" + imServer.getLocalPort());
        IMClient im = IMClient.getInstance();
        try {
            im.init(app, (short) 48, EnvType.ENV_TEST, (short) 0);
            im.connect(7302L, "tok-7302");
            Socket peer = imServer.accept();
            BufferedReader fromApp = new BufferedReader(new InputStreamReader(peer.getInputStream(), "UTF-8"));
            fromApp.readLine();
            peer.getOutputStream().write("{\"op\":\"auth\",\"code\":0,\"uid\":7302,\"session\":\"s-1\"}\n".getBytes("UTF-8"));
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

            Activity trip = Robolectric.buildActivity(Activity.class).setup().get();
            SessionId passenger = new SessionId(9101L, 9101L, 1, (short) 48, (short) 0);
            IMUIManager.getInstance().startSession(trip, passenger, ChatFragment.class,
                    new SessionParamsHolder.SessionParamsBuilder().setAppId((short) 48).setUid(9101L).setOrderId("o-live").setStatus(2).params);
            SessionActivity chat = Robolectric.buildActivity(SessionActivity.class, Shadows.shadowOf(trip).getNextStartedActivity()).setup().get();
            View voice = find(chat.getWindow().getDecorView(), v -> v instanceof QcsVoicePlugin);
            ListView list = (ListView) find(chat.getWindow().getDecorView(), v -> v instanceof ListView);

            voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, -200, 0));
            voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
            voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            File[] recorded = new File(im.getFileDir(2)).listFiles();
            assertEquals(1, recorded.length);

            RecordedRequest upload = files.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("PUT /xs/file/v1 HTTP/1.1", upload.getRequestLine());
            assertEquals(6 + 50 * 32, upload.getBodySize());
            BaseMessage sent = MessageCenter.decode(new JSONObject(fromApp.readLine()).getString("body"));
            assertTrue(sent instanceof AudioMessage);
            assertEquals("http://127.0.0.1/files/" + recorded[0].getName() + "?size=1606", ((AudioMessage) sent).url);
            assertEquals(1, files.getRequestCount());
            // the sent row is listed before the passenger's answer comes in
            for (int i = 0; i < 250 && list.getAdapter().getCount() < 1; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, list.getAdapter().getCount());

            AudioMessage incoming = new AudioMessage();
            incoming.setMsgType(2);
            incoming.setSessionId(passenger);
            incoming.setFromUid(9101L);
            incoming.url = "http://127.0.0.1/files/in.amr";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(incoming.url), new ShadowMediaPlayer.MediaInfo(1000, 0));
            peer.getOutputStream().write(("{\"op\":\"data\",\"type\":" + IMClient.DATA_TYPE_MESSAGE + ",\"body\":"
                    + JSONObject.quote(MessageCenter.encode(incoming)) + "}\n").getBytes("UTF-8"));
            for (int i = 0; i < 250 && list.getAdapter().getCount() < 2; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(2, list.getAdapter().getCount());
            assertTrue(voiceRow(list, 0, R.drawable.im_voice_playing_right_f3) != null);
            ImageView received = voiceRow(list, 1, R.drawable.im_voice_playing_left_f3);
            received.performClick();
            assertEquals(R.drawable.im_selector_chat_voice_anim_left, Shadows.shadowOf(received.getDrawable()).getCreatedFromResId());
            peer.close();
        } finally {
            im.disconnect();
            System.clearProperty(LoginModule.SOCKET_PROPERTY);
            System.clearProperty("xm.im.baseUrl");
            imServer.close();
            files.shutdown();
        }
    }

    /** Robolectric's recorder writes no sound: this one leaves a second of AMR (header, 50 frames) where it recorded. */
    @Implements(MediaRecorder.class)
    public static class RecorderWritingASecond extends ShadowMediaRecorder {
        @Override
        @Implementation
        protected void stop() {
            super.stop();
            try {
                Files.write(new File(getOutputPath()).toPath(), new byte[6 + 50 * 32]);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The voice sign (showing the drawable) in the list's row at the position. */
    private static ImageView voiceRow(ListView list, int position, int drawable) {
        return (ImageView) find(list.getAdapter().getView(position, null, list),
                v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
                        && Shadows.shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == drawable);
    }

    /** The first view in the tree that is wanted, or null. */
    public static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aCancelledRecordingKeepsNoFileNorLength() {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceMailManager manager = VoiceMailManager.getInstance();
        manager.setup(app, dir, 60000);
        VoiceMessage message = new VoiceMessage();
        manager.startRecording(message);
        String path = message.path;
        ShadowSystemClock.advanceBy(Duration.ofMillis(800));

        manager.cancelRecording();
        assertNull(message.path);
        assertEquals(0, message.duration);
        assertFalse(new File(path).exists());
    }
}
