package com.sankuai.meituan.location.collector.locator.gps;

/** A listener of the GPS status events a {@link GpsStatusNotifier} keeps (added, removed, iterated). */
public interface PolylineClickListener {
}
