package com.meituan.qcs.r.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.lbs.LocationInitializer;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.qcs.ride.service.api.IOnroadServiceInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The on-road service the registry hands out starts the foreground service, which shows
 * its notification while it runs and stops itself when the driver logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class OnRoadServiceTest {

    @Test
    public void theOnRoadServiceRunsInTheForegroundUntilTheDriverLogsOut() {
        Application app = RuntimeEnvironment.getApplication();
        // the location set-up the application's start does after the agreement (MApplication.initLbs)
        LocationInitializer.init(app);
        DriverManagerImpl.getInstance().login(new PairHolder("mt-54", "token-54", "company-54"), true);
        ServiceLocator.getDefaultService(IOnroadServiceInterface.class).start(app);
        // the location set-up started its own locating service first
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !OnRoadService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(started);

        OnRoadService service = Robolectric.buildService(OnRoadService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        DriverManagerImpl.getInstance().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
