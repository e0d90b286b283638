/*
 * Holds two public, non-final static String keys, so callers can read them and also reassign them.
 */
package com.sankuai.xm.integration.mediapicker.picchooser.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class PreviewKeys {
    public static ChangeQuickRedirect patchRedirect;
    public static String originImageKey = "isOriginImage";
    public static String previewKey = "isShowPreview";
}
