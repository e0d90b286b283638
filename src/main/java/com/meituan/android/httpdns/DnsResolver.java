/*
 * Resolves host names through an HTTP lookup service and keeps the answers in a shared DnsCache.
 * resolve checks the cache first; on a miss, queryRemote fetches a JSON reply, DnsResultUtils
 * parses it and keeps only the records for the requested host, and resolve stores a non-empty
 * result back in the cache. The resolver registers itself as a network-state listener when it is
 * built. Each state change empties the cache and picks a new timeout, which queryRemote then
 * applies to both connecting and reading. An optional proxy, set through setProxy, routes the
 * lookup request.
 */
package com.meituan.android.httpdns;

import com.meituan.qcs.toolkit.net.FixedHosts;
import android.text.TextUtils;

import com.meituan.metrics.traffic.hurl.HurlTrafficWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.List;

public final class DnsResolver implements NetStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String QUERY_URL = "http://203.0.113.15/query";
    /**
     * Timeout in milliseconds for fast networks, and the starting value before any network state
     * is known.
     */
    private static final int DEFAULT_TIMEOUT = 1000;

    public StringCallback callback;
    /**
     * Shared with whoever built the resolver; it is emptied on every network change.
     */
    DnsCache cache;
    public Proxy proxy;
    /**
     * Milliseconds, applied to both the connect and the read phase of each remote query.
     */
    private int timeout;

    public DnsResolver(StringCallback callback, NetworkMonitor.NetState netState, DnsCache dnsCache) {
        if (PatchProxy.isSupport(new Object[]{callback, netState, dnsCache}, this, changeQuickRedirect, false, "68518ea62a2777479e82363db2c12925", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{callback, netState, dnsCache}, this, changeQuickRedirect, false, "68518ea62a2777479e82363db2c12925");
            return;
        }
        // The default is set first because updateTimeout leaves the field untouched for states it
        // does not list.
        timeout = DEFAULT_TIMEOUT;
        this.callback = callback;
        updateTimeout(netState);
        cache = dnsCache;
        // Registration comes after the cache is assigned, so a state change delivered later can
        // clear it.
        NetworkStateReceiver.addListener(this);
    }

    /**
     * Returns null for a null or empty host, or when the remote lookup yields nothing. An empty
     * remote answer is not cached, so the next call for that host queries the service again.
     */
    public final List<DnsRecord> resolve(String host) {
        if (PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, false, "fa5f727f44e8bfdb4e53e119b6e61d54", 5188146770730811392L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, false, "fa5f727f44e8bfdb4e53e119b6e61d54");
        }
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        List<DnsRecord> records = cache.getRecords(host);
        // A cached list is returned as is, without a network request.
        if (records != null) {
            return records;
        }
        List<DnsRecord> queryRemote = queryRemote(host);
        if (queryRemote == null || queryRemote.isEmpty()) {
            return null;
        }
        cache.putRecords(host, queryRemote);
        return queryRemote;
    }

    public final void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    /**
     * Returns the records named exactly like host, or null on a malformed URL, any IOException
     * (timeouts included) or an unparseable body. Other throwables are rethrown after the streams
     * are closed.
     */
    final List<DnsRecord> queryRemote(String host) {
        if (PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, false, "44d31d1cfc00afe7ff08c25ecdbb51ef", 5188146770730811392L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, false, "44d31d1cfc00afe7ff08c25ecdbb51ef");
        }
        // The address is passed through FixedHosts.resolve before use, and the host is appended as
        // the name query parameter.
        String queryUrl = ("http://" + FixedHosts.resolve("203.0.113.15") + "/query?version=1&name=").concat(String.valueOf(host));
        BufferedInputStream bufferedInputStream = null;
        URL url;
        try {
            url = new URL(queryUrl);
        } catch (Throwable e) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            // With a proxy set, the connection is opened through it; either way it is wrapped by
            // HurlTrafficWrapper before the cast.
            HttpURLConnection connection = proxy != null
                    ? (HttpURLConnection) HurlTrafficWrapper.wrap(url.openConnection(proxy))
                    : (HttpURLConnection) HurlTrafficWrapper.wrap(url.openConnection());
            connection.setRequestMethod("GET");
            // The same timeout bounds both connecting and reading, so a slow query can take up to
            // about twice this value.
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoInput(true);
            if (connection.getInputStream() == null) {
                return null;
            }
            bufferedInputStream = new BufferedInputStream(connection.getInputStream());
            byteArrayOutputStream = new ByteArrayOutputStream();
            // The body is copied in chunks of up to 1024 bytes until read returns -1; a 2500-byte
            // reply, for example, might arrive as 1024, 1024 and 452.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
                byteArrayOutputStream.flush();
            }
            // The body is decoded as UTF-8. A null from parse means bad JSON or no record list,
            // and leads to the null return below.
            DnsResult parse = DnsResultUtils.parse(byteArrayOutputStream.toString("UTF-8"));
            if (parse != null) {
                // Only records whose name equals the requested host are kept, so an answer listing
                // other names can produce an empty list.
                List<DnsRecord> filterRecords = DnsResultUtils.filterRecords(host, parse);
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return filterRecords;
            }
            try {
                bufferedInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        } catch (IOException e) {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            return null;
        } catch (Throwable th) {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw th;
        }
    }

    @Override
    public final void onNetStateChanged(NetworkMonitor.NetState netState) {
        if (PatchProxy.isSupport(new Object[]{netState}, this, changeQuickRedirect, false, "2437ce884ff06ec17ab8fc3e062be2a6", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{netState}, this, changeQuickRedirect, false, "2437ce884ff06ec17ab8fc3e062be2a6");
            return;
        }
        cache.clear();
        updateTimeout(netState);
    }

    // Fast networks get a short timeout, slower or unknown ones a longer one.
    private void updateTimeout(NetworkMonitor.NetState netState) {
        if (PatchProxy.isSupport(new Object[]{netState}, this, changeQuickRedirect, false, "87541ea404a12d9e39b03c237c21bd5d", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{netState}, this, changeQuickRedirect, false, "87541ea404a12d9e39b03c237c21bd5d");
            return;
        }
        // A null state would make this switch throw NullPointerException.
        switch (netState) {
            case NET_WIFI:
            case NET_4G:
                timeout = DEFAULT_TIMEOUT;
                return;
            case NET_3G:
            case NET_2G:
            case NET_UNKNOWN:
                // Slower or unknown networks get 10000 ms, ten times the default.
                timeout = 10000;
                return;
            // Any other state keeps whatever timeout was last set.
            default:
                return;
        }
    }

    private void setTimeout(int timeout) {
        this.timeout = timeout;
    }

}
