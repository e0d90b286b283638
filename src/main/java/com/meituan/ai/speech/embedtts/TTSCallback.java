package com.meituan.ai.speech.embedtts;

import android.support.annotation.Keep;

/**
 * Receives the audio of a text turned into voice, chunk by chunk, per segment id.
 */
@Keep
public interface TTSCallback {

    void success(String segmentId, int code, byte[] data);

    void failed(String segmentId, int code, String message);
}
