package com.meituan.epassport.libcore.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.PassportTestEnv;
import com.meituan.epassport.R;
import com.meituan.epassport.core.view.CountdownButton;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.plugins.callbacks.AbstractPluginCallback;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The passport login screen, mobile number + SMS code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EPassportLoginActivityTest {

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void smsCodeThenLoginStoresTheSession() throws Exception {
        final List<String> paths = new ArrayList<>();
        server = PassportTestEnv.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String body = request.getBody().readUtf8();
                paths.add(path);
                if (path.startsWith("/bizverify/sendMobileLoginSmsV2")) {
                    return new MockResponse().setBody(body.contains("mobile=138") ? "{\"data\":{}}"
                            : "{\"error\":{\"code\":1010,\"message\":\"no such mobile\"}}");
                }
                if (path.startsWith("/bizapi/mobileloginv3") && body.contains("sms_code=4321")) {
                    String mobile = body.replaceAll(".*mobile=(\\d+).*", "$1");
                    return new MockResponse().setBody("{\"data\":{\"bizacctid\":7,\"login\":\"" + mobile
                            + "\",\"access_token\":\"tok-" + mobile + "\",\"refresh_token\":\"r-1\"}}");
                }
                return new MockResponse().setBody("{\"error\":{\"code\":2001,\"message\":\"bad code\"}}");
            }
        });
        final List<User> loaded = hostHook();
        Activity activity = openLogin();
        ((ViewPager) activity.findViewById(R.id.login_view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // A refused send leaves the get-code button ready; after a sent code it counts down, disabled.
        CountdownButton getCode = (CountdownButton) activity.findViewById(R.id.button_getCode);
        ((EditText) activity.findViewById(R.id.phone_number)).setText("13900000000");
        getCode.performClick();
        // the refusal is handled once the loading dialog is gone again
        PassportTestEnv.waitFor(() -> paths.size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("no such mobile", PassportTestEnv.latestToast());
        assertTrue(getCode.isEnabled());
        assertEquals(activity.getString(R.string.epassport_retrieve_code), getCode.getText().toString());
        ((EditText) activity.findViewById(R.id.phone_number)).setText("13800000000");
        getCode.performClick();
        PassportTestEnv.waitFor(() -> !getCode.isEnabled());
        assertFalse(getCode.isEnabled());
        assertEquals(activity.getString(R.string.epassport_timer_retry, 60), getCode.getText().toString());
        assertEquals(activity.getString(R.string.epassport_sms_send_success), PassportTestEnv.latestToast());
        ((EditText) activity.findViewById(R.id.sms_code)).setText("4321");
        activity.findViewById(R.id.login_btn).performClick();
        PassportTestEnv.waitFor(() -> !loaded.isEmpty());

        assertTrue(paths.get(1).startsWith("/bizverify/sendMobileLoginSmsV2"));
        assertEquals("13800000000", loaded.get(0).getLogin());
        // The session the SDK hands to the host afterwards (AccountStorage keeps the token encrypted).
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("tok-13800000000", EPassportSDK.getInstance().getToken(app));
    }

    /** The host's login hook, as an app registers it. */
    private static List<User> hostHook() {
        final List<User> loaded = new ArrayList<>();
        EPassportSDK.getInstance().registerEpassportAccountLoginHook(new AbstractPluginCallback() {
            @Override
            public void onUserLoaded(FragmentActivity activity, User user) {
                loaded.add(user);
            }

            @Override
            public void onException(FragmentActivity activity, EpassportException e) {
                throw new AssertionError(e);
            }
        });
        return loaded;
    }

    private static FragmentActivity openLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EPassportSDK.getInstance().startLoginActivity(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(EPassportLoginActivity.class, started).setup().get();
    }

    @Test
    public void accountLoginThatNeedsSmsVerificationResumesWithTheCode() throws Exception {
        server = PassportTestEnv.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                if (!request.getPath().startsWith("/bizapi/loginv5")) {
                    return new MockResponse().setBody("{\"data\":{}}"); // the SMS code request
                }
                if (body.contains("sms_verify=1") && body.contains("sms_code=5555")) {
                    return new MockResponse().setBody("{\"data\":{\"bizacctid\":8,\"access_token\":\"tok-8\"}}");
                }
                return new MockResponse().setBody(
                        "{\"error\":{\"code\":2002,\"message\":\"verify\",\"maskmobile\":\"138****0000\"}}");
            }
        });
        final List<User> loaded = hostHook();
        FragmentActivity activity = openLogin();
        ((EditText) activity.findViewById(R.id.username)).setText("driver1");
        ((EditText) activity.findViewById(R.id.password)).setText("pass1234");
        activity.findViewById(R.id.login_btn).performClick();
        PassportTestEnv.waitFor(() ->
                activity.getSupportFragmentManager().findFragmentByTag("SMSVerificationFragment") != null);

        android.support.v4.app.Fragment dialog =
                activity.getSupportFragmentManager().findFragmentByTag("SMSVerificationFragment");
        ((EditText) dialog.getView().findViewById(R.id.captcha_edit)).setText("5555");
        dialog.getView().findViewById(R.id.commit_btn).performClick();
        PassportTestEnv.waitFor(() -> !loaded.isEmpty());

        assertEquals(8, loaded.get(0).getBizAcctId());
        assertEquals("driver1", loaded.get(0).getLogin());
    }
}
