/*
 * Constants for the cancel-order module: the route name of its Flutter page and the notification
 * ids for cancel and pre-order notices.
 */
package com.meituan.qcs.r.module.cancelorder;

import com.meituan.robust.ChangeQuickRedirect;

public final class CancelOrderConstants {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class FlutterRoute {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String ROUTE = "cancelOrder";
    }

    public static final class NotificationIds {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The values 20 and 21 appear as literal ids in the notification calls of
         * CancelOrderFlutterServiceImpl.
         */
        public static final int CANCEL_NOTIFICATION_ID = 20;
        public static final int PRE_ORDER_NOTIFICATION_ID = 21;
    }
}
