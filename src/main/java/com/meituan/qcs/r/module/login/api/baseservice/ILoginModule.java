package com.meituan.qcs.r.module.login.api.baseservice;

import android.app.Application;

/**
 * The login module that the application sets up once at start (MApplication.initLogin), handing
 * in the host's configuration.
 */
public interface ILoginModule {

    void init(Application application, LoginModuleConfig config);

    /**
     * The server environment the login module talks to.
     */
    enum Environment {
        DEV, TEST, STAGE, RELEASE
    }

    /**
     * What the host application tells the login module about itself.
     */
    interface LoginModuleConfig {
        int getAppId();

        int getBizId();

        Environment getEnvironment();

        String getFingerprint();

        String getUuid();

        boolean isDebug();
    }
}
