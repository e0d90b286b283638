/*
 * Each scene carries a fixed int code from 0 to 2, exposed through getValue rather than through
 * the ordinal.
 */
package com.meituan.qcs.android.navi.base.enums;

/**
 * 导航场景：无、接驾、送驾
 */
public enum NaviScene {
    NONE(0),
    PICK(1),
    SEND(2);

    private final int value;

    NaviScene(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
