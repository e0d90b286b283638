package com.meituan.android.httpdns;

/** What a DnsEventListener is told: the host that was resolved and whether HTTP DNS answered. */
public final class DnsEvent {
    public final String host;
    public final boolean fromHttpDns;

    public DnsEvent(String host, boolean fromHttpDns) {
        this.host = host;
        this.fromHttpDns = fromHttpDns;
    }
}
