/*
 * Sends cancel-order tracking events to the Sniffer logger. Every event is filed under the
 * "onroad" scene. The public methods pick an event name and put the order id in the event-type
 * slot.
 */
package com.meituan.qcs.r.module.cancelorder.sniffer;

import android.support.annotation.NonNull;

import com.meituan.android.common.sniffer.Sniffer;

public final class CancelOrderSniffer {

    public static final String sceneOnroad = "onroad";
    public static final String eventDriverCancelOrder = "driver_cancel_order";
    public static final String eventOrderCancelNotify = "order_cancel_notify";
    public static final String typeShowForeground = "type_show_foreground";
    public static final String typeShowBackground = "type_show_background";

    /**
     * Logs a typed event without extra values, so only the scene, the driver-cancel name and the
     * order id are recorded.
     */
    public static void reportCancelOrder(@NonNull String orderId) {
        reportEventSimple(eventDriverCancelOrder, orderId);
    }

    /**
     * Same event as reportCancelOrder, but sent through the extra-value call with an empty
     * sub-type and empty JSON.
     */
    public static void reportCancelOrderDetail(@NonNull String orderId) {
        reportEvent(eventDriverCancelOrder, orderId, "", "");
    }

    /**
     * Shared wrapper for events that carry a sub-type and a JSON payload. The scene is fixed to
     * sceneOnroad.
     */
    private static void reportEvent(@NonNull String eventName,
                                    String eventType,
                                    String eventSubType,
                                    String json) {
        Sniffer.logEventWithExtraValue(sceneOnroad,
                eventName,
                eventType,
                eventSubType,
                json);
    }

    private static void reportEventSimple(@NonNull String eventName, String eventType) {
        Sniffer.logEventTyped(sceneOnroad,
                eventName,
                eventType);
    }
}
