package com.meituan.qcs.r.andorid.order.datasource.pushhandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.meituan.qcs.commonpush.CommonPushManager2;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.cancelorder.api.ICancelOrderFlutterService;
import com.meituan.qcs.rider.android.push.PushInitializer;
import com.meituan.qcs.xchannelpush.PushRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The order pushes the app registers at start (PushInitializer) reach the order centre
 * the app is configured with (the Dart one, through the registered cancel-order Flutter service):
 * a cancel push as a cancel notice, a destination change with its new address and point.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPushHandlersTest {

    private static String push(String type, String msgId, String data) {
        return "{\"title\":\"t\",\"content\":\"c\",\"extra\":{\"version\":\"2.0\",\"messageType\":\"2\","
                + "\"messageDataType\":\"" + type + "\",\"msgid\":\"" + msgId + "\","
                + "\"message\":\"{\\\"data\\\":" + data.replace("\"", "\\\"") + "}\"}}";
    }

    private static void waitFor(List<?> list, int size) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (list.size() < size && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void cancelAndDestinationPushesReachTheOrderCentre() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushInitializer.getInstance().initialize(app);
        final List<String> events = new CopyOnWriteArrayList<>();
        ICancelOrderFlutterService orderCentre = ServiceLocator.getDefaultService(ICancelOrderFlutterService.class);
        orderCentre.observeCancelNotices().subscribe(notice -> events.add("cancel " + notice.orderId + " " + notice.title));
        orderCentre.observeFlutterEvents().subscribe(change -> events.add("destination " + change.get("orderId") + " "
                + change.get("address") + " " + change.get("latitude")));

        PushRegistrar channel = new PushRegistrar();
        CommonPushManager2.getInstance().dispatchMessage(channel, push("CancelOrder", "m-1",
                "{\"orderId\":\"o-7\",\"orderStatus\":7,\"title\":\"Passenger cancelled\"}"));
        waitFor(events, 1);
        CommonPushManager2.getInstance().dispatchMessage(channel, push("ChangeDestination", "m-2",
                "{\"orderId\":\"o-7\",\"address\":\"Gate 3\",\"point\":{\"latitude\":39.5,\"longitude\":116.5}}"));
        waitFor(events, 2);

        assertEquals(2, events.size());
        assertEquals("cancel o-7 Passenger cancelled", events.get(0));
        assertEquals("destination o-7 Gate 3 39.5", events.get(1));
    }
}
