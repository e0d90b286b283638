package com.meituan.qcs.rider.module.dev.core.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.neworder.grab.GrabOrderActivity;
import com.meituan.qcs.rider.android.push.PushInitializer;
import com.meituan.qcs.r.module.dev.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The developer's mock order. The entered order runs through the new-order pipeline with
 * the mock data sources (no server) and opens the grab screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MockOrderActivityTest {

    private static void type(MockOrderActivity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aMockGrabOrderOpensTheGrabScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the start's push set-up joins the dispatch queue to the order pages
        PushInitializer.getInstance().initialize(app);
        MockOrderActivity screen = Robolectric.buildActivity(MockOrderActivity.class).setup().get();
        type(screen, R.id.et_mock_order_id, "m1");
        ((android.widget.RadioGroup) screen.findViewById(R.id.order_type)).check(R.id.order_type_grab);
        type(screen, R.id.et_start_lat, "39.9");
        type(screen, R.id.et_start_lng, "116.4");
        type(screen, R.id.et_start_name, "Library");
        type(screen, R.id.et_end_lat, "40.0");
        type(screen, R.id.et_end_lng, "116.5");
        type(screen, R.id.et_end_name, "Harbour");

        screen.findViewById(R.id.btn_mock_order).performClick();

        Intent started = null;
        long deadline = System.currentTimeMillis() + 10_000;
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull(started);
        assertEquals(GrabOrderActivity.class.getName(), started.getComponent().getClassName());
        AcceptableOrder order = started.getParcelableExtra(GrabOrderActivity.EXTRA_NEW_ORDER);
        assertEquals("m1", order.orderId);
        assertEquals("Library", order.departure);
    }
}
