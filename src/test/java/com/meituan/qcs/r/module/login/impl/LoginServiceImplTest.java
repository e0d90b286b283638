package com.meituan.qcs.r.module.login.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginModule;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginService;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.qcs.rider.android.fingerprint.FingerprintManager2;
import com.meituan.qcs.rider.android.fingerprint.SensorCollector;
import com.meituan.qcs.rider.module.login.ivi.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** An expired session signs the driver out and opens the login screen once, over the screen in front. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginServiceImplTest {

    @Test
    public void expiredSessionOpensLoginOnceOverTheForegroundScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        // MApplication hands the service registry its context first.
        ServiceLocator.setErrorHandler(RuntimeEnvironment.getApplication(), e -> { });
        // What MApplication's start registers: the activity tracker and the login module.
        app.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        ServiceLocator.getDefaultService(ILoginModule.class)
                .init(app, new com.meituan.qcs.r.android.moduleconfig.login.LoginModuleImpl());
        DriverManagerImpl.getInstance().login(new PairHolder("7", "tok-7", null), true);
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();

        ILoginService service = ServiceLocator.getDefaultService(ILoginService.class);
        service.showLoginIfNeeded();
        service.showLoginIfNeeded();

        assertFalse(DriverManagerImpl.getInstance().getDriver().isLogin());
        Intent opened = shadowOf(front).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(shadowOf(front).getNextStartedActivity());
    }

    @Test
    public void anExpiryWhileLoginIsOnTopDoesNotBlockTheNextOne() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        ServiceLocator.setErrorHandler(app, e -> { });
        app.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        ServiceLocator.getDefaultService(ILoginModule.class)
                .init(app, new com.meituan.qcs.r.android.moduleconfig.login.LoginModuleImpl());
        SensorCollector sensors = new SensorCollector();
        sensors.register(app);
        FingerprintManager2.getInstance().init(app, sensors);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ILoginService service = ServiceLocator.getDefaultService(ILoginService.class);
        service.showLoginIfNeeded();
        // the driver signs in, the login screen closes; later the session expires again
        DriverManagerImpl.getInstance().login(new PairHolder("7", "tok-7", null), true);
        login.pause().stop().destroy();
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();

        service.showLoginIfNeeded();

        Intent opened = shadowOf(front).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened == null ? null : opened.getComponent().getClassName());
    }
}
