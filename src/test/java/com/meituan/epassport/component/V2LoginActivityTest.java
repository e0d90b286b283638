package com.meituan.epassport.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.PassportTestEnv;
import com.meituan.epassport.R;
import com.meituan.epassport.component.voice.YodaVoiceFragment;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.theme.EPassportTheme;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The passport SMS / voice code helpers (PhoneSmsDelegate, PhoneSmsPresenter,
 * YodaVoiceFragment, VoiceSmsResultHandler). Only the SDK's V2 login screen runs them, and that
 * screen is abstract: the SDK's entry for it is EPassportSDK.customLogin with the host app's own
 * subclass. Nothing in this app subclasses it, so the test supplies the subclass as a host app
 * would (the other passport tests likewise stand in for the host that installs the SDK).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class V2LoginActivityTest {

    /** The host app's login screen. */
    public static class HostLoginActivity extends V2LoginActivity {
        static final List<User> signedIn = new ArrayList<>();

        @Override
        public void onSuccess(User user) {
            signedIn.add(user);
        }

        @Override
        public void onFailure(EpassportException e) {
        }
    }

    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The sign-in stand-in: codes go to 138 numbers only; the voice login takes code 6543. */
    private void startServer() throws Exception {
        server = PassportTestEnv.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String body = request.getBody().readUtf8();
                requests.add(path.replaceAll("\\?.*", "") + " " + body);
                String mobile = body.replaceAll(".*mobile=(\\d+).*", "$1");
                if (path.startsWith("/bizapi/mobileLoginViaVoiceV2") && body.contains("voice_code=6543")) {
                    return new MockResponse().setBody("{\"data\":{\"bizacctid\":9,\"login\":\"" + mobile
                            + "\",\"access_token\":\"tok-" + mobile + "\"}}");
                }
                if (path.startsWith("/bizverify/") && mobile.startsWith("138")) {
                    return new MockResponse().setBody("{\"data\":{\"result\":1}}");
                }
                return new MockResponse().setBody("{\"error\":{\"code\":2003,\"message\":\"no such mobile\"}}");
            }
        });
    }

    /** Opens the host's screen the way the SDK starts it, on the mobile (SMS) page. */
    private static HostLoginActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        EPassportTheme theme = new EPassportTheme.Builder().build();
        theme.showWarningText = true; // the link to the voice code
        EPassportSDK.getInstance().install(app, theme, new PassportTestEnv());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        EPassportSDK.getInstance().customLogin(from, HostLoginActivity.class, -1);
        Intent started = shadowOf(from).getNextStartedActivity();
        ActivityController<HostLoginActivity> controller = Robolectric.buildActivity(HostLoginActivity.class, started);
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar); // as its manifest entry would
        HostLoginActivity activity = controller.setup().get();
        ((ViewPager) activity.findViewById(R.id.login_controller_viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void smsCodeFromTheMobilePageAndTheServersRefusal() throws Exception {
        startServer();
        HostLoginActivity activity = start();
        View phone = activity.findViewById(R.id.container_phone);
        assertEquals(activity.getString(R.string.epassport_retrieve_code),
                ((TextView) phone.findViewById(R.id.button_getCode)).getText().toString());

        ((EditText) phone.findViewById(R.id.phone_number)).setText("13800000000");
        phone.findViewById(R.id.button_getCode).performClick();
        PassportTestEnv.waitFor(() -> requests.size() == 1);
        assertTrue(requests.get(0), requests.get(0).startsWith("/bizverify/sendMobileLoginSmsV2 "));
        assertTrue(requests.get(0), requests.get(0).contains("mobile=13800000000&part_type=0&intercode=86"));
        // the code went out (result 1): the get-code button counts down, disabled until the count ends
        View getCode = phone.findViewById(R.id.button_getCode);
        PassportTestEnv.waitFor(() -> !getCode.isEnabled());
        assertFalse(getCode.isEnabled());

        ((EditText) phone.findViewById(R.id.phone_number)).setText("13900000000");
        phone.findViewById(R.id.button_getCode).performClick();
        PassportTestEnv.waitFor(() -> "no such mobile".equals(PassportTestEnv.latestToast()));
        assertEquals("no such mobile", PassportTestEnv.latestToast());
    }

    @Test
    public void voiceCodeThenVoiceLoginSignsTheUserIn() throws Exception {
        startServer();
        HostLoginActivity activity = start();
        activity.findViewById(R.id.login_warning_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment voice = activity.getSupportFragmentManager()
                .findFragmentByTag(YodaVoiceFragment.class.getSimpleName());
        View phone = voice.getView().findViewById(R.id.container_phone);
        ((EditText) phone.findViewById(R.id.phone_number)).setText("13800000001");
        phone.findViewById(R.id.button_getCode).performClick();
        PassportTestEnv.waitFor(() -> requests.size() == 1);
        ((EditText) voice.getView().findViewById(R.id.sms_code)).setText("6543");
        voice.getView().findViewById(R.id.mobile_controller_btn).performClick();
        PassportTestEnv.waitFor(() -> !HostLoginActivity.signedIn.isEmpty());

        assertTrue(requests.get(0), requests.get(0).startsWith("/bizverify/sendMobileLoginVoiceCode "));
        assertTrue(requests.get(0), requests.get(0).contains("mobile=13800000001"));
        assertEquals("13800000001", HostLoginActivity.signedIn.get(0).getLogin());
        assertEquals("tok-13800000001", EPassportSDK.getInstance().getToken(RuntimeEnvironment.getApplication()));
    }
}
