/*
 * Keeps a map from each marker whose window is shown to a companion marker whose icon is a bitmap
 * drawn from the info window adapter's view. showInfoWindow draws and adds the companion and
 * replaces any older one. The setters pass the owner's changes on to its companion.
 * updateMarkerPairs turns a click on a companion into a window click for its owner. Disabled
 * markers get no companion, and nothing is shown when the map has no adapter or the adapter gives
 * no view.
 */
package com.sankuai.meituan.mapsdk.maps.business;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Multi-info-window mode: each marker whose info window is shown gets a second marker of its own,
 * drawn from the map's info window adapter and placed above it. The pair follows the marker's
 * position, visibility, z order and animation; a click on the window marker goes to
 * {@link #infoWindowClickListener}.
 */
public class MarkerMultiInfoWindowHelper {

    /**
     * Called with the owner marker, not the companion, when a companion is clicked; it may be
     * null.
     */
    public MTMap.OnInfoWindowClickListener infoWindowClickListener;

    private final CameraPaddingController paddingController;
    private final MTMap map;
    /** marker -> its info window marker */
    private final Map<Marker, Marker> pairs = new HashMap<>();
    /**
     * Markers whose window was switched off; showInfoWindow ignores them until
     * setInfoWindowEnable(marker, true) is called.
     */
    private final Set<Marker> disabled = new HashSet<>();

    public MarkerMultiInfoWindowHelper(CameraPaddingController paddingController, MTMap map) {
        this.paddingController = paddingController;
        this.map = map;
    }

    public void showInfoWindow(Marker marker) {
        if (marker == null || disabled.contains(marker)) {
            return;
        }
        // The bitmap is drawn before the old companion is removed, so a null result leaves a
        // window that is already shown in place.
        BitmapDescriptor window = drawWindow(marker);
        if (window == null) {
            return;
        }
        // Removing the previous companion first keeps at most one window marker per owner when a
        // window is shown again.
        Marker old = pairs.remove(marker);
        if (old != null) {
            old.remove();
        }
        // The companion sits on the owner's position with its bottom-centre anchor on that point
        // and takes the owner's z index. Its own info window is off, so it cannot spawn another
        // window.
        Marker windowMarker = map.addMarker(new MarkerOptions().position(marker.getPosition()).icon(window)
                .anchor(0.5f, 1.0f).zIndex(marker.getZIndex()).infoWindowEnable(false));
        // If the map refuses the marker, the owner stays unpaired and isInfoWindowShown returns
        // false.
        if (windowMarker != null) {
            pairs.put(marker, windowMarker);
        }
    }

    private BitmapDescriptor drawWindow(Marker marker) {
        MTMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        if (adapter == null) {
            return null;
        }
        // getInfoWindow comes first; getInfoContents is asked only when it returns null.
        View view = adapter.getInfoWindow(marker);
        if (view == null) {
            view = adapter.getInfoContents(marker);
        }
        if (view == null) {
            return null;
        }
        // The view is never attached to a window, so an UNSPECIFIED spec lets it measure to its
        // natural size.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        // A zero size is raised to 1 because Bitmap.createBitmap rejects a zero width or height.
        // For example, a view measured at 0 by 40 becomes a 1 by 40 bitmap.
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public void hideInfoWindow(Marker marker) {
        // This does nothing for a marker without a companion.
        Marker windowMarker = pairs.remove(marker);
        if (windowMarker != null) {
            windowMarker.remove();
        }
    }

    public boolean isInfoWindowShown(Marker marker) {
        return pairs.containsKey(marker);
    }

    public void setInfoWindowEnable(Marker marker, boolean enable) {
        if (enable) {
            disabled.remove(marker);
        } else {
            // Disabling also hides, so a window already on screen is removed along with blocking
            // future ones.
            disabled.add(marker);
            hideInfoWindow(marker);
        }
    }

    public void setPosition(Marker marker, LatLng position) {
        Marker windowMarker = pairs.get(marker);
        if (windowMarker != null) {
            // Only the companion moves here; the owner's own position is handled elsewhere.
            windowMarker.setPosition(position);
        }
    }

    /** A new icon or anchor changes the marker's look: its window is drawn again. */
    public void setIcon(Marker marker, BitmapDescriptor icon) {
        // The window is drawn again from the adapter through showInfoWindow, and only when one is
        // already shown.
        if (pairs.containsKey(marker)) {
            showInfoWindow(marker);
        }
    }

    public void setAnchor(Marker marker, float anchorX, float anchorY) {
        // null is enough here, since setIcon checks only whether a window is shown.
        setIcon(marker, null);
    }

    public void setVisible(Marker marker, boolean visible) {
        Marker windowMarker = pairs.get(marker);
        if (windowMarker != null) {
            windowMarker.setVisible(visible);
        }
    }

    public void setZIndex(Marker marker, float zIndex) {
        Marker windowMarker = pairs.get(marker);
        if (windowMarker != null) {
            windowMarker.setZIndex(zIndex);
        }
    }

    public void startAnimation(Marker marker, Animation animation) {
        Marker windowMarker = pairs.get(marker);
        if (windowMarker != null) {
            windowMarker.setAnimation(animation);
        }
    }

    /**
     * Called with a clicked marker: true when it is one of the window markers (its owner's window
     * click is reported), so the click goes no further.
     */
    public boolean updateMarkerPairs(Marker clicked) {
        // This is a linear scan over the shown pairs using equals, so with n windows a click costs
        // up to n comparisons.
        for (Map.Entry<Marker, Marker> pair : pairs.entrySet()) {
            if (pair.getValue().equals(clicked)) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(pair.getKey());
                }
                // It returns true even when no listener is set, so the caller treats the click as
                // handled either way.
                return true;
            }
        }
        return false;
    }

    public void clearMarkerPairs() {
        // The iterator's own remove empties the map while it is walked; removing through pairs
        // inside the loop would throw ConcurrentModificationException.
        for (Iterator<Marker> it = pairs.values().iterator(); it.hasNext(); ) {
            it.next().remove();
            it.remove();
        }
    }
}
