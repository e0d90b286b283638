package com.meituan.qcs.r.module.orderui.model;

/**
 * Status of an order in the driver's order history, as the history server reports it in
 * orderStatus. Unpaid and paid share the trip's own values; both cancelled states of a trip
 * read as CANCEL here.
 */
public enum OrderPaymentStatus {
    UNKNOWN(-1),
    UNPAID(7),
    CANCEL(9),
    COMPLETED(11);

    /** The driver-cancelled value of a trip, also shown as CANCEL. */
    private static final int DRIVER_CANCEL_VALUE = 10;

    private final int value;

    OrderPaymentStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static OrderPaymentStatus convertValue(int value) {
        if (value == DRIVER_CANCEL_VALUE) {
            return CANCEL;
        }
        for (OrderPaymentStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
