/*
 * Holds the settings for pickMedia; MediaPicker forwards limit and maxSizeNormalImage only when
 * positive, and supportMediaTypes only when non-null.
 */
package com.sankuai.xm.integration.mediapicker;

import com.meituan.robust.ChangeQuickRedirect;

public final class MediaPickOptions {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int limit = 0;
    public CharSequence caption = null;
    public long maxSizeNormalImage = 0L;
    public String[] supportMediaTypes = null;
    public boolean originImage = false;
}
