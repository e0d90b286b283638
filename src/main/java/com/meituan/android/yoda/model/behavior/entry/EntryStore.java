package com.meituan.android.yoda.model.behavior.entry;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * One record of a touch on a view (where on the screen, which view), numbered in the order recorded since the last clear.
 */
public final class EntryStore {
    private static int count;

    public final int index;
    public final float x;
    public final float y;
    public final String viewClass;
    public final String viewPath;

    private EntryStore(int index, float x, float y, String viewClass, String viewPath) {
        this.index = index;
        this.x = x;
        this.y = y;
        this.viewClass = viewClass;
        this.viewPath = viewPath;
    }

    public static synchronized EntryStore create(float x, float y, String viewClass, String viewPath) {
        return new EntryStore(count++, x, y, viewClass, viewPath);
    }

    /** A new collection starts numbering from zero. */
    public static synchronized void clear() {
        count = 0;
    }

    /** Same record content, whatever its number and time. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EntryStore)) {
            return false;
        }
        EntryStore o = (EntryStore) other;
        return Float.compare(x, o.x) == 0 && Float.compare(y, o.y) == 0 && android.text.TextUtils.equals(viewClass, o.viewClass) && android.text.TextUtils.equals(viewPath, o.viewPath);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{x, y, viewClass, viewPath});
    }

    @Override
    public String toString() {
        return "[" + index + "," + x + "," + y + "," + JSONObject.quote(viewClass) + "," + JSONObject.quote(viewPath) + "]";
    }
}
