// Stand-in for the AMap SDK class com.amap.api.navi.view.DriveWayView (not served by any registry).
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows the lanes of the next junction; the navi view it is bound to drives it. */
public class DriveWayView extends ImageView {

    public DriveWayView(Context context) {
        super(context);
    }

    public DriveWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DriveWayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
