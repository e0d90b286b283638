/*
 * Declares a focus controller's lifecycle (initialize, setCallback, setStreamId, start, stop,
 * release) and inherits isAvailable() from FocusAvailability.
 */
package com.meituan.rtmp.focus;

import android.content.Context;

import com.meituan.rtmp.ReadyCheck;
import com.meituan.rtmp.RtmpConfig;

public interface FocusController extends FocusAvailability {
    void setCallback(RtmpConfig callback);

    void stop();

    void start();

    void initialize(Context context, ReadyCheck readyChecker);

    void setStreamId(String streamId);

    void release();
}
