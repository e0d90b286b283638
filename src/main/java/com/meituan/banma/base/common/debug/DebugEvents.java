/*
 * Defines two field-less marker events posted by DebugComponent: InitEvent after its first delay
 * and AppInfoEvent after its second. Otto delivers events by type, so each subscriber picks which
 * one to handle through its parameter class.
 */
package com.meituan.banma.base.common.debug;

import com.meituan.robust.ChangeQuickRedirect;

public final class DebugEvents {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class AppInfoEvent {
        public static ChangeQuickRedirect changeQuickRedirect;

        public AppInfoEvent() {
        }
    }

    public static final class InitEvent {
        public static ChangeQuickRedirect changeQuickRedirect;

        public InitEvent() {
        }
    }
}
