/*
 * Negative status codes compared by the synthesis callbacks, including the end-of-sentence marker
 * used in success reports.
 */
package com.meituan.ai.speech.embedtts.constant;

import com.meituan.robust.ChangeQuickRedirect;

public final class ErrorCode {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int noDataCode = -1;
    public static final int segmentEndCode = -2; //一个句子结束
    public static final int cancelledCode = -3;
}
