/*
 * Wraps a Gaode TextureMapView as a MapViewAdapter2, adding no behaviour beyond the constructor
 * hand-off.
 */
package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.TextureMapView;
import com.meituan.robust.ChangeQuickRedirect;

public final class TextureMapViewAdapter extends MapViewAdapter2 {
    public static ChangeQuickRedirect patchRedirect;

    public TextureMapViewAdapter(TextureMapView textureMapView) {
        super(textureMapView);
    }
}
