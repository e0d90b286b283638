/*
 * Holds two mode numbers per instance, starting at MODE_PRIMARY (1) and MODE_SECONDARY (2).
 */
package com.meituan.mss;

import com.meituan.robust.ChangeQuickRedirect;

public final class ModeFlags {
    public static final int MODE_PRIMARY = 1;
    public static final int MODE_SECONDARY = 2;

    public static ChangeQuickRedirect changeRedirect;
    public int primaryMode = MODE_PRIMARY;
    public int secondaryMode = MODE_SECONDARY;
}
