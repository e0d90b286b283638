// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.MarkerGlobalInfo (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.interfaces.Marker2;
import com.sankuai.meituan.mapsdk.maps.model.Marker;

import java.util.HashMap;
import java.util.Map;

/** Looks up the SDK marker of a platform marker (T), and holds the map's info window adapter. */
public class MarkerGlobalInfo<T> {

    private final Map<T, Marker2> markers = new HashMap<>();
    private MTMap.InfoWindowAdapter infoWindowAdapter;

    public synchronized void addMarker(T platformMarker, Marker2 marker) {
        markers.put(platformMarker, marker);
    }

    public synchronized void removeMarker(T platformMarker) {
        markers.remove(platformMarker);
    }

    public synchronized void clearMarkers() {
        markers.clear();
    }

    public synchronized Marker2 toIMarker(T platformMarker) {
        return platformMarker == null ? null : markers.get(platformMarker);
    }

    public Marker toMTMarker(T platformMarker) {
        Marker2 marker = toIMarker(platformMarker);
        return marker == null ? null : new Marker(marker);
    }

    public MTMap.InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public void setInfoWindowAdapter(MTMap.InfoWindowAdapter infoWindowAdapter) {
        this.infoWindowAdapter = infoWindowAdapter;
    }
}
