/*
 * Tears down the driver session and, if the app is in the foreground, opens the login screen over
 * the top tracked activity. showLoginIfForeground calls DriverManagerImpl.destroy(), then sets the
 * shared loginShowing flag and asks the ILoginRouter from ServiceLocator to open login.
 * registerLoginCallbacks must be given the Application so that a resumed LoginActivity clears the
 * flag. Without that, the flag stays true after the first open and later calls open nothing.
 */
package com.meituan.qcs.r.module.login.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginRouter;
import com.meituan.qcs.rider.module.login.ivi.LoginActivity;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoginLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resolved once, when the class is initialized, and every openLogin call uses that instance.
     */
    private static ILoginRouter loginRouter = ServiceLocator.getDefaultService(ILoginRouter.class);
    // Set once a login screen has been requested; cleared when LoginActivity resumes.
    private static AtomicBoolean loginShowing = new AtomicBoolean(false);

    /**
     * Returns the shared flag itself, so callers such as the lifecycle callback below can set it
     * directly.
     */
    public static AtomicBoolean isLoginShowing() {
        return loginShowing;
    }

    /**
     * The class lock makes the read, test and set of the flag one step for concurrent callers,
     * which get() and set() alone would not. destroy() runs on every call, even when no login
     * screen opens.
     */
    public static synchronized void showLoginIfForeground() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is installed for this method, isSupport returns true, accessDispatch
        // handles the call and the body below is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "910f09caf2936e32b395c116a7fa9853", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "910f09caf2936e32b395c116a7fa9853");
            return;
        }
        DriverManagerImpl.getInstance().destroy();
        // For example, with the flag false and the app in the foreground the code goes on. With
        // the flag true, or the app in the background, only the destroy above has an effect.
        if (!loginShowing.get() && ActivityTracker.getInstance().isForeground()) {
            // The flag is set only when a login screen is opened. If the top activity is null or
            // is already LoginActivity, nothing opens and later calls may still open one.
            Activity top = ActivityTracker.getInstance().getTopActivity();
            if (top != null && !(top instanceof LoginActivity)) {
                // The flag is set before openLogin is called, so it is already true while the
                // router opens the screen.
                loginShowing.set(true);
                loginRouter.openLogin(top);
            }
        }
    }

    public static void registerLoginCallbacks(@NonNull Application app) {
        Object[] objArr = {app};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b8bc95d7bda3dde97eecf33dc051cbbc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b8bc95d7bda3dde97eecf33dc051cbbc");
        } else {
            // Only onActivityResumed changes state. The other callbacks are empty or only hand off
            // to a patch.
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.app.Application.ActivityLifecycleCallbacks
                public final void onActivityResumed(Activity activity) {
                    Object[] objArr = {activity};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aadb488576e9a48c10a735e398294313", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aadb488576e9a48c10a735e398294313");
                    } else if (activity instanceof LoginActivity) {
                        LoginLauncher.isLoginShowing().set(false);
                    }
                }

                @Override // android.app.Application.ActivityLifecycleCallbacks
                public final void onActivityPaused(Activity activity) {
                }

                @Override // android.app.Application.ActivityLifecycleCallbacks
                public final void onActivityStarted(Activity activity) {
                }

                @Override // android.app.Application.ActivityLifecycleCallbacks
                public final void onActivityDestroyed(Activity activity) {
                }

                @Override // android.app.Application.ActivityLifecycleCallbacks
                public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                @Override // android.app.Application.ActivityLifecycleCallbacks
                public final void onActivityStopped(Activity activity) {
                }

                @Override // android.app.Application.ActivityLifecycleCallbacks
                public final void onActivityCreated(Activity activity, Bundle bundle) {
                    // This callback has no behaviour besides the patch dispatch.
                    Object[] objArr = {activity, bundle};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a92bc38c986d4eef041b2ecc2c76ce05", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a92bc38c986d4eef041b2ecc2c76ce05");
                    }
                }
            });
        }
    }
}
