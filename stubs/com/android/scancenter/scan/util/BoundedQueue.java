// Stand-in for the BLE scan centre library (com.android.scancenter; its core is not in the tree): the scan buffer.
package com.android.scancenter.scan.util;

import java.util.LinkedList;

/** A queue with a capacity its users keep to (they drop the head before adding past it). */
public final class BoundedQueue<T> {
    public final LinkedList<T> queue = new LinkedList<>();
    public final int capacity;

    public BoundedQueue(int capacity) {
        this.capacity = capacity;
    }
}
