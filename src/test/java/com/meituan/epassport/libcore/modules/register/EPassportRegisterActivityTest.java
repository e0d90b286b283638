package com.meituan.epassport.libcore.modules.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.PassportTestEnv;
import com.meituan.epassport.R;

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

/** Signing up a passport account with a phone number, SMS code and password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EPassportRegisterActivityTest {

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void smsCodeThenSignUpClosesTheScreen() throws Exception {
        final List<String> codesSentTo = new ArrayList<>();
        server = PassportTestEnv.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                String mobile = body.replaceAll(".*mobile=(\\d+).*", "$1");
                if (request.getPath().startsWith("/bizverify/sendSmsCode")) {
                    codesSentTo.add(mobile);
                    return new MockResponse().setBody("{\"data\":{}}");
                }
                if (request.getPath().startsWith("/bizapi/signupv4") && codesSentTo.contains(mobile)
                        && body.contains("sms_code=2468") && body.contains("password=pass1234")) {
                    return new MockResponse().setBody("{\"data\":{\"bizacctid\":9,\"access_token\":\"t\"}}");
                }
                return new MockResponse().setBody("{\"error\":{\"code\":1001,\"message\":\"refused\"}}");
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EPassportSDK.getInstance().startRegisterActivity(host);
        Activity screen = Robolectric.buildActivity(EPassportRegisterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        assertEquals(screen.getString(R.string.epassport_retrieve_code),
                ((TextView) screen.findViewById(R.id.button_getCode)).getText().toString());
        ((EditText) screen.findViewById(R.id.register_phone_input)).setText("13900000000");
        screen.findViewById(R.id.button_getCode).performClick();
        PassportTestEnv.waitFor(() -> !codesSentTo.isEmpty());
        ((EditText) screen.findViewById(R.id.sms_code)).setText("2468");
        ((EditText) screen.findViewById(R.id.password)).setText("pass1234");
        screen.findViewById(R.id.register_btn).performClick();
        PassportTestEnv.waitFor(() -> screen.isFinishing());

        assertEquals("13900000000", codesSentTo.get(0));
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.epassport_register_success), PassportTestEnv.latestToast());
    }
}
