/*
 * Wraps a native polygon in the shared holder type; unlike the marker holder it keeps no parsed
 * options, only the polygon.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.android.map.interfaces.Polygon2;
import com.meituan.qcs.qcsfluttermap.base.ControllerHolder;
import com.meituan.robust.ChangeQuickRedirect;

public final class OverlayHolder extends ControllerHolder<Polygon2> {
    public static ChangeQuickRedirect quickRedirect; // robust
    public OverlayHolder(Polygon2 controller) {
        this.controller = controller;
    }
}
