package com.sankuai.xm.video;

/**
 * Hears how playing a video in PlayVideoActivity goes.
 */
public interface PlayCallback {
    void onPlayStart(String source);

    void onPlayComplete(String source);

    /** Playing failed; what is the MediaPlayer error. */
    void onPlayError(String source, int what);
}
