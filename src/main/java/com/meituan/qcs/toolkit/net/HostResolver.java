/*
 * Resolves a host name to the text forms of all its addresses using a blocking InetAddress lookup,
 * and returns null instead of a list when there is nothing to resolve.
 */
package com.meituan.qcs.toolkit.net;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public final class HostResolver {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将域名解析成ip
     *
     * @param host 域名
     * @return 解析出来的ip
     */
    @Nullable
    public static List<String> resolveHost(String host) {
        if (PatchProxy.isSupport(new Object[]{host}, null, changeQuickRedirect, true, "db62e375f803b28b3828b855235a0825", 4611686018427387904L)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[]{host}, null, changeQuickRedirect, true, "db62e375f803b28b3828b855235a0825");
        }

        // Null or empty input returns null, as does an unknown host below, so callers see null
        // rather than an empty list.
        if (TextUtils.isEmpty(host)) return null;

        try {
            List<String> res = new ArrayList<>();

            // An IP literal comes back as is without a DNS query; a name blocks the calling thread
            // until the lookup ends.
            InetAddress inetAddresses[] = InetAddress.getAllByName(host);
            for (InetAddress inetAddress : inetAddresses) {
                String hostAddress = inetAddress.getHostAddress();
                if (!TextUtils.isEmpty(hostAddress)) {
                    res.add(hostAddress);
                }
            }
            return res;
        } catch (UnknownHostException ignored) {
        }

        return null;
    }
}
