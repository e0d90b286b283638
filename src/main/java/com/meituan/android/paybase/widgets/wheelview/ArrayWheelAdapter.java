/*
 * Holds a private copy of a list for a WheelView and answers bounds-checked lookups, so drawing
 * code can ask for indices past either end.
 */
package com.meituan.android.paybase.widgets.wheelview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items a WheelView shows, in order.
 */
public class ArrayWheelAdapter<T> {
    private final List<T> items = new ArrayList<>();

    /**
     * A null list leaves the wheel empty, and later changes to the caller's list are not seen.
     */
    public ArrayWheelAdapter(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public int getItemsCount() {
        return items.size();
    }

    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /**
     * Both an out-of-range index and a null element give "", so nothing is drawn for them.
     */
    public String getItemText(int index) {
        T item = getItem(index);
        return item == null ? "" : item.toString();
    }
}
