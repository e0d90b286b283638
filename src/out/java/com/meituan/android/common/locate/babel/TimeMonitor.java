/*
 * Collects timing marks for one report table in a concurrent map, then posts that map to
 * BabelService on the given Handler. begin stores a start time per tag, end adds the end time and
 * cost, and record adds string values. Each of these keeps the first value written for a key.
 * relationTo points this monitor at another monitor's map, and updateRelation copies one tag's
 * three timings into it. push posts at most once per monitor: mState goes from 0 to 1 when posting
 * and to 2 after reporting, and the listener is then told the state.
 */
package com.meituan.android.common.locate.babel;

import android.os.Handler;
import android.text.TextUtils;

import com.meituan.android.common.locate.util.LogUtils;

import java.util.concurrent.ConcurrentHashMap;

public class TimeMonitor implements TimeMonitorContainer.BabelPushHandler {

    /**
     * Passed by reference to report. Another monitor that calls relationTo on this one also writes
     * into it.
     */
    private ConcurrentHashMap<String, Object> mTagSet;
    // 0: idle, 1: push posted, 2: push finished
    private volatile int mState;
    private Handler mHandler;
    private String mTableName;
    private TimeMonitorContainer.PushListener mListener;
    /**
     * The other monitor's tag map, set by relationTo. While it is null, updateRelation does
     * nothing.
     */
    private ConcurrentHashMap<String, Object> mRelationSet;

    public TimeMonitor(Handler handler, String tableName) {
        mHandler = handler;
        mTagSet = new ConcurrentHashMap<>(40);
        mState = 0;
        mTableName = tableName;
    }


    /**
     * Only String and Long values are read. Null, any other type, or an unparsable String gives 0;
     * for example, end without begin stores cost = end - 0.
     */
    private long convertLong(Object value) {
        try {
            if (value instanceof String) {
                return Long.parseLong((String) value);
            } else if (value instanceof Long) {
                return (Long) value;
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        return 0;
    }

    /**
     * A null argument keeps any relation set earlier.
     */
    public void relationTo(TimeMonitor timeMonitor) {
        if (timeMonitor != null) {
            mRelationSet = timeMonitor.mTagSet;
        }
    }

    /**
     * Incoming values overwrite existing keys, unlike begin, end and record, which keep the first
     * value.
     */
    public void mergeTags(ConcurrentHashMap<String, Object> tags) {
        if (tags == null) {
            return;
        }
        if (mTagSet != null) {
            mTagSet.putAll(tags);
        }
    }

    @Override
    public void push(TimeMonitorContainer.PushListener listener) {
        // Without a handler nothing is posted and mState stays 0.
        if (mHandler == null) {
            return;
        }
        try {
            // Only a push from state 0 posts; later calls, including ones with another listener,
            // are ignored.
            if (mState == 0) {
                mState = 1;
                mListener = listener;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If init never ran, the report is skipped, but mState still becomes 2 and
                        // the listener is still notified.
                        BabelService instance = BabelService.getService();
                        if (instance != null) {
                            instance.report(mTableName, mTagSet);
                        }
                        mState = 2;
                        if (mListener != null) {
                            mListener.onStateChanged(mState);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    /**
     * Records the start time of the tag once; later calls for the same tag are ignored.
     */
    public void begin(CategoryConstant.FieldType tag) {
        // A monitor built with a null table name records nothing here, nor in end, record or
        // updateRelation.
        if (mTableName == null) {
            return;
        }
        try {
            long begin = System.currentTimeMillis();
            if (tag != null) {
                if (mTagSet.containsKey(tag.startTag())) {
                    return;
                }
                mTagSet.put(tag.startTag(), begin);
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    public void end(CategoryConstant.FieldType tag) {
        if (mTableName == null) {
            return;
        }
        try {
            long end = System.currentTimeMillis();
            if (tag != null) {
                // Either key being present means end already ran, so the first end wins. Example:
                // begin at 1000 and end at 1250 store _end 1250 and _cost 250.
                if (mTagSet.containsKey(tag.endTag()) || mTagSet.containsKey(tag.costTag())) {
                    return;
                }
                long begin = convertLong(mTagSet.get(tag.startTag()));
                mTagSet.put(tag.endTag(), end);
                mTagSet.put(tag.costTag(), end - begin);
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }

    }

    public void record(String tag, String value) {
        if (mTableName == null) {
            return;
        }

        try {
            // A null or empty tag or value is dropped, and an existing key is never overwritten.
            if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(value)) {
                return;
            }

            if (mTagSet.containsKey(tag)) {
                return;
            }

            mTagSet.put(tag, value);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    public void updateRelation(CategoryConstant.FieldType tag) {
        if (mTableName == null) {
            return;
        }

        try {
            if (mRelationSet == null || tag == null) {
                return;
            }
            // If the related map already has any one of the three keys, it is left unchanged, so
            // the first update wins.
            if (mRelationSet.containsKey(tag.startTag())
                    || mRelationSet.containsKey(tag.endTag())
                    || mRelationSet.containsKey(tag.costTag())) {
                return;
            }
            // Missing entries become 0 through convertLong; called after begin but before end,
            // this copies the start time with end 0 and cost 0.
            long start = convertLong(mTagSet.get(tag.startTag()));
            long cost = convertLong(mTagSet.get(tag.costTag()));
            long end = convertLong(mTagSet.get(tag.endTag()));
            mRelationSet.put(tag.startTag(), start);
            mRelationSet.put(tag.endTag(), end);
            mRelationSet.put(tag.costTag(), cost);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

}
