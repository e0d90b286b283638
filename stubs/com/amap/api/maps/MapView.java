// Stand-in for the AMap SDK class com.amap.api.maps.MapView (not served by any registry).
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import com.amap.api.maps.model.BitmapDescriptorFactory;

/** The map view: a plain frame that holds its {@link AMap}, follows the lifecycle of its host and hands touches to the map. */
public class MapView extends FrameLayout {

    private AMap map;
    private String lifecycle = "new";

    public MapView(Context context) {
        super(context);
        BitmapDescriptorFactory.init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.init(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BitmapDescriptorFactory.init(context);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        lifecycle = "created";
    }

    public void onResume() {
        lifecycle = "resumed";
    }

    public void onPause() {
        lifecycle = "paused";
    }

    /**
     * Writes nothing in this stub, and onCreate reads nothing back, unlike AMap's MapView, which
     * saves and restores the map state through the bundle.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        lifecycle = "destroyed";
        if (map != null) {
            map.clear();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        getMap().onViewLaidOut();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        getMap().onViewTouch(event);
        super.dispatchTouchEvent(event);
        return true;
    }
}
