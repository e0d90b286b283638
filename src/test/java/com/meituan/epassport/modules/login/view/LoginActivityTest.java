package com.meituan.epassport.modules.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.PassportTestEnv;
import com.meituan.epassport.R;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.modules.reset.password.ChangePwdActivity;
import com.meituan.epassport.network.errorhanding.BizApiException;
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
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/** The legacy passport login screen, account + password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActivityTest {

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void accountLoginReachesTheHostCallbackAndStoresTheSession() throws Exception {
        server = PassportTestEnv.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                if (request.getPath().startsWith("/bizapi/loginv3") && body.contains("password=pw-1")) {
                    String login = body.replaceAll(".*login=([a-z0-9]+).*", "$1");
                    return new MockResponse().setBody("{\"data\":{\"bizacctid\":3,\"login\":\"" + login
                            + "\",\"access_token\":\"tok-" + login + "\"}}");
                }
                return new MockResponse().setBody("{\"error\":{\"code\":2001,\"message\":\"wrong password\"}}");
            }
        });
        final List<Object> results = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EPassportSDK.getInstance().login(host, new EPassportSDK.ILoginCallback() {
            @Override
            public void onLoginSuccess(FragmentActivity activity, User user) {
                results.add(user);
            }

            @Override
            public void onLoginFailure(FragmentActivity activity, BizApiException e) {
                results.add(e);
            }
        });
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        ((EditText) login.findViewById(R.id.biz_tv_username)).setText("driver1");
        ((EditText) login.findViewById(R.id.biz_tv_password)).setText("pw-1");
        login.findViewById(R.id.biz_login_btn_account).performClick();
        PassportTestEnv.waitFor(() -> !results.isEmpty());

        assertEquals("driver1", ((User) results.get(0)).getLogin());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("tok-driver1", EPassportSDK.getInstance().getToken(app));
    }

    @Test
    public void screenOpenedWithoutExtrasStillShowsTheLoginForm() throws Exception {
        server = PassportTestEnv.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        Intent plain = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        Activity login = Robolectric.buildActivity(LoginActivity.class, plain).setup().get();

        assertNotNull(login.findViewById(R.id.biz_tv_username));
        assertNotNull(login.findViewById(R.id.biz_login_btn_account));
    }

    @Test
    public void tappingTheHistoryArrowOpensTheSavedAccounts() throws Exception {
        server = PassportTestEnv.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        AccountStorage.saveLoginHistory(RuntimeEnvironment.getApplication(), "driver1");
        Intent plain = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        Activity login = Robolectric.buildActivity(LoginActivity.class, plain).setup().get();
        login.findViewById(R.id.biz_iv_login_history_arrow).performClick();

        assertNotNull(ShadowListPopupWindow.getLatestListPopupWindow());
        assertTrue(ShadowListPopupWindow.getLatestListPopupWindow().isShowing());
    }

    @Test
    public void weakPasswordLoginCompletesOnceThePasswordIsChanged() throws Exception {
        server = PassportTestEnv.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"data\":{\"bizacctid\":3,\"login\":\"driver1\","
                        + "\"access_token\":\"tok-driver1\",\"isweakpassword\":1}}");
            }
        });
        final List<Object> results = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EPassportSDK.getInstance().login(host, new EPassportSDK.ILoginCallback() {
            @Override
            public void onLoginSuccess(FragmentActivity activity, User user) {
                results.add(user);
            }

            @Override
            public void onLoginFailure(FragmentActivity activity, BizApiException e) {
                results.add(e);
            }
        });
        Activity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.biz_tv_username)).setText("driver1");
        ((EditText) login.findViewById(R.id.biz_tv_password)).setText("weak1");
        login.findViewById(R.id.biz_login_btn_account).performClick();
        PassportTestEnv.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent change = shadowOf(login).getNextStartedActivity();
        ChangePwdActivity changePwd = Robolectric.buildActivity(ChangePwdActivity.class, change).setup().get();
        changePwd.changeSuccess();
        shadowOf(login).receiveResult(change, shadowOf(changePwd).getResultCode(), shadowOf(changePwd).getResultIntent());
        PassportTestEnv.waitFor(() -> !results.isEmpty());

        assertEquals("driver1", ((User) results.get(0)).getLogin());
    }
}
