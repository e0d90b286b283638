// Stand-in for the AMap SDK class com.amap.api.maps.model.animation.ScaleAnimation (not served by any registry).
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {}
