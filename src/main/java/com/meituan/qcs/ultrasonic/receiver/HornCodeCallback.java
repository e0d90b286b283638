/*
 * Horn callback for the verification-code key. It logs each change and, when a CodeCallback was
 * supplied, posts a CodeParseTask through the manager's main-looper handler so that onCode runs on
 * the main thread.
 */
package com.meituan.qcs.ultrasonic.receiver;

import com.meituan.android.common.horn.HornCallback;

/**
 * @des 校验码请求回调
 */
 final class HornCodeCallback implements HornCallback {
    final RemoteConfigManager.CodeCallback callback;
    final RemoteConfigManager outer;

    HornCodeCallback(RemoteConfigManager outer, RemoteConfigManager.CodeCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onChanged(boolean b, final String result) {
        UltrasonicLogger.logInfo("ConfigManager", "onChanged: enable:" + b + " result:" + result);
        // The enable flag is not checked here, unlike in the config listener, so a disabled result
        // is still parsed and delivered.
        if (callback != null) {
            outer.mainHandler.post(new CodeParseTask(this, result));
        }
    }

 }
