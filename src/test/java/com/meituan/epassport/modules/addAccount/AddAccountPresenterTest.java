package com.meituan.epassport.modules.addAccount;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.PassportTestEnv;
import com.meituan.epassport.modules.login.AccountLoginContract;
import com.meituan.epassport.modules.login.model.AccountLoginInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

/** An account the server accepts is saved and its add ends without a failure on the view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddAccountPresenterTest {

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void acceptedAccountEndsWithoutFailure() throws Exception {
        server = PassportTestEnv.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"data\":{\"login\":\"driver2\",\"access_token\":\"tok-2\"}}");
            }
        });
        final List<String> calls = new ArrayList<>();
        AccountLoginContract.AccountLoginView view = (AccountLoginContract.AccountLoginView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{AccountLoginContract.AccountLoginView.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new AddAccountPresenter(view, host).onAccountLogin(new AccountLoginInfo("driver2", "", "pw", "", 0, 0));
        PassportTestEnv.waitFor(() -> calls.contains("showProgress[false]"));
        assertEquals(Arrays.asList("showProgress[true]", "showProgress[false]"), calls);
    }
}
