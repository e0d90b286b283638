package com.meituan.android.common.kitefly;

import java.util.Map;

/**
 * One log entry as kept in the cache, with the row id it is stored under: read back for the batch
 * upload and deleted by that id once sent.
 */
public final class CacheLog {

    public long id;
    public String tag;
    public int status;
    /** The value as stored text; "nil" or empty when the entry has none. */
    public String value;
    public Map<String, Object> option;
    public Map<String, Object> details;
    public Object raw;
    public long ts;
}
