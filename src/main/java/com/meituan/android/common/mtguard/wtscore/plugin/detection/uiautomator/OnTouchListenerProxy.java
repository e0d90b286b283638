package com.meituan.android.common.mtguard.wtscore.plugin.detection.uiautomator;

import android.view.MotionEvent;
import android.view.View;

/**
 * The touch listener the security core puts on a watched view: it stands before the view's own
 * listener and hands every event on to it.
 */
public class OnTouchListenerProxy implements View.OnTouchListener {

    private View.OnTouchListener original;

    public void setOnTouchListener(View.OnTouchListener original) {
        this.original = original;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return original != null && original.onTouch(view, event);
    }
}
