/*
 * Keeps one unread-count subscription per order id in a map. Add replaces any existing
 * subscription for the order before subscribing, and remove unsubscribes by id. Ids and chat kinds
 * go through toLong, so both numbers and numeric text work.
 */
package com.meituan.qcs.r.plugins.dispatch.notification;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.im.api.IMClientService;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * Tells Dart the unread chat count of an order: the call names the order ("orderId") and the
 * chat kind ("quickType", 0 when absent); each change posts {"orderId", "count"}. Observing an
 * order again replaces its earlier observation.
 */
public final class UnreadCountNotification implements NotificationHandler {

    public static final String NAME = "QCSUnreadCountNotification";
    private final Map<Long, Subscription> subscriptions = new HashMap<>();

    @Override
    public final boolean onAddObserver(Map args) {
        if (!Notifications.isFor(args, NAME)) {
            return false;
        }
        IMClientService service = ServiceLocator.getDefaultService(IMClientService.class);
        final long orderId = toLong(args.get("orderId"));
        // A missing service or an id of 0 or less subscribes nothing, yet the call is still
        // claimed so no other handler sees it.
        if (service == null || orderId <= 0) {
            return true;
        }
        // Dropping the old subscription first keeps two streams for one order from both posting
        // and keeps the old one from staying subscribed.
        unsubscribe(orderId);
        subscriptions.put(orderId, service.observeUnreadCount(orderId, (int) toLong(args.get("quickType")))
                .subscribe(count -> {
                    Map<String, Object> payload = new HashMap<>();
                    // The id goes back to Dart as text, not as a number.
                    payload.put("orderId", String.valueOf(orderId));
                    payload.put("count", count);
                    Notifications.post(NAME, payload);
                }, error -> { }));
        return true;
    }

    @Override
    public final boolean onRemoveObserver(Map args) {
        if (!Notifications.isFor(args, NAME)) {
            return false;
        }
        unsubscribe(toLong(args.get("orderId")));
        return true;
    }

    private void unsubscribe(long orderId) {
        Subscription old = subscriptions.remove(orderId);
        if (old != null) {
            old.unsubscribe();
        }
    }

    /**
     * Number values are truncated, so 12.7 gives 12. Text is parsed, so "123" gives 123, while
     * "abc", "12.7" or null give 0.
     */
    private static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
