package com.meituan.android.yoda.model.behavior.entry;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * One record of a motion sensor reading and when, numbered in the order recorded since the last clear.
 */
public final class EntryBuffer {
    private static int count;

    public final int index;
    public final float x;
    public final float y;
    public final float z;
    public final long time;

    private EntryBuffer(int index, float x, float y, float z, long time) {
        this.index = index;
        this.x = x;
        this.y = y;
        this.z = z;
        this.time = time;
    }

    public static synchronized EntryBuffer create(float x, float y, float z, long time) {
        return new EntryBuffer(count++, x, y, z, time);
    }

    /** A new collection starts numbering from zero. */
    public static synchronized void clear() {
        count = 0;
    }

    /** Same record content, whatever its number and time. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EntryBuffer)) {
            return false;
        }
        EntryBuffer o = (EntryBuffer) other;
        return Float.compare(x, o.x) == 0 && Float.compare(y, o.y) == 0 && Float.compare(z, o.z) == 0;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{x, y, z});
    }

    @Override
    public String toString() {
        return "[" + index + "," + x + "," + y + "," + z + "," + time + "]";
    }
}
