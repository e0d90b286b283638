/*
 * Copies text to the system clipboard as a plain-text clip labelled "text", which replaces the
 * current clip.
 */
package com.sankuai.xm.imui.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the system clipboard.
 */
public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    public static void copy(Context context, CharSequence text) {
        // A null context or text does nothing, and so does a context that returns no clipboard
        // service.
        if (context == null || text == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
