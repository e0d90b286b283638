package com.meituan.qcs.r.module.order.going;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.annotation.NonNull;

import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.bean.order.OrderStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The going-order manager keeps the driver's on-going and chained order and tells its callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GoingOrderManagerTest {

    private final List<String> events = new ArrayList<>();

    private final GoingOrderManager.Callback2 recorder = new GoingOrderManager.Callback2() {
        @Override
        public void onOrderAdded(@NonNull GoingOrder order) {
            events.add("added " + order.getOrderId());
        }

        @Override
        public void onOrderRemoved(@NonNull GoingOrder order) {
            events.add("removed " + order.getOrderId());
        }

        @Override
        public void onStateChanged(@NonNull GoingOrder order) {
            events.add("status " + order.getOrderId() + " " + order.getStatus());
        }
    };

    @Before
    public void setUp() {
        // What the application does first at start; the manager's logout listener needs the
        // driver session, which reads its preferences through this context.
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        GoingOrderManager manager = GoingOrderManager.getInstance();
        manager.removeCallback(recorder, OrderType.TYPE_ON_GOING);
        manager.removeCallback(recorder, OrderType.TYPE_PRE);
        manager.clear(OrderType.TYPE_ON_GOING);
        manager.clear(OrderType.TYPE_PRE);
    }

    @Test
    public void ongoingOrderIsCreatedUpdatedAndReplaced() {
        GoingOrderManager manager = GoingOrderManager.getInstance();
        manager.addCallback(recorder, OrderType.TYPE_ON_GOING);

        GoingOrder first = manager.getOrderById("o1", OrderType.TYPE_ON_GOING);
        assertSame(first, manager.getOrderById("o1", OrderType.TYPE_ON_GOING));
        manager.updateStatus("o1", OrderStatus.PIKING.getValue(), OrderType.TYPE_ON_GOING);
        manager.updateStatus("o1", OrderStatus.PIKING.getValue(), OrderType.TYPE_ON_GOING);
        assertTrue(manager.hasOrder(OrderType.TYPE_ON_GOING));
        assertEquals("o1", manager.getOrderId(OrderType.TYPE_ON_GOING));

        manager.getOrderById("o2", OrderType.TYPE_ON_GOING);

        assertEquals("o2", manager.getOrderId(OrderType.TYPE_ON_GOING));
        assertEquals(4, events.size());
        assertEquals("added o1", events.get(0));
        assertEquals("status o1 PIKING", events.get(1));
        assertEquals("removed o1", events.get(2));
        assertEquals("added o2", events.get(3));
    }

    @Test
    public void removeWithStaleIdKeepsCurrentOrderAndPreOrderIsSeparate() {
        GoingOrderManager manager = GoingOrderManager.getInstance();
        manager.addCallback(recorder, OrderType.TYPE_PRE);
        manager.getOrderById("going", OrderType.TYPE_ON_GOING);
        manager.getOrderById("pre", OrderType.TYPE_PRE);

        manager.removeOrder("other", OrderType.TYPE_PRE);
        assertEquals("pre", manager.getOrderId(OrderType.TYPE_PRE));

        manager.removeOrder("pre", OrderType.TYPE_PRE);
        assertNull(manager.getCurrentOrder(OrderType.TYPE_PRE));
        assertFalse(manager.hasOrder(OrderType.TYPE_PRE));
        assertEquals("going", manager.getOrderId(OrderType.TYPE_ON_GOING));
        assertEquals(2, events.size());
        assertEquals("removed pre", events.get(1));
    }

    @Test(expected = IllegalArgumentException.class)
    public void statusBelowOneIsRefusedForAHeldOrder() {
        GoingOrderManager manager = GoingOrderManager.getInstance();
        manager.getOrderById("o3", OrderType.TYPE_ON_GOING);
        manager.updateStatus("o3", 0, OrderType.TYPE_ON_GOING);
    }
}
