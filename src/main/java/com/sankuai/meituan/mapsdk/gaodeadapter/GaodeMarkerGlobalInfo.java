/*
 * Binds the generic marker global info base class to the Amap Marker type and adds only the static
 * redirect field.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.model.Marker;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mapsdk.maps.MarkerGlobalInfo;

public final class GaodeMarkerGlobalInfo extends MarkerGlobalInfo<Marker> {
    public static ChangeQuickRedirect changeQuickRedirect;
}
