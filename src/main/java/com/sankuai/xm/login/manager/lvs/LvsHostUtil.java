package com.sankuai.xm.login.manager.lvs;

import com.sankuai.xm.im.connection.ConnectStatus;
import com.sankuai.xm.login.LoginModule;

/**
 * Facts about a long-connection server address: its host and whether the connection is up on it.
 */
public final class LvsHostUtil {

    private LvsHostUtil() {
    }

    public static String getHost(LvsAddress address) {
        return address == null ? "" : address.ip;
    }

    /** Whether the long connection is up on this address. */
    public static boolean isConnected(LvsAddress address) {
        LoginModule module = LoginModule.InstanceHolder.instance;
        LvsAddress current = module.getCurrentAddress();
        return address != null && current != null && module.getConnectStatus() == ConnectStatus.CONNECTED
                && address.ip.equals(current.ip) && address.port == current.port;
    }
}
