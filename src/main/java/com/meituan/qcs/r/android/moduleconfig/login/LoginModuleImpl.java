/*
 * Supplies the login module's configuration. The app and business ids are fixed, and the login
 * environment is mapped from the network environment chosen in DevManager. The fingerprint, uuid
 * and debug flag are read from their shared singletons on every call, so nothing is cached here.
 */
package com.meituan.qcs.r.android.moduleconfig.login;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.android.SettingsHolder;
import com.meituan.qcs.rider.android.fingerprint.FingerprintManager2;
import com.meituan.qcs.r.module.dev.DevManager;
import com.meituan.qcs.r.module.dev.NetEnvironment;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginModule;

/**
 * 登录模块配置，网络环境取自当前的NetEnvironment
 */
public final class LoginModuleImpl implements ILoginModule.LoginModuleConfig {

    @Override
    public final int getAppId() {
        // A fixed id that does not depend on the network environment or the debug flag.
        return 349;
    }

    @Override
    public final int getBizId() {
        return 119;
    }

    @Override
    public final ILoginModule.Environment getEnvironment() {
        NetEnvironment environment = DevManager.getInstance().getNetEnvironment();
        // Switching on a null enum throws NullPointerException, so getNetEnvironment has to return
        // a value.
        switch (environment) {
            case DEV: {
                return ILoginModule.Environment.DEV;
            }
            case TEST: {
                return ILoginModule.Environment.TEST;
            }
            case STAGE: {
                return ILoginModule.Environment.STAGE;
            }
            // Any other NetEnvironment constant falls through to RELEASE, including one added
            // later, so a new environment logs in against release unless a case is added here.
            default: {
                return ILoginModule.Environment.RELEASE;
            }
        }
    }

    @Override
    @Nullable
    public final String getFingerprint() {
        return FingerprintManager2.getInstance().getFingerprint();
    }

    @Override
    @NonNull
    public final String getUuid() {
        // Declared NonNull, so callers will not check for null here.
        return SettingsHolder.getSettings().getUuid();
    }

    @Override
    public final boolean isDebug() {
        return SettingsHolder.getSettings().isDebug();
    }
}
