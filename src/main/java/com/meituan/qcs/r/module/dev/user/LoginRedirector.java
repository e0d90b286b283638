/*
 * Tears down the driver manager and, at most once per process, opens the login screen from the top
 * activity while the app is in the foreground. Any later call, or a call made in the background,
 * only tears the driver manager down.
 */
package com.meituan.qcs.r.module.dev.user;

import android.app.Activity;
import android.content.Context;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginRouter;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.driver.user.DriverManagerImpl;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoginRedirector {
    /**
     * Resolved once, when the class is initialised, and reused by every redirect.
     */
    private static ILoginRouter loginRouter = ServiceLocator.getDefaultService(ILoginRouter.class);
    // 保证只跳转一次登录页
    private static AtomicBoolean redirected = new AtomicBoolean(false);

    /**
     * Because the method is synchronized on the class, the read and the set of redirected cannot
     * interleave between threads. The flag is set before the top activity is checked, so a call
     * that finds no top activity still uses up the single redirect.
     */
    public synchronized static void redirectToLogin() {
        DriverManagerImpl.getInstance().destroy();
        // 仅在前台时跳转登录页
        if (!redirected.get() && ActivityTracker.getInstance().isForeground()) {
            redirected.set(true);
            Activity currentActivity = ActivityTracker.getInstance().getTopActivity();
            if (currentActivity != null) {
                loginRouter.openLogin((Context) currentActivity);
            }
        }
        DriverManagerImpl.getInstance().destroy();
    }
}
