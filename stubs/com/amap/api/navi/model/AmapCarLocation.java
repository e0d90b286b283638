// Stand-in for the AMap SDK class com.amap.api.navi.model.AmapCarLocation (not served by any registry).
package com.amap.api.navi.model;

/** Where the car is drawn on the route. The callers only pass it on. */
public class AmapCarLocation {


}
