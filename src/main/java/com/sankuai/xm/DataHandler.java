package com.sankuai.xm;

import com.sankuai.xm.base.ConnectParams;
import com.sankuai.xm.log.LogFacade;
import com.sankuai.xm.login.LoginModule;

/**
 * Base of the SDK's data modules that follow the IM login: they act on the connection's login,
 * logout and reconnect (with the connection's ConnectParams) once the connection is set up.
 */
public abstract class DataHandler {
    /** The data modules' log. */
    static final class Log2 {
        private static final String TAG = "DataHandler";

        private Log2() {
        }

        static void warn(String message) {
            LogFacade.logWarn(TAG, message);
        }
    }

    /** The parameters of the current connection, null before one was set up. */
    protected volatile ConnectParams connectParams;

    public abstract String getName();

    public abstract void onLogin(Object params);

    public abstract void onLogout(Object params);

    public abstract void onReconnect(Object params);

    /** Whether the connection this module follows has been set up. */
    public boolean isInitialized() {
        return LoginModule.InstanceHolder.instance.isInitialized();
    }

    /** Keeps the parameters the connection was set up with. */
    protected void handleConnectParams(ConnectParams params) {
        connectParams = params;
    }
}
