// Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocationRequest (no registry serves the SDK).
package com.tencent.map.geolocation;

/** What a caller asks of the location manager: interval, detail level, cache and satellite use. */
public class TencentLocationRequest {
    long interval = 10000L;
    int requestLevel;
    boolean allowCache = true;
    boolean allowGps = true;
    String uniqueId;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = Math.max(0L, interval);
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setAllowCache(boolean allowCache) {
        this.allowCache = allowCache;
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGps) {
        this.allowGps = allowGps;
        return this;
    }

    public TencentLocationRequest setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
        return this;
    }

    long getInterval() {
        return interval;
    }

    boolean isAllowGPS() {
        return allowGps;
    }
}
