package com.meituan.crtmp;

import android.content.Context;

/**
 * Process-wide state of the voice recorder: the application context, and the listener and audio
 * focus of the audio publisher.
 */
public final class XVoiceGlobal {
    private static Context context;

    private XVoiceGlobal() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static void setListener(XVoiceListener listener) {
        AudioPublisher.getInstance().setListener(listener);
    }

    public static void clearListener() {
        AudioPublisher.getInstance().clearListener();
    }

    /**
     * Asks the publisher to check that it still holds the audio focus while it publishes.
     */
    public static void requestAudioFocus() {
        AudioPublisher.getInstance().checkAudioFocus();
    }

    public static boolean isAudioActive() {
        return AudioPublisher.getInstance().isRecording();
    }
}
