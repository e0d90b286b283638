// Stand-in for the AMap SDK class com.amap.api.maps.UiSettings (not served by any registry).
package com.amap.api.maps;

public class UiSettings {}
