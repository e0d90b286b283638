/*
 * Wraps one Tencent map marker behind the SDK's BaseMarker and keeps the SDK-side state in a
 * single MarkerOptions, which every setter writes first. A setter then also pushes the value to
 * the Tencent marker only where that marker has the property, and each getter reads from the side
 * that holds it. The constructor records the Tencent marker with this adapter in the map's
 * markerInfo, and remove() takes it out again and drops the adapter from the overlay keeper, so
 * the two must be paired. All map-dependent paths tolerate a null map by skipping the map work.
 */
package com.sankuai.meituan.mapsdk.tencentadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.meituan.mapsdk.maps.BaseMarker;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

/**
 * Adapts a Tencent map marker to the SDK's marker. Position, icon, rotation, visibility, tag and
 * the info-window switch go to the Tencent marker; the SDK options the marker was made from keep
 * title, snippet, anchor, layering and the rest.
 */
public final class TencentMarkerAdapter extends BaseMarker {

    /**
     * The wrapped Tencent marker; equals, hashCode and getId are all derived from it, so two
     * adapters over the same marker count as one.
     */
    private final Marker marker;
    /**
     * Never null: the constructor substitutes an empty MarkerOptions. It is the live store that
     * the options-only getters (anchor, z-index, title, snippet, draggable) read.
     */
    private final MarkerOptions options;
    /**
     * May be null; then nothing is registered, setToTop counts no other markers and refreshIcon
     * does nothing.
     */
    private final TencentMTMap map;
    private IconProvider iconProvider;
    private Animation animation;
    private boolean flat;
    private boolean infoWindowShown;
    private boolean interactive = true;
    private int pixelOffsetX;
    private int pixelOffsetY;
    private Object userData;

    /**
     * The base class receives the map's markerSelectHelper, or null when there is no map.
     */
    public TencentMarkerAdapter(@NonNull Marker marker, MarkerOptions options, TencentMTMap map) {
        super(map == null ? null : map.markerSelectHelper, options);
        this.marker = marker;
        this.options = options == null ? new MarkerOptions() : options;
        this.map = map;
        if (map != null) {
            map.markerInfo.addMarker(marker, this);
        }
    }

    /**
     * Routes each field through the public setters, so the options and the Tencent marker stay in
     * step. A null icon is skipped so the current icon survives, and a null options object changes
     * nothing.
     */
    @Override
    public void setOptions(MarkerOptions options) {
        if (options == null) {
            return;
        }
        setPosition(options.getPosition());
        if (options.getIcon() != null) {
            setIcon(options.getIcon());
        }
        setTitle(options.getTitle());
        setSnippet(options.getSnippet());
        setAnchor(options.getAnchorU(), options.getAnchorV());
        setZIndex(options.getZIndex());
        setVisible(options.isVisible());
        setDraggable(options.isDraggable());
        setRotation(options.getRotateAngle());
    }

    /**
     * Returns the live options object, not a snapshot. Editing it changes what the getters report
     * but not the Tencent marker until a setter runs. The context is not used.
     */
    @Override
    public MarkerOptions toMarkerOptions(Context context) {
        return options;
    }

    @Override
    public void setPosition(@NonNull LatLng position) {
        options.position(position);
        marker.setPosition(CoordinateConverter.toTencentLatLng(position));
    }

    @Override
    public LatLng getPosition() {
        // Read back from the Tencent marker and converted, so the result depends on
        // CoordinateConverter's round trip rather than on the LatLng that was stored in options.
        return CoordinateConverter.toLatLng(marker.getPosition());
    }

    @Override
    public void setIcon(@NonNull BitmapDescriptor icon) {
        options.icon(icon);
        // A descriptor without a bitmap clears the Tencent icon, while options still keep the
        // descriptor, so getIcon still returns it.
        marker.setIcon(icon.getBitmap() == null ? null : BitmapDescriptorFactory.fromBitmap(icon.getBitmap()));
    }

    @Nullable
    @Override
    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    @Override
    public void setAnchor(float x, float y) {
        // Only recorded in options; the Tencent marker's anchor is not changed here.
        options.anchor(x, y);
    }

    @Override
    public float getAnchorX() {
        return options.getAnchorU();
    }

    @Override
    public float getAnchorY() {
        return options.getAnchorV();
    }

    @Override
    public void setPixelOffset(int offsetX, int offsetY) {
        this.pixelOffsetX = offsetX;
        this.pixelOffsetY = offsetY;
    }

    /** Keeps the animation; the Tencent map draws no marker animation of its own. */
    @Override
    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    @Override
    public void clearAnimation() {
        this.animation = null;
    }

    @Override
    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    @Override
    public boolean isFlat() {
        return flat;
    }

    @Override
    public void setRotation(float rotation) {
        options.rotateAngle(rotation);
        marker.setRotation(rotation);
    }

    @Override
    public float getRotation() {
        return options.getRotateAngle();
    }

    @Override
    public int getDrawOrder() {
        // Truncates toward zero: a z-index of 2.7 gives 2, and -0.5 gives 0.
        return (int) getZIndex();
    }

    @Override
    public void setVisible(boolean visible) {
        options.visible(visible);
        marker.setVisible(visible);
    }

    @Override
    public boolean isVisible() {
        return options.isVisible();
    }

    @Override
    public void setZIndex(float zIndex) {
        // Only recorded in options; the Tencent marker's own layer is not set.
        options.zIndex(zIndex);
    }

    @Override
    public float getZIndex() {
        return options.getZIndex();
    }

    @Override
    public void setTag(Object object) {
        // The tag lives on the Tencent marker only, not in options.
        marker.setTag(object);
    }

    @Override
    public Object getTag() {
        return marker.getTag();
    }

    @Override
    public Object getUserData() {
        return userData;
    }

    @Override
    public void recycle() {
        remove();
    }

    @Override
    public void setTitle(@NonNull String title) {
        options.title(title);
    }

    @Override
    public String getTitle() {
        return options.getTitle();
    }

    @Override
    public void setSnippet(@NonNull String snippet) {
        options.snippet(snippet);
    }

    @Override
    public String getSnippet() {
        return options.getSnippet();
    }

    /** Puts the marker above every other marker of the map. */
    @Override
    public void setToTop() {
        // Starts at 0, so when no marker has a positive z-index the result is 1. Example: other
        // markers at 3 and 7.5 give 8.5.
        float top = 0f;
        if (map != null) {
            for (Object other : map.getOverlayKeeper().getElements()) {
                if (other instanceof com.sankuai.meituan.mapsdk.maps.model.Marker) {
                    top = Math.max(top, ((com.sankuai.meituan.mapsdk.maps.model.Marker) other).getZIndex());
                }
            }
        }
        setZIndex(top + 1);
    }

    @Override
    public void setIconProvider(IconProvider iconProvider) {
        this.iconProvider = iconProvider;
    }

    @Override
    public void clearIconProvider() {
        this.iconProvider = null;
    }

    @Override
    public void refreshIcon() {
        // Both a provider and a map are needed, because the icon is chosen for the map's current
        // zoom level. A null icon from the provider keeps the current icon.
        if (iconProvider != null && map != null) {
            BitmapDescriptor icon = iconProvider.provideIcon(map.getZoomLevel());
            if (icon != null) {
                setIcon(icon);
            }
        }
    }

    @Override
    public void setInfoWindowEnabled(boolean enabled) {
        options.infoWindowEnable(enabled);
        marker.setInfoWindowEnable(enabled);
        // Disabling also clears the shown flag, so isInfoWindowShown cannot stay true for a
        // disabled window.
        if (!enabled) {
            infoWindowShown = false;
        }
    }

    @Override
    public boolean isInfoWindowEnable() {
        return options.isInfoWindowEnable();
    }

    @Override
    public void setDraggable(boolean draggable) {
        options.draggable(draggable);
    }

    @Override
    public boolean isDraggable() {
        return options.isDraggable();
    }

    @Override
    public String getId() {
        // Built from the Tencent marker's identity hash, for example "marker@1b6d3586", so it is
        // stable for the life of that marker object.
        return "marker@" + Integer.toHexString(System.identityHashCode(marker));
    }

    @Override
    public void remove() {
        // The Tencent marker is removed first, then the markerInfo entry, then the overlay keeper
        // entry when a keeper exists.
        marker.remove();
        if (map != null) {
            map.markerInfo.removeMarker(marker);
            if (map.getOverlayKeeper() != null) {
                map.getOverlayKeeper().removeOverlay(this);
            }
        }
    }

    @Override
    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    @Override
    public void showInfoWindow() {
        // The flag becomes true only while the info window is enabled.
        infoWindowShown = isInfoWindowEnable();
    }

    @Override
    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    @Override
    public void refreshInfoWindow() {
        // Re-evaluates a shown window against the current enable switch; a hidden window stays
        // hidden.
        if (infoWindowShown) {
            showInfoWindow();
        }
    }

    @Override
    public int getInfoWindowOffsetY() {
        return options.getInfoWindowOffsetY();
    }

    @Override
    public void setPositionByPixels(int x, int y) {
        // Writes the same two fields that setPixelOffset writes.
        this.pixelOffsetX = x;
        this.pixelOffsetY = y;
    }

    @Override
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    public Object getAmapMarker() {
        // Returns the wrapped Tencent marker object.
        return marker;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode both delegate to the Tencent marker, which keeps them consistent
        // for hash-based collections.
        return o instanceof TencentMarkerAdapter && marker.equals(((TencentMarkerAdapter) o).marker);
    }

    @Override
    public int hashCode() {
        return marker.hashCode();
    }
}
