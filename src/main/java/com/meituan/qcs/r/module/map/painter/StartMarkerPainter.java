/*
 * Draws a single start marker at the LatLng passed in at construction, and removes it on clear,
 * using the context, map and data fields that BasePainter stores. The Marker2 returned by the map
 * is kept between calls, which ties clear to the most recent draw. Every method checks PatchProxy
 * first; when the call is redirected, accessDispatch runs and the method's own body is skipped.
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

public final class StartMarkerPainter extends BasePainter<LatLng> {
    public static ChangeQuickRedirect patchRedirect;

    private Marker2 marker;

    public StartMarkerPainter(@NonNull Context context,
                              @NonNull QcsMap map,
                              @Nullable LatLng data) {
        // BasePainter must be set up first because draw reads context, map and data from it. The
        // redirect check below has no else branch, so construction ends the same either way.
        super(context, map, data);
        Object[] objArr = {context, map, data};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8eafb3aff98bc653696986ea07e534f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8eafb3aff98bc653696986ea07e534f1");
        }
    }

    @Override
    public void draw() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "90fed3ac6ba60ff9d2baca6055125781", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "90fed3ac6ba60ff9d2baca6055125781");
        } else if (data == null || map == null || context == null) {
        } else {
            // These options match the end marker except for the icon, so both markers share anchor
            // (0.5, 1.0) and z-index 2.0. A null data, map or context skips drawing entirely.
            MarkerOptions2 markerOptions2 = new MarkerOptions2()
                    .setPosition(data)
                    .setDraggable(false)
                    .setInfoWindowEnable(false)
                    .setAnchor(0.5f, 1.0f)
                    .setZIndex(2.0f)
                    .setBitmapDescriptor(BitmapDescriptorFactory2.fromResource(context, R.drawable.map_painter_start));
            // Any marker from an earlier draw is removed first, so only the newest stays on the map.
            if (marker != null) {
                marker.remove();
            }
            // The returned marker is kept so that clear and the next draw can remove it.
            marker = map.addMarker(markerOptions2);
        }
    }

    @Override
    public void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f6d1e89e8f411cac4f1e27062da22e5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f6d1e89e8f411cac4f1e27062da22e5f");
        } else if (marker == null) {
        } else {
            // Removing does not null the field, so clear can be called again on the same marker.
            marker.remove();
        }
    }
}
