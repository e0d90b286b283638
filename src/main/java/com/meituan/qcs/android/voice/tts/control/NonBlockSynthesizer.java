/*
 * Runs speech-engine setup and teardown on a dedicated HandlerThread, so that init and release
 * return without waiting for the engine. init stores the callback, starts a fresh worker, marks
 * the synthesizer initialized and posts message 1 carrying the SpeechInitConfig. On the worker,
 * the handler configures the SpeechSynthesizer singleton held by SynthesizerBase, authenticates
 * only in MIX mode, applies params and calls initTts, then reports the result once through the
 * stored callback. release posts message 11, which runs the base release on the worker, and then
 * the looper is ended. Because one looper handles both messages, a release posted after init runs
 * after the setup.
 */
package com.meituan.qcs.android.voice.tts.control;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.meituan.qcs.android.voice.base.log.PlayerLog;
import com.meituan.qcs.android.voice.base.player.PlayerInitCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NonBlockSynthesizer extends SynthesizerBase {
    public static ChangeQuickRedirect patchRedirect;
    private static final int WHAT_INIT = 1;
    private static final int WHAT_RELEASE = 11;
    private Handler handler;
    private PlayerInitCallback pendingCallback;
    private HandlerThread workerThread;

    public NonBlockSynthesizer(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When no patch redirect applies, the constructor does nothing beyond the super call.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b34ff00c98f05841db165f06d1f0e6e1", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b34ff00c98f05841db165f06d1f0e6e1");
    }

    public final void init(SpeechInitConfig speechInitConfig, PlayerInitCallback playerInitCallback) {
        Object[] objArr = {speechInitConfig, playerInitCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0d06a6a5ad1b1de31d1abaf725612c23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0d06a6a5ad1b1de31d1abaf725612c23");
            return;
        }
        // The initialized flag is static in SynthesizerBase, as the worker's assignment through
        // the class name shows, so one pending or finished init blocks later init calls on every
        // instance; a rejected call never invokes its callback.
        if (this.initialized) {
            PlayerLog.error("bd tts isInitied");
            return;
        }
        PlayerLog.info("bd tts init start");
        // The callback is stored before the worker starts so that the handler can find it when
        // message 1 arrives.
        this.pendingCallback = playerInitCallback;
        setupWorker();
        // The flag is set before the engine is actually ready, so a second init made while setup
        // is still pending is rejected; the worker sets it back to false if setup fails.
        this.initialized = true;
        sendMessage(1, speechInitConfig);
    }

    // Worker thread: message 1 initialises the engine, message 11 releases it.
    private void setupWorker() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3115638d7b8fa83faa9bbcd37607411c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3115638d7b8fa83faa9bbcd37607411c");
            return;
        }
        // This only happens after a failed init has cleared the flag; the old thread is ended
        // before a new one replaces it.
        if (this.workerThread != null) {
            this.workerThread.quit();
        }
        HandlerThread handlerThread = new HandlerThread("NonBlockSyntherizer-thread");
        this.workerThread = handlerThread;
        handlerThread.start();
        // The handler is bound to the worker's looper, so handleMessage and all engine calls run
        // on that thread.
        this.handler = new Handler(this.workerThread.getLooper()) {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void handleMessage(Message message) {
                boolean success = true;
                Object[] objArr2 = {message};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "9fa9f32b0a01a5931c523ae3ff0e03e9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "9fa9f32b0a01a5931c523ae3ff0e03e9");
                    return;
                }
                super.handleMessage(message);
                int i = message.what;
                // Messages other than 1 and 11 are ignored.
                if (i != 1) {
                    if (i != 11) {
                        return;
                    }
                    // This calls SynthesizerBase.release directly; calling this class's override
                    // here would only post another release message.
                    NonBlockSynthesizer.super.release();
                    // On API 18 and above, release() has already called quitSafely, which still
                    // delivers this already-queued message. On API 17 the worker ends its own
                    // looper here, after the engine has been released.
                    if (Build.VERSION.SDK_INT >= 18) {
                        return;
                    }
                    getLooper().quit();
                    return;
                }
                SpeechInitConfig speechInitConfig = (SpeechInitConfig) message.obj;
                SynthesizerBase synthesizerBase = NonBlockSynthesizer.this;
                Object[] objArr3 = {speechInitConfig};
                ChangeQuickRedirect changeQuickRedirect3 = SynthesizerBase.patchRedirect;
                if (PatchProxy.isSupport(objArr3, synthesizerBase, changeQuickRedirect3, false, "09e3f95e3b87f8e9bf030f96d00ca4c4", 4611686018427387904L)) {
                    success = ((Boolean) PatchProxy.accessDispatch(objArr3, synthesizerBase, changeQuickRedirect3, false, "09e3f95e3b87f8e9bf030f96d00ca4c4")).booleanValue();
                } else if (speechInitConfig == null) {
                    PlayerLog.error("config == null");
                    success = false;
                } else {
                    // Authentication runs only when ttsMode is MIX; any other mode goes straight
                    // to setParams and initTts.
                    boolean equals = speechInitConfig.ttsMode.equals(TtsMode.MIX);
                    synthesizerBase.speechSynthesizer = SpeechSynthesizer.getInstance();
                    if (synthesizerBase.speechSynthesizer == null) {
                        PlayerLog.error("speechSynthesizer == null in init");
                        success = false;
                    } else {
                        synthesizerBase.speechSynthesizer.setContext(synthesizerBase.context);
                        synthesizerBase.speechSynthesizer.setSpeechSynthesizerListener(speechInitConfig.listener);
                        synthesizerBase.speechSynthesizer.setAppId(speechInitConfig.appId);
                        synthesizerBase.speechSynthesizer.setApiKey(speechInitConfig.apiKey, speechInitConfig.secretKey);
                        if (equals) {
                            // A failed auth sets success to false, so setParams and initTts are
                            // skipped.
                            AuthInfo auth = synthesizerBase.speechSynthesizer.auth(speechInitConfig.ttsMode);
                            if (auth.isSuccess()) {
                                PlayerLog.info("\u9a8c\u8bc1\u901a\u8fc7\uff0c\u79bb\u7ebf\u6b63\u5f0f\u6388\u6743\u6587\u4ef6\u5b58\u5728\u3002");
                            } else {
                                String str = "\u9274\u6743\u5931\u8d25 =" + String.valueOf(auth.getTtsError().getDetailMessage());
                                PlayerLog.error(str);
                                success = false;
                            }
                        }
                        if (success) {
                            synthesizerBase.setParams(speechInitConfig.params);
                            // Only a return code of 0 counts as success; for example, a return of
                            // -1 makes success false.
                            success = synthesizerBase.speechSynthesizer.initTts(speechInitConfig.ttsMode) == 0;
                            if (success) {
                                PlayerLog.info("\u5408\u6210\u5f15\u64ce\u521d\u59cb\u5316\u6210\u529f");
                            }
                        }
                    }
                }
                // On failure the static flag is cleared so that init can be retried, and the
                // callback gets code -1. The callback is then nulled so that it fires at most
                // once.
                if (!success) {
                    SynthesizerBase.initialized = false;
                    if (NonBlockSynthesizer.this.pendingCallback != null) {
                        NonBlockSynthesizer.this.pendingCallback.onInitFailed(-1, "合成引擎初始化失败");
                        NonBlockSynthesizer.this.pendingCallback = null;
                    }
                    PlayerLog.info("合成引擎初始化失败");
                    return;
                }
                PlayerLog.info("初始化成功");
                // On success the callback is also cleared, so any later message cannot notify it
                // again.
                if (NonBlockSynthesizer.this.pendingCallback != null) {
                    NonBlockSynthesizer.this.pendingCallback.onInitSuccess();
                    NonBlockSynthesizer.this.pendingCallback = null;
                }
            }
        };
    }

    @Override
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bdb4664b7898d18baa61d32795c30a51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bdb4664b7898d18baa61d32795c30a51");
            return;
        }
        // A call made before init has created the worker does nothing.
        if (this.handler == null || this.workerThread == null) {
            return;
        }
        sendRelease(11);
        // quitSafely exists only from API 18; on older versions the worker ends its own looper
        // after handling message 11.
        if (Build.VERSION.SDK_INT < 18) {
            return;
        }
        // workerThread is set here, since init has run.
        this.workerThread.quitSafely();
    }

    // Always posts the release message; the argument is not used.
    private void sendRelease(int i) {
        Object[] objArr = {11};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c9a26cea503a8fea5c3d328b1de23950", 4611686018427387904L)) {
            // The release message carries no payload.
            sendMessage(11, null);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c9a26cea503a8fea5c3d328b1de23950");
        }
    }

    private void sendMessage(int what, Object payload) {
        Object[] objArr = {Integer.valueOf(what), payload};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8ccbfe365388114fac9c0076ddaec07b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8ccbfe365388114fac9c0076ddaec07b");
            return;
        }
        // Message.obtain takes an instance from the platform's message pool instead of allocating
        // a new one.
        Message message = Message.obtain();
        message.what = what;
        message.obj = payload;
        // The handler is non-null here because init calls this only after setupWorker, and release
        // checks handler before posting.
        this.handler.sendMessage(message);
    }
}
