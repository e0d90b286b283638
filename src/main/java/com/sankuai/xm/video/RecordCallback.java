package com.sankuai.xm.video;

/**
 * Hears the outcome of RecordVideoActivity: the recorded video (its file, a still of it, its
 * length in ms and size), or that nothing was recorded.
 */
public interface RecordCallback {
    void onRecordFinish(String videoPath, String thumbPath, long duration, int width, int height);

    void onRecordCancel();
}
