// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.MarkerSelectHelper (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.Marker;

/**
 * Keeps the one selected marker of a map: a marker click selects it (and deselects the one before);
 * a click on the map, a polyline or a long press deselects it when click-to-deselect is on.
 */
public class MarkerSelectHelper {

    private BaseMarker selected;
    private boolean clickToDeselect = true;
    private MTMap.OnMarkerSelectChangeListener listener;

    public void setOnOnMarkerSelectChangeListener(MTMap.OnMarkerSelectChangeListener listener) {
        this.listener = listener;
    }

    public void clickToDeselectMarker(boolean clickToDeselect) {
        this.clickToDeselect = clickToDeselect;
    }

    public void addMarker(BaseMarker marker, boolean select) {
        if (select) {
            setSelect(marker, true);
        }
    }

    public boolean isSelected(BaseMarker marker) {
        return marker != null && marker == selected;
    }

    public void setSelect(BaseMarker marker, boolean select) {
        if (select) {
            if (marker == selected) {
                return;
            }
            deselect();
            selected = marker;
            if (listener != null && marker != null) {
                listener.onSelected(new Marker(marker));
            }
        } else if (marker == selected) {
            deselect();
        }
    }

    public void onMarkerClick(BaseMarker marker) {
        if (marker != null) {
            setSelect(marker, true);
        }
    }

    public void onMapClick() {
        if (clickToDeselect) {
            deselect();
        }
    }

    public void onMapLongClick() {
        onMapClick();
    }

    public void onPolylineClick() {
        onMapClick();
    }

    private void deselect() {
        BaseMarker old = selected;
        selected = null;
        if (old != null && listener != null) {
            listener.onDeselected(new Marker(old));
        }
    }
}
