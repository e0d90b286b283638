/*
 * Provides the login service for the module named "ivi", mainly logout. If the driver is not
 * logged in, logout2 returns a one-item stream without any network call. Otherwise it calls the
 * logout API on an IO thread and destroys the driver session on the main thread for each item that
 * comes back. showLoginIfNeeded hands off to LoginLauncher, which opens the login screen only when
 * the app is in the foreground.
 */
package com.meituan.qcs.r.module.login.impl;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginService;
import com.meituan.qcs.r.module.login.ivi.network.LoginApi;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginServiceImpl implements ILoginService {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "IVI-LOGIN-LoginServiceImpl";
    /**
     * Fetched once in the constructor; each logout creates a new LoginApi from it.
     */
    private NetworkServiceImpl apiClient;

    public LoginServiceImpl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "732c22d1bab2a3750dc6cfd12fa3922f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "732c22d1bab2a3750dc6cfd12fa3922f");
        } else {
            this.apiClient = NetworkServiceImpl.getInstance();
        }
    }

    @Override // com.meituan.qcs.r.module.login.api.baseservice.ILoginService
    public final Observable<Object> logout2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d874f4ddfe851f70ed0b2b7131c1352c", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d874f4ddfe851f70ed0b2b7131c1352c");
        }
        // Already logged out: a single placeholder object is emitted at once, so subscribers still
        // get an item.
        if (!DriverManagerImpl.getInstance().getDriver().isLogin()) {
            Logger.trace(TAG, "process logout but is already logout");
            return Observable.just(new Object());
        }
        Logger.trace(TAG, "real process logout");
        // Nothing is sent until the returned Observable is subscribed. The request runs on the io
        // scheduler, and its results are delivered on the Android main thread, where doOnNext
        // runs.
        return this.apiClient.create(LoginApi.class).logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object obj) {
                Object[] objArr2 = {obj};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "bfbb32c566a4b4f4761a99bd98b96bec", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "bfbb32c566a4b4f4761a99bd98b96bec");
                    return;
                }
                Logger.trace(LoginServiceImpl.TAG, "call logout and success");
                // This runs for each item the API emits. If the call ends in an error, it never
                // runs and the local driver session is kept.
                DriverManagerImpl.getInstance().destroy();
            }
        });
    }

    @Override // com.meituan.qcs.r.module.login.api.baseservice.ILoginService
    public final String getModuleName() {
        // Returns a constant, and like getPriority it has no patch hook.
        return "ivi";
    }

    @Override // com.meituan.qcs.r.module.login.api.baseservice.ILoginService
    public final int getPriority() {
        return 0;
    }

    @Override // com.meituan.qcs.r.module.login.api.baseservice.ILoginService
    public final void showLoginIfNeeded() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "40df03054c2a179c8a5f3099301bacf6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "40df03054c2a179c8a5f3099301bacf6");
        } else {
            // Unlike logout2, this does not check the login state first. LoginLauncher destroys
            // the driver session on every call and opens the screen only when no login is pending
            // and the app is in the foreground.
            LoginLauncher.showLoginIfForeground();
        }
    }
}
