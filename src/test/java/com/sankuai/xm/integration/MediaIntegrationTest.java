package com.sankuai.xm.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.im.api.ImConnectionParams;
import com.meituan.qcs.r.module.im.inner.core.session.adapter.QcsSendPanelAdapter;
import com.meituan.qcs.r.module.im.inner.core.session.orgnaize.OrganizeChatFragment;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.voicemail.VoiceMailManagerTest;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.integration.mediapicker.IMediaPicker;
import com.sankuai.xm.integration.mediapicker.MediaPickOptions;
import com.sankuai.xm.integration.mediapicker.MediaResult;
import com.sankuai.xm.integration.mediapicker.picchooser.MediaPickActivity;
import com.sankuai.xm.integration.mediapreviewer.MediaPreviewBuilder;
import com.sankuai.xm.integration.mediapreviewer.preview.PreviewActivity;
import com.sankuai.xm.imui.common.panel.SendPanel;
import com.sankuai.xm.imui.common.panel.plugin.ExtraPlugin;
import com.sankuai.xm.imui.common.panel.plugin.PhotoPlugin;
import com.sankuai.xm.imui.common.panel.plugin.Plugin;
import com.sankuai.xm.imui.session.SessionActivity;
import com.sankuai.xm.login.LoginModule;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The IM media picker and previewer. The app's IM start (MApplication.initIm through the
 * registry's IMService) starts ProxyManager, which finds the implementations the manifest names
 * under their keys; the previewer then opens PreviewActivity and the picker MediaPickActivity,
 * whose result comes back to the caller as media results. The chat's photo plugin opens that picker,
 * and in the organisation chat each photo picked is uploaded and sent as an image message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaIntegrationTest {

    private Activity chat;

    @Before
    public void startIm() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        ServiceLocator.setErrorHandler(app, Throwable::printStackTrace);
        // MApplication.initIm
        ServiceLocator.getDefaultService(IMService.class)
                .init(app, new ImConnectionParams(IMService.Environment.TEST, (short) 48, 2));
        chat = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void previewerAndPickerOpenTheirScreensAndThePickedMediaComeBack() throws Exception {
        MediaPreviewBuilder.create(chat).setUuid("msg-2").setChatActivityId("chat-7").show(null);

        Intent started = shadowOf(chat).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PreviewActivity.class.getName(),
                started.resolveActivity(chat.getPackageManager()).getClassName());
        assertEquals("msg-2", started.getStringExtra(PreviewActivity.STRING_CURRENT_UUID));
        assertEquals("chat-7", started.getStringExtra(PreviewActivity.CHAT_ACTIVITY_ID));

        // the picker (one test: the SDK keeps the first application's activities)
        IMediaPicker picker = ProxyManager.getService(ProxyManager.MEDIA_PICKER_KEY);
        assertNotNull(picker);
        MediaPickOptions options = new MediaPickOptions();
        options.limit = 3;
        final AtomicReference<List<MediaResult>> picked = new AtomicReference<>();
        picker.pickMedia(chat, options, new Callback<List<MediaResult>>() {
            @Override
            public void onSuccess(List<MediaResult> value) {
                picked.set(value);
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });

        // started for a result through the SDK's helper fragment
        Intent request = shadowOf(chat).getNextStartedActivity();
        assertNotNull(request);
        assertEquals(MediaPickActivity.class.getName(),
                request.resolveActivity(chat.getPackageManager()).getClassName());
        assertEquals(3, request.getIntExtra("limit", 0));

        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.parse("content://media/external/images/media/11"));
        uris.add(Uri.parse("content://media/external/images/media/12"));
        Intent data = new Intent().putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris).putExtra("isOriginImage", true);
        shadowOf(chat).receiveResult(request, Activity.RESULT_OK, data);

        List<MediaResult> results = picked.get();
        assertNotNull(results);
        assertEquals(2, results.size());
        assertEquals(uris.get(1), results.get(1).uri);
        assertTrue(results.get(0).originImage);

        // the photo plugin in the "+" panel of the trip chat's input bar opens the same picker
        SendPanel bar = (SendPanel) new QcsSendPanelAdapter().createView(chat, null);
        ExtraPlugin more = null;
        for (Plugin plugin : bar.getPlugins()) {
            more = plugin instanceof ExtraPlugin ? (ExtraPlugin) plugin : more;
        }
        assertNotNull(more);
        for (Plugin plugin : more.getPlugins()) {
            if (plugin instanceof PhotoPlugin) {
                plugin.performClick();
            }
        }
        Intent fromChat = shadowOf(chat).getNextStartedActivity();
        assertNotNull(fromChat);
        assertEquals(MediaPickActivity.class.getName(),
                fromChat.resolveActivity(chat.getPackageManager()).getClassName());

        // in the organisation chat a picked photo goes to the IM file server, then out as an image
        // message carrying the file's url, and its row shows in the list
        MockWebServer files = new MockWebServer();
        files.enqueue(new MockResponse().setBody("{\"rescode\":0,\"data\":{\"md5\":\"x\",\"url\":\"http://127.0.0.1/files/p.jpg\"}}"));
        files.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("xm.im.baseUrl", files.url("/").toString());
        ServerSocket imServer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        System.setProperty(LoginModule.SOCKET_PROPERTY, "127.0.0.1:" + imServer.getLocalPort());
        try {
            IMClient.getInstance().connect(7302L, "tok-7302");
            Socket peer = imServer.accept();
            BufferedReader fromApp = new BufferedReader(new InputStreamReader(peer.getInputStream(), "UTF-8"));
            fromApp.readLine();
            peer.getOutputStream().write("{\"op\":\"auth\",\"code\":0,\"uid\":7302,\"session\":\"s-1\"}\n".getBytes("UTF-8"));
            IMUIManager.getInstance().startSession(chat, new SessionId(9001L, 9001L, 1, (short) 48, (short) 0),
                    OrganizeChatFragment.class, null);
            SessionActivity organisation = Robolectric.buildActivity(SessionActivity.class,
                    shadowOf(chat).getNextStartedActivity()).setup().get();
            ExtraPlugin plus = (ExtraPlugin) VoiceMailManagerTest.find(organisation.getWindow().getDecorView(), v -> v instanceof ExtraPlugin);
            plus.performClick();
            VoiceMailManagerTest.find(plus.getPlugins().get(0), v -> v instanceof PhotoPlugin).performClick();
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ArrayList<Uri> pickedPhoto = new ArrayList<>();
            pickedPhoto.add(Uri.fromFile(photo));
            shadowOf(organisation).receiveResult(shadowOf(organisation).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putParcelableArrayListExtra(Intent.EXTRA_STREAM, pickedPhoto));

            RecordedRequest upload = files.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("PUT /xs/file/v1 HTTP/1.1", upload.getRequestLine());
            assertEquals(photo.length(), upload.getBodySize());
            BaseMessage sent = MessageCenter.decode(new JSONObject(fromApp.readLine()).getString("body"));
            assertEquals(4, sent.getMsgType());
            assertEquals("http://127.0.0.1/files/p.jpg", ((IMMessage) sent).url);
            ListView list = (ListView) VoiceMailManagerTest.find(organisation.getWindow().getDecorView(), v -> v instanceof ListView);
            for (int i = 0; i < 250 && list.getAdapter().getCount() < 1; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // the row shows the 64 x 48 picture
            assertNotNull(VoiceMailManagerTest.find(list.getAdapter().getView(0, null, list), v -> v instanceof ImageView
                    && ((ImageView) v).getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap().getWidth() == 64));

            // a photo the file server refuses (rescode 413) is not sent: its row shows the failed mark
            files.enqueue(new MockResponse().setBody("{\"rescode\":413,\"message\":\"too large\"}"));
            VoiceMailManagerTest.find(plus.getPlugins().get(0), v -> v instanceof PhotoPlugin).performClick();
            shadowOf(organisation).receiveResult(shadowOf(organisation).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putParcelableArrayListExtra(Intent.EXTRA_STREAM, pickedPhoto));
            for (int i = 0; i < 250 && list.getAdapter().getCount() < 2; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            String failed = organisation.getString(com.sankuai.xm.imui.R.string.xm_sdk_msg_send_failed);
            assertNotNull(VoiceMailManagerTest.find(list.getAdapter().getView(1, null, list),
                    v -> v instanceof TextView && failed.contentEquals(((TextView) v).getText())));
            peer.close();
        } finally {
            IMClient.getInstance().disconnect();
            System.clearProperty(LoginModule.SOCKET_PROPERTY);
            System.clearProperty("xm.im.baseUrl");
            imServer.close();
            files.shutdown();
        }
    }
}
