package com.meituan.ai.speech.embedtts.player;

import android.support.annotation.Keep;

/**
 * Follows one played utterance: ready, start, buffering, each synthesised chunk, then stop, end
 * or failure.
 */
@Keep
public interface TTSPlayerCallback {

    void onReady();

    void onStart();

    void onBuffer();

    void onDataSynthesised(byte[] data, int size);

    void onStop();

    void onEnd();

    void onFailed(int code, String message);
}
