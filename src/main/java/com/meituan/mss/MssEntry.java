/*
 * Mutable record of start and end times, a message, a status and a label, without validation.
 */
package com.meituan.mss;

import com.meituan.robust.ChangeQuickRedirect;

public final class MssEntry {
    public static ChangeQuickRedirect changeRedirect;
    public long startTime;
    public long endTime;
    public String message;
    public int status;
    public String label;
}
