// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.Marker (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.Marker2;

/** A marker on the map; two Marker objects over the same platform marker are equal. */
public class Marker implements com.sankuai.meituan.mapsdk.maps.interfaces.i {

    private final Marker2 delegate;

    public Marker(Marker2 delegate) {
        this.delegate = delegate;
    }

    public com.sankuai.meituan.mapsdk.maps.interfaces.i getMapElement() {
        return this;
    }

    public Marker2 getIMarker() {
        return delegate;
    }

    public boolean isVisible() {
        return delegate.isVisible();
    }

    public void setVisible(boolean visible) {
        delegate.setVisible(visible);
    }

    public float getZIndex() {
        return delegate.getZIndex();
    }

    public void setZIndex(float zIndex) {
        delegate.setZIndex(zIndex);
    }

    public String getId() {
        return delegate.getId();
    }

    public void remove() {
        delegate.remove();
    }

    public LatLng getPosition() {
        return delegate.getPosition();
    }

    public void setPosition(LatLng position) {
        delegate.setPosition(position);
    }

    public String getTitle() {
        return delegate.getTitle();
    }

    public void setTitle(String title) {
        delegate.setTitle(title);
    }

    public String getSnippet() {
        return delegate.getSnippet();
    }

    public void setSnippet(String snippet) {
        delegate.setSnippet(snippet);
    }

    public BitmapDescriptor getIcon() {
        return delegate.getIcon();
    }

    public void setIcon(BitmapDescriptor icon) {
        delegate.setIcon(icon);
    }

    public void setAnchor(float x, float y) {
        delegate.setAnchor(x, y);
    }

    public float getAnchorU() {
        return delegate.getAnchorX();
    }

    public float getAnchorV() {
        return delegate.getAnchorY();
    }

    public float getRotation() {
        return delegate.getRotation();
    }

    public void setRotation(float rotation) {
        delegate.setRotation(rotation);
    }

    public Object getTag() {
        return delegate.getTag();
    }

    public void setTag(Object tag) {
        delegate.setTag(tag);
    }

    public void showInfoWindow() {
        delegate.showInfoWindow();
    }

    public void hideInfoWindow() {
        delegate.hideInfoWindow();
    }

    public boolean isInfoWindowShown() {
        return delegate.isInfoWindowShown();
    }

    public void setInfoWindowEnable(boolean enabled) {
        delegate.setInfoWindowEnabled(enabled);
    }

    public void setAnimation(com.sankuai.meituan.mapsdk.maps.model.animation.Animation animation) {
        delegate.setAnimation(animation);
    }

    public void setToTop() {
        delegate.setToTop();
    }

    public boolean isSelect() {
        return delegate.isSelect();
    }

    public void setSelect(boolean select) {
        delegate.setSelect(select);
    }

    public Object getUserData() {
        return delegate.getUserData();
    }

    public void setFlat(boolean flat) {
        delegate.setFlat(flat);
    }

    public boolean isFlat() {
        return delegate.isFlat();
    }

    public void setDraggable(boolean draggable) {
        delegate.setDraggable(draggable);
    }

    public boolean isDraggable() {
        return delegate.isDraggable();
    }

    /** Moves the drawn icon by whole pixels from its anchor. */
    public void setPixelOffset(int offsetX, int offsetY) {
        delegate.setPixelOffset(offsetX, offsetY);
    }

    /** The icon is asked for again with the zoom each time refreshIcon is called. */
    public void setIconProvider(com.sankuai.meituan.mapsdk.maps.interfaces.Marker2.IconProvider provider) {
        delegate.setIconProvider(provider);
    }

    public void refreshIcon() {
        delegate.refreshIcon();
    }

    public void clearAnimation() {
        delegate.clearAnimation();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker && ((Marker) o).delegate == delegate;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(delegate);
    }

    public boolean isInfoWindowEnable() {
        return delegate instanceof com.sankuai.meituan.mapsdk.maps.BaseMarker
                && ((com.sankuai.meituan.mapsdk.maps.BaseMarker) delegate).isInfoWindowEnable();
    }

    public void refreshInfoWindow() {
        if (delegate instanceof com.sankuai.meituan.mapsdk.maps.BaseMarker) {
            ((com.sankuai.meituan.mapsdk.maps.BaseMarker) delegate).refreshInfoWindow();
        }
    }
}
