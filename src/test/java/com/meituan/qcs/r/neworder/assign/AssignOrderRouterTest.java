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
import com.meituan.qcs.r.module.onroad.ui.OnRoadActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * A system-assigned order goes through the registered assign router to the native assign
 * screen; an order that is already the driver's going order is not shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignOrderRouterTest {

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

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        AssignOrderActivity screen = Robolectric.buildActivity(AssignOrderActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("West Station", ((TextView) screen.findViewById(R.id.tv_start_location)).getText().toString());

        GoingOrderManager.getInstance().getOrderById("a-2", OrderType.TYPE_ON_GOING);
        router.route(app, order("a-2"));
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            // the assign screen may move on to the trip screen; no second assign screen opens
            assertFalse(AssignOrderActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    /** Opens the assign screen of a new order that is then the driver's going order. */
    private static ActivityController<AssignOrderActivity> openAssignScreen(Application app, String id) {
        // screen frames, and with them the countdown, advance only with the clock below
        ShadowChoreographer.setPaused(true);
        ServiceLocator.getDefaultService(IAssignOrderRouter.class).route(app, order(id));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        GoingOrderManager.getInstance().getOrderById(id, OrderType.TYPE_ON_GOING);
        ActivityController<AssignOrderActivity> screen = Robolectric.buildActivity(AssignOrderActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Lets the given time pass frame by frame. */
    private static void idleFrames(long millis) {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** How many trip screens the app opens within the next four seconds. */
    private static int tripScreensOpened(Application app) {
        idleFrames(4000);
        int count = 0;
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (OnRoadActivity.class.getName().equals(next.getComponent().getClassName())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void leavingAndReturningDuringTheCountdownOpensTheTripScreenOnce() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AssignOrderActivity> screen = openAssignScreen(app, "a-3");

        // the driver switches away and back before the three seconds are up
        idleFrames(1000);
        screen.pause().stop().restart().start().resume();

        assertEquals(1, tripScreensOpened(app));
    }

    @Test
    public void anAssignScreenClosedDuringTheCountdownOpensNoTripScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AssignOrderActivity> screen = openAssignScreen(app, "a-4");

        screen.pause().stop().destroy();

        assertEquals(0, tripScreensOpened(app));
    }
}
