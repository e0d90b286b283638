/*
 * Lets a view receive its host's lifecycle calls, following Activity callbacks plus visibility
 * changes and state saving.
 */
package com.meituan.qcs.android.navi.base.callback;

import android.os.Bundle;

/**
 * Life Cycle，注入到具体的View上。
 */
public interface LifecycleCallback {

    /**
     * 创建时调用
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * Activity 可见时调用
     */
    void onStart();

    /**
     * Activity 获取焦点时调用
     */
    void onResume();

    /**
     * Separate from the Activity steps; passes the new visibility.
     */
    void onVisibilityChanged(boolean isVisible);

    /**
     * Bundle for the implementer to write state into, as in Activity state saving.
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * Activity失去焦点时调用
     */
    void onPause();

    /**
     * Activity不再可见时调用
     */
    void onStop();

    /**
     * Activity 由不可见到可见调用
     */
    void onRestart();
}
