package com.meituan.android.common.kitefly;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide kitefly settings: debug switches, the report tokens per log type, where the device
 * id comes from, and the last pickup configuration handed in by the switch manager.
 */
public final class Config2 {

    /** Extra checks and timing while reporting. */
    public static volatile boolean debug;
    /** Reports say they come from a test device, and keys are checked. */
    public static volatile boolean debugMode;
    /** Uploads go to the mock proxy instead of the report host. */
    public static volatile boolean mockEnabled;
    /** Report token per log type; a type with none uses the app's token. */
    public static final Map<String, String> typeNames = new ConcurrentHashMap<>();
    /** Supplies the device id sent with reports; unset means the uuid. */
    public static volatile DeviceIdSource deviceIdSource;

    private static volatile String pickup;

    private Config2() {
    }

    public static void setPickup(String config) {
        pickup = config;
    }

    public interface DeviceIdSource {
        String getDeviceId();
    }
}
