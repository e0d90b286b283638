package com.meituan.epassport.libcore.modules.modifyaccount;

import static org.junit.Assert.assertEquals;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Renaming the signed-in passport account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EPassportModifyAccountActivityTest {

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void newLoginNameIsSentWithTheSessionAndKept() throws Exception {
        server = PassportTestEnv.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/bizapi/resetlogin")
                        && "tok-1".equals(request.getRequestUrl().queryParameter("bizlogintoken"))
                        && request.getBody().readUtf8().contains("newlogin=driver2")) {
                    return new MockResponse().setBody("{\"data\":{\"result\":1}}");
                }
                return new MockResponse().setBody("{\"error\":{\"code\":1001,\"message\":\"refused\"}}");
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        AccountStorage.saveUser(app, new User(7, 0, "", "tok-1", "driver1", 0));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EPassportSDK.getInstance().startModifyAccountActivity(host);
        Activity screen = Robolectric.buildActivity(EPassportModifyAccountActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        ((EditText) screen.findViewById(R.id.user_account)).setText("driver2");
        screen.findViewById(R.id.complete_button).performClick();
        PassportTestEnv.waitFor(() -> screen.isFinishing());

        assertTrue(screen.isFinishing());
        assertEquals("driver2", EPassportSDK.getInstance().getLogin(app));
        assertEquals(1, server.getRequestCount());
    }
}
