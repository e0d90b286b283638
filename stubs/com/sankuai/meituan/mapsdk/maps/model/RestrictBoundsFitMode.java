// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.RestrictBoundsFitMode (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

/** Which side of a restricted area the map fits to. */
public enum RestrictBoundsFitMode {
    FIT_WIDTH,
    FIT_HEIGHT
}
