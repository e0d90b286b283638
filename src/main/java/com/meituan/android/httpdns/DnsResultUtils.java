/*
 * Converts the lookup service's JSON into a DnsResult with Gson and selects the records for one
 * host. parse runs first and turns each record's relative TTL into an absolute expiry time.
 * filterRecords then keeps the records whose name matches exactly, and DnsResolver.queryRemote
 * calls the two in that order.
 */
package com.meituan.android.httpdns;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class DnsResultUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null when the JSON is malformed, Gson yields null, or the result has no record list,
     * so callers see a single failure value.
     */
    public static DnsResult parse(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, null, changeQuickRedirect, true, "a7f7b0748b4af5e0dfe476f41a1ce228", 5188146770730811392L)) {
            return (DnsResult) PatchProxy.accessDispatch(new Object[]{json}, null, changeQuickRedirect, true, "a7f7b0748b4af5e0dfe476f41a1ce228");
        }
        try {
            DnsResult dnsResult = new Gson().fromJson(json, DnsResult.class);
            if (dnsResult != null && dnsResult.getDnsrecords() != null) {
                for (DnsRecord dnsRecord : dnsResult.getDnsrecords()) {
                    // The TTL is taken as seconds and becomes an absolute time in milliseconds,
                    // for example a TTL of 300 read at time T expires at T + 300000. The long
                    // literal keeps the product in long arithmetic.
                    dnsRecord.setExpireTime(System.currentTimeMillis() + (dnsRecord.getTtl() * 1000L));
                }
                return dnsResult;
            }
            return null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * The match is exact and case-sensitive. A result with no record list, or no matching names,
     * gives an empty list rather than null.
     */
    public static List<DnsRecord> filterRecords(String host, DnsResult dnsResult) {
        if (PatchProxy.isSupport(new Object[]{host, dnsResult}, null, changeQuickRedirect, true, "7b317492a46fb7073157120b6ef677fa", 5188146770730811392L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{host, dnsResult}, null, changeQuickRedirect, true, "7b317492a46fb7073157120b6ef677fa");
        }
        List<DnsRecord> records = new ArrayList<>();
        if (dnsResult.getDnsrecords() != null) {
            for (DnsRecord dnsRecord : dnsResult.getDnsrecords()) {
                if (dnsRecord.getName().equals(host)) {
                    records.add(dnsRecord);
                }
            }
        }
        return records;
    }
}
