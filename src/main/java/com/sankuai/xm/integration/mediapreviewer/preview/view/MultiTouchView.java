/*
 * View that accepts a PreviewTouchListener for its long-press and single-tap gestures.
 */
package com.sankuai.xm.integration.mediapreviewer.preview.view;

public interface MultiTouchView {

    void setMultiTouchListener(final PreviewTouchListener touchListener);
}
