package com.meituan.qcs.r.plugins.dispatch.notification;

import java.util.Map;

/**
 * One native notification the Dart side can observe: addObserver/removeObserver calls carry its
 * name under "name"; a handler answers true for its own name (the call then goes no further) and
 * posts each notification to Dart as {"name": name, "object": payload} on the page event channel.
 */
public interface NotificationHandler {

    boolean onAddObserver(Map args);

    boolean onRemoveObserver(Map args);
}
