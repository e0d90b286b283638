// Stand-in for the AMap SDK class com.amap.api.maps.TextureMapView (not served by any registry).
package com.amap.api.maps;

public class TextureMapView extends android.widget.FrameLayout {
    public TextureMapView(android.content.Context c) { super(c); }
}
