package com.meituan.qcs.r.module.ugcreport.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.module.ugcreport.R;
import com.meituan.qcs.r.module.ugcreport.api.IUgcReportRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The road report the navigation menu opens through the registered UGC router loads the
 * server's problem list; a failed load offers a retry that loads it again; a reported problem shows
 * the success panel.
 */
@RunWith(RobolectricTestRunner.class)
public class UgcReportActivityTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theProblemListLoadsAfterARetry() throws Exception {
        final AtomicInteger asked = new AtomicInteger();
        // the road report category, the one kept when the report is opened from the navigation
        final String roadReport = RuntimeEnvironment.getApplication().getString(R.string.ugc_report_road_report);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/v1/config/common/json/lbs/native") && asked.incrementAndGet() > 1) {
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"list\":[{\"id\":1,\"type\":\"" + roadReport + "\","
                            + "\"list\":[{\"id\":11,\"name\":\"Road closed\",\"image\":\"" + request.getRequestUrl().resolve("/img/11.png")
                            + "\"},{\"id\":12,\"name\":\"Jam\",\"image\":\"" + request.getRequestUrl().resolve("/img/12.png") + "\"}]}]}}");
                }
                if (request.getPath().contains("/v1/upload/event/traffic")) {
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"eventId\":\"e-9\"}}");
                }
                return new MockResponse().setResponseCode(500);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());

        // the navigation screen the report command runs on
        Activity navigation = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.getDefaultService(IUgcReportRouter.class).show(navigation, IUgcReportRouter.TYPE_ITEM, "u-1", "navi");
        Intent started = shadowOf(navigation).getNextStartedActivity();
        assertEquals(UgcReportActivity.class.getName(), started.getComponent().getClassName());
        UgcReportActivity report = Robolectric.buildActivity(UgcReportActivity.class, started).setup().get();
        // the panel's close button has its word
        assertEquals(report.getString(R.string.ugc_report_close), ((Button) report.findViewById(R.id.btn_close)).getText().toString());
        View retry = report.findViewById(R.id.retry_loading);
        // the page takes the retry click once it has handled the failed first load
        TextView retryText = (TextView) report.findViewById(R.id.tv_retry_loading);
        String retryLabel = report.getString(R.string.ugc_report_retry);
        long deadline = System.currentTimeMillis() + 30_000;
        while (!retryLabel.contentEquals(retryText.getText()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, retry.getVisibility());

        retry.performClick();
        RecyclerView list = (RecyclerView) report.findViewById(R.id.recycler_view);
        deadline = System.currentTimeMillis() + 30_000;
        while ((asked.get() < 2 || retry.getVisibility() == View.VISIBLE) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.GONE, retry.getVisibility());
        assertTrue(list.getAdapter() != null);

        // reporting a problem of the list shows the success panel, its button with a word
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performClick();
        View ok = null;
        deadline = System.currentTimeMillis() + 30_000;
        while (ok == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            ok = report.findViewById(R.id.btn_navi_report_ok);
        }
        assertEquals(report.getString(R.string.ugc_report_see_report), ((Button) ok).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue(ok.getGlobalVisibleRect(shown) && shown.height() > 0);
    }
}
