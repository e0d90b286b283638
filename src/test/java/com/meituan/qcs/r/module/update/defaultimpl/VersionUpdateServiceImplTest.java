package com.meituan.qcs.r.module.update.defaultimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.module.dev.NetEnvironment;
import com.meituan.qcs.r.module.dev.core.network.EnvironmentSwitcher;
import com.meituan.qcs.r.module.update.R;
import com.meituan.qcs.r.module.update.api.IVersionUpdateService;
import com.meituan.qcs.r.module.update.api.info.UpdateInfo;
import com.meituan.qcs.r.module.update.api.listener.UpdateFilter;
import com.meituan.qcs.r.module.update.api.listener.UpdateListener;
import com.meituan.qcs.r.module.update.interceptor.UpdateInterceptorChain;
import com.meituan.qcs.r.module.update.view.UpdateViewHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Job 146: the version update the About page and the home page run through the registry's
 * IVersionUpdateService. The start (MApplication.initUpdate) turns in-app updates off, so a check
 * asks nobody; in the test environment (the dev tools' switch) the check asks the update server;
 * a newer version the check hands on is offered in the update dialog, and choosing update
 * downloads its package.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateServiceImplTest {

    private final MockWebServer server = new MockWebServer();
    private UpdateInfo offered;
    private String error;

    @After
    public void tearDown() throws Exception {
        System.clearProperty("qcs.update.baseUrl");
        server.shutdown();
    }

    private final UpdateListener listener = new UpdateListener() {
        @NonNull
        @Override
        public UpdateFilter getFilter() {
            return new UpdateInterceptorChain();
        }

        @Override
        public void onUpdate(@NonNull UpdateInfo updateInfo) {
            offered = updateInfo;
        }

        @Override
        public void onErrorCode(int code) {
        }

        @Override
        public void onError(int code, String message) {
            error = message;
        }
    };

    @Test
    public void aCheckInTheTestEnvironmentOffersTheNewVersionAndDownloadsIt() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/appupdate/versioninfo")) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(
                            "{\"versioninfo\":{\"isUpdated\":true,\"versionname\":\"9.1.0\",\"currentVersion\":910,"
                                    + "\"changeLog\":\"faster\",\"forceupdate\":1,\"appurl\":\""
                                    + server.url("/apk/driver-9.1.0.apk") + "\"}}");
                }
                return path.startsWith("/apk/") ? new MockResponse().setBody("apk")
                        : new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("qcs.update.baseUrl", server.url("/").toString());
        ((MApplication) RuntimeEnvironment.getApplication()).initDeferred();
        IVersionUpdateService service = ServiceLocator.getDefaultService(IVersionUpdateService.class);
        Activity about = Robolectric.buildActivity(Activity.class).setup().get();

        service.checkUpdate(about, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(offered);
        assertEquals(0, server.getRequestCount());

        // In the test environment (the dev tools' switch) the check asks the update server.
        EnvironmentSwitcher.switchEnvironment(NetEnvironment.TEST);
        service.checkUpdate(about, listener);
        RecordedRequest check = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(check);
        assertTrue(check.getPath(), check.getPath().startsWith("/appupdate/versioninfo"));

        // The server's answer as the check hands it on: a newer, forced version.
        VersionInfo info = new VersionInfo();
        info.isUpdated = true;
        info.versionname = "9.1.0";
        info.currentVersion = 910;
        info.forceupdate = 1;
        info.appurl = server.url("/apk/driver-9.1.0.apk").toString();
        UpdateViewHelper view = new UpdateViewHelper();
        view.bind(about);
        new OrderLinkConfig(new UpdateCheckExecutor(), listener, view).onSuccess(info);
        assertNotNull(offered);
        assertTrue(offered.isForceUpdate());
        assertEquals("9.1.0", offered.getVersionName());

        service.showUpdateDialog(about, offered);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_latest_app_version)).getText().toString().contains("9.1.0"));
        dialog.findViewById(R.id.btn_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest download = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(download);
        assertEquals("/apk/driver-9.1.0.apk", download.getPath());
    }
}
