package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.android.map.interfaces.Polyline;
import com.meituan.qcs.qcsfluttermap.base.ControllerHolder;

/**
 * Wraps a map polyline so the controller can remove it and read its id.
 */
public final class PolylineItem extends ControllerHolder<Polyline> {
    public PolylineItem(final Polyline polyline) {
        controller = polyline;
    }
}
