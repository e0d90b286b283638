// Stand-in for the AMap SDK interface com.amap.api.maps.CustomRenderer (not served by any registry).
package com.amap.api.maps;

public interface CustomRenderer {}
