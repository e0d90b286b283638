// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.Text (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.TextOverlay;

/** A text label on the map; calls go to the platform label. */
public class Text implements com.sankuai.meituan.mapsdk.maps.interfaces.i {

    private final TextOverlay delegate;

    public Text(TextOverlay delegate) {
        this.delegate = delegate;
    }

    public com.sankuai.meituan.mapsdk.maps.interfaces.i getMapElement() {
        return this;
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

    public String getText() {
        return delegate.getText();
    }

    public void setText(String text) {
        delegate.setText(text);
    }

    public LatLng getPosition() {
        return delegate.getPosition();
    }

    public void setPosition(LatLng position) {
        delegate.setPosition(position);
    }
}
