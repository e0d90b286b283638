/*
 * Lifecycle methods named after the Android activity callbacks, with Bundle passing for saved
 * state, plus getMap, which may return null.
 */
package com.meituan.qcs.android.map.interfaces;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 地图View的生命周期
 */
public interface MapLifecycle {
    @Nullable
    QcsMap getMap();

    void onCreate(Bundle savedInstanceState);

    void onRestart();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onLowMemory();

    void onSaveInstanceState(Bundle outState);

}
