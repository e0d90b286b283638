/*
 * Callbacks that report a render surface being created, resized, or changing format and size; each
 * one passes that surface.
 */
package com.meituan.android.mtplayer.video;

public interface SurfaceStateListener {
    void onSurfaceCreated(VideoRenderSurface videoRenderSurface);

    void onSurfaceSizeChanged(VideoRenderSurface videoRenderSurface, final int width, final int height);

    void onSurfaceChanged(VideoRenderSurface videoRenderSurface, final int format, final int width, final int height);

}
