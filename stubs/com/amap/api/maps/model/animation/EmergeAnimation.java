// Stand-in for the AMap SDK class com.amap.api.maps.model.animation.EmergeAnimation (not served by any registry).
package com.amap.api.maps.model.animation;

public class EmergeAnimation extends Animation {}
