/*
 * Builds a Rect from four edges and, in display modes 6 or 7, shifts it along one axis when its
 * starting edge is negative.
 */
package com.meituan.android.mtplayer.video;

import android.graphics.Rect;

public final class VideoLayoutHelper {
    /**
     * Starts at 0, which falls to the default branch, so rects stay unchanged until another mode
     * is set.
     */
    int displayMode;

    public VideoLayoutHelper() {
        displayMode = 0;
    }

    public final void setDisplayMode(int mode) {
        displayMode = mode;
    }

    /**
     *  按显示模式调整目标区域 [left, top, right, bottom]：
     *  6: 起始边为负时移到 0，保持原有宽/高
     *  7: 起始边为负时再向外偏移同样距离，保持原有宽/高
     *  其他: 不做调整
     *
     * @return targetRect
     */
    public final Rect calculateDisplayRect(int width, int height, int videoWith, int videoHeight) {
        // The arguments serve directly as the left, top, right and bottom edges, not as sizes.
        Rect targetRect = new Rect(width, height, videoWith, videoHeight);
        switch (displayMode) {
            case 6:
                // Because of the else-if, when both starting edges are negative only the
                // horizontal one is moved. Example: width -10 and videoWith 100 give left 0 and
                // right 110.
                if (width < 0) {
                    targetRect.left = 0;
                    targetRect.right = videoWith - width;
                } else if (height < 0) {
                    targetRect.top = 0;
                    targetRect.bottom = videoHeight - height;
                }
                break;
            case 7:
                if (width < 0) {
                    // Example: width -10 and videoWith 100 give left -20 and right 90, so the span
                    // stays 110.
                    targetRect.left = width + width;
                    targetRect.right = videoWith + width;
                } else if (height < 0) {
                    targetRect.top = height + height;
                    targetRect.bottom = videoHeight + height;
                }
                break;
            default:
                break;
        }

        return targetRect;
    }
}
