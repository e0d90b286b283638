// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.MarkerOptions (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

/** What a marker is made from: position, texts, icon, anchor, flags. */
public class MarkerOptions {

    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private boolean draggable = false;
    private boolean visible = true;
    private float zIndex = 0f;
    private boolean infoWindowEnable = true;
    private int infoWindowOffsetX = 0;
    private int infoWindowOffsetY = 0;
    private float rotateAngle = 0f;
    private boolean select = false;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public String getSnippet() {
        return snippet;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    private boolean fastLoad;

    /** Whether the icon may be drawn before it is fully loaded. */
    public MarkerOptions fastLoad(boolean fastLoad) {
        this.fastLoad = fastLoad;
        return this;
    }

    public boolean isFastLoad() {
        return fastLoad;
    }

    public MarkerOptions infoWindowEnable(boolean infoWindowEnable) {
        this.infoWindowEnable = infoWindowEnable;
        return this;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public void setInfoWindowOffsetX(int infoWindowOffsetX) {
        this.infoWindowOffsetX = infoWindowOffsetX;
    }

    public int getInfoWindowOffsetX() {
        return infoWindowOffsetX;
    }

    public void setInfoWindowOffsetY(int infoWindowOffsetY) {
        this.infoWindowOffsetY = infoWindowOffsetY;
    }

    public int getInfoWindowOffsetY() {
        return infoWindowOffsetY;
    }

    public MarkerOptions rotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        return this;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public MarkerOptions select(boolean select) {
        this.select = select;
        return this;
    }

    public boolean isSelect() {
        return select;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }
}
