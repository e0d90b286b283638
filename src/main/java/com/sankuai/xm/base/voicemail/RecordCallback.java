package com.sankuai.xm.base.voicemail;

/**
 * Hears how playing a voice mail goes.
 */
public interface RecordCallback {
    void onPlayStart(String path);

    void onPlayComplete(String path);

    /** Playing failed; what is the MediaPlayer error (or -1 when the file could not be opened). */
    void onPlayError(String path, int what);
}
