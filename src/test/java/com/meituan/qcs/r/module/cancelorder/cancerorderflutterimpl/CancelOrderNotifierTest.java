package com.meituan.qcs.r.module.cancelorder.cancerorderflutterimpl;

import static org.junit.Assert.assertFalse;

import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CancelOrderNotifierTest {

    @Test
    public void preOrderReminderRemovesTheHeldPreOrder() {
        GoingOrderManager manager = GoingOrderManager.getInstance();
        manager.getOrderById("pre-1", OrderType.TYPE_PRE);
        CancelOrderNotifier.getInstance().showCancelReminder("t", "s", false, "");
        assertFalse(manager.hasOrder(OrderType.TYPE_PRE));

        manager.getOrderById("pre-2", OrderType.TYPE_PRE);
        new CancelOrderFlutterServiceImpl().notifyCancel("t", "s", false, "");
        assertFalse(manager.hasOrder(OrderType.TYPE_PRE));
    }
}
