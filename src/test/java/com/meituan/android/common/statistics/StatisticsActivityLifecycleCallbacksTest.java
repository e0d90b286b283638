/*
 * Runs the statistics SDK against a local mock server and checks the page events its activity
 * lifecycle callbacks send when a test activity resumes and pauses. setUp initialises Statistics
 * with a fixed environment, points mock mode at the server and registers the callbacks only after
 * that. nextEvent reads one request per event, so tests see events in the order the server
 * received them. tearDown turns mock mode off before shutting the server down.
 */
package com.meituan.android.common.statistics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.meituan.android.common.statistics.Interface.IEnvironment;
import com.meituan.android.common.statistics.utils.AppUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * LX page events as MApplication.initStatistics sets them up: the lifecycle callbacks write a page view
 * on resume and a page disappear on pause, labelled from the page's link; in mock mode each event goes
 * to the developer's server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsActivityLifecycleCallbacksTest {

    /**
     * The test expects this link's query back as labels: order_id at the top level, and both
     * "from" and the whole link (as mt_aurl) under "custom".
     */
    private static final String LINK = "qcsr://www.example/order?order_id=42&from=push";

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, so queued requests never carry over.
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request gets a small JSON reply holding its body size; the tests only
                // inspect what was sent.
                return new MockResponse().setBody("{\"received\":" + request.getBodySize() + "}");
            }
        });
        // Bound to loopback with port 0, so the system picks a free port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        // The Environment below supplies the uid "driver-7" that the page view's env is checked
        // against.
        Statistics.init(app, new Environment());
        Statistics.setMockUri(Uri.parse(server.url("/mock").toString()));
        Statistics.enableMock();
        app.registerActivityLifecycleCallbacks(new StatisticsActivityLifecycleCallbacks());
    }

    @After
    public void tearDown() throws Exception {
        Statistics.disableMock();
        server.shutdown();
    }

    /**
     * Waits up to 10 seconds. If no request arrives, takeRequest returns null and the test fails
     * on the getBody call.
     */
    private JSONObject nextEvent() throws Exception {
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        return new JSONObject(request.getBody().readUtf8());
    }

    @Test
    public void pageViewAndDisappearCarryTheLabelsOfThePageLink() throws Exception {
        // setup() runs create, start and resume, so the resume has already happened when the first
        // event is read.
        ActivityController<Activity> controller =
                Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup();
        // The page key that must appear on both the view event and the disappear event.
        String page = AppUtil.generatePageInfoKey(controller.get());

        JSONObject pageView = nextEvent();
        assertEquals("PV", pageView.getString("nm"));
        assertEquals(page, pageView.getString("page"));
        assertEquals("driver-7", pageView.getJSONObject("env").getString("uid"));
        JSONObject labels = pageView.getJSONObject("val_lab");
        assertEquals("42", labels.getString("order_id"));
        assertEquals("push", labels.getJSONObject("custom").getString("from"));
        assertEquals(LINK, labels.getJSONObject("custom").getString("mt_aurl"));

        // Pausing writes the disappear event, which repeats the page key and the order_id label.
        controller.pause();
        JSONObject disappear = nextEvent();
        assertEquals("PD", disappear.getString("nm"));
        assertEquals(page, disappear.getString("page"));
        assertEquals("42", disappear.getJSONObject("val_lab").getString("order_id"));
    }

    @Test
    public void pageWithAutoPageViewOffOnlyWritesItsDisappear() throws Exception {
        // Only create() runs before auto page view is switched off for this page's key, so the
        // switch is in place before resume.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Statistics.disableAutoPV(AppUtil.generatePageInfoKey(controller.get()));
        // After start, resume and pause, the first event received is the disappear.
        controller.start().resume().pause();

        assertEquals("PD", nextEvent().getString("nm"));
    }

    /**
     * Fixed answers for the SDK: channel, app name, uid, longitude, latitude and city have values,
     * and every other getter returns null.
     */
    private static final class Environment implements IEnvironment {
        @Override public String getImsi() { return null; }
        @Override public String getCh() { return "qcs"; }
        @Override public String getAppName() { return "driver"; }
        @Override public String getUid() { return "driver-7"; }
        @Override public String getLoginType() { return null; }
        @Override public String getMno() { return null; }
        @Override public String getSubcid() { return null; }
        @Override public String getPushId() { return null; }
        @Override public String getLng() { return "116.4"; }
        @Override public String getLat() { return "39.9"; }
        @Override public String getCityId() { return "1"; }
        @Override public String getPs() { return null; }
        @Override public String getLch() { return null; }
    }
}
