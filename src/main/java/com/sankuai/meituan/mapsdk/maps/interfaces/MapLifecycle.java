/*
 * Lifecycle callbacks a host forwards to a map view, following the Android create-to-destroy
 * order, plus state saving, size changes and low-memory notices.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.os.Bundle;

public interface MapLifecycle {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onSaveInstanceState(Bundle outState);

    void onSizeChanged(int w, int h, int oldw, int oldh);

    void onStop();

    void onDestroy();

    void onLowMemory();

}
