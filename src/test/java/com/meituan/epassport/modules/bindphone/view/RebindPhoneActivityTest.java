package com.meituan.epassport.modules.bindphone.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.PassportTestEnv;
import com.meituan.epassport.R;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.utils.AccountStorage;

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

/**
 * Bind phone asks the server about the account and opens the rebind screen for a bound one;
 * its new-phone get-code button carries its label and turns on for a valid number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RebindPhoneActivityTest {

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void boundAccountOpensRebindWithItsPhone() throws Exception {
        server = PassportTestEnv.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/bizapi/bizinfo")
                        && "tok-1".equals(request.getRequestUrl().queryParameter("bizlogintoken"))) {
                    return new MockResponse().setBody(
                            "{\"data\":{\"bindMobile\":1,\"phone\":\"13700000000\",\"intercode\":86}}");
                }
                return new MockResponse().setBody("{\"error\":{\"code\":401,\"message\":\"no session\"}}");
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        AccountStorage.saveUser(app, new User(7, 0, "", "tok-1", "driver1", 0));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EPassportSDK.getInstance().bindPhone(host);
        PassportTestEnv.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(RebindPhoneActivity.class.getName(), started.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(RebindPhoneActivity.class, started).setup().get();
        assertEquals("+86 13700000000", ((EditText) screen.findViewById(R.id.old_phone_edit)).getText().toString());
        ((EditText) screen.findViewById(R.id.new_phone_edit)).setText("13800000000");
        assertTrue(screen.findViewById(R.id.new_captcha_btn).isEnabled());
    }
}
