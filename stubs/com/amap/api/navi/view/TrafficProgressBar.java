// Stand-in for the AMap SDK class com.amap.api.navi.view.TrafficProgressBar (not served by any registry).
package com.amap.api.navi.view;

public class TrafficProgressBar extends android.view.View {
    public TrafficProgressBar(android.content.Context c) { super(c); }
}
