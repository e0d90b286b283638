package com.meituan.epassport.core.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.app.AlertDialog;
import android.widget.EditText;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.EpassportException;
import com.meituan.epassport.PassportTestEnv;
import com.meituan.epassport.R;
import com.meituan.epassport.libcore.modules.login.EPassportLoginActivity;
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
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A login the server answers with "captcha required" shows the picture captcha and resends with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PicCaptchaDialogFragmentTest {

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void captchaAnswerIsSentWithTheRetriedLogin() throws Exception {
        server = PassportTestEnv.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String body = request.getBody().readUtf8();
                if (path.startsWith("/bizverify/captcha")) {
                    return new MockResponse().setBody("img"); // picture bytes
                }
                if (path.startsWith("/bizapi/mobileloginv3") && body.contains("captcha_v_token=cap-1")
                        && body.contains("captcha_code=x7k2")) {
                    return new MockResponse().setBody("{\"data\":{\"bizacctid\":7,\"access_token\":\"tok-7\"}}");
                }
                return new MockResponse().setBody(
                        "{\"error\":{\"code\":2001,\"message\":\"verify\",\"captcha_v_token\":\"cap-1\"}}");
            }
        });
        final List<User> loaded = new ArrayList<>();
        EPassportSDK.getInstance().registerEpassportAccountLoginHook(new AbstractPluginCallback() {
            @Override
            public void onUserLoaded(FragmentActivity activity, User user) {
                loaded.add(user);
            }

            @Override
            public void onException(FragmentActivity activity, EpassportException e) {
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EPassportSDK.getInstance().startLoginActivity(host);
        FragmentActivity login = Robolectric.buildActivity(EPassportLoginActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((ViewPager) login.findViewById(R.id.login_view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.phone_number)).setText("13800000000");
        ((EditText) login.findViewById(R.id.sms_code)).setText("1111");
        login.findViewById(R.id.login_btn).performClick();
        PassportTestEnv.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("pic") != null);

        PicCaptchaDialogFragment dialog =
                (PicCaptchaDialogFragment) login.getSupportFragmentManager().findFragmentByTag("pic");
        assertNotNull(dialog);
        dialog.getCaptchaInput().setText("x7k2");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PassportTestEnv.waitFor(() -> !loaded.isEmpty());

        assertEquals(1, loaded.size());
        assertEquals(7, loaded.get(0).getBizAcctId());
    }
}
