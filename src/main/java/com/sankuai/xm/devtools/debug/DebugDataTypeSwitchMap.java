/*
 * Fills a lookup array indexed by DebugProxy.DebugDataType ordinal with the case number each
 * constant takes in switch statements: RECV_MSG 1, SEND_MSG 2, SESSION_CHANGE 3; any other slot
 * stays 0.
 */
package com.sankuai.xm.devtools.debug;

import com.meituan.robust.ChangeQuickRedirect;

public final class DebugDataTypeSwitchMap {
    public static ChangeQuickRedirect redirect;
    // Maps each DebugDataType to its switch case index
    public static final int[] $SwitchMap$com$sankuai$xm$devtools$debug$DebugProxy$DebugDataType = new int[DebugProxy.DebugDataType.values().length];

    static {
        // If a constant is missing at run time, the NoSuchFieldError is swallowed, its slot keeps
        // 0 and later entries are still set.
        try {
            $SwitchMap$com$sankuai$xm$devtools$debug$DebugProxy$DebugDataType[DebugProxy.DebugDataType.RECV_MSG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$sankuai$xm$devtools$debug$DebugProxy$DebugDataType[DebugProxy.DebugDataType.SEND_MSG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$sankuai$xm$devtools$debug$DebugProxy$DebugDataType[DebugProxy.DebugDataType.SESSION_CHANGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
