/*
 * Turns a cached entry for a request into a network response. intercept first decides whether the
 * entry is still fresh for the request's cache type. It then builds a 200 response carrying the
 * cached body, headers and timestamp, flagged fromCache when no further request is needed. With no
 * cached data it builds a bodiless response carrying only an error message.
 */
package com.dianping.nvnetwork.cache;

import com.dianping.nvnetwork.NetworkResponse;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.util.TimeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The config goes straight to CacheHandler, which also supplies buildHeaders for turning the
 * stored headers into response headers.
 */
public final class CacheInterceptor extends CacheHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CacheInterceptor(CacheConfig config) {
        super(config);
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect = CacheInterceptor.changeQuickRedirect;
        // When PatchProxy reports a patch for this constructor, the patch is run as well; the
        // super call has already happened by then.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "202c1b0a7844f0a4cc95e5cc10a789c9", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "202c1b0a7844f0a4cc95e5cc10a789c9");
        }
    }

    @Override
    public final NetworkResponse intercept(Request request, BounceTask value) {
        NetworkResponse.ResponseBuilder rb;
        boolean noMoreRequest = false;
        Object[] objArr = {request, value};
        ChangeQuickRedirect changeQuickRedirect = CacheInterceptor.changeQuickRedirect;
        // A registered patch replaces the whole method body, and its response is returned as is.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fd886b3eeae5a32cc9388c79f3cb4b2d", 5188146770730811392L)) {
            return (NetworkResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fd886b3eeae5a32cc9388c79f3cb4b2d");
        }
        // NORMAL entries stay fresh for 5 minutes, HOURLY for an hour, DAILY until the day changes
        boolean expired;
        // Only NORMAL, HOURLY and DAILY entries that hold data are age-checked; every other case,
        // including CRITICAL, counts as expired here.
        if (value != null && value.data != null
                && (request.cacheType == CacheType.NORMAL || request.cacheType == CacheType.HOURLY || request.cacheType == CacheType.DAILY)) {
            long currentTimeMillis = System.currentTimeMillis();
            // A negative age means the stored timestamp lies in the future, and every branch below
            // treats that as expired.
            long age = currentTimeMillis - value.timestamp;
            long dayStart = TimeUtil.startOfDay(currentTimeMillis);
            if (request.cacheType == CacheType.NORMAL) {
                // Example: an entry stored 200000 ms ago is fresh; one stored 300001 ms ago is
                // expired.
                expired = !(age >= 0L && age <= 300000L);
            } else if (request.cacheType == CacheType.HOURLY) {
                expired = !(age >= 0L && age <= 3600000L);
            } else {
                if (request.cacheType != CacheType.DAILY) {
                    throw new RuntimeException("unknown cache type " + request.cacheType);
                }
                // Age does not matter beyond being non-negative: an entry stamped before the start
                // of the current day, as TimeUtil computes it, is expired.
                expired = !(age >= 0L && value.timestamp >= dayStart);
            }
        } else {
            expired = true;
        }
        // A CRITICAL entry with data is served as final even though it was counted as expired
        // above, so it never goes stale here.
        if (!expired || request.cacheType == CacheType.CRITICAL && value != null && value.data != null) {
            noMoreRequest = true;
        }
        // On a miss the response still has status 200 but no body, so the miss shows only in
        // errorMessage.
        if (value == null || value.data == null) {
            NetworkResponse.ResponseBuilder rb2 = new NetworkResponse.ResponseBuilder();
            rb2.statusCode = 200;
            rb2.cacheable = true;
            rb2.errorMessage = "error.";
            rb = rb2;
        } else {
            rb = new NetworkResponse.ResponseBuilder();
            rb.statusCode = 200;
            rb.body = value.data;
            rb.headers = buildHeaders(value.headers);
            rb.cacheable = true;
            // setTimestamp returns a builder, and rb is reassigned to it before the next field is
            // set.
            rb = rb.setTimestamp(value.timestamp);
            // An expired entry is still returned with its data, but fromCache stays false.
            rb.fromCache = noMoreRequest;
        }
        return rb.build();
    }
}
