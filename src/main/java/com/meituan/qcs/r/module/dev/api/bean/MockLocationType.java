/*
 * Maps integer mock-type codes to modes: STOP is 0, MOCK_FAILED is 1, MOCK_SINGLE_POINT is 2.
 */
package com.meituan.qcs.r.module.dev.api.bean;

public enum MockLocationType {
    /**
     * 停止模拟
     */
    STOP(0),
    /**
     * 模拟失败
     */
    MOCK_FAILED(1),
    /**
     * 模拟单点、模拟路线
     */
    MOCK_SINGLE_POINT(2);

    private final int value;

    MockLocationType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Unknown codes, including negatives such as -1, fall back to STOP rather than throwing.
     */
    public static MockLocationType fromValue(int value) {
        switch (value) {
            case 1:
                return MOCK_FAILED;
            case 2:
                return MOCK_SINGLE_POINT;
            default:
                return STOP;
        }
    }
}
