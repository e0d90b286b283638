package com.meituan.qcs.rider.module.homepage.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.meituan.qcs.commonpush.CommonPushManager2;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.bean.user.DispatchType;
import com.meituan.qcs.r.module.config.util.PreferenceHelper;
import com.meituan.qcs.r.module.config.workbenconfig.WorkbenchConfig;
import com.meituan.qcs.r.module.homepage.api.IHomePageFlutterService;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.qcs.rider.android.push.PushInitializer;
import com.meituan.qcs.xchannelpush.PushRegistrar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import rx.Subscription;

/**
 * The home's push types, registered by the app's push start (PushInitializer), reach their
 * handlers: NotifyOffline asks the server for the work status and ends the session of a driver it
 * has taken offline; NotifyOnline puts the driver at work and tells the work status listeners;
 * ChangeDistype fetches the dispatch type on the native home and, with the Flutter home on, tells
 * the Flutter home to read it again.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePushHandlersTest {

    private final MockWebServer server = new MockWebServer();
    private int pushes;
    /** The work status the server answers; a driver at work starts the app's status poll. */
    private volatile String workStatus = "OFFLINE";

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        DriverManagerImpl.getInstance().destroy();
        // The workbench flag is process-wide: the tests after this one start on the native home.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean("workBenchEnable_250", false);
        new WorkbenchConfig(RuntimeEnvironment.getApplication()).observeConfig();
    }

    private String push(String type, String data) {
        return "{\"title\":\"t\",\"content\":\"c\",\"extra\":{\"version\":\"2.0\",\"messageType\":\"2\","
                + "\"messageDataType\":\"" + type + "\",\"msgid\":\"m-" + type + "-" + (++pushes) + "\","
                + "\"message\":\"{\\\"data\\\":" + data + "}\"}}";
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The push start the app makes once the driver has agreed (MApplication.initAll / initDeferred). */
    private void startPushAndServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/v2/driver/getWorkStatus")) {
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"workStatus\":\"" + workStatus + "\"}}");
                }
                if (request.getPath().endsWith("/v2/driver/getDispatchType")) {
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"dispatchType\":\"assign\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // What the app's environment switch does: a new API host, then the cached factories dropped.
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        NetworkServiceImpl.getInstance().clearCache();
        PushInitializer.getInstance().initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aNotifyOfflinePushEndsTheSessionWhenTheServerHasTheDriverOffline() throws Exception {
        startPushAndServer();
        DriverManagerImpl.getInstance().login(new PairHolder("mt-33", "token-33", "company-33"), true);

        CommonPushManager2.getInstance().dispatchMessage(new PushRegistrar(), push("NotifyOffline", "{}"));
        waitFor(() -> !DriverManagerImpl.getInstance().getDriver().isLogin());

        assertFalse(DriverManagerImpl.getInstance().getDriver().isLogin());
    }

    @Test
    public void aNotifyOnlinePushPutsTheDriverAtWork() throws Exception {
        // The poll that the driver at work starts asks the server, which has the driver at work too.
        workStatus = "ONLINE";
        startPushAndServer();
        DriverManagerImpl.getInstance().login(new PairHolder("mt-35", "token-35", "company-35"), true);
        List<Boolean> heard = new CopyOnWriteArrayList<>();
        DriverManagerImpl.getInstance().getDriver().addWorkStatusListener(heard::add);

        CommonPushManager2.getInstance().dispatchMessage(new PushRegistrar(), push("NotifyOnline", "{}"));
        waitFor(() -> !heard.isEmpty());

        assertTrue(DriverManagerImpl.getInstance().getDriver().isOnline());
        assertEquals(Arrays.asList(true), heard);
    }

    @Test
    public void aDispatchTypeChangeIsFetchedOnTheNativeHomeAndToldToTheFlutterHome() throws Exception {
        startPushAndServer();
        DriverManagerImpl.getInstance().login(new PairHolder("mt-34", "token-34", "company-34"), true);
        DriverManagerImpl.getInstance().getDriver().setDispatchType(DispatchType.GRAB);
        List<Object> changes = new CopyOnWriteArrayList<>();
        // The Flutter home listens through the home service of the service table.
        Subscription flutterHome = ServiceLocator.getDefaultService(IHomePageFlutterService.class)
                .getStatusStream().subscribe(changes::add);
        // The native home: the app's start (initDeferred) reads the workbench flag, stored off.
        Application app = RuntimeEnvironment.getApplication();
        new WorkbenchConfig(app).observeConfig();

        CommonPushManager2.getInstance().dispatchMessage(new PushRegistrar(), push("ChangeDistype", "{}"));
        waitFor(() -> DriverManagerImpl.getInstance().getDriver().getDispatchType() == DispatchType.ASSIGN);

        assertEquals(DispatchType.ASSIGN, DriverManagerImpl.getInstance().getDriver().getDispatchType());
        assertTrue(changes.isEmpty());

        // The Flutter home: the flag an earlier remote config stored, read at the next start.
        PreferenceHelper.getInstance(app).putBoolean("workBenchEnable_250", true);
        new WorkbenchConfig(app).observeConfig();
        CommonPushManager2.getInstance().dispatchMessage(new PushRegistrar(), push("ChangeDistype", "{}"));
        waitFor(() -> !changes.isEmpty());
        flutterHome.unsubscribe();

        // Not counted: the process-wide push manager keeps the handlers each test's push start
        // added.
        assertFalse(changes.isEmpty());
    }
}
