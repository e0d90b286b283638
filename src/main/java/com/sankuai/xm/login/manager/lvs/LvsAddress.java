package com.sankuai.xm.login.manager.lvs;

/**
 * An address of the IM long-connection server: host (name or IP), port, and whether it is a
 * fallback picked after the preferred address failed.
 */
public class LvsAddress {
    public String ip;
    public short port;
    public boolean fallback;

    public LvsAddress(String ip, short port) {
        this.ip = ip;
        this.port = port;
    }

    @Override
    public String toString() {
        return ip + ":" + (port & 0xffff);
    }
}
