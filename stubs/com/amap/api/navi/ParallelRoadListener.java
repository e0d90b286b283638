// Stand-in for the AMap SDK interface com.amap.api.navi.ParallelRoadListener (not served by any registry).
package com.amap.api.navi;

public interface ParallelRoadListener {}
