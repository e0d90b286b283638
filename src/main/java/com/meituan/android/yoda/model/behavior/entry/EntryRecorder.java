package com.meituan.android.yoda.model.behavior.entry;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * One record of a touch with several fingers (where, how many fingers, when), numbered in the order recorded since the last clear.
 */
public final class EntryRecorder {
    private static int count;

    public final int index;
    public final float x;
    public final float y;
    public final int pointers;
    public final long time;

    private EntryRecorder(int index, float x, float y, int pointers, long time) {
        this.index = index;
        this.x = x;
        this.y = y;
        this.pointers = pointers;
        this.time = time;
    }

    public static synchronized EntryRecorder create(float x, float y, int pointers, long time) {
        return new EntryRecorder(count++, x, y, pointers, time);
    }

    /** A new collection starts numbering from zero. */
    public static synchronized void clear() {
        count = 0;
    }

    /** Same record content, whatever its number and time. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EntryRecorder)) {
            return false;
        }
        EntryRecorder o = (EntryRecorder) other;
        return Float.compare(x, o.x) == 0 && Float.compare(y, o.y) == 0 && pointers == o.pointers;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{x, y, pointers});
    }

    @Override
    public String toString() {
        return "[" + index + "," + x + "," + y + "," + pointers + "," + time + "]";
    }
}
