package com.meituan.ai.speech.embedtts.engine;

import android.support.annotation.Keep;

/**
 * Receives synthesis results from the native engine.
 */
@Keep
public interface IEmbedTTSCallback {

    /**
     * Success call
     *
     * @param pcmIndex index of the chunk
     * @param pcm      stream data
     * @param rtf      Engine synthesis speed
     * @param isEnd    pcm stream is complete，0：sub-data。1：last data
     * @param url      Business use data
     */
    @Keep
    void success(int pcmIndex, byte[] pcm, double rtf, int isEnd, String url);

    /**
     * Failure call
     *
     * @param codeId  error code
     * @param code    error message
     * @param version corresponding to the business signal of the callback data
     */
    @Keep
    void failed(int codeId, String code, String version);
}
