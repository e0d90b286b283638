/*
 * Static dialog settings: DEFAULT_GRAVITY starts at Gravity.CENTER and, being a mutable static,
 * any reassignment is seen by every later reader; the other members are deprecated.
 */
package com.meituan.qcs.uicomponents.manager;

import android.view.Gravity;

import com.meituan.robust.ChangeQuickRedirect;

public final class DialogDefaults {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Deprecated
    public static int LEGACY_FLAG; // 旧的 flag
    @Deprecated
    public static int LEGACY_LEVEL = 1; // 旧的 level

    public static int DEFAULT_GRAVITY = Gravity.CENTER;

    // No longer has any effect
    @Deprecated
    public static void setGravity(int gravity) {
    }
}
