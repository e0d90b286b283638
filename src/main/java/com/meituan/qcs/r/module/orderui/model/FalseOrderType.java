package com.meituan.qcs.r.module.orderui.model;

/**
 * What the server says about an order it suspects to be false (FalseOrderInfo.hintType): nothing
 * to show, a warning, or an appeal that passed.
 */
public enum FalseOrderType {
    NORMAL(0),
    WARNING(1),
    APPEAL_PASSED(2);

    private final int type;

    FalseOrderType(int type) {
        this.type = type;
    }

    /**
     * An unknown hint type shows nothing.
     */
    public static FalseOrderType valueOf(int hintType) {
        for (FalseOrderType t : values()) {
            if (t.type == hintType) {
                return t;
            }
        }
        return NORMAL;
    }
}
