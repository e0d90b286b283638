package com.meituan.android.httpdns;

/**
 * One answer of the HTTP DNS server ("dnsrecords" of the reply, read by Gson): a host name, one of
 * its addresses and the time to live in seconds. expireTime (ms) is set when the reply is parsed.
 */
public final class DnsRecord {
    private String name;
    private String address;
    private long ttl;
    private long expireTime;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getTtl() {
        return ttl;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
