/*
 * Pairs a native map marker with the parsed options it was created from, so later updates can
 * compare new settings with the stored ones and change them in place.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.qcsfluttermap.base.ControllerHolder;
import com.meituan.qcs.qcsfluttermap.info.MarkerOptions2;
import com.meituan.robust.ChangeQuickRedirect;

public final class MarkerHolder extends ControllerHolder<Marker2> {
    public static ChangeQuickRedirect quickRedirect; // robust

    public MarkerOptions2 info;
    public MarkerHolder(Marker2 controller, MarkerOptions2 info) {
        this.controller = controller;
        this.info = info;
    }
}
