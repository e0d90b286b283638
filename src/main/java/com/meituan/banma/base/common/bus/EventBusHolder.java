/*
 * Provides one process-wide EventBus, created eagerly when the class is first loaded. Every caller
 * of getInstance therefore registers with, and posts to, the same bus.
 */
package com.meituan.banma.base.common.bus;

import com.meituan.robust.ChangeQuickRedirect;

public final class EventBusHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final EventBus instance = new EventBus();

    public static EventBus getInstance() {
        return instance;
    }
}
