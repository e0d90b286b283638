package com.meituan.qcs.r.andorid.order.datasource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.TravelInfo;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderInfoCache;
import com.meituan.qcs.r.module.order.going.OrderType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderDataSourceProxyTest {

    private static OrderInfo order(String orderId, String destination, double lat) {
        OrderInfo order = new OrderInfo();
        order.orderId = orderId;
        order.orderStatus = OrderStatus.PIKING.getValue();
        order.travelInfo = new TravelInfo();
        order.travelInfo.destination = destination;
        order.travelInfo.destinationLat = lat;
        order.travelInfo.destinationLong = 116.4;
        return order;
    }

    @Test
    public void aFetchedOnGoingOrderWithANewDropOffDispatchesTheDestinationChange() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        final OrderInfo fetched = order("d-1", "new place", 40.1);
        OrderDataSourceProxy proxy = OrderDataSourceProxy.getInstance();
        proxy.setDelegate((OrderDataSource) Proxy.newProxyInstance(OrderDataSource.class.getClassLoader(),
                new Class[]{OrderDataSource.class}, (p, method, args) -> rx.Observable.just(fetched)));
        GoingOrderManager.getInstance().getOrderById("d-1", OrderType.TYPE_ON_GOING);
        OrderInfoCache.getInstance().putOrderInfo("d-1", order("d-1", "old place", 39.9));
        final List<String> changed = new ArrayList<>();
        OrderNoticeDispatcher.getInstance().addDestinationListener(
                (orderId, location) -> changed.add(orderId + " " + location.navigationAddress));

        proxy.getOrderInfo2("d-1", null).subscribe();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[d-1 new place]", changed.toString());
    }
}
