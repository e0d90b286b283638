package com.meituan.qcs.r.neworder.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.neworder.R;
import com.meituan.qcs.r.neworder.api.IGrabOrderRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.meituan.qcs.r.android.lbs.LocationInitializer;
import com.meituan.qcs.r.android.lbs.NaviMapInitializer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A broadcast order reaches the grab screen through the registered grab router, which
 * opens the native grab screen (auto-assign is off) with the order's addresses and reward labels; an order the driver
 * turned down, or one without an id, is not shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class GrabOrderRouterTest {

    static AcceptableOrder order(String id) {
        AcceptableOrder order = new AcceptableOrder();
        order.orderId = id;
        order.dispatchType = "GRAB";
        order.departure = "North Gate";
        order.destination = "Airport T2";
        order.srcLatitude = 39.90;
        order.srcLongitude = 116.40;
        order.destLatitude = 40.07;
        order.destLongitude = 116.59;
        order.timeOut = 15;
        order.rewardLabel = java.util.Collections.singletonList("Airport bonus");
        return order;
    }

    /** The location and map set-up the application's start does after the agreement (MApplication.initLbs). */
    @Before
    public void initLbsAsAfterAgreement() {
        LocationInitializer.init(RuntimeEnvironment.getApplication());
        NaviMapInitializer.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aNewOrderIsRoutedToTheGrabScreenWhichShowsItsAddresses() {
        Application app = RuntimeEnvironment.getApplication();
        IGrabOrderRouter router = ServiceLocator.getDefaultService(IGrabOrderRouter.class);
        router.route(app, order("g-1"), false);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(GrabOrderActivity.class.getName(), started.getComponent().getClassName());

        GrabOrderActivity screen = Robolectric.buildActivity(GrabOrderActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView start = (TextView) screen.findViewById(R.id.tv_start_location);
        assertEquals("North Gate", start.getText().toString());
        android.view.ViewGroup labels = (android.view.ViewGroup) screen.findViewById(R.id.layout_reward);
        assertEquals("Airport bonus", ((TextView) labels.getChildAt(0)).getText().toString());

        // the driver turns the order down: the same order pushed again, or one without an id,
        // opens no grab screen
        screen.findViewById(R.id.btn_reject_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        router.route(app, order("g-1"), false);
        router.route(app, order(""), false);
        assertNull(shadowOf(app).getNextStartedActivity());
        router.route(app, order("g-2"), false);
        assertEquals(GrabOrderActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
