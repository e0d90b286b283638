package com.meituan.qcs.r.module.update.defaultimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.android.module.setting.about.AboutActivity;
import com.meituan.qcs.r.module.dev.NetEnvironment;
import com.meituan.qcs.r.module.dev.core.network.EnvironmentSwitcher;
import com.meituan.qcs.r.module.update.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The version update the About page runs through the registry's IVersionUpdateService.
 * The start (MApplication.initUpdate) turns in-app updates off, so the page's check asks nobody;
 * in the test environment (the dev tools' switch) the check asks the update server (the
 * qcs.update.baseUrl setting), a newer forced version marks the page's update row, a tap on the
 * row offers it in the update dialog, and choosing update downloads its package; a version that is
 * not forced can be put off with the dialog's cancel button.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateServiceImplTest {

    private static final MockWebServer server = new MockWebServer();
    /** The update server's forceupdate flag: 1 forced, 0 the driver may put it off. */
    private static final AtomicInteger forced = new AtomicInteger(1);

    @BeforeClass
    public static void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                Uri uri = Uri.parse(request.getPath());
                String path = uri.getPath();
                if (path.equals("/r/api/v1/config/about")) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(
                            "{\"code\":0,\"msg\":\"\",\"data\":{\"aboutOptions\":[{\"name\":\"Service agreement\","
                                    + "\"url\":\"" + server.url("/agreement") + "\"}]}}");
                }
                if (path.equals("/appupdate/versioninfo")) {
                    // 910 is newer than the version the check says it runs
                    int running = Integer.parseInt(uri.getQueryParameter("version"));
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(
                            "{\"versioninfo\":{\"isUpdated\":" + (running < 910) + ",\"versionname\":\"9.1.0\","
                                    + "\"currentVersion\":910,\"changeLog\":\"faster\",\"forceupdate\":" + forced.get() + ","
                                    + "\"appurl\":\"" + server.url("/apk/driver-9.1.0.apk") + "\"}}");
                }
                return path.startsWith("/apk/") ? new MockResponse().setBody("apk")
                        : new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("qcs.update.baseUrl", server.url("/").toString());
        System.setProperty("qcs.api.host", server.url("/r/api/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("qcs.update.baseUrl");
        System.clearProperty("qcs.api.host");
        server.shutdown();
    }

    /** The next request of the given path, skipping others; null when none comes in 10 s. */
    private static RecordedRequest next(String path) throws InterruptedException {
        RecordedRequest request;
        do {
            request = server.takeRequest(10, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().startsWith(path));
        return request;
    }

    /** Opens the About page and returns it once its list (one agreement and the update row) is set. */
    private static AboutActivity openAbout() throws InterruptedException {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertNotNull(next("/r/api/v1/config/about"));
        RecyclerView list = (RecyclerView) about.findViewById(com.meituan.qcs.r.android.module.settings.R.id.recycler_view_about);
        long deadline = System.currentTimeMillis() + 10_000;
        while (list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        return about;
    }

    @Test
    public void theAboutPageOffersANewerVersionOnlyInTheTestEnvironment() throws Exception {
        ((MApplication) RuntimeEnvironment.getApplication()).initDeferred();
        String api = server.url("/r/api/").toString();
        EnvironmentSwitcher.setApiUrls(new String[]{api, api, api, api});

        // Release: the start turned updates off, the page's check asks nobody.
        openAbout();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));

        // Test environment (the dev tools' switch): the check asks the update server.
        EnvironmentSwitcher.switchEnvironment(NetEnvironment.TEST);
        AboutActivity about = openAbout();
        RecordedRequest check = next("/appupdate/versioninfo");
        assertNotNull(check);
        assertEquals(String.valueOf(AppInfo.getVersionCode()), check.getRequestUrl().queryParameter("version"));

        RecyclerView list = (RecyclerView) about.findViewById(com.meituan.qcs.r.android.module.settings.R.id.recycler_view_about);
        TextView status = null;
        long deadline = System.currentTimeMillis() + 10_000;
        String needUpdate = about.getString(com.meituan.qcs.r.android.module.settings.R.string.setting_need_update);
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            status = (TextView) list.getChildAt(1).findViewById(com.meituan.qcs.r.android.module.settings.R.id.tv_need_update);
            if (needUpdate.contentEquals(status.getText())) {
                break;
            }
            Thread.sleep(20);
        }
        assertEquals(needUpdate, status.getText().toString());

        // A tap on the update row offers the forced version; update downloads its package.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_latest_app_version)).getText().toString().contains("9.1.0"));
        dialog.findViewById(R.id.btn_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest download = next("/apk/");
        assertNotNull(download);
        assertEquals("/apk/driver-9.1.0.apk", download.getPath());

        // An update that is not forced offers its cancel button too, which closes the dialog.
        forced.set(0);
        AboutActivity again = openAbout();
        assertNotNull(next("/appupdate/versioninfo"));
        RecyclerView rows = (RecyclerView) again.findViewById(com.meituan.qcs.r.android.module.settings.R.id.recycler_view_about);
        deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            status = (TextView) rows.getChildAt(1).findViewById(com.meituan.qcs.r.android.module.settings.R.id.tv_need_update);
            if (needUpdate.contentEquals(status.getText())) {
                break;
            }
            Thread.sleep(20);
        }
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog optional = ShadowDialog.getLatestDialog();
        assertTrue(optional.isShowing());
        View cancel = optional.findViewById(R.id.btn_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertFalse(optional.isShowing());
    }
}
