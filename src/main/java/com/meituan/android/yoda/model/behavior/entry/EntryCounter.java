package com.meituan.android.yoda.model.behavior.entry;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * One record of a change of typed text (the text's length, the kind of change, when), numbered in the order recorded since the last clear.
 */
public final class EntryCounter {
    private static int count;

    public final int index;
    public final int length;
    public final int type;
    public final long time;

    private EntryCounter(int index, int length, int type, long time) {
        this.index = index;
        this.length = length;
        this.type = type;
        this.time = time;
    }

    public static synchronized EntryCounter create(CharSequence text, int type, long time) {
        return new EntryCounter(count++, text == null ? 0 : text.length(), type, time);
    }

    /** A new collection starts numbering from zero. */
    public static synchronized void clear() {
        count = 0;
    }

    /** Same record content, whatever its number and time. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EntryCounter)) {
            return false;
        }
        EntryCounter o = (EntryCounter) other;
        return length == o.length && type == o.type;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{length, type});
    }

    @Override
    public String toString() {
        return "[" + index + "," + length + "," + type + "," + time + "]";
    }
}
