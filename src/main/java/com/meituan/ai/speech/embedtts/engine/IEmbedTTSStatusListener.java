package com.meituan.ai.speech.embedtts.engine;

import android.support.annotation.Keep;

/**
 * Told when the native engine finishes init and when each synthesis starts and ends.
 */
@Keep
public interface IEmbedTTSStatusListener {

    void initComplete(boolean status);

    void start();

    void complete(boolean success);
}
