// Stand-in for the AMap SDK class com.amap.api.maps.model.animation.AlphaAnimation (not served by any registry).
package com.amap.api.maps.model.animation;

public class AlphaAnimation extends Animation {}
