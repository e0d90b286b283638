/*
 * Plain mutable holder for preview arguments; startIndex stays -1 until a caller sets it.
 */
package com.sankuai.xm.integration.mediapreviewer;

import com.meituan.robust.ChangeQuickRedirect;

public final class PreviewParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String chatActivityId;
    public int startIndex = -1;
    public String uuid;
}
