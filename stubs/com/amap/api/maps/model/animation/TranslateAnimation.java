// Stand-in for the AMap SDK class com.amap.api.maps.model.animation.TranslateAnimation (not served by any registry).
package com.amap.api.maps.model.animation;

public class TranslateAnimation extends Animation {}
