/*
 * A process-wide singleton that owns one DriverImpl session and returns it from both getDriver and
 * login. login and destroy work directly on that session's fields. Each runs DriverImpl's own
 * PatchProxy check with DriverImpl.changeQuickRedirect, and a redirect there skips the rest of the
 * operation. destroy resets the driver to a default, and calls onLogout on each listener only if a
 * driver was logged in beforehand.
 */
package com.meituan.qcs.driver.user;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.user.bean.DefaultQcsDriver;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DriverManagerImpl implements DriverManager {
    public static ChangeQuickRedirect redirect;
    /**
     * Created at class initialization, so getInstance never constructs anything and always returns
     * this same object.
     */
    private static DriverManager INSTANCE = new DriverManagerImpl();
    @NonNull
    private DriverImpl session;

    public DriverManagerImpl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f9c028302fbf973940617deeefa62bd6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f9c028302fbf973940617deeefa62bd6");
            return;
        }
        // session is assigned only here and never reassigned. Every driver handed out by getDriver
        // and login is therefore this one object, which login and destroy change in place.
        this.session = new DriverImpl();
    }

    public static DriverManager getInstance() {
        return INSTANCE;
    }

    @Override // com.meituan.qcs.driver.user.DriverManager
    @NonNull
    public final Driver getDriver() {
        return this.session;
    }

    @Override // com.meituan.qcs.driver.user.DriverManager
    public final void destroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab27ccef41e2c9d617cdd2b6842569e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab27ccef41e2c9d617cdd2b6842569e6");
            return;
        }
        DriverImpl driverImpl = this.session;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = DriverImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, driverImpl, changeQuickRedirect2, false, "4600e57f4caacae0fcd31160424d7a33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, driverImpl, changeQuickRedirect2, false, "4600e57f4caacae0fcd31160424d7a33");
            return;
        }
        // Login state is captured before the driver is replaced, so the logout notification
        // reflects the session being ended.
        boolean isLogin = driverImpl.isLogin();
        // The default driver is saved through driverCache as well as held in memory, and the
        // stored user is then cleared via UserStore.
        driverImpl.driver = DefaultQcsDriver.createDefault();
        driverImpl.driverCache.saveDriver(driverImpl.driver);
        UserStore.clearUser();
        if (isLogin) {
            for (LoginStateListener loginStateListener : driverImpl.loginListeners) {
                loginStateListener.onLogout();
            }
        }
        Logger.trace("DriverImpl", "destroy shouldNotify:" + isLogin);
    }

    @Override // com.meituan.qcs.driver.user.DriverManager
    public final Driver login(PairHolder pairHolder, boolean shouldNotify) {
        // The boolean travels in the argument array as a byte: 1 for true, 0 for false.
        Object[] objArr = {pairHolder, Byte.valueOf(shouldNotify ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "532446ca336901c94b7fb2d77049855d", 4611686018427387904L)) {
            return (Driver) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "532446ca336901c94b7fb2d77049855d");
        }
        initData(pairHolder, shouldNotify);
        return this.session;
    }

    private void initData(PairHolder pairHolder, boolean shouldNotify) {
        Object[] objArr = {pairHolder, Byte.valueOf(shouldNotify ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3cd90d942e0a6e23337e99c603504a20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3cd90d942e0a6e23337e99c603504a20");
            return;
        }
        DriverImpl driverImpl = this.session;
        Object[] objArr2 = {pairHolder, Byte.valueOf(shouldNotify ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = DriverImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, driverImpl, changeQuickRedirect2, false, "99a32b40db1ff98eebd99f29c6768d90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, driverImpl, changeQuickRedirect2, false, "99a32b40db1ff98eebd99f29c6768d90");
            return;
        }
        // A null in-memory driver is logged as an error and refilled from driverCache before
        // createMtInfo works with the PairHolder.
        if (driverImpl.driver == null) {
            Logger.error("DriverImpl", "initData qcsDriver is null");
            driverImpl.driver = driverImpl.driverCache.getDriver();
        }
        // shouldNotify is passed through unchanged, and whether anyone is notified is decided
        // inside createMtInfo.
        driverImpl.createMtInfo(pairHolder, shouldNotify);
        Logger.trace("DriverImpl", "initData");
    }
}
