/*
 * Keeps an in-memory list of DNS records per host and drops expired ones lazily, only when that
 * host is read. putRecords replaces a host's whole list, and getRecords filters it against the
 * current clock through evictExpired before returning it. Every method synchronizes on the
 * instance, so the shared map is only touched under that lock. Each method first asks PatchProxy
 * whether to dispatch the call elsewhere, and when it does, the body is skipped.
 */
package com.meituan.android.httpdns;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DnsCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host name to its records; a host whose records have all expired is removed on the next read
     * rather than kept with an empty list.
     */
    private Map<String, List<DnsRecord>> recordsByHost;

    public DnsCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4170ed707e9615acb025dd59d7708809", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4170ed707e9615acb025dd59d7708809");
        } else {
            this.recordsByHost = new HashMap();
        }
    }

    public final synchronized void putRecords(String host, List<DnsRecord> records) {
        Object[] objArr = {host, records};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a57941b9a42b8619cff98f5c6e2c474", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4a57941b9a42b8619cff98f5c6e2c474");
        } else {
            // Replaces any earlier list for the host; the map holds the caller's list itself until
            // a read rebuilds it.
            this.recordsByHost.put(host, records);
        }
    }

    public final synchronized List<DnsRecord> getRecords(String host) {
        Object[] objArr = {host};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aee887df5936331d599be1fd9ad34903", 5188146770730811392L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aee887df5936331d599be1fd9ad34903");
        } else if (this.recordsByHost.containsKey(host)) {
            evictExpired(host);
            // Can still be null when eviction just removed the host, so callers get null both for
            // unknown hosts and for hosts left with only expired records.
            return this.recordsByHost.get(host);
        } else {
            return null;
        }
    }

    public final synchronized void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "27c7e8266e24a21c0401ed80d82a44c5", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "27c7e8266e24a21c0401ed80d82a44c5");
        } else {
            this.recordsByHost.clear();
        }
    }

    private synchronized void evictExpired(String host) {
        Object[] objArr = {host};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8209fa8545aff6972c18d9c87b7f316b", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8209fa8545aff6972c18d9c87b7f316b");
            return;
        }
        // Example: with records expiring at 100 and 200 and a clock of 150, only the 200 record
        // survives; a record expiring exactly now is dropped because the test is strictly greater.
        List<DnsRecord> records = this.recordsByHost.get(host);
        ArrayList unexpired = new ArrayList();
        for (DnsRecord dnsRecord : records) {
            if (dnsRecord.getExpireTime() > System.currentTimeMillis()) {
                unexpired.add(dnsRecord);
            }
        }
        // An empty result removes the key so the host reads as missing; otherwise a fresh list
        // replaces the stored one and the caller's original list is left unchanged.
        if (unexpired.isEmpty()) {
            this.recordsByHost.remove(host);
        } else {
            this.recordsByHost.put(host, unexpired);
        }
    }
}
