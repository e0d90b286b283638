/*
 * Resolves a host name through the platform resolver with InetAddress.getAllByName and returns
 * every address it finds as a fixed-size list. An unresolvable name surfaces as
 * UnknownHostException and is not turned into null. When the patch proxy reports support, the
 * dispatched result is returned instead.
 */
package com.meituan.android.httpdns;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public final class DnsLookup {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final List<InetAddress> lookup(String host) throws UnknownHostException {
        // When the patch proxy reports support for this call, its dispatched result replaces the
        // body below; the same guard opens each method in these files.
        if (PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, false, "20c5cc0f8db22df60a119e8f4d891ef0", 5188146770730811392L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, false, "20c5cc0f8db22df60a119e8f4d891ef0");
        }
        return Arrays.asList(InetAddress.getAllByName(host));
    }
}
