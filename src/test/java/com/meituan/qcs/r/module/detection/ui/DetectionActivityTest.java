package com.meituan.qcs.r.module.detection.ui;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.detection.R;
import com.meituan.qcs.r.module.detection.api.DetectionRouter;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The vehicle self-check the settings open through the registered detection router scans
 * its own network check and the items the server's health check lists and, when done, shows the
 * problems found and offers a new check.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectionActivityTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theCheckListsTheServersItemsAndOffersARecheck() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/v1/health")) {
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{\"hasProblem\":true,\"checkList\":["
                            + "{\"title\":\"GPS\",\"titleKey\":\"gps\",\"items\":[{\"key\":\"gps_off\",\"message\":\"GPS is off\"}]},"
                            + "{\"title\":\"Network\",\"titleKey\":\"net\",\"items\":[]}]}}");
                }
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();

        ServiceLocator.getDefaultService(DetectionRouter.class).launchFrom(settings);
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(DetectionActivity.class.getName(), started.getComponent().getClassName());
        DetectionActivity check = Robolectric.buildActivity(DetectionActivity.class, started).setup().get();
        LinearLayout items = (LinearLayout) check.findViewById(R.id.ll_item_container);
        long deadline = System.currentTimeMillis() + 10_000;
        while (items.getChildCount() < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // the app's own network check comes first, then the server's two items
        assertEquals(3, items.getChildCount());

        // the scan animation runs its course on the main looper
        View recheck = check.findViewById(R.id.btn_recheck);
        for (int i = 0; i < 60 && recheck.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(View.VISIBLE, recheck.getVisibility());
        // the result shows the server's problem and the button, with its word, on the screen
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(check.getString(R.string.detection_recheck), ((Button) recheck).getText().toString());
        assertOnScreen(check, recheck);
        RecyclerView problems = (RecyclerView) check.findViewById(R.id.rcy_detection_abnormal);
        TextView problem = (TextView) problems.getChildAt(1).findViewById(R.id.tv_abnormal_message);
        assertEquals("GPS is off", problem.getText().toString());
        assertOnScreen(check, problem);
    }

    private static void assertOnScreen(DetectionActivity check, View view) {
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown));
        assertTrue(shown.height() > 0 && shown.bottom <= check.getWindow().getDecorView().getHeight());
    }
}
