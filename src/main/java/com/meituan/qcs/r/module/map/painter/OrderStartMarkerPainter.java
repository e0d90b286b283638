/*
 * Draws the order's pickup-side start marker at the painter's LatLng with the order start icon.
 * Each draw begins with clear, so calling draw again replaces the previous marker instead of
 * adding another. clear removes the marker stored by the most recent successful draw.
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

public final class OrderStartMarkerPainter extends BasePainter<LatLng> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the latest marker returned by the map. It is null before the first successful draw,
     * and clear removes the marker without nulling the field.
     */
    private Marker2 marker;

    public OrderStartMarkerPainter(@NonNull Context context,
                                   @NonNull QcsMap amap,
                                   @Nullable LatLng data) {
        super(context, amap, data);
        Object[] objArr = {context, amap, data};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "880b52fc5c19a7addc0d5ff6103da1eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "880b52fc5c19a7addc0d5ff6103da1eb");
        }
    }

    @Override
    public void draw() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6a195e4c4cc7b90906beb82374420173", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6a195e4c4cc7b90906beb82374420173");
            return;
        }
        // Runs before the null checks, so a draw without data, map or context still removes the
        // marker shown earlier and adds none.
        clear();
        if (data == null || map == null || context == null) {
            return;
        }
        // The options are the same as the other marker painters here (not draggable, no info
        // window, anchor (0.5, 1.0), z-index 2.0); only the icon resource differs.
        MarkerOptions2 markerOptions2 = new MarkerOptions2()
                .setPosition(data)
                .setDraggable(false)
                .setInfoWindowEnable(false)
                .setAnchor(0.5f, 1.0f)
                .setZIndex(2.0f)
                .setBitmapDescriptor(BitmapDescriptorFactory2.fromResource(context,
                        R.drawable.map_painter_order_start));
        // Kept so that clear, whether called directly or by the next draw, can take this marker
        // off the map.
        marker = map.addMarker(markerOptions2);
    }

    @Override
    public void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6a0433ac4cccea1b6a3140335955dbd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6a0433ac4cccea1b6a3140335955dbd");
        } else if (marker == null) {
        } else {
            marker.remove();
        }
    }
}
