package com.meituan.qcs.logger;

/**
 * Log levels from the most to the least verbose; {@link #toInt()} orders them (trace 0 .. error 4).
 */
public enum Level {
    TRACE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4);

    private final int value;

    Level(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
