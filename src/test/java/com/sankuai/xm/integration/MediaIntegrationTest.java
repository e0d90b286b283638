package com.sankuai.xm.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.im.api.ImConnectionParams;
import com.meituan.qcs.r.module.im.inner.core.session.adapter.QcsSendPanelAdapter;
import com.sankuai.xm.base.callback.Callback;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 131: the IM media picker and previewer. The app's IM start (MApplication.initIm through the
 * registry's IMService) starts ProxyManager, which finds the implementations the manifest names
 * under their keys; the previewer then opens PreviewActivity and the picker MediaPickActivity,
 * whose result comes back to the caller as media results. The chat's photo plugin opens that picker.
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
    public void previewerAndPickerOpenTheirScreensAndThePickedMediaComeBack() {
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
    }
}
