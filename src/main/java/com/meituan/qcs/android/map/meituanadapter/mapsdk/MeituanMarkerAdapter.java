/*
 * Adapts a map SDK marker to the shared Marker model. Most calls go straight to the wrapped SDK
 * marker, converting LatLng and icons through MapSdkConverter. A few values stay on the adapter
 * itself: the icon provider, the pending animation, the animated and clickable flags, and the
 * info-window Y offset, which is also written back to the options. remove takes the marker off the
 * map and then out of the registry passed in.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.business.ElementRegistry;
import com.meituan.qcs.android.map.interfaces.IconProvider;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.MarkerOptions2;
import com.meituan.qcs.android.map.model.animation.Animation;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.Marker;

/**
 * 地图 SDK 点标记的适配类，将其适配为通用的 Marker2 接口。The marker leaves the map's registry
 * when it is removed; its animation is handed to the SDK marker when started.
 */
public final class MeituanMarkerAdapter extends com.meituan.qcs.android.map.model.Marker {

    private final MeituanMapImpl map;
    private final Marker marker;
    private final ElementRegistry<Marker> registry;
    private final MarkerOptions2 options;
    /**
     * This caches the provider last set, or one built lazily from the SDK icon by getIcon.
     */
    private IconProvider icon;
    private Animation animation;
    /**
     * When false, startAnimation does nothing. stopAnimation still clears any running animation.
     */
    private boolean animated = true;
    /**
     * The adapter only stores this flag and reports it through isClickable; it is not passed to
     * the SDK marker.
     */
    private boolean clickable = true;
    /**
     * This starts from the options when they exist, and otherwise at 0.
     */
    private int infoWindowOffsetY;

    public MeituanMarkerAdapter(MeituanMapImpl map, @NonNull Marker marker, ElementRegistry<Marker> registry,
                                MarkerOptions2 options) {
        this.map = map;
        this.marker = marker;
        this.registry = registry;
        this.options = options;
        if (options != null) {
            this.infoWindowOffsetY = options.getInfoWindowOffsetY();
        }
    }

    @Override
    public void setPosition(@NonNull LatLng position) {
        marker.setPosition(MapSdkConverter.toSankuaiLatLng(position));
    }

    @Override
    public LatLng getPosition() {
        return MapSdkConverter.toLatLng(marker.getPosition());
    }

    @Override
    public void setIcon(@NonNull IconProvider icon) {
        this.icon = icon;
        // The provider is stored before conversion. When conversion yields no descriptor, getIcon
        // still returns the new provider while the SDK marker keeps its previous icon.
        BitmapDescriptor descriptor = MapSdkConverter.toBitmapDescriptor(icon);
        if (descriptor != null) {
            marker.setIcon(descriptor);
        }
    }

    @Nullable
    @Override
    public IconProvider getIcon() {
        // This is lazy: the SDK icon is converted only while no provider is cached, and the result
        // is kept for later calls.
        if (icon == null && marker.getIcon() != null) {
            icon = MapSdkConverter.toBitmapModel(marker.getIcon());
        }
        return icon;
    }

    @Override
    public void setTitle(@NonNull String title) {
        marker.setTitle(title);
    }

    @Override
    public String getTitle() {
        return marker.getTitle();
    }

    @Override
    public void setSnippet(@NonNull String snippet) {
        marker.setSnippet(snippet);
    }

    @Override
    public String getSnippet() {
        return marker.getSnippet();
    }

    @Override
    public void setFlat(boolean flat) {
        marker.setFlat(flat);
    }

    @Override
    public boolean isFlat() {
        return marker.isFlat();
    }

    @Override
    public float getAnchorX() {
        // The SDK calls the anchor coordinates U and V; here they are X and Y.
        return marker.getAnchorU();
    }

    @Override
    public float getAnchorY() {
        return marker.getAnchorV();
    }

    @Override
    public void setAnchor(float anchorU, float anchorV) {
        marker.setAnchor(anchorU, anchorV);
    }

    @Override
    public void setVisible(boolean visible) {
        marker.setVisible(visible);
    }

    @Override
    public boolean isVisible() {
        return marker.isVisible();
    }

    @Override
    public void setAnimation(Animation animation) {
        // The animation is only stored here. It reaches the SDK marker when startAnimation runs.
        this.animation = animation;
    }

    /** Runs the animation set last (when animations are on). */
    @Override
    public void startAnimation() {
        if (animation != null && animated) {
            // The animation is converted again on each start, so a later setAnimation changes what
            // the next start runs.
            marker.setAnimation(AnimationAdapter.toSdkAnimation(animation));
        }
    }

    @Override
    public void stopAnimation() {
        marker.clearAnimation();
    }

    @Override
    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    @Override
    public void setZIndex(float zIndex) {
        marker.setZIndex(zIndex);
    }

    @Override
    public float getZIndex() {
        return marker.getZIndex();
    }

    @Override
    public float getRotation() {
        return marker.getRotation();
    }

    @Override
    public void setRotation(float rotation) {
        marker.setRotation(rotation);
    }

    @Override
    public boolean isDraggable() {
        return marker.isDraggable();
    }

    @Override
    public void setDraggable(boolean draggable) {
        marker.setDraggable(draggable);
    }

    @Override
    public void setObject(Object object) {
        // The object travels as the SDK marker's tag, so getObject sees any tag set directly on
        // the SDK marker too.
        marker.setTag(object);
    }

    @Override
    public Object getObject() {
        return marker.getTag();
    }

    @Override
    public void showInfoWindow() {
        marker.showInfoWindow();
    }

    @Override
    public void hideInfoWindow() {
        marker.hideInfoWindow();
    }

    @Override
    public boolean isInfoWindowShown() {
        return marker.isInfoWindowShown();
    }

    @Override
    public int getInfoWindowOffsetY() {
        return infoWindowOffsetY;
    }

    /** The info window is drawn above the icon, moved by the offset. */
    @Override
    public void setInfoWindowOffset(int x, int y) {
        // Only y is kept, both here and in the options object; the x offset is not stored.
        this.infoWindowOffsetY = y;
        if (options != null) {
            options.setInfoWindowOffsetY(y);
        }
    }

    @Override
    public void setInfoWindowEnabled(boolean flag) {
        marker.setInfoWindowEnable(flag);
    }

    @Override
    public boolean isInfoWindowEnabled() {
        return marker.isInfoWindowEnable();
    }

    /** The scaler is asked for the icon of each zoom level the SDK draws the marker at. */
    @Override
    public void setIconScaler(final MarkerIconScaler scaler) {
        // A null scaler clears the SDK provider and returns without refreshing the icon.
        if (scaler == null) {
            marker.setIconProvider(null);
            return;
        }
        marker.setIconProvider(new com.sankuai.meituan.mapsdk.maps.interfaces.Marker2.IconProvider() {
            @Override
            public BitmapDescriptor provideIcon(float zoom) {
                // The SDK calls this with the zoom it draws at. The scaler's answer is converted,
                // and a null conversion is passed on as it is.
                return MapSdkConverter.toBitmapDescriptor(scaler.scaleIcon(zoom));
            }
        });
        // The SDK re-reads the icon after the new provider is installed.
        marker.refreshIcon();
    }

    /** Takes the marker off the map and out of the map's registry. */
    @Override
    public void remove() {
        marker.remove();
        // The registry is optional at construction, hence the null check. The SDK marker is
        // removed first either way.
        if (registry != null) {
            registry.remove(this);
        }
    }

    @Override
    public String getId() {
        return marker.getId();
    }

    @Deprecated
    @Override
    public void destroy() {
        // This does the same as remove, including leaving the registry.
        remove();
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    @Override
    public <T> T getOriginalObj() {
        return (T) marker;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode both follow the wrapped SDK marker, so adapters made for one SDK
        // marker count as the same element.
        return o instanceof MeituanMarkerAdapter && marker.equals(((MeituanMarkerAdapter) o).marker);
    }

    @Override
    public int hashCode() {
        return marker.hashCode();
    }
}
