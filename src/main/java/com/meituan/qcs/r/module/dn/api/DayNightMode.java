package com.meituan.qcs.r.module.dn.api;

/**
 * Day/night mode of the app; the value is the integer form exchanged with Flutter
 * (0 day, 1 night, 2 auto, as the navigation options use).
 */
public enum DayNightMode {
    DAY(0),
    NIGHT(1),
    AUTO(2);

    private final int value;

    DayNightMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown values fall back to AUTO, the default the mode store uses.
     */
    public static DayNightMode fromValue(int value) {
        for (DayNightMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return AUTO;
    }
}
