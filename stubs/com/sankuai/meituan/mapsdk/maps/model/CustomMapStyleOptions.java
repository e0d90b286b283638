// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.CustomMapStyleOptions (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

/** Where a custom map style is read from. */
public class CustomMapStyleOptions {

    private String stylePath;
    private String styleExtraPath;

    public CustomMapStyleOptions() {
    }

    public CustomMapStyleOptions(String stylePath, String styleExtraPath) {
        this.stylePath = stylePath;
        this.styleExtraPath = styleExtraPath;
    }

    public CustomMapStyleOptions setStylePath(String stylePath) {
        this.stylePath = stylePath;
        return this;
    }

    public String getStylePath() {
        return stylePath;
    }

    public CustomMapStyleOptions setStyleExtraPath(String styleExtraPath) {
        this.styleExtraPath = styleExtraPath;
        return this;
    }

    public String getStyleExtraPath() {
        return styleExtraPath;
    }
}
