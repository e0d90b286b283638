package com.dianping.nvnetwork.tunnel;

import android.content.Context;

import com.dianping.nvnetwork.NVGlobal;
import com.meituan.qcs.sharkpush.SharkPushClient;
import com.meituan.qcs.toolkit.net.FixedHosts;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Where the long-connection tunnels connect to: the push server set through
 * {@link NVGlobal#a(String, int)} ("host" with the given port, or "host:port"), else the Shark push
 * server the app names (the library's own server list cannot be had).
 */
public final class TunnelConfigManager {
    /** Connect to the addresses one after another. */
    public static final int CONNECT_DIRECT = 1;
    /** Race connects to several addresses at once. */
    public static final int CONNECT_RACING = 3;

    private static volatile TunnelConfigManager instance;

    /**
     * A snapshot of the tunnel settings.
     */
    public static final class Config {
        public final int connectType;
        public final List<SocketAddress> addresses;
        /** How many tunnels a racing connect keeps. */
        public final int racingLimit;
        public final int connectTimeout;

        Config(List<SocketAddress> addresses) {
            this.addresses = Collections.unmodifiableList(addresses);
            this.connectType = addresses.size() > 1 ? CONNECT_RACING : CONNECT_DIRECT;
            this.racingLimit = 1;
            this.connectTimeout = 5000;
        }
    }

    private TunnelConfigManager() {
    }

    public static TunnelConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TunnelConfigManager.class) {
                if (instance == null) {
                    instance = new TunnelConfigManager();
                }
            }
        }
        return instance;
    }

    public Config getConfig() {
        List<SocketAddress> addresses = new ArrayList<>();
        String host = NVGlobal.pushServerHost();
        int port = NVGlobal.pushServerPort();
        if (host == null) {
            // none set: the Shark push server the app names, where the FixedHosts setting points it
            host = FixedHosts.resolve(SharkPushClient.serverHost);
            port = SharkPushClient.serverPort;
        }
        if (!host.isEmpty()) {
            int colon = host.lastIndexOf(':');
            if (colon > 0 && colon < host.length() - 1 && host.indexOf(':') == colon) {
                try {
                    port = Integer.parseInt(host.substring(colon + 1));
                    host = host.substring(0, colon);
                } catch (NumberFormatException e) {
                    // not a port: the whole string is the host
                }
            }
            if (port > 0) {
                addresses.add(InetSocketAddress.createUnresolved(host, port));
            }
        }
        return new Config(addresses);
    }
}
