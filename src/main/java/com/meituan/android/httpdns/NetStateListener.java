/*
 * Single-method callback receiving a NetworkMonitor.NetState; DnsResolver implements it to clear
 * its cache and adjust its timeout.
 */
package com.meituan.android.httpdns;

public interface NetStateListener {
    void onNetStateChanged(NetworkMonitor.NetState state);
}
