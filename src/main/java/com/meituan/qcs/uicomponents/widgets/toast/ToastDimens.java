/*
 * Size constants for the toast layout: a fixed minimum height plus text sizes and width bounds
 * that stay assignable at runtime.
 */
package com.meituan.qcs.uicomponents.widgets.toast;

import com.meituan.robust.ChangeQuickRedirect;

public final class ToastDimens {
    public static final float MIN_HEIGHT = 48.0f;
    public static ChangeQuickRedirect quickRedirect;
    public static int TEXT_SIZE_SMALL = 16;
    public static int TEXT_SIZE_LARGE = 18;
    public static int MAX_WIDTH = 260;
    public static int MIN_WIDTH = 200;
}
