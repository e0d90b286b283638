/*
 * Holds one Polyline2 in the inherited controller field, so PolylinesController can store it per
 * Flutter id.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.android.map.interfaces.Polyline2;
import com.meituan.qcs.qcsfluttermap.base.ControllerHolder;

public final class PolylineItem extends ControllerHolder<Polyline2> {
    public PolylineItem(final Polyline2 polyline) {
        controller = polyline;
    }
}
