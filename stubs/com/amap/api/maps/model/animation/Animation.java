// Stand-in for the AMap SDK interface com.amap.api.maps.model.animation.Animation (not served by any registry).
package com.amap.api.maps.model.animation;

public abstract class Animation {
    public interface AnimationListener {}
}
