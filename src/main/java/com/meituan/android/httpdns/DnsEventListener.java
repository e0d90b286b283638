/*
 * Declares a single callback that receives a DnsEvent object.
 */
package com.meituan.android.httpdns;

public interface DnsEventListener {
    void onDnsEvent(DnsEvent event);
}
