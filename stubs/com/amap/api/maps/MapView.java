// Stand-in for the AMap SDK class com.amap.api.maps.MapView (not served by any registry).
package com.amap.api.maps;

public class MapView extends android.widget.FrameLayout {
    public MapView(android.content.Context c) { super(c); }
}
