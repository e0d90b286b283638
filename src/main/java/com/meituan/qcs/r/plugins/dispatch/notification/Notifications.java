/*
 * Each handler checks the call's name here before acting and posts through here, so every event
 * reaches the page observer in the same shape.
 */
package com.meituan.qcs.r.plugins.dispatch.notification;

import com.meituan.qcs.dispatch.plugins.QcsrPageObserver;

import java.util.HashMap;
import java.util.Map;

/** Shared by the notification handlers: matching a call's name and posting a notification. */
final class Notifications {

    private Notifications() {
    }

    /**
     * Null args, a missing name or a non-string name give false; otherwise case is ignored, so a
     * lower-case name matches.
     */
    static boolean isFor(Map args, String name) {
        Object value = args == null ? null : args.get("name");
        return value instanceof String && name.equalsIgnoreCase((String) value);
    }

    static void post(String name, Object payload) {
        Map<String, Object> event = new HashMap<>();
        event.put("name", name);
        event.put("object", payload);
        QcsrPageObserver.getInstance().sendEvent(event);
    }
}
