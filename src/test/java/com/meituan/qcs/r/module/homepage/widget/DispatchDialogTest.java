package com.meituan.qcs.r.module.homepage.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.meituan.qcs.commonpush.CommonPushManager2;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.bean.user.DriverStatus;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.mainpage.MainInteractor;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.qcs.rider.android.push.PushInitializer;
import com.meituan.qcs.xchannelpush.PushRegistrar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A dispatch push reaching the home of an online driver opens the dispatch dialog with the
 * station to drive to; an offline driver gets no dialog. The push's own handler confirms
 * each dispatch push to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchDialogTest {

    private static boolean pushStarted;
    private final MockWebServer server = new MockWebServer();
    private ActivityController<MainActivity> home;
    private final List<String> receipts = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        // The home leaves: its presenter stops listening to the pushes.
        home.pause().stop().destroy();
        server.shutdown();
        DriverManagerImpl.getInstance().destroy();
    }

    private void startHome() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/v1/kuai/push/receive/callback")) {
                    receipts.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // What the app's environment switch does: a new API host, then the cached factories dropped.
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        NetworkServiceImpl.getInstance().clearCache();
        // The push start the app makes once the driver has agreed (MApplication.initAll / initDeferred),
        // once per process like the app.
        if (!pushStarted) {
            PushInitializer.getInstance().initialize(RuntimeEnvironment.getApplication());
            pushStarted = true;
        }
        DriverManagerImpl.getInstance().login(new PairHolder("mt-31", "token-31", "company-31"), true);
        home = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static String dispatchPush(String id, int guaranteeFlag) {
        return "{\"title\":\"t\",\"content\":\"c\",\"extra\":{\"version\":\"2.0\",\"messageType\":\"2\","
                + "\"messageDataType\":\"Dispatch\",\"msgid\":\"" + id + "\","
                + "\"message\":\"{\\\"data\\\":{\\\"guaranteeFlag\\\":" + guaranteeFlag + ",\\\"poi\\\":\\\"Station 31\\\","
                + "\\\"lat\\\":31.2,\\\"lng\\\":121.5,\\\"endArriveTime\\\":\\\"10:30\\\"}}\"}}";
    }

    private static DriverStatus status(int workStatus) {
        DriverStatus status = new DriverStatus();
        status.driverId = "31031";
        status.regStatus = 1;
        status.auditStatus = 1;
        status.dispatchType = "grab";
        status.workStatus = workStatus;
        return status;
    }

    private static Dialog shownDispatchDialog() throws InterruptedException {
        return shown(DispatchDialog.class);
    }

    private static Dialog shown(Class<? extends Dialog> type) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) {
                    return dialog;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void aDispatchPushOpensTheDispatchDialogForAnOnlineDriverOnly() throws Exception {
        startHome();

        // The work status as the app keeps it from the server's driver status (1: off work, 0: at work).
        MainInteractor driverStatus = new MainInteractor();
        driverStatus.saveDriverStatus(status(1));
        assertFalse(DriverManagerImpl.getInstance().getDriver().isOnline());
        CommonPushManager2.getInstance().dispatchMessage(new PushRegistrar(), dispatchPush("d-1", 5));
        assertNull(shownDispatchDialog());

        driverStatus.saveDriverStatus(status(0));
        assertTrue(DriverManagerImpl.getInstance().getDriver().isOnline());
        CommonPushManager2.getInstance().dispatchMessage(new PushRegistrar(), dispatchPush("d-2", 5));
        Dialog dialog = shownDispatchDialog();

        assertNotNull(dialog);
        assertEquals("Station 31", ((TextView) dialog.findViewById(R.id.tv_destination)).getText().toString());
        // The dispatch push handler confirms each dispatch push to the server.
        for (int i = 0; i < 250 && receipts.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, receipts.size());
        assertTrue(receipts.get(1), receipts.get(1).contains("callbackType=5") && receipts.get(1).contains("messageType=Dispatch"));
    }

    /** Guarantee flags 0 and 1 open the punch-in dialog; other flags open nothing. */
    @Test
    public void aPunchInPushOpensThePunchInDialogAndAnUnknownFlagNothing() throws Exception {
        startHome();
        new MainInteractor().saveDriverStatus(status(0));

        CommonPushManager2.getInstance().dispatchMessage(new PushRegistrar(), dispatchPush("p-7", 7));
        assertNull(shown(DispatchDialog.class));
        assertNull(shown(PunchInDialog.class));

        CommonPushManager2.getInstance().dispatchMessage(new PushRegistrar(), dispatchPush("p-1", 1));
        assertNotNull(shown(PunchInDialog.class));
    }
}
