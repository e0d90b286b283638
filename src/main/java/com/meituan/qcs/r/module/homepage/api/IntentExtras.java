/*
 * Defines the string keys for Intent extras that the homepage reads. They cover resume-check
 * interruption, assigned orders, orders from notifications, work status, cancellation, finishing
 * by cc and the rush check dialog.
 */
package com.meituan.qcs.r.module.homepage.api;

import com.meituan.robust.ChangeQuickRedirect;

public final class IntentExtras {
  public static ChangeQuickRedirect patchRedirect;

    /**
     * An extra is only found when the sender and the receiver use the same key constant.
     */
    public static final String EXTRA_INTERRUPT_RESUME_CHECK = "extra_interrupt_resume_check";

    public static final String EXTRA_ASSIGN_ORDER = "extra_assign_order";

    public static final String EXTRA_ACCEPTABLE_ORDER_FROM_NOTIFICATION = "extra_acceptable_order_from_notification";

    public static final String EXTRA_WORK_STATUS = "extra_work_status";

    public static final String EXTRA_ORDER_CANCELED = "extra_order_canceled";

    public static final String EXTRA_ORDER_FINISH_BY_CC = "extra_order_finish_by_cc";

    public static final String EXTRA_RUSH_CHECK_DIALOG = "extra_rush_check_dialog";
}
