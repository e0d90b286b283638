// Stand-in for the AMap SDK class com.amap.api.navi.view.DriveWayView (not served by any registry).
package com.amap.api.navi.view;

public class DriveWayView extends android.widget.ImageView {
    public DriveWayView(android.content.Context c) { super(c); }
}
