package com.meituan.android.yoda.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.fragment.SliderDialogFragment;
import com.meituan.android.yoda.network.BaseFactory;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.qcs.module.toolkit.AppContextHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Risk verification (job 151) as the SDK starts a step itself (the SMS and voice screens' challenge):
 * CompactCallback asks the verify server what the request code needs and opens that step over the
 * activity; what the server refuses reaches the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class CompactCallbackTest {
    private static final Pattern REQUEST_CODE = Pattern.compile("(?:^|&)request_code=([^&]*)");

    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();
    private FragmentActivity activity;

    /** Answers the page request from the request code it carries: "slider-*" needs a slider, "over-*" is refused, others name an unknown step. */
    private final Dispatcher verifyServer = new Dispatcher() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if (!request.getPath().endsWith("/v2/app/general_page")) {
                return new MockResponse().setResponseCode(404);
            }
            Matcher m = REQUEST_CODE.matcher(request.getBody().readUtf8());
            String requestCode;
            try {
                requestCode = m.find() ? URLDecoder.decode(m.group(1), "UTF-8") : "";
            } catch (Exception e) {
                requestCode = "";
            }
            if (requestCode.startsWith("slider-")) {
                return new MockResponse().setBody("{\"status\":1,\"data\":{\"type\":\"71\",\"action\":\"act-" + requestCode + "\"}}");
            }
            if (requestCode.startsWith("over-")) {
                return new MockResponse().setBody("{\"status\":0,\"error\":{\"code\":121038,\"message\":\"over\"}}");
            }
            return new MockResponse().setBody("{\"status\":1,\"data\":{\"type\":\"5\"}}");
        }
    };

    private final YodaResponseListener listener = new YodaResponseListener() {
        @Override
        public void onYodaResponse(String requestCode, String responseCode) {
            events.add("response " + requestCode);
        }

        @Override
        public void onError(String requestCode, Error error) {
            events.add("error " + requestCode + " " + error.code);
        }

        @Override
        public void onCancel(String requestCode) {
            events.add("cancel " + requestCode);
        }
    };

    @Before
    public void setUp() throws Exception {
        // as MApplication does at start: the SDK reads its resources through the app context
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        server.setDispatcher(verifyServer);
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(BaseFactory.HOST_PROPERTY, "127.0.0.1:" + server.getPort());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(BaseFactory.HOST_PROPERTY);
        server.shutdown();
    }

    /** Runs the main looper until the answer was handled (a step shown or the listener told). */
    private void awaitAnswer(String tag) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!events.isEmpty() || activity.getSupportFragmentManager().findFragmentByTag(tag) != null) {
                return;
            }
            Thread.sleep(25);
        }
    }

    @Test
    public void opensTheStepTheServerNames() throws Exception {
        new CompactCallback(activity, listener).handleResult("slider-1");
        awaitAnswer("ActionLauncher71");

        Fragment step = activity.getSupportFragmentManager().findFragmentByTag("ActionLauncher71");
        assertTrue(step instanceof SliderDialogFragment);
        // the step finds what the server said under its request code
        assertEquals("act-slider-1", DataStore.get("slider-1").yodaResult.data.get("action"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void refusalAndUnknownStepReachTheListener() throws Exception {
        new CompactCallback(activity, listener).handleResult("over-1");
        awaitAnswer("ActionLauncher71");
        assertEquals("error over-1 121038", events.get(0));

        events.clear();
        new CompactCallback(activity, listener).handleResult("other-1");
        awaitAnswer("ActionLauncher71");
        // no step for the type: the SDK's own error (no answer it can use)
        assertEquals("error other-1 -1", events.get(0));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ActionLauncher71"));
    }
}
