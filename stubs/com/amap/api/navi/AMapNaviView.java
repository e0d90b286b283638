// Stand-in for the AMap SDK class com.amap.api.navi.AMapNaviView (not served by any registry).
package com.amap.api.navi;

public class AMapNaviView extends android.widget.FrameLayout {
    public AMapNaviView(android.content.Context c) { super(c); }
}
