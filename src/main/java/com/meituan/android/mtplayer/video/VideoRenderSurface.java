/*
 * Render target for the player: exposes its Surface and SurfaceHolder, takes a player control, and
 * is released when done.
 */
package com.meituan.android.mtplayer.video;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.meituan.android.mtplayer.video.player.MediaPlayerControl;

public interface VideoRenderSurface {

    Surface getSurface();

    SurfaceHolder getSurfaceHolder();

    void setMediaPlayerControl(MediaPlayerControl mediaPlayerControl);

    void release();
}
