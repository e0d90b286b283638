/*
 * Starts the login module by first registering the lifecycle tracking that LoginLauncher's
 * pending-login flag relies on, and then handing the application and config to the shared
 * LoginModuleDelegate.
 */
package com.meituan.qcs.r.module.login.impl;

import android.app.Application;

import com.meituan.qcs.r.module.login.api.baseservice.ILoginModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginModuleImpl implements ILoginModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.qcs.r.module.login.api.baseservice.ILoginModule
    public final void init(Application application, ILoginModule.LoginModuleConfig callback) {
        Object[] objArr = {application, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "449db2d36b7db98dd4b6f36786e13a62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "449db2d36b7db98dd4b6f36786e13a62");
            return;
        }
        // Registering first means a resumed LoginActivity can clear the pending flag from the
        // start. Each call to init adds another listener.
        LoginLauncher.registerLoginCallbacks(application);
        LoginModuleDelegate.getInstance().init(application, callback);
    }
}
