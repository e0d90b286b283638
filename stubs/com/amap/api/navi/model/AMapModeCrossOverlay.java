// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapModeCrossOverlay (not served by any registry).
package com.amap.api.navi.model;

public class AMapModeCrossOverlay {
    public interface OnCreateBitmapFinish {}
}
