package com.meituan.qcs.r.module.homepage.api;

/**
 * Hook into the native home page's lifecycle. MainActivity looks the implementations up through
 * the service loader and calls each of them from its own lifecycle callbacks.
 */
public interface IMainActivityLifeObserver {

    default void onActivityCreate() {
    }

    default void onActivityStart() {
    }

    default void onActivityResume() {
    }

    default void onActivityPause() {
    }

    default void onActivityStop() {
    }

    default void onActivityDestroy() {
    }

    default void onPermissionGranted() {
    }
}
