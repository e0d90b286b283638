// Stand-in for the AMap SDK class com.amap.api.maps.model.animation.AnimationSet (not served by any registry).
package com.amap.api.maps.model.animation;

public class AnimationSet extends Animation {}
