package com.meituan.qcs.r.module.flutter.statics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.net.Uri;

import com.meituan.android.common.statistics.Interface.IEnvironment;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.qcs.r.plugins.bean.StaticsEvent;
import com.meituan.qcs.r.plugins.constants.StaticsType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The Flutter statistics reporter hands a Flutter page's click to the LX statistics
 * channel under the page's cid and the event's bid.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeFlutterLXReporterTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        Statistics.disableMock();
        server.shutdown();
    }

    @Test
    public void flutterClickReachesTheChannelUnderThePageCid() throws Exception {
        server.enqueue(new MockResponse());
        server.start();
        Statistics.init(RuntimeEnvironment.application, new NullEnvironment());
        Statistics.setMockUri(Uri.parse(server.url("/lx").toString()));
        Statistics.enableMock();

        NativeFlutterLXReporter reporter = new NativeFlutterLXReporter();
        reporter.attach(this, "c_flutter_workbench");
        reporter.handleLxEvent(new StaticsEvent(null, null, "b_order_tap",
                Collections.<String, Object>singletonMap("orderId", "42"), StaticsType.MC));

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        JSONObject event = new JSONObject(request.getBody().readUtf8());
        assertEquals("MC", event.getString("nm"));
        assertEquals("b_order_tap", event.getString("val_bid"));
        assertEquals("c_flutter_workbench", event.getString("val_cid"));
    }

    private static final class NullEnvironment implements IEnvironment {
        @Override
        public String getImsi() {
            return null;
        }

        @Override
        public String getCh() {
            return "test";
        }

        @Override
        public String getAppName() {
            return "driver";
        }

        @Override
        public String getUid() {
            return null;
        }

        @Override
        public String getLoginType() {
            return null;
        }

        @Override
        public String getMno() {
            return null;
        }

        @Override
        public String getSubcid() {
            return null;
        }

        @Override
        public String getPushId() {
            return null;
        }

        @Override
        public String getLng() {
            return null;
        }

        @Override
        public String getLat() {
            return null;
        }

        @Override
        public String getCityId() {
            return null;
        }

        @Override
        public String getPs() {
            return null;
        }

        @Override
        public String getLch() {
            return null;
        }
    }
}
