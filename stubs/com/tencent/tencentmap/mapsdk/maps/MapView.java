// Stand-in for the Tencent map SDK class com.tencent.tencentmap.mapsdk.maps.MapView (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The map's view: a plain frame that holds its {@link TencentMap} and follows the host's lifecycle. */
public class MapView extends FrameLayout {

    private TencentMapOptions options;
    private TencentMap map;
    private String lifecycle = "created";

    public MapView(Context context) {
        this(context, (TencentMapOptions) null);
    }

    public MapView(Context context, TencentMapOptions options) {
        super(context);
        this.options = options;
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TencentMap getMap() {
        if (map == null) {
            map = new TencentMap(this);
        }
        return map;
    }

    public TencentMap getMap(TencentMapOptions options) {
        if (options != null) {
            this.options = options;
        }
        return getMap();
    }

    public void onStart() {
        lifecycle = "started";
    }

    public void onRestart() {
        lifecycle = "restarted";
    }

    public void onResume() {
        lifecycle = "resumed";
    }

    public void onPause() {
        lifecycle = "paused";
    }

    public void onStop() {
        lifecycle = "stopped";
    }

    public void onDestroy() {
        lifecycle = "destroyed";
        if (map != null) {
            map.markers.clear();
            map.polylines.clear();
            map.circles.clear();
            map.polygons.clear();
            map.heatOverlays.clear();
        }
    }
}
