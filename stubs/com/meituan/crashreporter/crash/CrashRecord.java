// Stand-in for the crash reporter SDK's crash model (com.meituan.crashreporter.crash): one stored crash.
package com.meituan.crashreporter.crash;

public final class CrashRecord {
    public String log;
    public String guid;
    /** The page stack at the crash. */
    public String activity;
    public String version;
    /** Extra user info (JSON). */
    public String option;
    public long timestamp;
    public String channel;
    public long city;
    public String os;
    public String net;
    public String uuid;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCity(long city) {
        this.city = city;
    }
}
