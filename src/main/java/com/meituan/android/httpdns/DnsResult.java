package com.meituan.android.httpdns;

import java.util.List;

/** The HTTP DNS server's reply to one query, as Gson reads it. */
public final class DnsResult {
    private List<DnsRecord> dnsrecords;

    public List<DnsRecord> getDnsrecords() {
        return dnsrecords;
    }
}
