/*
 * Sits between the embedded TTS engine and up to three caller-supplied listeners, recording events
 * through TtsStatReporter and passing them on. Engine events go to the IEmbedTTSStatusListener,
 * player events to the TTSPlayerCallback, and synthesis results or failures to the TTSCallback.
 * Listeners can be set or cleared at any time through the setters, and an event with no listener
 * attached is simply not forwarded. The only state kept between calls is the current segment id
 * and its success counter, which together throttle how often successful synthesis callbacks are
 * reported.
 */
package com.meituan.ai.speech.embedtts.custom;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.ai.speech.embedtts.TTSCallback;
import com.meituan.ai.speech.embedtts.constant.ErrorCode;
import com.meituan.ai.speech.embedtts.engine.IEmbedTTSStatusListener;
import com.meituan.ai.speech.embedtts.log.TtsStatReporter;
import com.meituan.ai.speech.embedtts.player.TTSPlayerCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 自定义EmbedTtsCallback，主要是包装上报并透传信息
 *
 */
@Keep
public final class CustomEmbedTtsCallback implements ICustomEmbedTtsCallback {
    /**
     * Passed to the PatchProxy check at the top of each callback method below; being static, one
     * value serves every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * IEmbedTTSStatusListener监听器
     */
    private IEmbedTTSStatusListener userEmbedTTSStatusListener;
    /**
     * TTSPlayer播放回调
     */
    private TTSPlayerCallback userTtsPlayerCallback;
    /**
     * 合成回调
     */
    private TTSCallback userTtsCallback;
    /**
     * 记录当前合成的段落ID
     */
    private String currentSegmentId;
    /**
     * 记录当前合成成功回调数
     */
    private int textSynthesiseSuccessIndex;

    public CustomEmbedTtsCallback() {
        // If PatchProxy reports support for this method, accessDispatch handles the call and the
        // rest of the body is skipped; the constructor and every engine, player and synthesis
        // method here open with this same guard, passing their arguments boxed in an Object array.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "55c8094d9caf02ccae0119ce59d48e94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "55c8094d9caf02ccae0119ce59d48e94");
            return;
        }
        // onSynthesiseSuccess ignores empty ids, so no real id can equal this empty string and the
        // first non-empty id always resets the counter.
        currentSegmentId = "";
        // Only a placeholder: it is overwritten with 0 before any report reads it.
        textSynthesiseSuccessIndex = -1;
    }

    /**
     * Any setter may be given null to detach that listener; most events are then still reported
     * but no longer forwarded.
     */
    public final void setEmbedTTSStatusListener(@Nullable IEmbedTTSStatusListener iEmbedTTSStatusListener) {
        this.userEmbedTTSStatusListener = iEmbedTTSStatusListener;
    }

    public final void setUserTtsPlayerCallback(@Nullable TTSPlayerCallback tTSPlayerCallback) {
        this.userTtsPlayerCallback = tTSPlayerCallback;
    }

    public final void setUserTtsCallback(@Nullable TTSCallback tTSCallback) {
        this.userTtsCallback = tTSCallback;
    }


    /**
     * begin for engine
     */
    @Override
    public final void onEngineInitComplete(boolean successful, String message) {
        // The boolean goes into the argument array as a Byte of 1 or 0.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(successful ? (byte) 1 : (byte) 0), message}, this, changeQuickRedirect, false, "a246d00bd33a98de8ecaf11d467b2673", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(successful ? (byte) 1 : (byte) 0), message}, this, changeQuickRedirect, false, "a246d00bd33a98de8ecaf11d467b2673");
            return;
        }

        // Reporting comes before the listener check, so init results are recorded even when no
        // listener is attached.
        TtsStatReporter.reportEngineInitComplete(successful, message);

        // The field is copied to a local first, so a concurrent setter clearing it cannot cause a
        // NullPointerException between the null check and the call.
        IEmbedTTSStatusListener iEmbedTTSStatusListener = this.userEmbedTTSStatusListener;
        if (iEmbedTTSStatusListener != null) {
            iEmbedTTSStatusListener.initComplete(successful);
        }
    }

    @Override
    public final void onEngineSynthesiseStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c8ded92e89426dbb86044417a44d79e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c8ded92e89426dbb86044417a44d79e6");
            return;
        }

        TtsStatReporter.reportSynthesisStart();

        IEmbedTTSStatusListener iEmbedTTSStatusListener = this.userEmbedTTSStatusListener;
        if (iEmbedTTSStatusListener != null) {
            iEmbedTTSStatusListener.start();
        }
    }

    @Override
    public final void onEngineSynthesiseComplete(boolean successful) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(successful ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c574eabfbe03fd1a978376ed8f650288", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(successful ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c574eabfbe03fd1a978376ed8f650288");
            return;
        }

        TtsStatReporter.reportSynthesisComplete(successful);

        IEmbedTTSStatusListener iEmbedTTSStatusListener = this.userEmbedTTSStatusListener;
        if (iEmbedTTSStatusListener != null) {
            // The success flag is passed through unchanged, so the listener sees the same value
            // that was reported.
            iEmbedTTSStatusListener.complete(successful);
        }
    }

    /**
     * begin for player
     */
    @Override
    public final void onPlayReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3b34c97aff31caf4e8039195da2c9eaa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3b34c97aff31caf4e8039195da2c9eaa");
            return;
        }

        TtsStatReporter.reportPlayerCallbackReady();

        TTSPlayerCallback tTSPlayerCallback = this.userTtsPlayerCallback;
        if (tTSPlayerCallback != null) {
            tTSPlayerCallback.onReady();
        }
    }

    @Override
    public final void onPlayStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0192711647e1172e8698c6fe135a226f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0192711647e1172e8698c6fe135a226f");
            return;
        }

        TtsStatReporter.reportPlayerCallbackStart();

        TTSPlayerCallback tTSPlayerCallback = this.userTtsPlayerCallback;
        if (tTSPlayerCallback != null) {
            tTSPlayerCallback.onStart();
        }
    }

    @Override
    public final void onPlayBuffer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f704b302bc97caa6cd4aaa32177a6bae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f704b302bc97caa6cd4aaa32177a6bae");
            return;
        }

        TtsStatReporter.reportPlayerCallbackBuffer();

        TTSPlayerCallback tTSPlayerCallback = this.userTtsPlayerCallback;
        if (tTSPlayerCallback != null) {
            tTSPlayerCallback.onBuffer();
        }
    }

    @Override
    public final void onReceivedSynthesisedData(byte[] pcmData, int dataSize) {
        if (PatchProxy.isSupport(new Object[]{pcmData, dataSize}, this, changeQuickRedirect, false, "458689354d763cbf609c0d4ec8f26032", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pcmData, dataSize}, this, changeQuickRedirect, false, "458689354d763cbf609c0d4ec8f26032");
            return;
        }

        // Unlike the other events, this one is neither reported nor forwarded when no player
        // callback is set, because the report sits inside the null check.
        TTSPlayerCallback tTSPlayerCallback = this.userTtsPlayerCallback;
        if (tTSPlayerCallback != null) {
            //20包回调上报一次日志
            if (dataSize % 20 == 0) {
                // A null buffer is reported as length -1 so it stays distinct from an empty one.
                TtsStatReporter.reportPlayerCallbackDataSynthesised(pcmData != null ? pcmData.length : -1, dataSize);
            }

            tTSPlayerCallback.onDataSynthesised(pcmData, dataSize);
        }
    }

    @Override
    public final void onPlayStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b25c4ac6b14e56ca9adbda49a0d8d556", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b25c4ac6b14e56ca9adbda49a0d8d556");
            return;
        }

        // Stop and end are reported and forwarded separately; this method does not touch the
        // segment state.
        TtsStatReporter.reportPlayerCallbackStop();

        TTSPlayerCallback tTSPlayerCallback = this.userTtsPlayerCallback;
        if (tTSPlayerCallback != null) {
            tTSPlayerCallback.onStop();
        }
    }

    @Override
    public final void onPlayEnd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3a6e593949f9f95ada0dfe05d072c69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3a6e593949f9f95ada0dfe05d072c69");
            return;
        }

        TtsStatReporter.reportPlayerCallbackEnd();

        TTSPlayerCallback tTSPlayerCallback = this.userTtsPlayerCallback;
        if (tTSPlayerCallback != null) {
            tTSPlayerCallback.onEnd();
        }
    }

    @Override
    public final void onPlayFailed(int errorCode, String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, "d28ab0916c1dd2897da95d6b1c295c98", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, "d28ab0916c1dd2897da95d6b1c295c98");
            return;
        }

        // The error code and message are reported and forwarded unchanged.
        TtsStatReporter.reportPlayerCallbackFail(errorCode, errorMessage);

        TTSPlayerCallback tTSPlayerCallback = this.userTtsPlayerCallback;
        if (tTSPlayerCallback != null) {
            tTSPlayerCallback.onFailed(errorCode, errorMessage);
        }
    }

    /**
     * @param id       当前段落id
     * @param code     错误码
     * @param messages 合成的音频数据
     */
    @Override
    public final void onSynthesiseSuccess(String id, int code, @NotNull byte[] messages) {
        if (PatchProxy.isSupport(new Object[]{id, Integer.valueOf(code), messages}, this, changeQuickRedirect, false, "3bcdb038ef2fe1aa9fc80a89945a5727", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{id, Integer.valueOf(code), messages}, this, changeQuickRedirect, false, "3bcdb038ef2fe1aa9fc80a89945a5727");
            return;
        }

        // A null or empty id skips counting and reporting entirely, but the result still reaches
        // the user callback below.
        if (!TextUtils.isEmpty(id)) {
            // A new id starts a fresh count at 0 and a repeated id increments it: ids a, a, a, b
            // give indexes 0, 1, 2, 0, and an id that comes back after another one restarts at 0.
            if (!id.equals(this.currentSegmentId)) {
                textSynthesiseSuccessIndex = 0;
            } else {
                textSynthesiseSuccessIndex++;
            }
            // Must be stored after the comparison above, otherwise every call would look like a
            // repeat of the current segment.
            this.currentSegmentId = id;

            //段落结束时上报，其余每20次回调上报一次
            if (code == ErrorCode.segmentEndCode || textSynthesiseSuccessIndex % 20 == 0) {
                // A null messages array is reported as length 0, unlike the -1 used for player
                // data.
                TtsStatReporter.reportVoiceCallbackTranslateSuccess(id, code, messages != null ? messages.length : 0, textSynthesiseSuccessIndex);
            }
        }

        // Id, code and data reach the user callback exactly as received, whether or not the id was
        // counted.
        TTSCallback tTSCallback = this.userTtsCallback;
        if (tTSCallback != null) {
            tTSCallback.success(id, code, messages);
        }
    }

    @Override
    public final void onSynthesiseFailed(String id, int code, String errmessage) {
        if (PatchProxy.isSupport(new Object[]{id, Integer.valueOf(code), errmessage}, this, changeQuickRedirect, false, "7f3a79dec6b5d49e3a6d5b2129dae441", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{id, Integer.valueOf(code), errmessage}, this, changeQuickRedirect, false, "7f3a79dec6b5d49e3a6d5b2129dae441");
            return;
        }

        // Every failure is reported with no throttling and no id check, even when the id is empty.
        TtsStatReporter.reportVoiceCallbackTranslateFail(id, code, errmessage);

        TTSCallback tTSCallback = this.userTtsCallback;
        if (tTSCallback != null) {
            tTSCallback.failed(id, code, errmessage);
        }
    }

}
