// Stand-in for the in-house map SDK class com.sankuai.meituan.mapsdk.maps.model.Platform (the maker's map SDK; not in the tree).
package com.sankuai.meituan.mapsdk.maps.model;

/** Which kind of page hosts a map. */
public enum Platform {
    NATIVE,
    MRN,
    FLUTTER
}
