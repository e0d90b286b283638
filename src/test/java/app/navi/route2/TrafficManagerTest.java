package app.navi.route2;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import app.navi.route.RouteSearchResult;

import com.tencent.map.navi.data.GpsLocation;
import com.tencent.map.search.ApiUrls;
import com.tencent.map.search.result.CarRouteRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrafficManagerTest {

    @Test
    public void routeWithoutSegmentsStillSendsTheStopRequest() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse());
        server.start();
        String savedUrl = ApiUrls.trafficUrl;
        ApiUrls.trafficUrl = server.url("/nav/traffic").toString();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Bundle metaData = new Bundle();
            metaData.putString("com.tencent.map.api_key", "test-key");
            shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                    .applicationInfo.metaData = metaData;
            final RouteInfo info = new RouteInfo();
            info.route = new CarRouteRequest();
            TrafficManager manager = new TrafficManager(context, new RouteDataSource() {
                @Override
                public RouteInfo getSegment(int index) {
                    return info;
                }

                @Override
                public void onUpdate(RouteSearchResult searchResult, int routeIndex) {
                }

                @Override
                public GpsLocation getLocation() {
                    return null;
                }
            });

            manager.sendStopRequest();

            assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        } finally {
            ApiUrls.trafficUrl = savedUrl;
            server.shutdown();
        }
    }
}
