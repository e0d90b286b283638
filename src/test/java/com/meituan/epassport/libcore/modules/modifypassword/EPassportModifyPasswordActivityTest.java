package com.meituan.epassport.libcore.modules.modifypassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Changing the password of the signed-in passport account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EPassportModifyPasswordActivityTest {

    private MockWebServer server;
    private ActivityController<EPassportModifyPasswordActivity> controller;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        // The server changes the password of the session's account when the old one is right.
        server = PassportTestEnv.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                if (request.getPath().startsWith("/bizapi/resetpassword")
                        && "tok-1".equals(request.getRequestUrl().queryParameter("bizlogintoken"))
                        && body.contains("oldpassword=old12345")) {
                    return new MockResponse().setBody("{\"data\":{\"result\":1}}");
                }
                return new MockResponse().setBody("{\"error\":{\"code\":1001,\"message\":\"wrong old password\"}}");
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        AccountStorage.saveUser(app, new User(7, 0, "", "tok-1", "driver1", 0));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EPassportSDK.getInstance().startModifyPasswordActivity(host);
        controller = Robolectric.buildActivity(EPassportModifyPasswordActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void submit(String oldPassword, String newPassword) {
        ((EditText) screen.findViewById(R.id.origin_pwd)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.new_pwd)).setText(newPassword);
        screen.findViewById(R.id.complete_button).performClick();
    }

    @Test
    public void rightOldPasswordChangesItAndClosesTheScreen() throws Exception {
        submit("old12345", "new12345");
        PassportTestEnv.waitFor(() -> screen.isFinishing());

        assertTrue(screen.isFinishing());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void weakNewPasswordIsNotSentAndWrongOldOneKeepsTheScreen() throws Exception {
        submit("old12345", "short");
        assertEquals(screen.getString(R.string.epassport_password_rule), PassportTestEnv.latestToast());
        assertEquals(0, server.getRequestCount());

        Thread.sleep(1100); // the button takes one click a second
        submit("bad12345", "new12345");
        PassportTestEnv.waitFor(() -> "wrong old password".equals(PassportTestEnv.latestToast()));
        assertEquals("wrong old password", PassportTestEnv.latestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void typedPasswordsStayWhenTheScreenIsRecreated() throws Exception {
        ((EditText) screen.findViewById(R.id.origin_pwd)).setText("old12345");
        screen = controller.recreate().get();

        assertEquals("old12345", ((EditText) screen.findViewById(R.id.origin_pwd)).getText().toString());
    }
}
