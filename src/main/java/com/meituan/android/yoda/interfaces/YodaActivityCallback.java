/*
 * Receives an Activity's lifecycle, result and permission callbacks so another object can react to
 * them; each lifecycle method is handed the Activity it concerns.
 */
package com.meituan.android.yoda.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

public interface YodaActivityCallback {
    /**
     * 触发Activity生命周期回调
     */
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStop(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onSaveState(Activity activity, Bundle outState);

    void onDestroy(Activity activity);

    /**
     * Unlike the lifecycle methods, no Activity is passed here, so an implementer needing it must
     * keep its own reference.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 是否拦截Activity生命周期方法
     */
    boolean shouldInterceptBack();

    void onRestart(Activity activity);

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
