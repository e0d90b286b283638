package com.meituan.qcs.r.neworder.widget;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The reward label row of a new-order card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderLabelsViewTest {

    @Test
    public void bindingAnotherOrderShowsOnlyItsLabels() {
        OrderLabelsView view = new OrderLabelsView(RuntimeEnvironment.getApplication(), null);
        view.bindOrder(order("1", "first", "second"), (label, orderId) -> { });
        view.bindOrder(order("2", "third"), (label, orderId) -> { });

        assertEquals(1, view.getChildCount());
        assertEquals("third", ((TextView) view.getChildAt(0)).getText().toString());
    }

    private static AcceptableOrder order(String orderId, String... labels) {
        AcceptableOrder order = new AcceptableOrder();
        order.orderId = orderId;
        order.rewardLabel = Arrays.asList(labels);
        return order;
    }
}
