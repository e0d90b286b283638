// Stand-in for the in-house map SDK's overlay keeper of an MTMap (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.interfaces.Circle2;
import com.sankuai.meituan.mapsdk.maps.interfaces.Marker2;
import com.sankuai.meituan.mapsdk.maps.interfaces.Overlay;
import com.sankuai.meituan.mapsdk.maps.interfaces.PointsOverlay;
import com.sankuai.meituan.mapsdk.maps.interfaces.Polygon2;
import com.sankuai.meituan.mapsdk.maps.interfaces.Polyline2;
import com.sankuai.meituan.mapsdk.maps.model.Circle;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlay;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The overlays a map has added, in order; a camera fit reads them as map elements. */
public class OverlayKeeper {

    private final Set<Overlay> overlays = new LinkedHashSet<>();

    public synchronized void addOverlay(Overlay overlay) {
        if (overlay != null) {
            overlays.add(overlay);
        }
    }

    public synchronized void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /** Forgets every overlay; with removeFromMap each one is also taken off the map. */
    public void clearOverlays(boolean removeFromMap) {
        List<Overlay> all;
        synchronized (this) {
            all = new ArrayList<>(overlays);
            overlays.clear();
        }
        if (removeFromMap) {
            for (Overlay overlay : all) {
                overlay.remove();
            }
        }
    }

    public synchronized List<com.sankuai.meituan.mapsdk.maps.interfaces.i> getElements() {
        List<com.sankuai.meituan.mapsdk.maps.interfaces.i> elements = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker2) {
                elements.add(new Marker((Marker2) overlay));
            } else if (overlay instanceof Polyline2) {
                elements.add(new Polyline((Polyline2) overlay));
            } else if (overlay instanceof Polygon2) {
                elements.add(new Polygon((Polygon2) overlay));
            } else if (overlay instanceof Circle2) {
                elements.add(new Circle((Circle2) overlay));
            } else if (overlay instanceof PointsOverlay) {
                elements.add(new HeatOverlay((PointsOverlay) overlay));
            }
        }
        return elements;
    }
}
