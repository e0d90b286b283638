/*
 * Holds the string identifiers of push message types as constants. Each value is its field name
 * with the first letter upper-cased.
 */
package com.meituan.qcs.rider.module.homepage.push;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 推送消息类型
 */
public final class PushMessageTypes {
    /**
     * Static patch hook; this class has no methods for it to guard.
     */
    public static ChangeQuickRedirect quickRedirect;
    public static final String finishPay = "FinishPay";
    public static final String activity = "Activity";
    public static final String performance = "Performance";
    public static final String messageCenter = "MessageCenter";
    public static final String orderCancelLiabAppealResult = "OrderCancelLiabAppealResult";
    public static final String locationQuality = "LocationQuality";
    public static final String customerServiceNotify = "CustomerServiceNotify";
    public static final String notifyOffline = "NotifyOffline";
    public static final String notifyOnline = "NotifyOnline";
    /**
     * Type identifier for dispatch-type change pushes; the change handler's log tag carries the
     * same "ChangeDistype" prefix.
     */
    public static final String changeDistype = "ChangeDistype";
    /**
     * Same text that DispatchPushHandler sends as the type label in its receive callback.
     */
    public static final String dispatch = "Dispatch";
    public static final String driverSafety = "DriverSafety";
    public static final String driverNoShowFeedback = "DriverNoShowFeedback";
    public static final String invite = "Invite";
    public static final String wakeUp = "WakeUp";
    public static final String remind = "Remind";
    public static final String driverJudgment = "DriverJudgment";
    public static final String stationDriverloc = "StationDriverloc";
    public static final String emptyDrivingDispatch = "EmptyDrivingDispatch";
    public static final String reservationOrderRemind = "ReservationOrderRemind";
}
