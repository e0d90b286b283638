/*
 * Plain holder pairing an enabled flag with a long timestamp; no logic.
 */
package com.meituan.android.common.kitefly;

import com.meituan.robust.ChangeQuickRedirect;

public final class TimedSwitch {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enabled;
    public long timestamp;
}
