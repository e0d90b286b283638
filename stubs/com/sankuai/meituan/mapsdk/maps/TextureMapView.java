// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.TextureMapView (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;

import com.sankuai.meituan.mapsdk.maps.model.Platform;

/** The SDK's map view drawn into a texture: the same host over the platform's texture map view. */
public class TextureMapView extends MapView {

    public TextureMapView(Context context, int mapType, Platform platform) {
        super(context, mapType, platform, true);
    }
}
