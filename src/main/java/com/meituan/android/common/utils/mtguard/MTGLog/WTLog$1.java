/*
 * Builds a table from the ordinal of each WTLog.LogLevel constant to a fixed case number from 1 to
 * 5, so that code switching on a LogLevel can branch on a stable int. The static initializer fills
 * it once, and any slot it does not set stays 0.
 */
package com.meituan.android.common.utils.mtguard.MTGLog;

import com.meituan.robust.ChangeQuickRedirect;

public class WTLog$1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Maps each LogLevel ordinal to its switch case index.
    public static final int[] $SwitchMap$com$meituan$android$common$utils$mtguard$MTGLog$WTLog$LogLevel = new int[WTLog.LogLevel.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one absent constant leaves
        // the others filled. For example, if info were missing, debug would still map to 1.
        try {
            $SwitchMap$com$meituan$android$common$utils$mtguard$MTGLog$WTLog$LogLevel[WTLog.LogLevel.debug.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meituan$android$common$utils$mtguard$MTGLog$WTLog$LogLevel[WTLog.LogLevel.info.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meituan$android$common$utils$mtguard$MTGLog$WTLog$LogLevel[WTLog.LogLevel.error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meituan$android$common$utils$mtguard$MTGLog$WTLog$LogLevel[WTLog.LogLevel.verbose.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meituan$android$common$utils$mtguard$MTGLog$WTLog$LogLevel[WTLog.LogLevel.warning.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
