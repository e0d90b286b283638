// Stand-in for the AMap SDK class com.amap.api.maps.CameraUpdateFactory (not served by any registry).
package com.amap.api.maps;

public class CameraUpdateFactory {}
