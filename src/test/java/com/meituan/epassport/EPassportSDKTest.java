package com.meituan.epassport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The passport SDK facade's sign-out, which signs the request with the stored token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EPassportSDKTest {

    private final List<String> outcome = new ArrayList<>();
    private final EPassportSDK.ILogoutCallback callback = new EPassportSDK.ILogoutCallback() {
        @Override
        public void onLogoutSuccess() {
            outcome.add("ok");
        }

        @Override
        public void onLogoutFailure(String message) {
            outcome.add(message);
        }
    };
    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server accepts a logout only for the token it issued.
        server = PassportTestEnv.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/bizapi/refreshtoken")
                        && request.getBody().readUtf8().contains("refresh_token=r-1")) {
                    return new MockResponse().setBody("{\"data\":{\"access_token\":\"tok-2\","
                            + "\"refresh_token\":\"r-2\",\"expire_in\":7200,\"refresh_in\":3600}}");
                }
                if (request.getPath().startsWith("/bizapi/logout")
                        && "tok-1".equals(request.getRequestUrl().queryParameter("bizlogintoken"))) {
                    return new MockResponse().setBody("{\"data\":{\"result\":1}}");
                }
                return new MockResponse().setBody("{\"error\":{\"code\":401,\"message\":\"token expired\"}}");
            }
        });
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void signIn(String token) {
        User user = new User(7, 0, "", token, "13800000000", 0);
        AccountStorage.saveUser(app, user);
    }

    @Test
    public void logoutWithTheIssuedTokenClearsTheSession() throws Exception {
        signIn("tok-1");
        EPassportSDK.getInstance().logout(app, callback);
        PassportTestEnv.waitFor(() -> !outcome.isEmpty());

        assertEquals("ok", outcome.get(0));
        assertEquals("", EPassportSDK.getInstance().getToken(app));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void refusedLogoutKeepsTheSessionAndNoSessionSendsNothing() throws Exception {
        signIn("tok-old");
        EPassportSDK.getInstance().logout(app, callback);
        PassportTestEnv.waitFor(() -> !outcome.isEmpty());
        assertEquals("token expired", outcome.get(0));
        assertEquals("tok-old", EPassportSDK.getInstance().getToken(app));

        AccountStorage.clearAccount(app);
        EPassportSDK.getInstance().logout(app, callback);
        assertEquals(2, outcome.size());
        assertTrue(!outcome.get(1).isEmpty());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void tokenDueForRefreshIsRenewedOnceInTheBackground() throws Exception {
        // Signed in an hour ago: the token still lives but its refresh time has passed.
        AccountStorage.saveUser(app, new User(7, 0, "", "driver1", 0, "tok-1", "r-1", 3600, -1));
        assertEquals("tok-1", EPassportSDK.getInstance().getToken(app));
        assertEquals("tok-1", EPassportSDK.getInstance().getToken(app));
        PassportTestEnv.waitFor(() -> "tok-2".equals(EPassportSDK.getInstance().getToken(app)));

        assertEquals("tok-2", EPassportSDK.getInstance().getToken(app));
        assertEquals(1, server.getRequestCount());
    }
}
