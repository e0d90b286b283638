package com.meituan.android.yoda.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.VerifyPageActivity;
import com.meituan.android.yoda.YodaManager;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.fragment.CaptchaDialogFragment;
import com.meituan.android.yoda.fragment.SliderDialogFragment;
import com.meituan.android.yoda.network.BaseFactory;
import com.meituan.android.yoda.plugins.NetEnvPlugin;
import com.meituan.android.yoda.plugins.PluginManager;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Risk verification as the SDK starts a step itself (the SMS and voice screens' challenge):
 * CompactCallback asks the verify server what the request code needs and opens that step over the
 * activity; what the server refuses reaches the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class CompactCallbackTest {
    private static final Pattern REQUEST_CODE = Pattern.compile("(?:^|&)request_code=([^&]*)");

    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();
    private FragmentActivity activity;

    /**
     * Answers from the request code the request carries. Page: "slider-*" needs a slider, "over-*"
     * is refused, others name an unknown step. Verify: "*over*" ends the verification, "*twice*"
     * asks for a captcha next, others pass. The verify result post is taken.
     */
    private final Dispatcher verifyServer = new Dispatcher() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            String path = request.getPath();
            if (path.endsWith("/optimus/verifyResult")) {
                return new MockResponse().setBody("{}");
            }
            Matcher m = REQUEST_CODE.matcher(request.getBody().readUtf8());
            String requestCode;
            try {
                requestCode = m.find() ? URLDecoder.decode(m.group(1), "UTF-8") : "";
            } catch (Exception e) {
                requestCode = "";
            }
            if (path.endsWith("/verify")) {
                if (requestCode.contains("over")) {
                    return new MockResponse().setBody("{\"status\":0,\"error\":{\"code\":121038,\"message\":\"over\"}}");
                }
                if (requestCode.contains("twice")) {
                    return new MockResponse().setBody("{\"status\":0,\"error\":{\"code\":121060,\"message\":\"again\",\"requestCode\":\"captcha-" + requestCode + "\"}}");
                }
                return new MockResponse().setBody("{\"status\":1,\"data\":{\"response_code\":\"ok-" + requestCode + "\"}}");
            }
            if (!path.endsWith("/v2/app/general_page")) {
                return new MockResponse().setResponseCode(404);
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
            events.add("response " + requestCode + " " + responseCode);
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

    /** Runs the main looper (and its clock) until the answer was handled (a step shown or the listener told). */
    private void awaitAnswer(String tag) throws InterruptedException {
        awaitAnswer(activity, tag);
    }

    private void awaitAnswer(FragmentActivity host, String tag) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (!events.isEmpty() || host.getSupportFragmentManager().findFragmentByTag(tag) != null) {
                return;
            }
            Thread.sleep(25);
        }
    }

    /** Opens the slider for the request code and sends a slide as the slider does when the finger lifts. */
    private SliderDialogFragment slide(String requestCode) throws InterruptedException {
        new CompactCallback(activity, listener).handleResult(requestCode);
        awaitAnswer("ActionLauncher71");
        SliderDialogFragment slider = (SliderDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ActionLauncher71");
        new BehaviorSender(activity, slider, "trajectory", slider.getAction()).handleResult(requestCode);
        return slider;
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

    @Test
    public void slideOutcomeReachesTheListenerWhenTheSliderCloses() throws Exception {
        slide("slider-2");
        awaitAnswer("none");
        assertEquals("response slider-2 ok-slider-2", events.get(0));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ActionLauncher71"));

        events.clear();
        slide("slider-over-3");
        awaitAnswer("none");
        assertEquals("error slider-over-3 121038", events.get(0));
    }

    @Test
    public void slideRefusedWithANextStepOpensTheCaptchaUnderTheSameAction() throws Exception {
        slide("slider-twice-4");
        awaitAnswer("ActionLauncher1");

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ActionLauncher1") instanceof CaptchaDialogFragment);
        assertEquals("act-slider-twice-4", DataStore.get("captcha-slider-twice-4").yodaResult.data.get("action"));
        assertNull(DataStore.get("slider-twice-4"));
        assertTrue(events.toString(), events.isEmpty());
    }

    @Test
    public void captchaAnswerOfOnlySpacesIsAskedForAgainNotSent() throws Exception {
        slide("slider-twice-5");
        awaitAnswer("ActionLauncher1");
        View captcha = activity.getSupportFragmentManager().findFragmentByTag("ActionLauncher1").getView();
        ((TextView) captcha.findViewById(R.id.yoda_captcha_input)).setText("   ");
        TextView confirm = captcha.findViewById(R.id.yoda_captcha_right_btn);
        confirm.performClick();

        assertEquals(activity.getString(R.string.yoda_captcha_is_null), confirm.getText().toString());
    }

    @Test
    public void verificationTheAppStartsPassesThroughTheVerifyPage() throws Exception {
        PluginManager.getInstance().register(new NetEnvPlugin() {
            @Override
            public int getEnvCode() {
                return 1;
            }
        });
        YodaManager.create(activity, listener).startVerify("slider-7");
        Intent page = shadowOf(activity).getNextStartedActivity();
        ResolveInfo handler = activity.getPackageManager().resolveActivity(page, 0);
        assertEquals(VerifyPageActivity.class.getName(), handler.activityInfo.name);

        FragmentActivity verifyPage = Robolectric.buildActivity(VerifyPageActivity.class, page).setup().get();
        awaitAnswer(verifyPage, "ActionLauncher71");
        SliderDialogFragment slider = (SliderDialogFragment) verifyPage.getSupportFragmentManager().findFragmentByTag("ActionLauncher71");
        new BehaviorSender(verifyPage, slider, "trajectory", slider.getAction()).handleResult("slider-7");
        awaitAnswer("none");

        assertEquals("response slider-7 ok-slider-7", events.get(0));
        assertTrue(verifyPage.isFinishing());
    }
}
