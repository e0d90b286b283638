package com.sankuai.xm.devtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.network.setting.EnvType;
import com.sankuai.xm.network.setting.NetworkSetting;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * IM dev tools with file upload: the screen DevToolsManager opens switches the IM
 * environment for the registered listeners and uploads the message database as db.zip to the IM
 * file server (a mock on 127.0.0.1), showing the uploaded file's link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XmDevToolsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private EnvType env;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    byte[] body = request.getBody().readByteArray();
                    StringBuilder md5 = new StringBuilder();
                    for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
                        md5.append(String.format("%02x", b));
                    }
                    JSONObject data = new JSONObject().put("md5", md5.toString())
                            .put("url", "http://127.0.0.1/files/" + request.getHeader("name") + "?size=" + body.length);
                    return new MockResponse().setBody(new JSONObject().put("rescode", 0).put("data", data).toString());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        env = NetworkSetting.getInstance().getEnvType();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("xm.im.baseUrl", server.url("/").toString());
        IMClient.getInstance().init(app, (short) 48, EnvType.ENV_TEST);
        DBProxy.getInstance().open(app, 0L);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("xm.im.baseUrl");
        NetworkSetting.getInstance().setEnvType(env);
        server.shutdown();
    }

    @Test
    public void devToolsSwitchTheEnvironmentAndUploadTheDatabase() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DevToolsManager.getInstance().launchDevTools(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(XmDevToolsActivity.class.getName(), resolved.activityInfo.name);
        XmDevToolsActivity screen = Robolectric.buildActivity(XmDevToolsActivity.class, intent).setup().get();

        final List<EnvType> changes = new ArrayList<>();
        DevToolsManager.EnvChangeListener listener = new DevToolsManager.EnvChangeListener() {
            @Override
            public void onEnvChanged(EnvType env) {
                changes.add(env);
            }
        };
        DevToolsManager.getInstance().addListener(listener);
        ListView list = (ListView) screen.findViewById(R.id.list_view);
        try {
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        } finally {
            DevToolsManager.getInstance().removeListener(listener);
        }
        assertEquals("[" + EnvType.ENV_STAGING + "]", changes.toString());
        assertEquals(EnvType.ENV_STAGING, NetworkSetting.getInstance().getEnvType());
        TextView info = (TextView) screen.findViewById(R.id.tv_info);
        assertTrue(info.getText().toString(), info.getText().toString().contains("staging"));

        list.getAdapter().getView(5, null, list).performClick();
        File zip = new File(app.getDatabasePath("0_message_db.db").getParentFile().getParent(), "db.zip");
        TextView board = (TextView) screen.findViewById(R.id.tv_board);
        long deadline = System.currentTimeMillis() + 10000;
        while (!board.getText().toString().startsWith("文件上传完成") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        String text = board.getText().toString();
        assertTrue(text, text.startsWith("文件上传完成,点击复制连接: http://127.0.0.1/files/db.zip?size="));
        assertFalse(zip.exists());
        RecordedRequest upload = server.takeRequest();
        assertEquals("PUT /xs/file/v1 HTTP/1.1", upload.getRequestLine());

        board.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String url = text.substring(text.indexOf("http://"));
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aFailedDatabaseUploadIsShownOnTheBoard() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        });
        XmDevToolsActivity screen = Robolectric.buildActivity(XmDevToolsActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.list_view);

        list.getAdapter().getView(5, null, list).performClick();
        TextView board = (TextView) screen.findViewById(R.id.tv_board);
        long deadline = System.currentTimeMillis() + 10000;
        while (!board.getText().toString().startsWith("文件上传失败") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        String text = board.getText().toString();
        assertTrue(text, text.startsWith("文件上传失败: ") && text.contains("500"));
    }
}
