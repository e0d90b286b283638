// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.MapView (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMapAdapter;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapController;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapViewProvider;
import com.sankuai.meituan.mapsdk.maps.model.MapViewOptions;
import com.sankuai.meituan.mapsdk.maps.model.Platform;

/**
 * The SDK's map view: hosts the platform map view of its adapter and hands the lifecycle to it.
 * The SDK's own vector engine is not here, so every map type is drawn by the AMap adapter of the
 * tree (GaodeMapAdapter).
 */
public class MapView extends FrameLayout {

    private final MapViewProvider mapAdapter;
    private int mapType;
    private String mapKey;
    private final Platform platform;

    public MapView(Context context, int mapType, Platform platform) {
        this(context, mapType, platform, false);
    }

    MapView(Context context, int mapType, Platform platform, boolean texture) {
        super(context);
        this.mapType = mapType;
        this.platform = platform;
        this.mapAdapter = new GaodeMapAdapter(texture);
        View inner = mapAdapter.getInnerMapView(context);
        addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MapViewProvider getMapAdapter() {
        return mapAdapter;
    }

    /** The map, once the platform view exists; its reports name this view's platform. */
    public MTMap getMap() {
        MTMap map = mapAdapter.getMap();
        if (map != null && platform != null) {
            map.setPlatform(platform);
        }
        return map;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    /** The key the SDK's config requests identify the app with (kept in the SDK's config store). */
    public void setMapKey(String mapKey) {
        this.mapKey = mapKey;
        if (mapKey != null) {
            com.sankuai.meituan.mapsdk.mapcore.preference.MapConfigStore.getInstance(getContext()).setMapKey(mapKey);
        }
    }

    public String getMapKey() {
        return mapKey;
    }

    public void setMapViewOptions(MapViewOptions options) {
        mapAdapter.setMapViewOptions(options);
    }

    private MapController controller() {
        return mapAdapter.getMapView();
    }

    public void onCreate(Bundle savedInstanceState) {
        controller().onCreate(savedInstanceState);
    }

    public void onStart() {
        controller().onStart();
    }

    public void onResume() {
        controller().onResume();
    }

    public void onPause() {
        controller().onPause();
    }

    public void onStop() {
        controller().onStop();
    }

    public void onDestroy() {
        controller().onDestroy();
    }

    public void onLowMemory() {
        controller().onLowMemory();
    }

    public void onSaveInstanceState(Bundle outState) {
        controller().onSaveInstanceState(outState);
    }
}
