package com.meituan.qcs.toolkit.net;

/**
 * The setting that stands for the fixed addresses the code names (push server, HTTP DNS server,
 * default route IP): each of them is looked up here before it is used. The system property
 * {@code qcs.host.<fixed address>} names the host (and optional ":port") for one address,
 * {@code qcs.fixed.host} for all of them; without either, they point at this machine.
 */
public final class FixedHosts {
    public static final String ALL_HOSTS_PROPERTY = "qcs.fixed.host";
    public static final String HOST_PROPERTY_PREFIX = "qcs.host.";
    public static final String LOCAL_HOST = "127.0.0.1";

    private FixedHosts() {
    }

    public static String resolve(String fixedAddress) {
        return System.getProperty(HOST_PROPERTY_PREFIX + fixedAddress,
                System.getProperty(ALL_HOSTS_PROPERTY, LOCAL_HOST));
    }
}
