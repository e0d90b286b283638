// Stand-in for the AMap SDK class com.amap.api.maps.model.TextOptions (not served by any registry).
package com.amap.api.maps.model;

public class TextOptions {}
