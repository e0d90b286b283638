package com.meituan.qcs.r.module.worksetting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.network.NetworkBootstrap;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.module.worksetting.R;
import com.meituan.qcs.r.module.worksetting.api.IWorkSettingRouter;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The work settings the workbench opens through the registered router show the settings
 * the server offers the driver, or the empty view when it offers none (also after a refused load,
 * whose message shows apart from the empty view's line).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkSettingActivityTest {

    /** One server for the class: the app's network stack keeps the base URL it first built its client with. */
    private static final MockWebServer server = new MockWebServer();
    private static final AtomicReference<String> settings = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        if (!started) {
            started = true;
            startServer();
        }
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        NetworkBootstrap.registerServices(app);
        QcsRetrofitFactory.setBaseUrl(server.url("/r/api/").toString());
    }

    private static boolean started;

    private static void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("GET".equals(request.getMethod()) && request.getPath().contains("/v1/driverconfig/common")) {
                    return new MockResponse().setBody(settings.get() == null ? "{\"code\":1,\"msg\":\"refused\"}"
                            : "{\"code\":0,\"msg\":\"\",\"data\":" + settings.get() + "}");
                }
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":{}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @AfterClass
    public static void tearDown() throws Exception {
        server.shutdown();
    }

    private WorkSettingActivity open(String info) throws InterruptedException {
        settings.set(info);
        Application app = RuntimeEnvironment.getApplication();
        int before = server.getRequestCount();
        WorkSettingActivity page = Robolectric.buildActivity(WorkSettingActivity.class,
                ServiceLocator.getDefaultService(IWorkSettingRouter.class).createIntent(app)).setup().get();
        long deadline = System.currentTimeMillis() + 10_000;
        while (server.getRequestCount() == before && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return page;
    }

    @Test
    public void theOfferedSettingsAreShown() throws Exception {
        WorkSettingActivity page = open("{\"dispatchType\":\"GRAB\",\"supportChangeDispatchType\":true,"
                + "\"reservationOrderShow\":true,\"reservationOrder\":true,\"optionalDistance\":[3,5,10],\"receiveDistance\":5}");

        assertEquals(View.VISIBLE, page.findViewById(R.id.dispatch_relative_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.reservations_relative_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.scope_relative_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.scroll_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.empty_view).getVisibility());
        // the reservation switch is laid out on the screen, with its word, in the server's state
        Button reservations = (Button) page.findViewById(R.id.switch_open_reservation);
        Rect shown = new Rect();
        assertTrue(reservations.getGlobalVisibleRect(shown));
        assertTrue(shown.height() > 0 && shown.bottom <= page.getWindow().getDecorView().getHeight());
        assertEquals(page.getString(R.string.worksetting_reservation_switch), reservations.getText().toString());
        assertTrue(reservations.isSelected());
        // the chosen dispatch mode and distance differ in colour from the others, the mode shows its check
        View grab = page.findViewById(R.id.btn_grab_mode);
        TextView assign = (TextView) page.findViewById(R.id.btn_assign_mode).findViewById(R.id.btn_choose);
        assertNotEquals(((TextView) grab.findViewById(R.id.btn_choose)).getCurrentTextColor(), assign.getCurrentTextColor());
        assertTrue(grab.findViewById(R.id.img_select).getHeight() > 0);
        GridView distances = (GridView) page.findViewById(R.id.wait_order_range_setting);
        assertNotEquals(((TextView) distances.getChildAt(1).findViewById(R.id.img_content)).getCurrentTextColor(),
                ((TextView) distances.getChildAt(0).findViewById(R.id.img_content)).getCurrentTextColor());
    }

    @Test
    public void anAutoGrabSwitchTheServerDoesNotOfferStaysHidden() throws Exception {
        WorkSettingActivity page = open("{\"dispatchType\":\"GRAB\",\"reservationOrderShow\":true,\"autoGrabOrderShow\":false}");

        assertEquals(View.VISIBLE, page.findViewById(R.id.reservations_relative_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.auto_grab_relative_layout).getVisibility());
    }

    @Test
    public void noOfferedSettingShowsTheEmptyView() throws Exception {
        WorkSettingActivity page = open("{\"dispatchType\":\"GRAB\"}");

        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.scroll_view).getVisibility());
    }

    @Test
    public void aRefusedLoadShowsItsMessageBesideTheEmptyView() throws Exception {
        WorkSettingActivity page = open(null);

        LinearLayout empty = (LinearLayout) page.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // the failure message and the empty view's line both read: neither covers the other
        TextView message = (TextView) page.findViewById(R.id.snackbar_text);
        assertEquals(page.getString(R.string.worksetting_request_failed), message.getText().toString());
        Rect messageShown = new Rect();
        Rect lineShown = new Rect();
        assertTrue(((View) message.getParent()).getGlobalVisibleRect(messageShown) && empty.getChildAt(0).getGlobalVisibleRect(lineShown));
        assertFalse(Rect.intersects(messageShown, lineShown));
    }
}
