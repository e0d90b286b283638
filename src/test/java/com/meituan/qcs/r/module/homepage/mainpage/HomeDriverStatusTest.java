package com.meituan.qcs.r.module.homepage.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.module.detection.polling.DetectionPoller;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.account.AccountStatusWebFragment;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.user.bean.PairHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The home of a signed-in driver asks the server for the driver's status at the located position
 * and shows what the status allows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDriverStatusTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        DriverManagerImpl.getInstance().destroy();
        // The health poll outlives the case's home, as the home is not closed: stopped here as the
        // home's close stops it, so the next case's home starts its own.
        DetectionPoller.getInstance().stopPolling();
    }

    private static String ok(String data) {
        return "{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    private MainActivity openHome(final String status) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String body = request.getBody().readUtf8();
                requests.add(path + " " + body);
                if (path.endsWith("/v1/rider/getRiderStatus")) {
                    return new MockResponse().setBody(ok(status));
                }
                if (path.endsWith("/v1/rider/changeStatus")) {
                    String voice = body.contains("workStatus=0") ? "at work" : "off work";
                    return new MockResponse().setBody(ok("{\"voiceMessage\":\"" + voice + "\"}"));
                }
                if (path.endsWith("/auth/logout")) {
                    return new MockResponse().setBody(ok("{}"));
                }
                if (path.endsWith("/common/agreement")) {
                    return new MockResponse().setBody(ok("{\"title\":\"Agreement 35\",\"content\":\"Terms\"}"));
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // What the app's environment switch does: a new API host, then the cached factories dropped.
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
        NetworkServiceImpl.getInstance().clearCache();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager device = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(device).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(device).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The start the app completes once the driver has agreed (the splash calls it): location, push, ...
        ((MApplication) app).initDeferred();
        DriverManagerImpl.getInstance().login(new PairHolder("mt-24", "token-24", "company-24"), true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The device reports its position while the home waits; the main looper runs the home. */
    private static void locateUntil(BooleanSupplier done) throws InterruptedException {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        long deadline = System.currentTimeMillis() + 20000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location fix = new Location(provider);
                fix.setLatitude(31.2);
                fix.setLongitude(121.5);
                fix.setAccuracy(20f);
                fix.setTime(System.currentTimeMillis());
                shadowOf(manager).simulateLocation(fix);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
        }
    }

    private static Dialog shownDialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null && shows(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean asked(String pathEnd) {
        for (String request : requests) {
            if (request.split(" ")[0].endsWith(pathEnd)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A driver whose account is normal gets the workbench panel (go online / offline), and
     * the status the server sent for the located position is kept on the driver. An accepted
     * work-on puts the driver at work (the panel waits for orders) and an accepted work-off takes
     * the driver off work; the driver stays signed in through both.
     */
    @Test
    public void aNormalDriverGetsTheWorkbenchAndGoesToWorkAndLeavesIt() throws Exception {
        MainActivity home = openHome("{\"riderId\":\"24024\",\"regStatus\":1,\"auditStatus\":1,\"newBanStatus\":0,"
                + "\"workStatus\":1,\"dispatchType\":\"grab\",\"agreementSigned\":true}");

        locateUntil(() -> "24024".equals(DriverManagerImpl.getInstance().getDriver().getUid()));

        assertEquals("24024", DriverManagerImpl.getInstance().getDriver().getUid());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("fragment_work_bench"));
        assertTrue(home.findViewById(R.id.btn_switch_work_status).isShown());
        String statusRequest = requests.get(requests.size() - 1);
        for (String request : requests) {
            if (request.contains("getRiderStatus")) {
                statusRequest = request;
            }
        }
        assertTrue(statusRequest, statusRequest.contains("latitude=31.2"));

        // The permissions going to work asks for, as the driver granted them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        TextView workStatus = (TextView) home.findViewById(R.id.btn_switch_work_status);
        workStatus.performClick();
        locateUntil(() -> DriverManagerImpl.getInstance().getDriver().isOnline());
        assertTrue(requests.toString(), requests.stream()
                .anyMatch(r -> r.contains("/v1/rider/changeStatus ") && r.contains("workStatus=0")));
        assertTrue(DriverManagerImpl.getInstance().getDriver().isOnline());
        assertTrue(DriverManagerImpl.getInstance().getDriver().isLogin());
        assertEquals("24024", DriverManagerImpl.getInstance().getDriver().getUid());
        assertEquals(home.getString(R.string.workbench_wait_order), workStatus.getText().toString());

        home.findViewById(R.id.btn_work_off).performClick();
        locateUntil(() -> !DriverManagerImpl.getInstance().getDriver().isOnline());
        assertTrue(requests.toString(), requests.stream()
                .anyMatch(r -> r.contains("/v1/rider/changeStatus ") && r.contains("workStatus=1")));
        assertFalse(DriverManagerImpl.getInstance().getDriver().isOnline());
        assertTrue(DriverManagerImpl.getInstance().getDriver().isLogin());
        assertEquals(home.getString(R.string.workbench_work_on_btn), workStatus.getText().toString());
    }

    /**
     * The title of the home names the driver's provider and shows the provider's logo.
     */
    @Test
    public void theTitleShowsTheProviderWithItsLogo() throws Exception {
        MainActivity home = openHome("{\"riderId\":\"24124\",\"regStatus\":1,\"auditStatus\":1,\"newBanStatus\":0,"
                + "\"workStatus\":1,\"agreementSigned\":true,\"usingProviderInfo\":{\"providerId\":2,"
                + "\"providerShortName\":\"Fleet 24\",\"providerLogoUrl\":\"http://127.0.0.1:9/logo-24.png\"}}");
        TextView title = (TextView) home.findViewById(R.id.tv_title);

        locateUntil(() -> "Fleet 24".contentEquals(title.getText()));

        assertEquals("Fleet 24", title.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_title_provider_logo).getVisibility());
    }

    /**
     * While the home is open it checks the device's health with the server, so the home
     * can point out a problem.
     */
    @Test
    public void theOpenHomeChecksTheDevicesHealth() throws Exception {
        openHome("{\"riderId\":\"24224\",\"regStatus\":1,\"auditStatus\":1,\"newBanStatus\":0,"
                + "\"workStatus\":1,\"agreementSigned\":true}");

        locateUntil(() -> asked("/v1/health"));

        assertTrue(requests.toString(), asked("/v1/health"));
    }

    /**
     * A driver who has not registered gets the account-status web panel, on the
     * registration page the status names, in place of the workbench.
     */
    @Test
    public void anUnregisteredDriverGetsTheAccountStatusWebPanel() throws Exception {
        MainActivity home = openHome("{\"riderId\":\"28028\",\"regStatus\":0,\"auditStatus\":0,\"newBanStatus\":0,"
                + "\"workStatus\":1,\"regJumpUrl\":\"http://127.0.0.1/r/register\",\"agreementSigned\":true}");

        locateUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_stub) instanceof AccountStatusWebFragment);

        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_stub) instanceof AccountStatusWebFragment);
        // The panel shows the registration page the status named.
        AccountStatusWebFragment panel = (AccountStatusWebFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_stub);
        locateUntil(() -> panel.getWebContainer().getWebView() != null
                && shadowOf(panel.getWebContainer().getWebView()).getLastLoadedUrl() != null);
        String page = shadowOf(panel.getWebContainer().getWebView()).getLastLoadedUrl();
        assertTrue(page, page.startsWith("http://127.0.0.1/r/register"));
    }

    /**
     * A new legal-agreement signature on an unsigned driver's status fetches the
     * agreements and asks the driver to sign them again; agreeing sends that signature.
     */
    @Test
    public void aNewAgreementSignatureAsksTheDriverToSignAgain() throws Exception {
        openHome("{\"riderId\":\"35035\",\"regStatus\":1,\"auditStatus\":1,\"newBanStatus\":0,"
                + "\"workStatus\":1,\"agreementSigned\":false,\"legalAgreementSignature\":\"sig-35\"}");

        locateUntil(() -> shownDialogWith("Agreement 35") != null);

        assertTrue(asked("/common/agreement"));
        Dialog agreement = shownDialogWith("Agreement 35");
        assertTrue(agreement.isShowing());

        // Agreeing sends the signature the status carried.
        agreement.findViewById(com.meituan.qcs.uicomponents.R.id.qcs_dialog_btn_continue).performClick();
        locateUntil(() -> asked("/agreementSignature"));
        boolean signed = false;
        for (String request : requests) {
            signed |= request.startsWith(server.url("/r/api/agreementSignature").encodedPath())
                    && request.contains("agreementSignature=sig-35");
        }
        assertTrue(requests.toString(), signed);
        assertFalse(agreement.isShowing());
    }

    /**
     * A driver who refuses the agreement is logged out.
     */
    @Test
    public void refusingTheAgreementLogsTheDriverOut() throws Exception {
        openHome("{\"riderId\":\"35135\",\"regStatus\":1,\"auditStatus\":1,\"newBanStatus\":0,"
                + "\"workStatus\":1,\"agreementSigned\":false,\"legalAgreementSignature\":\"sig-351\"}");
        locateUntil(() -> shownDialogWith("Agreement 35") != null);

        shownDialogWith("Agreement 35").findViewById(com.meituan.qcs.uicomponents.R.id.qcs_dialog_btn_cancel).performClick();
        locateUntil(() -> !DriverManagerImpl.getInstance().getDriver().isLogin());

        assertTrue(asked("/auth/logout"));
        assertFalse(DriverManagerImpl.getInstance().getDriver().isLogin());
    }
}
