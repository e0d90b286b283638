/*
 * Contract for the view that shows video: it takes a display mode, rotation and sizes, exposes its
 * View and a frame bitmap, and manages listeners for the render surface.
 */
package com.meituan.android.mtplayer.video;

import android.graphics.Bitmap;
import android.view.View;

import com.meituan.android.mtplayer.video.callback.DisplayMode;

public interface VideoDisplay {
    /**
     * 设置视频显示模式
     *
     * @param displayMode 显示模式
     */
    void setVideoDisplayMode(@DisplayMode int displayMode);

    //设置视频旋转角度
    void setVideoRotation(int rotation);

    void setVideoSize(int width, int height);

    /**
     * The arguments come height first, then width, which is the reverse of setVideoSize.
     */
    void setVideoViewSize(int videoHeight, int videoWidth);

    // 获取渲染组件View
    View getView();

    //获取截图
    Bitmap getVideoBitmap();

    void addSurfaceCallback(SurfaceStateListener callback);

    boolean isSurfaceAvailable();

    void removeSurfaceCallback(SurfaceStateListener callback);

}
