package com.meituan.qcs.r.module.onroad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.onroad.api.IOnRoadRouter;
import com.meituan.qcs.r.module.onroad.ui.OnRoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The on-road router hands what it is given on to the trip screen. */
@RunWith(RobolectricTestRunner.class)
public class OnRoadRouterImplTest {

    @Test
    public void theRouterPassesTheDispatchIdToTheTripScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);

        ServiceLocator.getDefaultService(IOnRoadRouter.class).openPageWithArgs(app, "t-3", "d-9");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OnRoadActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("d-9", started.getStringExtra("extra_check_box_status"));
    }
}
