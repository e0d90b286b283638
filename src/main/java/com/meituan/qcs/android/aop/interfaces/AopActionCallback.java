/*
 * Receives the actions CommonAopHandler decides to run. The three Activity-taking handlers get a
 * top Activity already checked to be non-null and not finishing. playTts takes none and is invoked
 * even when no Activity is available.
 */
package com.meituan.qcs.android.aop.interfaces;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.meituan.qcs.android.aop.model.CommonAlert2;
import com.meituan.qcs.android.aop.model.EvokePage;
import com.meituan.qcs.android.aop.model.TtsTip;

/**
 * AOP事件响应接口
 */
public interface AopActionCallback {

    @UiThread
    void showCommonAlert(@NonNull CommonAlert2 commonAlert, @NonNull Activity activity);
    void showEvokePage(@NonNull EvokePage evokePage, @NonNull Activity activity);
    void playTts(@NonNull TtsTip ttsTip);
    void handleYodaAntiCrawler(@NonNull String requestCode, @NonNull Activity activity);

}
