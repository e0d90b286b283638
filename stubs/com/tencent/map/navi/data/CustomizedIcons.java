// Stand-in for the Tencent navigation SDK's data class com.tencent.map.navi.data.CustomizedIcons (SDK not in the tree).
package com.tencent.map.navi.data;

import android.graphics.Bitmap;

/** The host's own car and compass icons for the navigation map (null: the SDK's own). */
public class CustomizedIcons {
    public Bitmap carIcon;
    public Bitmap carIconForWeakGps;
    public Bitmap compassIconForDay;
    public Bitmap compassIconForNight;
}
