/*
 * Routes one parsed AopData to the registered AopActionCallback, gating each timed message by a
 * per-login budget kept in preferences. dispatch does nothing without a callback. The TTS tip is
 * handled first because it needs no screen. The evoke page, alert and requestCode steps then
 * require the current top Activity. tryConsumeShowTimes caches one TimedAopMessage per key, built
 * as loginKey plus a type suffix, so counts persist across responses.
 */
package com.meituan.qcs.android.aop.handler;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.meituan.qcs.android.aop.AopHolder;
import com.meituan.qcs.android.aop.interfaces.AopActionCallback;
import com.meituan.qcs.android.aop.model.AopData;
import com.meituan.qcs.android.aop.model.TimedAopMessage;
import com.meituan.qcs.android.aop.utils.ActivityTracker;
import com.meituan.qcs.android.aop.utils.GsonProvider;
import com.meituan.qcs.android.aop.utils.LogRouter;
import com.meituan.qcs.android.aop.utils.PreferenceHelper;

/**
 * 处理AOP消息
 */
@SuppressWarnings("WeakerAccess")
public final class CommonAopHandler {

    private static final String tag = "CommonAopHandler";

    public @Nullable AopActionCallback callback;

    public void setCallback(@Nullable AopActionCallback callback) {
        this.callback = callback;
    }

    @UiThread
    public void dispatch(@NonNull String loginKey, @NonNull AopData aopData) {
        if (callback == null) {
            return;
        }

        if (aopData.ttsTip != null) {
            if (tryConsumeShowTimes(loginKey + "TtsTip", aopData.ttsTip)) {
                callback.playTts(aopData.ttsTip);
                if (!TextUtils.isEmpty(aopData.ttsTip.ttsContent)) {
                    LogRouter.logInfo(tag, "play tts -- " + aopData.ttsTip.ttsContent);
                }
            }
        }

        ActivityTracker tracker = ActivityTracker.getInstance();
        Activity activity = tracker.getTopActivity();
        // With no usable Activity the later steps are skipped, though a TTS tip may already have
        // been played and counted.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (aopData.evokePage != null) {
            if (tryConsumeShowTimes(loginKey + "EvokePage", aopData.evokePage)) {
                callback.showEvokePage(aopData.evokePage, activity);
                if (!TextUtils.isEmpty(aopData.evokePage.jumpUrl)) {
                    LogRouter.logInfo(tag, "evoke page -- " + aopData.evokePage.jumpUrl);
                }
            }
        }

        if (aopData.commonAlert != null) {
            if (tryConsumeShowTimes(loginKey + "CommonAlert", aopData.commonAlert)) {
                callback.showCommonAlert(aopData.commonAlert, activity);
                LogRouter.logInfo(tag, "show common alert");
            }
        }

        // requestCode has no budget, so every dispatch with a non-empty code reaches the callback.
        if (!TextUtils.isEmpty(aopData.requestCode)) {
            callback.handleYodaAntiCrawler(aopData.requestCode, activity);
            LogRouter.logInfo(tag, "yoda anti crawler");
        }
    }

    /**
     * Returns whether message may be shown now, and always writes the resulting entry back under
     * loginKey. A missing or unparsable cached entry, or one whose modifyDate differs from the
     * incoming message, is replaced by the incoming message. When the modifyDate values match, the
     * cached count wins over the incoming showTimes.
     */
    public final boolean tryConsumeShowTimes(String loginKey, TimedAopMessage message) {
        Context context = AopHolder.getInstance().context;
        PreferenceHelper helper = PreferenceHelper.getInstance(context);
        String json = helper.getString(loginKey, "");

        TimedAopMessage cache;
        try {
            cache = GsonProvider.getGson().fromJson(json, TimedAopMessage.class);
            if (cache == null) {
                cache = message;
            }
        } catch (JsonSyntaxException e) {
            cache = message;
        }

        if (message.modifyDate != cache.modifyDate) {
            cache = message;
        }

        long currentDate = com.meituan.android.time.d.b();

        boolean consumed = false;
        // An expireDate of 0 never expires. For example, showTimes 2 permits two calls (2, then 1,
        // then 0) and the third call returns false. A value of -1 is unlimited and is never
        // decremented. An expired entry is refused without touching its count.
        if (cache.expireDate != 0 && cache.expireDate <= currentDate) {
            consumed = false;
        } else if (cache.showTimes > 0) {
            cache.showTimes -= 1;
            consumed = true;
        } else if (cache.showTimes == -1) {
            consumed = true;
        }

        // 任何AOP时机都缓存获得的message
        helper = PreferenceHelper.getInstance(context);
        String cacheJson = GsonProvider.getGson().toJson(cache, TimedAopMessage.class);
        helper.putString(loginKey, cacheJson);
        return consumed;
    }
}
