package com.meituan.android.common.kitefly;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * One log entry of the reporting pipeline: its tag, text, value, options and the thread and time it
 * was made on. Built with {@link a_2} (short-named, from a tag) or {@link LogBuilder} (from the text).
 */
public final class Log {

    /** Status: sent at once. */
    public static final int STATUS_REALTIME = 0;
    /** Status: kept and sent with the next batch. */
    public static final int STATUS_STANDARD = 1;

    public String tag;
    public String log;
    public long ts;
    public int status = STATUS_STANDARD;
    public Double value;
    public String token;
    public String reportChannel;
    public Object raw;
    public Map<String, Object> option = new HashMap<>();
    public Map<String, Object> details;
    public Map<String, Object> envMaps;
    public String threadName;
    public String threadId;
    public boolean isMainThread;

    public Log() {
        Thread thread = Thread.currentThread();
        threadName = thread.getName();
        threadId = String.valueOf(thread.getId());
        isMainThread = Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper();
        ts = System.currentTimeMillis();
    }

    /** The short-named builder: {@code new a_2(tag).c(text).b(value).a(channel).d(token).a(options).b(details).a()}. */
    public static final class a_2 {
        private final Log log = new Log();

        public a_2(String tag) {
            log.tag = tag;
        }

        /** The text. */
        public a_2 c(String text) {
            log.log = text;
            return this;
        }

        /** The value. */
        public a_2 b(long value) {
            log.value = (double) value;
            return this;
        }

        /** The report channel (category). */
        public a_2 a(String reportChannel) {
            log.reportChannel = reportChannel;
            return this;
        }

        /** The business token. */
        public a_2 d(String token) {
            log.token = token;
            return this;
        }

        /** Options sent as tags. */
        public a_2 a(Map<String, Object> options) {
            if (options != null) {
                log.option.putAll(options);
            }
            return this;
        }

        /** Details sent with the entry. */
        public a_2 b(Map<String, Object> details) {
            log.details = details;
            return this;
        }

        public Log a() {
            return log;
        }
    }

    /** Builds an entry from its text; tag and category may be set as fields or by call. */
    public static final class LogBuilder {
        private final Log log = new Log();

        public String tag;
        /** The report channel (category). */
        public String category;
        public int logType;
        public int level;
        public int optionalInfo;

        public LogBuilder(String text) {
            log.log = text;
        }

        public LogBuilder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogBuilder setParams(Map<String, Object> params) {
            if (params != null) {
                log.option.putAll(params);
            }
            return this;
        }

        /** Options sent as tags, as {@link #setParams}. */
        public LogBuilder tags(Map<String, Object> tags) {
            return setParams(tags);
        }

        /** Details sent with the entry. */
        public LogBuilder optional(Map<String, Object> details) {
            log.details = details;
            return this;
        }

        public LogBuilder setTimestamp(long ts) {
            log.ts = ts;
            return this;
        }

        public LogBuilder timestamp(long ts) {
            return setTimestamp(ts);
        }

        public Log build() {
            log.tag = tag;
            if (category != null) {
                log.reportChannel = category;
            }
            return log;
        }
    }
}
