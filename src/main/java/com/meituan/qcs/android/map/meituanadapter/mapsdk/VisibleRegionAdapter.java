/*
 * Wraps the map SDK's VisibleRegion so that callers see it through the app's VisibleRegion2
 * interface. Each getter gives PatchProxy the first chance to handle the call, then reads the
 * wrapped region and converts the result through MapSdkConverter into the app's LatLng or
 * LatLngBounds2 model. Nothing is cached, so every call reads the current field and converts
 * again. getOriginalObj returns the SDK object itself.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import com.meituan.qcs.android.map.interfaces.VisibleRegion2;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.LatLngBounds2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.VisibleRegion;

public final class VisibleRegionAdapter implements VisibleRegion2 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Public and mutable, so outside code can swap the wrapped region and later getters will read
     * the new one. A null here makes every converting getter throw NullPointerException, unless a
     * patch takes the call.
     */
    public VisibleRegion visibleRegion;

    public VisibleRegionAdapter(VisibleRegion visibleRegion) {
        // If the patch takes the constructor, the field is not assigned here and stays null.
        if (PatchProxy.isSupport(new Object[]{visibleRegion}, this, patchRedirect, false, "ecdddfab1b4a20d385103b598652c6d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visibleRegion}, this, patchRedirect, false, "ecdddfab1b4a20d385103b598652c6d4");
        } else {
            this.visibleRegion = visibleRegion;
        }
    }

    @Override // com.meituan.qcs.android.map.interfaces.VisibleRegion2
    public LatLngBounds2 getLatLngBounds() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bc04b4e7a4624a71e8226e25698aa4c8", 4611686018427387904L)) {
            // The dispatched Object is cast to LatLngBounds2, so a patch for this getter must
            // return that type.
            return (LatLngBounds2) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bc04b4e7a4624a71e8226e25698aa4c8");
        }
        // The bounds come from the SDK region; the four corner getters below follow the same
        // read-then-convert path using MapSdkConverter.toLatLng.
        return MapSdkConverter.toLatLngBoundsModel(this.visibleRegion.getLatLngBounds());
    }

    @Override // com.meituan.qcs.android.map.interfaces.VisibleRegion2
    public LatLng getNearLeft() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "37dad12522746df731345f8a06b8ffd8", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "37dad12522746df731345f8a06b8ffd8");
        }
        return MapSdkConverter.toLatLng(this.visibleRegion.getNearLeft());
    }

    @Override // com.meituan.qcs.android.map.interfaces.VisibleRegion2
    public LatLng getNearRight() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0176c5e97bf738217212520fb88d9bd1", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0176c5e97bf738217212520fb88d9bd1");
        }
        return MapSdkConverter.toLatLng(this.visibleRegion.getNearRight());
    }

    @Override // com.meituan.qcs.android.map.interfaces.VisibleRegion2
    public LatLng getFarLeft() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "67efa74b33aa82345204a7076cf7fabc", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "67efa74b33aa82345204a7076cf7fabc");
        }
        return MapSdkConverter.toLatLng(this.visibleRegion.getFarLeft());
    }

    @Override // com.meituan.qcs.android.map.interfaces.VisibleRegion2
    public LatLng getFarRight() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "837f5036ff41c162a57c95debccf9de5", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "837f5036ff41c162a57c95debccf9de5");
        }
        return MapSdkConverter.toLatLng(this.visibleRegion.getFarRight());
    }

    @Override // com.meituan.qcs.android.map.interfaces.VisibleRegion2
    public <T> T getOriginalObj() {
        // Unchecked cast of the wrapped SDK region: assigning the result to any other type throws
        // ClassCastException at the caller.
        return (T) this.visibleRegion;
    }
}
