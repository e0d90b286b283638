/*
 * Carries the parameters of a single location request. It is built through LocationRequestBuilder,
 * and LocationRequester reads its package-private fields directly. It can be turned back into a
 * builder or into a JSON string.
 */
package com.meituan.qcs.android.location.client;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class LocationRequest {

    /**
     * Package-private so LocationRequester in the same package reads them without getters;
     * cacheEnabled has no getter at all.
     */
    boolean useGps;
    long timeoutMs;
    /**
     * With useGps set, fixes without the mocked flag are held back until this many ms have passed;
     * zero accepts any valid fix at once.
     */
    long waitGpsTimeMs;
    boolean needCity;
    boolean cacheEnabled;

    private LocationRequest(LocationRequestBuilder builder) {
        this.useGps = builder.useGps;
        this.timeoutMs = builder.timeoutMs;
        this.waitGpsTimeMs = builder.waitGpsTimeMs;
        this.needCity = builder.needCity;
        this.cacheEnabled = builder.cacheEnabled;
    }

    public boolean isUseGps() {
        return useGps;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public long getWaitGpsTimeMs() {
        return waitGpsTimeMs;
    }

    public boolean isNeedCity() {
        return needCity;
    }

    /**
     * cacheEnabled is copied by field because the builder has no setter for it; onceLocation is
     * not stored in the request, so the new builder has it back at true.
     */
    public LocationRequestBuilder toBuilder() {
        LocationRequestBuilder builder = new LocationRequestBuilder();
        builder.setTimeoutMs(timeoutMs);
        builder.setUseGps(useGps);
        builder.setWaitGpsTimeMs(waitGpsTimeMs);
        builder.setNeedCity(needCity);
        builder.cacheEnabled = cacheEnabled;
        return builder;
    }

    /**
     * cacheEnabled is not written; if a put failed, the fields added before it would still be
     * returned.
     */
    public String toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("use_gps", this.useGps);
            result.put("time_out", this.timeoutMs);
            result.put("wait_gps_tim", this.waitGpsTimeMs);
            result.put("need_city", this.needCity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    public static final class LocationRequestBuilder {

        public boolean useGps;
        long timeoutMs;
        long waitGpsTimeMs;
        public boolean needCity;
        /** false: the request waits for a new fix instead of taking a recent cached one. */
        public boolean cacheEnabled = true;
        /** Each request built here yields a single fix; callers may state it. */
        public boolean onceLocation = true;

        /**
         * Defaults are a 5000 ms timeout, GPS off, no GPS wait, no city and cache allowed.
         */
        public LocationRequestBuilder() {
            timeoutMs = TimeUnit.SECONDS.toMillis(5L);
        }

        public LocationRequestBuilder setUseGps(boolean enableGps) {
            this.useGps = enableGps;
            return this;
        }

        public LocationRequestBuilder setTimeoutMs(long timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public LocationRequestBuilder setWaitGpsTimeMs(long waitGpsTimeMs) {
            this.waitGpsTimeMs = waitGpsTimeMs;
            return this;
        }

        public LocationRequestBuilder setNeedCity(boolean needCity) {
            this.needCity = needCity;
            return this;
        }


        /**
         * Copies the builder's fields, so changing the builder later does not alter requests
         * already built.
         */
        public LocationRequest build() {
            return new LocationRequest(this);
        }
    }
}
