/*
 * Two integer status constants, idle as 0 and active as 1.
 */
package com.sankuai.xm.video;

import com.meituan.robust.ChangeQuickRedirect;

public final class VideoStatusCode {
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_IDLE = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
}
