package com.meituan.qcs.r.bean.user;

/**
 * The driver's account state, derived from the registration, audit and ban fields the driver
 * server sends (DriverStatus, ProviderInfo). Only NORMAL may take orders.
 */
public enum AccountStatus {
    UNKNOWN,
    NORMAL,
    UNREGISTER,
    COMPLETE_DIVIDER_INFO,
    AUDITING,
    REJECT,
    FORBIDDEN;

    /** regStatus: not registered yet. */
    public static final int REG_NONE = 0;
    /** regStatus: registration handed in. */
    public static final int REG_DONE = 1;
    /** regStatus: registered, the divider (settlement) information is still to be completed. */
    public static final int REG_COMPLETE_INFO = 2;

    /** auditStatus: being audited. */
    public static final int AUDIT_ING = 0;
    /** auditStatus: audit passed. */
    public static final int AUDIT_PASSED = 1;
    /** auditStatus: audit rejected. */
    public static final int AUDIT_REJECTED = 2;

    /**
     * A ban (any non-zero ban status) wins over everything else; then the registration decides,
     * then the audit.
     */
    public static AccountStatus valueOf(int regStatus, int auditStatus, int banStatus) {
        if (banStatus != 0) {
            return FORBIDDEN;
        }
        switch (regStatus) {
            case REG_NONE:
                return UNREGISTER;
            case REG_COMPLETE_INFO:
                return COMPLETE_DIVIDER_INFO;
            case REG_DONE:
                break;
            default:
                return UNKNOWN;
        }
        switch (auditStatus) {
            case AUDIT_ING:
                return AUDITING;
            case AUDIT_PASSED:
                return NORMAL;
            case AUDIT_REJECTED:
                return REJECT;
            default:
                return UNKNOWN;
        }
    }
}
