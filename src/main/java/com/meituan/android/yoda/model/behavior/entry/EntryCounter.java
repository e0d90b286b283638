package com.meituan.android.yoda.model.behavior.entry;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * One record of a change of typed text (the text's length, the input it was typed in, when), numbered in the order recorded since the last clear.
 */
public final class EntryCounter {
    private static int count;

    public final int index;
    public final int length;
    public final int input;
    public final long time;

    private EntryCounter(int index, int length, int input, long time) {
        this.index = index;
        this.length = length;
        this.input = input;
        this.time = time;
    }

    public static synchronized EntryCounter create(CharSequence text, int input, long time) {
        return new EntryCounter(count++, text == null ? 0 : text.length(), input, time);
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
        return length == o.length && input == o.input;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{length, input});
    }

    @Override
    public String toString() {
        return "[" + index + "," + length + "," + input + "," + time + "]";
    }
}
