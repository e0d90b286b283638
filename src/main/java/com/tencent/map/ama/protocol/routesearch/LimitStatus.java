/*
 * Lists five route limit states as singleton constants, each pairing an int value with a printable
 * name. The values run 0 to 4 in the order built in the static block.
 */
package com.tencent.map.ama.protocol.routesearch;

import java.io.Serializable;

public final class LimitStatus implements Serializable {
    public static final LimitStatus LIMIT_AREA_AVOIDED;
    public static final LimitStatus LIMIT_AREA_CANNOT_AVOIDED;
    public static final LimitStatus MAY_AVOID_LIMIT;
    public static final LimitStatus NO_LIMIT;
    public static final LimitStatus THROUGH_LIMIT_AREA;
    private static LimitStatus[] __values;
    private int __value;
    private String __T = new String();

    static {
        // The array must exist before any constant is built, because each constructor call stores
        // itself at __values[index]; for example, LIMIT_AREA_AVOIDED goes to slot 3 with value 3.
        __values = new LimitStatus[5];
        NO_LIMIT = new LimitStatus(0, 0, "LIMIT_STATUS_NO_LIMIT");
        THROUGH_LIMIT_AREA = new LimitStatus(1, 1, "LIMIT_STATUS_THROUGH_LIMIT_AREA");
        MAY_AVOID_LIMIT = new LimitStatus(2, 2, "LIMIT_STATUS_MAY_AVOID_LIMIT");
        LIMIT_AREA_AVOIDED = new LimitStatus(3, 3, "LIMIT_STATUS_LIMIT_AREA_AVOIDED");
        LIMIT_AREA_CANNOT_AVOIDED = new LimitStatus(4, 4, "LIMIT_STATUS_LIMIT_AREA_CANNOT_AVOIDED");
    }

    private LimitStatus(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Returns the full constant name, such as LIMIT_STATUS_NO_LIMIT, not the short field name.
     */
    public final String toString() {
        return this.__T;
    }

    public final int value() {
        return this.__value;
    }
}
