package com.meituan.qcs.r.andorid.order.datasource;

import static org.junit.Assert.assertEquals;

import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelNotice;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderInfoCache;
import com.meituan.qcs.r.module.order.going.OrderType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The order centre's cancel rules - a notice without an id or status is dropped, a notice
 * for the chained (pre) order goes to the pre-order listeners and cancels that order, and a
 * notice for any other order updates its cached info and goes to the on-going listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderNoticeDispatcherTest {

    private static OrderCancelNotice notice(String orderId, int status) {
        OrderCancelNotice notice = new OrderCancelNotice();
        notice.orderId = orderId;
        notice.orderStatus = status;
        return notice;
    }

    @Test
    public void cancelsGoToTheListenersOfTheirOrder() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        OrderNoticeDispatcher dispatcher = OrderNoticeDispatcher.getInstance();
        dispatcher.addOrderCancelListener((orderId, n) -> events.add("going " + orderId), OrderType.TYPE_ON_GOING);
        dispatcher.addOrderCancelListener((orderId, n) -> events.add("pre " + orderId), OrderType.TYPE_PRE);
        GoingOrderManager.getInstance().getOrderById("n-1", OrderType.TYPE_ON_GOING);
        GoingOrderManager.getInstance().getOrderById("n-2", OrderType.TYPE_PRE);
        OrderInfo cached = new OrderInfo();
        cached.orderId = "n-3";
        cached.orderStatus = OrderStatus.PIKING.getValue();
        OrderInfoCache.getInstance().putOrderInfo("n-3", cached);

        dispatcher.dispatchOrderCanceled(notice("", 9));
        dispatcher.dispatchOrderCanceled(notice("n-1", 0));
        dispatcher.dispatchOrderCanceled(notice("n-2", 9));
        dispatcher.dispatchOrderCanceled(notice("n-3", 10));

        assertEquals("[pre n-2, going n-3]", events.toString());
        assertEquals(OrderStatus.USER_CANCEL, GoingOrderManager.getInstance().getOrderById("n-2", OrderType.TYPE_PRE).getStatus());
        assertEquals(OrderStatus.UNKNOWN, GoingOrderManager.getInstance().getOrderById("n-1", OrderType.TYPE_ON_GOING).getStatus());
        assertEquals(10, cached.orderStatus);
    }
}
