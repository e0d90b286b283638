package com.meituan.qcs.r.bean.user;

/**
 * How the driver receives orders: grabbing broadcast orders or being assigned orders by the
 * system. The server sends it as a string ("GRAB"/"ASSIGN", any case).
 */
public enum DispatchType {
    GRAB("grab"),
    ASSIGN("assign");

    private final String value;

    DispatchType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The type named by the string, ignoring case; an unknown or missing name is ASSIGN, the
     * same default the driver bean uses.
     */
    public static DispatchType convertToDispatchType(String type) {
        return GRAB.value.equalsIgnoreCase(type) ? GRAB : ASSIGN;
    }

    public static boolean isAssignOrder(DispatchType type) {
        return type == ASSIGN;
    }

    public static boolean isAssignOrder(String type) {
        return ASSIGN.value.equalsIgnoreCase(type);
    }
}
