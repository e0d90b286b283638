package com.meituan.qcs.r.android.module.sos.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.module.sos.api.ISosRouter;
import com.meituan.qcs.r.android.module.sos.ui.SosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The SOS menu item asks the registered ISosRouter for the SOS page during a trip; the
 * native SOS screen opens with the order and stays up.
 */
@RunWith(RobolectricTestRunner.class)
public class SosRouterTest {

    @Test
    public void sosMenuOpensTheSosPageForTheOrder() {
        ISosRouter router = ServiceLocator.getDefaultService(ISosRouter.class);
        assertNotNull(router);
        Activity trip = Robolectric.buildActivity(Activity.class).setup().get();
        router.showSos(trip, "order-1", "amap");
        Intent intent = shadowOf(trip).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(SosActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("order-1", intent.getStringExtra("extra_order_id"));
        SosActivity sos = Robolectric.buildActivity(SosActivity.class, intent).setup().get();
        assertFalse(sos.isFinishing());
    }
}
