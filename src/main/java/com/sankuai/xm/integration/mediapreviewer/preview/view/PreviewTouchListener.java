/*
 * Callback for preview gestures: a long click, plus a single tap reported separately.
 */
package com.sankuai.xm.integration.mediapreviewer.preview.view;

import android.view.View;

public interface PreviewTouchListener extends View.OnLongClickListener {

    void onSingleTap();
}
