package com.dianping.nvnetwork.httpdns;

import android.text.TextUtils;

import java.util.List;

/**
 * The addresses the HTTP DNS config gives for one host name.
 */
public final class DnsEntry {
    public String host;
    public List<String> ips;

    /**
     * An entry names a host and at least one non-empty address.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(host) || ips == null || ips.isEmpty()) {
            return false;
        }
        for (String ip : ips) {
            if (TextUtils.isEmpty(ip)) {
                return false;
            }
        }
        return true;
    }
}
