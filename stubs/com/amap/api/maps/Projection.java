// Stand-in for the AMap SDK class com.amap.api.maps.Projection (not served by any registry).
package com.amap.api.maps;

public class Projection {}
