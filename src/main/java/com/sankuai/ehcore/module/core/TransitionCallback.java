/*
 * Callback interface with one no-argument hook, onTransitionEnd.
 */
package com.sankuai.ehcore.module.core;

/**
 * 过渡动画回调接口
 */
public interface TransitionCallback {

    void onTransitionEnd();
}
