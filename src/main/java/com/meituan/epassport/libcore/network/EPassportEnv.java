package com.meituan.epassport.libcore.network;

/**
 * The passport server every passport request is sent to (HostSwitchInterceptor rewrites each
 * request to it). In beta the host stays as set; otherwise the account type picks it per request.
 * A port of -1 keeps the scheme's default port.
 */
public enum EPassportEnv {
    INSTANCE;

    private volatile String scheme;
    private volatile String host;
    private volatile int port = -1;
    private volatile boolean beta;

    public String getScheme() {
        return this.scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getHost() {
        return this.host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return this.port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean isBeta() {
        return this.beta;
    }

    public void setBeta(boolean beta) {
        this.beta = beta;
    }
}
