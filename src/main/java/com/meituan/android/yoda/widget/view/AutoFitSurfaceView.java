package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.view.SurfaceView;

/**
 * SurfaceView base of the camera face frame.
 */
public class AutoFitSurfaceView extends SurfaceView {
    public AutoFitSurfaceView(Context context) {
        super(context);
    }
}
