package com.meituan.android.httpdns;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Resolves a host through the HTTP DNS server when the filter lets that host use it, and through
 * the system resolver otherwise or when the server gives no answer.
 */
public final class HttpDnsService {
    private final DnsResolver resolver;
    private final DnsLookup localLookup;
    private final FailureFilter filter;

    HttpDnsService(DnsResolver resolver, DnsLookup localLookup, FailureFilter filter) {
        this.resolver = resolver;
        this.localLookup = localLookup;
        this.filter = filter;
    }

    public List<InetAddress> resolve(String host) throws UnknownHostException {
        if (filter == null || filter.isAvailable(host)) {
            List<DnsRecord> records = resolver.resolve(host);
            List<InetAddress> addresses = new ArrayList<>();
            if (records != null) {
                for (DnsRecord record : records) {
                    try {
                        addresses.add(InetAddress.getByName(record.getAddress()));
                    } catch (UnknownHostException ignored) {
                        // a malformed address in the reply is skipped
                    }
                }
            }
            if (!addresses.isEmpty()) {
                return addresses;
            }
            if (filter != null) {
                // No answer from HTTP DNS counts against the host; the filter stops using it for
                // hosts that keep failing.
                filter.recordFailure(host);
            }
        }
        return localLookup.lookup(host);
    }

    public List<InetAddress> lookup(String host) throws UnknownHostException {
        return resolve(host);
    }

    public static final class HttpDnsBuilder {
        /** Which hosts may use HTTP DNS; none set means every host. */
        public FailureFilter filter;
        public StringCallback callback = StringCallback.EMPTY;

        public HttpDnsService build(Context context) {
            NetworkStateReceiver.register(context);
            DnsResolver resolver = new DnsResolver(callback, NetworkMonitor.getNetState(context), new DnsCache());
            return new HttpDnsService(resolver, new DnsLookup(), filter);
        }
    }
}
