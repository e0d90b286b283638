/*
 * Wraps a Gaode MapView as a MapViewAdapter whose only change is that zoom-mode requests are
 * ignored.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.MapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.ZoomMode;

public final class ZoomModeAdapter extends MapViewAdapter {
    public static ChangeQuickRedirect patchRedirect;

    public ZoomModeAdapter(MapView mapView) {
        super(mapView);
        if (PatchProxy.isSupport(new Object[]{mapView}, this, patchRedirect, false, "bea382f3d29522020ab04a7b56d4d96f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mapView}, this, patchRedirect, false, "bea382f3d29522020ab04a7b56d4d96f");
        }
    }

    /**
     * Empty override: the zoom mode passed in is never applied to the MapView, and the
     * MapViewAdapter version is not called.
     */
    @Override // com.sankuai.meituan.mapsdk.gaodeadapter.MapViewAdapter
    public final void setZoomMode(ZoomMode zoomMode) {
    }
}
