/*
 * Provides a final player whose play method takes text and does nothing.
 */
package com.meituan.ai.speech.embedtts.player;

import com.meituan.robust.ChangeQuickRedirect;

public final class SilentPlayer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final void play(String text) {
    }
}
