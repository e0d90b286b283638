/*
 * Holds one heat overlay as the controller of a ControllerHolder, so HeatMapsController can keep
 * it in its handlers map and dispose it later.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.android.map.interfaces.HeatOverlay2;
import com.meituan.qcs.qcsfluttermap.base.ControllerHolder;
import com.meituan.robust.ChangeQuickRedirect;

public final class HeatMapOverlayWrapper extends ControllerHolder<HeatOverlay2> {
    public static ChangeQuickRedirect patchRedirect;

    public HeatMapOverlayWrapper(HeatOverlay2 overlay2) {
        controller = overlay2;
    }
}
