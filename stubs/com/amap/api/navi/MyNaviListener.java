// Stand-in for the AMap SDK interface com.amap.api.navi.MyNaviListener (not served by any registry).
package com.amap.api.navi;

public interface MyNaviListener {}
