package com.meituan.epassport.libcore.modules.waimaiverify;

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

/** The Waimai merchant verification, signed with the Waimai sub-brand key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EPassportWaiMaiVerifyActivityTest {

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void agreedAccountVerificationUsesTheWaimaiKeyAndCloses() throws Exception {
        server = PassportTestEnv.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                if (request.getPath().startsWith("/bizapi/loginv5")
                        && "wkey".equals(request.getRequestUrl().queryParameter("appkey"))
                        && !body.contains("isWaiMaiLogin") && body.contains("login=shop1")) {
                    return new MockResponse().setBody("{\"data\":{\"bizacctid\":5,\"access_token\":\"t\"}}");
                }
                return new MockResponse().setBody("{\"error\":{\"code\":1001,\"message\":\"refused\"}}");
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EPassportSDK.getInstance().startWaiMaiVerifyActivity(host);
        Activity screen = Robolectric.buildActivity(EPassportWaiMaiVerifyActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(screen.getString(R.string.epassport_retrieve_code),
                ((TextView) screen.findViewById(R.id.countdown_btn)).getText().toString());
        ((EditText) screen.findViewById(R.id.username)).setText("shop1");
        ((EditText) screen.findViewById(R.id.password)).setText("pw");

        screen.findViewById(R.id.login_btn).performClick();
        assertEquals(screen.getString(R.string.epassport_read_and_agree_protocol), PassportTestEnv.latestToast());
        assertEquals(0, server.getRequestCount());

        screen.findViewById(R.id.protocol_container).performClick();
        Thread.sleep(1100); // the login button takes one click a second
        screen.findViewById(R.id.login_btn).performClick();
        PassportTestEnv.waitFor(() -> screen.isFinishing());

        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.epassport_validate_success), PassportTestEnv.latestToast());
    }
}
