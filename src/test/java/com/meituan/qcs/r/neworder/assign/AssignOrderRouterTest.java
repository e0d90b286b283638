/*
 * Checks the assign router that ServiceLocator provides. Routing order a-1 starts the assign
 * screen, and a screen built from that intent shows the order's departure. After order a-2 is
 * looked up as an on-going order, routing it must start no assign screen.
 */
package com.meituan.qcs.r.neworder.assign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.neworder.R;
import com.meituan.qcs.r.neworder.api.IAssignOrderRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.meituan.qcs.r.android.lbs.LocationInitializer;
import com.meituan.qcs.r.android.lbs.NaviMapInitializer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 39: a system-assigned order goes through the registered assign router to the native assign
 * screen; an order that is already the driver's going order is not shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignOrderRouterTest {

    /**
     * Builds an order with the assign dispatch type and fixed addresses and coordinates; only the
     * id differs between calls.
     */
    private static AcceptableOrder order(String id) {
        AcceptableOrder order = new AcceptableOrder();
        order.orderId = id;
        order.dispatchType = IAssignOrderRouter.ASSIGN_TYPE;
        order.departure = "West Station";
        order.destination = "Zoo";
        order.srcLatitude = 39.89;
        order.srcLongitude = 116.32;
        order.destLatitude = 39.94;
        order.destLongitude = 116.33;
        return order;
    }

    /** The location and map set-up the application's start does after the agreement (MApplication.initLbs). */
    @Before
    public void initLbsAsAfterAgreement() {
        LocationInitializer.init(RuntimeEnvironment.getApplication());
        NaviMapInitializer.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anAssignedOrderOpensTheAssignScreenUnlessItIsAlreadyGoing() {
        Application app = RuntimeEnvironment.getApplication();
        IAssignOrderRouter router = ServiceLocator.getDefaultService(IAssignOrderRouter.class);
        router.route(app, order("a-1"));

        // Takes the intent the router started, as Robolectric recorded it; null here would mean no
        // screen was opened.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        // Building the screen from that intent gives it the order the router passed. Idling the
        // main looper then runs the work the screen posted before the departure text is read.
        AssignOrderActivity screen = Robolectric.buildActivity(AssignOrderActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("West Station", ((TextView) screen.findViewById(R.id.tv_start_location)).getText().toString());

        // Looks up a-2 as an on-going order just before it is routed; the check below treats that
        // as an order that is already going.
        GoingOrderManager.getInstance().getOrderById("a-2", OrderType.TYPE_ON_GOING);
        router.route(app, order("a-2"));
        // Drains every intent started since the first screen was taken, including any that the
        // first assign screen started itself.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            // the assign screen may move on to the trip screen; no second assign screen opens
            assertFalse(AssignOrderActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}
