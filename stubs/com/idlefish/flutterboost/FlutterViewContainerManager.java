// Stand-in for the FlutterBoost class com.idlefish.flutterboost.FlutterViewContainerManager (not served by any registry).
package com.idlefish.flutterboost;

import com.idlefish.flutterboost.interfaces.IContainerRecord;
import com.idlefish.flutterboost.interfaces.IFlutterViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open Flutter containers, the most recently opened on top.
 */
public final class FlutterViewContainerManager {

    private final List<Record> records = new ArrayList<>();

    /** Records a container as opened and puts it on top. */
    public synchronized IContainerRecord a(IFlutterViewContainer container) {
        b(container);
        Record record = new Record(container);
        records.add(record);
        return record;
    }

    /** Drops the record of a closed container. */
    public synchronized void b(IFlutterViewContainer container) {
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).container == container) {
                records.remove(i);
            }
        }
    }

    /** The record on top, or null when no container is open. */
    public synchronized IContainerRecord a() {
        return records.isEmpty() ? null : records.get(records.size() - 1);
    }

    private static final class Record implements IContainerRecord {
        final IFlutterViewContainer container;

        Record(IFlutterViewContainer container) {
            this.container = container;
        }

        @Override
        public IFlutterViewContainer b() {
            return container;
        }
    }
}
