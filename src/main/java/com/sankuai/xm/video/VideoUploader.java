package com.sankuai.xm.video;

/**
 * Sends recorded videos to the video service and fetches videos from it.
 */
public interface VideoUploader {
    void uploadVideoAsync(String token, String path, long duration, long bitRate, int width, int height, VideoListener videoListener);

    VideoResult uploadVideo(String token, String path, long duration, long bitRate, int width, int height, VideoListener videoListener);

    void downloadVideoAsync(String url, String saveDir, UploadCallback uploadCallback);
}
