/*
 * Forwards each chat-client event to Dart unchanged while observed. Add subscribes once, and only
 * when the chat service is registered. Remove unsubscribes and clears the field, so a later add
 * subscribes again.
 */
package com.meituan.qcs.r.plugins.dispatch.notification;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.im.api.IMClientService;

import java.util.Map;

import rx.Subscription;

/** Hands Dart the chat client's events (the quick replies and messages it reports) as they come. */
public final class QuickReplyNotification implements NotificationHandler {

    public static final String NAME = "QCSQuickReplyNotification";
    private Subscription subscription;

    @Override
    public final boolean onAddObserver(Map args) {
        if (!Notifications.isFor(args, NAME)) {
            return false;
        }
        IMClientService service = ServiceLocator.getDefaultService(IMClientService.class);
        if (subscription == null && service != null) {
            // The empty error handler keeps an Rx error from being thrown as unhandled; each event
            // itself goes out as the payload.
            subscription = service.observeEvents().subscribe(event -> Notifications.post(NAME, event), error -> { });
        }
        return true;
    }

    @Override
    public final boolean onRemoveObserver(Map args) {
        if (!Notifications.isFor(args, NAME)) {
            return false;
        }
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        return true;
    }
}
