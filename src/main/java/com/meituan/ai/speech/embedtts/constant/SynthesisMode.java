/*
 * Two integer codes naming the single and batch synthesis modes.
 */
package com.meituan.ai.speech.embedtts.constant;

import com.meituan.robust.ChangeQuickRedirect;

public final class SynthesisMode {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int singleMode = 1;
    public static final int batchMode = 2;
}
