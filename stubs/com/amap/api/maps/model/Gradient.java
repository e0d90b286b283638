// Stand-in for the AMap SDK class com.amap.api.maps.model.Gradient (not served by any registry).
package com.amap.api.maps.model;

public class Gradient {}
