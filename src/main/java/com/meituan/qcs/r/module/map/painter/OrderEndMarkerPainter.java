/*
 * Draws the order's destination marker at the painter's LatLng with its own end icon. draw first
 * calls clear, so a redraw replaces the earlier marker rather than stacking a second one. clear
 * removes whatever marker draw stored last.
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

public final class OrderEndMarkerPainter extends BasePainter<LatLng> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Holds the marker from the latest successful draw. clear removes it but does not reset the
     * field to null, so the field keeps pointing at the removed marker until a later draw replaces
     * it.
     */
    private Marker2 marker;

    public OrderEndMarkerPainter(@NonNull Context context,
                                 @NonNull QcsMap aMap,
                                 @Nullable LatLng data) {
        super(context, aMap, data);
        Object[] objArr = {context, aMap, data};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f0520d2369017c6a178cd396a5a5f98c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f0520d2369017c6a178cd396a5a5f98c");
        }
    }

    @Override
    public void draw() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "66e9864b0ac112c0bbf92408123f054c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "66e9864b0ac112c0bbf92408123f054c");
            return;
        }
        // Clearing comes before the null checks. A draw with null data, map or context therefore
        // still removes the previous marker and leaves none shown.
        clear();
        if (data == null || map == null || context == null) {
            return;
        }
        // The marker is not draggable, has no info window, is anchored at (0.5, 1.0) and uses
        // z-index 2.0. These are the same settings as the other marker painters here; only the
        // icon resource differs.
        MarkerOptions2 markerOptions2 = new MarkerOptions2()
                .setPosition(data)
                .setDraggable(false)
                .setInfoWindowEnable(false)
                .setAnchor(0.5f, 1.0f)
                .setZIndex(2.0f)
                .setBitmapDescriptor(BitmapDescriptorFactory2.fromResource(context,
                        R.drawable.map_painter_order_end));
        // Stored so that the next clear, including the one at the start of the next draw, can
        // remove it.
        marker = map.addMarker(markerOptions2);
    }

    @Override
    public void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1de612e6e5dc7288a57913c7c5bf695e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1de612e6e5dc7288a57913c7c5bf695e");
        } else if (marker == null) {
        } else {
            marker.remove();
        }
    }
}
