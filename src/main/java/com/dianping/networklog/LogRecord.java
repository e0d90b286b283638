/*
 * Mutable holder for one log entry's fields; hasContent reports whether content is non-null and
 * non-empty.
 */
package com.dianping.networklog;

import android.text.TextUtils;

public final class LogRecord {
    public String[] tags;

    public int type;
    public int level;
    /** The direction the caller gave (request/response/...). */
    public int count;
    public String name;
    public String content;
    public long timestamp;
    public boolean retryable;
    public long startTime;
    public long endTime;
    /**
     * Starts as an empty string, while the other reference fields start as null.
     */
    public String extra = "";

    public final boolean hasContent() {
        return !TextUtils.isEmpty(content);
    }
}
