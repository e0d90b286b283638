package com.meituan.qcs.android.aop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.common.horn.HornPushReceiver;

import com.meituan.qcs.android.aop.interfaces.AopActionCallback;
import com.meituan.qcs.android.aop.model.CommonAlert2;
import com.meituan.qcs.android.aop.model.EvokePage;
import com.meituan.qcs.android.aop.model.TtsTip;
import com.meituan.qcs.android.aop.utils.PreferenceHelper;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.http.GET;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A voice tip that the server attaches to an API answer is played, as often as the server
 * allows; once a Horn push turns alerts on, the app's own API requests ask for them and an alert in
 * an answer is shown as a dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AopInterceptorTest {

    public interface OrderApi {
        @GET("order/status")
        Call<ResponseBody> status();
    }

    @Test
    public void serverVoiceTipIsPlayedUpToItsShowTimes() throws Exception {
        final List<String> spoken = new ArrayList<>();
        AopHolder holder = AopHolder.getInstance();
        holder.init(RuntimeEnvironment.getApplication());
        holder.bizType = "taxi";
        holder.listener = new AopActionCallback() {
            @Override
            public void showCommonAlert(CommonAlert2 commonAlert, Activity activity) {
            }

            @Override
            public void showEvokePage(EvokePage evokePage, Activity activity) {
            }

            @Override
            public void playTts(TtsTip ttsTip) {
                spoken.add(ttsTip.ttsContent);
            }

            @Override
            public void handleYodaAntiCrawler(String requestCode, Activity activity) {
            }
        };
        String answer = "{\"code\":0,\"commonAopData\":{\"ttsTip\":{\"ttsContent\":\"please rest\",\"showTimes\":1,\"modifyDate\":7}}}";
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(answer));
        server.enqueue(new MockResponse().setBody(answer));
        server.start();
        try {
            OrderApi api = new Retrofit.Builder().baseUrl(server.url("/").toString())
                    .callFactory(UrlConnectionCallFactory.create())
                    .addInterceptor(holder.createRequest(true))
                    .build().create(OrderApi.class);

            // The helper is process-wide and weakly held (an earlier test's one may hold its own
            // application's file, with that test's entries in it): held here, both answers use it.
            PreferenceHelper helper = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
            SharedPreferences saved = helper.preferences;
            api.status().execute();
            shadowOf(Looper.getMainLooper()).idle();
            // The remaining count is saved later on a pool thread; the second answer must read it,
            // so the wait is for this tip's own entry.
            long deadline = System.currentTimeMillis() + 10_000;
            while (saved.getAll().keySet().stream().noneMatch(key -> key.endsWith("TtsTip")) && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }
            api.status().execute();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.shutdown();
        }

        assertEquals(1, spoken.size());
        assertEquals("please rest", spoken.get(0));
    }

    @Test
    @Config(application = MApplication.class)
    public void onceTheConfigTurnsAlertsOnTheAppsRequestsAskForThemAndAnAnswersAlertIsShown() throws Exception {
        final BlockingQueue<String> aopVersions = new LinkedBlockingQueue<>();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().endsWith("/order/status")) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":{}}");
                }
                aopVersions.add(String.valueOf(request.getHeader("aopVersion")));
                return new MockResponse().setBody("{\"code\":0,\"commonAopData\":{\"commonAlert\":"
                        + "{\"title\":\"Slow down\",\"subTitle\":\"School zone ahead\",\"leftBtnText\":\"OK\","
                        + "\"showTimes\":1,\"modifyDate\":7}}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("qcs.h5.baseUrl", "http://127.0.0.1:9/r");
        Application app = RuntimeEnvironment.getApplication();
        try {
            // the splash's requests build the app's HTTP client before the user agrees
            QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
            NetworkServiceImpl.getInstance().clearCache();
            OrderApi api = NetworkServiceImpl.getInstance().create(OrderApi.class);
            PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, true);
            ((MApplication) app).initDeferred();
            DriverManagerImpl.getInstance().login(new PairHolder("mt-167", "token-167", "company-167"), true);
            Robolectric.buildActivity(MainActivity.class).setup();

            app.sendBroadcast(new Intent().setComponent(new ComponentName(app, HornPushReceiver.class))
                    .putExtra("type", "qcsr_all").putExtra("config", "{\"aopOpen\":true}"));
            long deadline = System.currentTimeMillis() + 10_000;
            while (!HornConfigFetcher.getInstance().getConfig().aopOpen && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // the interceptors hear of the config on the main thread
            shadowOf(Looper.getMainLooper()).idle();

            api.status().execute();
            assertEquals("1.0", aopVersions.poll(10, TimeUnit.SECONDS));
            Dialog shown = null;
            deadline = System.currentTimeMillis() + 10_000;
            while (shown == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), "Slow down")) {
                        shown = dialog;
                    }
                }
                Thread.sleep(50);
            }
            assertNotNull("the answer's alert is not shown", shown);
        } finally {
            DriverManagerImpl.getInstance().destroy();
            System.clearProperty("qcs.h5.baseUrl");
            server.shutdown();
        }
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
