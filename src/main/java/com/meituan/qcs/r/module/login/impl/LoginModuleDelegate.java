/*
 * Keeps the login module's configuration in a process-wide singleton and restores a saved session
 * when it starts. init stores the config, then restoreSession reads the EPassportSDK token. If the
 * token is non-empty, the stored user's account id and access token log the driver into
 * DriverManagerImpl. The ePassport setup runs after that. getCallback returns the stored config
 * and logs an error if init has not run yet.
 */
package com.meituan.qcs.r.module.login.impl;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginModule;
import com.meituan.qcs.rider.module.login.ivi.IviLoginConfig;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginModuleDelegate implements ILoginModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static LoginModuleDelegate INSTANCE = new LoginModuleDelegate();
    public static String TAG = "IVI-LOGIN-LoginModuleInstance";
    /**
     * Public and assigned only in init; it is null until then.
     */
    public ILoginModule.LoginModuleConfig callback;

    public static LoginModuleDelegate getInstance() {
        return INSTANCE;
    }

    @Override // com.meituan.qcs.r.module.login.api.baseservice.ILoginModule
    public final void init(Application application, ILoginModule.LoginModuleConfig callback2) {
        Object[] objArr = {application, callback2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b04db65761c672ccbf216abbfc246a6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b04db65761c672ccbf216abbfc246a6c");
            return;
        }
        // The config is stored before the session is restored, so it is set even if the later
        // steps throw.
        this.callback = callback2;
        restoreSession(application.getApplicationContext());
        // The ePassport setup runs only after restoreSession has already read the token and user
        // through EPassportSDK.
        IviLoginConfig.initEPassport(application.getApplicationContext());
    }

    @Nullable
    public final ILoginModule.LoginModuleConfig getCallback() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "781f919532632a6f6a3cdab83039d268", 4611686018427387904L)) {
            return (ILoginModule.LoginModuleConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "781f919532632a6f6a3cdab83039d268");
        }
        // A missing config is logged rather than thrown, so callers must handle a null return.
        if (this.callback == null) {
            Logger.error(TAG, "init login first!!!");
        }
        return this.callback;
    }

    private void restoreSession(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5c6acc21cf388e499a2101551ec5b93a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5c6acc21cf388e499a2101551ec5b93a");
        } else if (!TextUtils.isEmpty(EPassportSDK.getInstance().getToken(context))) {
            User user = EPassportSDK.getInstance().getUser(context);
            // The account id is passed as a string through String.valueOf, so an id of 1234
            // becomes "1234", paired with the user's access token.
            DriverManagerImpl.getInstance().login(new PairHolder(String.valueOf(user.getBizAcctId()), user.getAccessToken(), null), false);
            Logger.trace(TAG, "Already login user id: " + String.valueOf(user.getBizAcctId()));
        }
    }
}
