package com.meituan.qcs.r.module.bean.order;

/**
 * Status of an order as the order server reports it (the int orderStatus of OrderInfo and of the
 * real-time info). The values follow the trip: pushed to the driver, picking up, waiting for the
 * passenger, sending, checking the bill, not paid, paid; then the two cancelled states.
 */
public enum OrderStatus {
    UNKNOWN(-1),
    PUSH(2),
    PIKING(3),
    WAITING(4),
    SENDING(5),
    CHECKING_BILL(6),
    NOT_PAYED(7),
    PAYED(8),
    USER_CANCEL(9),
    DRIVER_CANCEL(10);

    private final int value;

    OrderStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The status with the given value; UNKNOWN for a value the app does not know.
     */
    public static OrderStatus fromValue(int value) {
        for (OrderStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return UNKNOWN;
    }

    public boolean isCanceled() {
        return this == USER_CANCEL || this == DRIVER_CANCEL;
    }

    /**
     * From pick-up until the bill is checked the driver is on the road with this order.
     */
    public boolean isOnRoad() {
        return value >= PIKING.value && value <= CHECKING_BILL.value;
    }

    /**
     * The trip is over and the bill stands (paid or not yet paid).
     */
    public boolean isFinished() {
        return this == NOT_PAYED || this == PAYED;
    }
}
