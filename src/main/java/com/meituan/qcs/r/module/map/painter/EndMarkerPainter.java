/*
 * Puts one non-draggable end-point marker on the map at the LatLng given to BasePainter, and takes
 * it off again. The constructor passes context, map and data to BasePainter, and draw reads them
 * back as inherited fields. Draw stores the Marker2 it adds so that clear can remove it. Each
 * method first asks PatchProxy whether the call is redirected, and runs its own body only when it
 * is not.
 */
package com.meituan.qcs.r.module.map.painter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.factory.BitmapDescriptorFactory2;
import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.MarkerOptions2;
import com.meituan.qcs.r.module.map.painter.api.BasePainter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EndMarkerPainter extends BasePainter<LatLng> {
    /**
     * Static hook that each method passes to PatchProxy to decide whether that call is redirected.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Latest marker added by draw; it stays null until a draw gets past its null checks, and clear
     * leaves it set.
     */
    private Marker2 marker;

    public EndMarkerPainter(@NonNull Context context,
                            @NonNull QcsMap aMap,
                            @Nullable LatLng data) {
        super(context, aMap, data);
        Object[] objArr = {context, aMap, data};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Unlike draw and clear, this check has no else branch, so construction ends the same way
        // whether or not the call is dispatched.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "056e7f5ff6c01b4c38737cb2d3cde8e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "056e7f5ff6c01b4c38737cb2d3cde8e3");
        }
    }

    @Override
    public void draw() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f01c3fd07ef6dcc44e19df00a818f316", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f01c3fd07ef6dcc44e19df00a818f316");
        } else if (data == null || map == null || context == null) {
        } else {
            // If data, map or context is null, draw does nothing and any earlier marker stays.
            // Anchor (0.5, 1.0) places the bottom middle of the icon on the position.
            MarkerOptions2 markerOptions2 = new MarkerOptions2()
                    .setPosition(data)
                    .setAnchor(0.5f, 1.0f)
                    .setDraggable(false)
                    .setInfoWindowEnable(false)
                    .setZIndex(2.0f)
                    .setBitmapDescriptor(BitmapDescriptorFactory2.fromResource(context, R.drawable.map_painter_end));
            // Draw removes any earlier marker first, so only the newest stays on the map
            // and is tracked.
            if (marker != null) {
                marker.remove();
            }
            marker = map.addMarker(markerOptions2);
        }
    }

    @Override
    public void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2d505c01c438d596d44a8a89c5ada355", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2d505c01c438d596d44a8a89c5ada355");
        } else if (marker == null) {
        } else {
            // Only the latest marker is removed, and the field keeps its value, so a later draw
            // calls remove on it again before adding a new one.
            marker.remove();
        }
    }
}
